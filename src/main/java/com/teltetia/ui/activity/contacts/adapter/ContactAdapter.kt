/*
 * Adapter that shows contacts in a RecyclerView, keeping a master list (contactList) and a
 * displayed list (contactListFiltered) that drives item count and binding. Pages of contacts enter
 * through addAll, which skips ids already displayed, and the name filter rebuilds the displayed
 * list from the master list. Each bound cell shows the avatar and name, a row per child or a
 * badge, the phone number, and a job title with a fallback from the account profile code. A
 * send-message card, shown only when both sides allow chat, opens TopicDetailsActivity for that
 * contact.
 */
package com.teltetia.ui.activity.contacts.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.contacts.model.ContactModel
import com.teltetia.ui.activity.contacts.model.ProfileCd
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.topics.TopicDetailsActivity
import de.hdodenhof.circleimageview.CircleImageView
import org.apache.commons.lang3.StringUtils
import java.util.Locale

/**
 * The caller's list is kept and mutated in place by addAll, so it must be mutable and is shared
 * with its owner.
 */
class ContactAdapter(private val contactList: MutableList<ContactModel>, var context: Context)
    : RecyclerView.Adapter<ContactAdapter.ItemViewHolder>(), Filterable {

    /**
     * Starts empty and is filled from contactList in the init block at the end of the class, which
     * runs after these property initializers.
     */
    var contactListFiltered: MutableList<ContactModel> = ArrayList()
    /**
     * Role labels are read from resources once at construction and reused for every bind.
     */
    private var coordinatorText = context.resources.getString(R.string.coordinator)
    private var guardianText = context.resources.getString(R.string.guardian)
    private var  directorText = context.resources.getString(R.string.director)
    private var  teacherText = context.resources.getString(R.string.teacher)
    private var  sponsorText = context.resources.getString(R.string.sponsor)

    /**
     * Looks up each view once per inflated cell so binding does not repeat findViewById.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var header: RelativeLayout = itemView.findViewById(R.id.header)
        var avatarView: CircleImageView = itemView.findViewById(R.id.avatarView)
        var nameField: TextView = itemView.findViewById(R.id.nameField)
        var jobTitleField: TextView = itemView.findViewById(R.id.jobTitleField)
        var phoneNumberField: TextView = itemView.findViewById(R.id.phoneNumberField)
        var sendMessage: CardView = itemView.findViewById(R.id.sendMessage)
        var child: LinearLayout = itemView.findViewById(R.id.child)
        // Visible only for contacts with no children.
        var badgepro: ImageView = itemView.findViewById(R.id.badge)

    }

    /**
     * Page 1 clears both lists first; later pages append. For example, with ids [1, 2] displayed
     * and incoming ids [2, 3], only 3 is added.
     */
    fun addAll(list: MutableList<ContactModel>,currentpage:Int) {
        if (currentpage==1){
            contactList.clear()
            contactListFiltered.clear()
        }
        for (data in list) {
            var is_add = true
            // The duplicate check scans only the displayed list, with a linear pass per incoming
            // item.
            for (datafilter in contactListFiltered) {
                if (datafilter.id == data.id) {
                    is_add = false
                    break
                }
            }

            if (is_add) {
                contactListFiltered.add(data)
                contactList.add(data)
            }
        }

        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        var itemView = LayoutInflater.from(parent.context).inflate(R.layout.contact_cell, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Indexes the displayed list, matching getItemCount.
        val contact = contactListFiltered[position]
        holder.avatarView.loadAvatar(contact.media_attachment_avatar_id, contact.id,""+contact.firstname,""+contact.lastname)
        holder.nameField.text = "${contact.firstname} ${contact.lastname}"

        // Holders are recycled, so both branches set the badge and child container visibility
        // explicitly.
        if (contact.children.size > 0) {
            holder.badgepro.visibility = View.GONE
            // Clears child rows left from the contact this holder showed before.
            holder.child.removeAllViews()
            holder.child.visibility = View.VISIBLE

            // Runs from 1 to size, so the list index is inter - 1.
            for (inter in 1..contact.children.size) {
                val    cel: View = LayoutInflater.from(holder.child.context)
                    .inflate(R.layout.small_child_item, null)
                val avatarView = cel.findViewById<ImageView>(R.id.childavatar)
                val  nameField = cel.findViewById<TextView>(R.id.childname)
                val child = contact.children[inter - 1]
                nameField.text = child.firstname + " " + child.lastname
                avatarView.loadAvatar(child.mediaAttachmentAvatarId, child.id, "" + child.firstname, "" + child.lastname)
                if (cel.parent != null) {
                    (cel.parent as ViewGroup).removeAllViews()

                }
                holder.child.addView(cel)
            }
        } else{
            holder.badgepro.visibility = View.VISIBLE
            holder.child.visibility=View.GONE
        }


        // Both branches set visibility so a recycled cell never keeps another contact's phone
        // state.
        if (contact.phone_number_1.isNullOrEmpty()) {
            holder.phoneNumberField.visibility = View.GONE
        } else {
            holder.phoneNumberField.visibility = View.VISIBLE
            holder.phoneNumberField.text = contact.phone_number_1
        }

        // With no job title, the label comes from the account's profile code; account must be
        // non-null here or the !! throws. Codes other than teacher, parent, director and
        // coordinator fall through to the sponsor label.
        if (contact.job_title.isNullOrEmpty()) {
            holder.jobTitleField.visibility = View.VISIBLE

            if (contact.account!!.profileCd == ProfileCd.TEACHER.value) {
                holder.jobTitleField.text = this.teacherText
            } else if( contact.account!!.profileCd == ProfileCd.PARENT.value) {
                holder.jobTitleField.text = this.guardianText
            } else if( contact.account!!.profileCd == ProfileCd.DIRECTOR.value) {
                holder.jobTitleField.text =  this.directorText
            } else if(contact.account!!.profileCd == ProfileCd.COORDINATOR.value) {
                holder.jobTitleField.text =  this.coordinatorText
            } else {
                holder.jobTitleField.text = this.sponsorText
            }
        } else {
            holder.jobTitleField.visibility = View.VISIBLE
            holder.jobTitleField.text = contact.job_title
        }


        holder.header.setOnClickListener {

        }

        // Hidden by default so a recycled cell does not keep the button from an earlier contact.
        holder.sendMessage.visibility = View.GONE
        // Shown only if the contact has chat enabled, the current user has messaging enabled (a
        // null user counts as disabled), and the current user's profile is not SPONSOR.
        if (contact.chatEnabled && TeltetiaApplication.globalInstance.userManager.currentAccount.user?.isMessagingEnabled == true && (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile ?: null) != Role.SPONSOR) {
            holder.sendMessage.visibility = View.VISIBLE
            holder.sendMessage.setOnClickListener {
                val intentTopic = Intent(context, TopicDetailsActivity::class.java)
                val userids = ArrayList<Int>()
                userids.add(contact.id)
                // Passes the single contact id as a list under "userids" and the current user's id
                // as a string under "ownerId"; a null user yields the text "null".
                intentTopic.putIntegerArrayListExtra("userids", userids)
                intentTopic.putExtra("ownerId", TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id.toString())
                context.startActivity(intentTopic)
            }
        }


    }

    override fun getItemCount(): Int {

        // Counts the displayed list, so filtering changes the visible rows.
        return contactListFiltered.size
    }

    override fun getFilter(): Filter {
        val filter = object : Filter() {
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Replaces the displayed list only when results carry values.
                if (results?.values != null) {

                    contactListFiltered = results.values as MutableList<ContactModel>
                    notifyDataSetChanged()
                }
            }

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Accents are stripped from the query and, below, from each name, then both are
                // lowercased. For example, "Élo" becomes "elo" and matches a first name "Éloïse",
                // which becomes "eloise".
                val cstring = StringUtils.stripAccents(constraint.toString())
                // An empty query returns the full master list.
                val filtered = if (cstring.isEmpty()) {
                    contactList
                } else {
                    val filteredContactList = mutableListOf<ContactModel>()
                    for (row in contactList) {

                        val firstname = StringUtils.stripAccents(row.firstname.toString())
                        val lastname = StringUtils.stripAccents(row.lastname.toString())

                        // match on first name or last name, accent- and case-insensitive
                        if (((firstname.lowercase(Locale.getDefault()).contains(cstring.lowercase(Locale.getDefault())))
                                    || (lastname.lowercase(Locale.getDefault()).contains(cstring.lowercase(Locale.getDefault())))
                                    )
                        ) {
                            filteredContactList.add(row)
                        }
                    }

                    // Substring match on either the first or the last name.
                    filteredContactList
                }

                val filterResults = FilterResults()
                filterResults.values = filtered

                return filterResults
            }

        }

        return filter
    }

    init {
        // Shows every contact passed to the constructor until a filter or addAll changes the list.
        contactListFiltered.addAll(contactList)
    }

}
