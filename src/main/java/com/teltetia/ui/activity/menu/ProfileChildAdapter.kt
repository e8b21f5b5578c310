/*
 * Fills RecyclerView rows from a nullable list of Child records with an avatar, a code, a
 * reordered birthday, a name, a section and school, and a referent marker. Each bind reads the
 * current account from the global application instance to find the section and school, the
 * referent map and the management feature flags. A row forwards its child to the listener on click
 * only when the account is referent for that child and management lets referents see other
 * guardians.
 */
package com.teltetia.ui.activity.menu

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.adapter.Interface.OnChildClickedListener

class ProfileChildAdapter(
    var context: Activity,
    var children: ArrayList<Child>?,
    onChildClickedListener: OnChildClickedListener
) : RecyclerView.Adapter<ProfileChildAdapter.ViewHolder>() {

    var listener: OnChildClickedListener = onChildClickedListener

    var position: Int = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        // The parent is passed so the row gets its layout params, with attachToRoot false because
        // RecyclerView adds the view itself.
        return ViewHolder(layoutInflater.inflate(R.layout.child, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // A null list leaves the holder unbound, and getItemCount reports zero rows in that case.
        val child = children?.get(position) ?: return
        viewHolder.childAvatarImageView.loadAvatar(child.mediaAttachmentAvatarId, child.id.toInt(), child.firstname.toString(), child.lastname.toString())

        viewHolder.keyTextView.text = child.code
        // The key layout is shown on every row, so a recycled holder never keeps it hidden.
        viewHolder.keyLayout.visibility = View.VISIBLE
        // The birthday is split on dashes and the order of its parts is reversed, so "12-05-2015"
        // shows as "2015-05-12". Any part count other than three hides the field.
        if (child.birthday != null && child.birthday!!.length > 2) {
            val items = child.birthday!!.split("-").toTypedArray()
            if (items.size == 3) {
                val day = items[0]
                val month = items[1]
                val year = items[2]
                val date = "$year-$month-$day"
                viewHolder.birthdayTextView.text = date
                viewHolder.birthdayTextView.visibility = View.VISIBLE
            } else {
                viewHolder.birthdayTextView.visibility = View.GONE
            }
        } else {
            viewHolder.birthdayTextView.visibility = View.GONE
        }
        viewHolder.name.text = child.fullName
        // Only the child's first assignment is used. With no assignments the section id is null,
        // and if no section has a null id, both section and school are hidden.
        TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.sections?.firstOrNull { it ->
            it.id == child.assignments?.firstOrNull()?.sectionId
        }?.let { section ->
            viewHolder.section.text = section.name
            viewHolder.section.visibility = View.VISIBLE
            // The school is matched by the section's schoolId. If no school matches, the school is
            // hidden while the section stays visible.
            TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.schools()?.firstOrNull { it.id == section.schoolId }?.let {
                viewHolder.school.text = it.name
                viewHolder.school.visibility = View.VISIBLE
            } ?: run { viewHolder.school.visibility = View.GONE }
        } ?: run {
            viewHolder.section.visibility = View.GONE
            viewHolder.school.visibility = View.GONE
        }

        // hide referent button if not referent for this child
        val management = TeltetiaApplication.globalInstance.userManager.currentAccount.modules?.featuresList?.management
        // The referent map is keyed by the child id as an Int. When the map is non-empty, getValue
        // throws if this child's id is not a key.
        if (!TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.referentStatus.isNullOrEmpty() && TeltetiaApplication.globalInstance.userManager.currentAccount.userData?.referentStatus!!.getValue(child.id.toInt())) {
            viewHolder.referentLayout.visibility = View.VISIBLE
            if (management != null && management.enabled && management.params?.allowReferentsToSeeOtherGuardians == true) {
                viewHolder.arrowImageView.visibility = View.VISIBLE
                // The listener is set only in this branch and cleared in the others, so a
                // recycled holder does not keep the previous child's click handler when it is
                // rebound to a row without the arrow.
                viewHolder.itemView.setOnClickListener { onChildClick(child) }
            } else {
                viewHolder.arrowImageView.visibility = View.GONE
                viewHolder.itemView.setOnClickListener(null)
            }
        } else {
            viewHolder.referentLayout.visibility = View.GONE
            viewHolder.arrowImageView.visibility = View.GONE
            viewHolder.itemView.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return children?.size ?: 0
    }

    private fun onChildClick(child: Child) {
        // Delegates to the listener property, which can be reassigned after construction.
        listener.onClick(child)
    }

    /**
     * Looks up every row view once per inflated layout, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        public var name: TextView = itemView.findViewById(R.id.childname)
        public var school: TextView = itemView.findViewById(R.id.school)
        public var section: TextView = itemView.findViewById(R.id.section)
        public var birthdayTextView: TextView = itemView.findViewById(R.id.birthdayTextView)
        public var childAvatarImageView: ImageView = itemView.findViewById(R.id.childAvatarImageView)
        public var arrowImageView: ImageView = itemView.findViewById(R.id.rightArrowImageView)
        public var keyTextView: TextView = itemView.findViewById(R.id.keyTextView)
        public var referentLayout: LinearLayout = itemView.findViewById(R.id.referentLayout)
        public var keyLayout: LinearLayout = itemView.findViewById(R.id.keyLayout)
    }
}
