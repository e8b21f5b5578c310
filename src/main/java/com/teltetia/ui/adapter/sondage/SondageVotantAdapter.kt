/*
 * Lists the children taking part in a poll, showing for each child whether the child and up to two
 * guardians have voted, and lets the list be narrowed by name. childList holds the full data and
 * childListFiltered holds the rows on screen. setChildList, clear and remove keep both lists in
 * step, while the filter only replaces the shown list. Vote status is looked up on every bind by
 * searching the poll's option-to-voter map. Tapping a child who has guardians stores the child and
 * the poll as JSON in the default shared preferences, then opens SondageAnswerActivity.
 */
package com.teltetia.ui.adapter.sondage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.databinding.SondageResultItemBinding
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.ui.activity.sondage.view.SondageAnswerActivity

import java.util.ArrayList
import java.util.Locale

class SondageVotantAdapter(
    var context: Context,
    private val pollObject: NewsObject
) : RecyclerView.Adapter<SondageVotantAdapter.ViewHolder>(), Filterable {

    /**
     * Full, unfiltered list of children, which is the source every filter pass reads.
     */
    var childList = ArrayList<NewsUser>()
    /**
     * Rows actually shown. onBindViewHolder and getItemCount index into this list, and
     * publishResults replaces it with the filter's list.
     */
    var childListFiltered: MutableList<NewsUser> = ArrayList()

    inner class ViewHolder(val binding: SondageResultItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query keeps every child. Otherwise a child is kept when "firstname
             * lastname" contains the query, both lower-cased with the default locale, so "du"
             * matches "Anna Dupont".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val newList = ArrayList<NewsUser>()
                if (charString.isEmpty()) {
                    newList.addAll(childList)
                } else {
                    val filteredList = ArrayList<NewsUser>()
                    for (user in childList) {
                        if ((user.firstname + " " + user.lastname).lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(user)
                        }
                    }
                    newList.addAll(filteredList)
                }
                val filterResults = FilterResults()
                filterResults.values = newList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                (filterResults.values as? ArrayList<NewsUser>)?.let { childListFiltered = it }
                notifyDataSetChanged()
            }
        }
    }

    fun clear() {
        childList.clear()
        childListFiltered.clear()
        notifyDataSetChanged()
    }

    /**
     * The same index is removed from both lists. That only targets the same child while the shown
     * list has the same order and contents as the full list.
     */
    fun remove(position: Int) {
        childList.removeAt(position)
        childListFiltered.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Removes by equality from both lists and refreshes everything, so it works even while a
     * filter is active.
     */
    fun remove(child: NewsUser) {
        childList.remove(child)
        childListFiltered.remove(child)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = SondageResultItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val child = childListFiltered[position]
        holder.binding.parentName.text = "${child.firstname} ${child.lastname}"

        val childAvatar = holder.binding.childAvatar
        childAvatar.loadAvatar(child.mediaAttachmentAvatarId, child.id, child.firstname.toString(), child.lastname.toString())

        // Initialize parent layouts as hidden
        holder.binding.firstParentLayout.visibility = View.GONE
        // All three guardian slots are hidden first because holders are recycled, and the loop
        // below only reveals slots that have a guardian.
        holder.binding.secondParentLayout.visibility = View.GONE
        holder.binding.thirdParentLayout.visibility = View.GONE

        // Populate parent layouts based on available guardians
        var parentIndex = 0
        // The first guardian fills the first slot and the second fills the second slot. A third or
        // later guardian only makes the third layout visible and ends the loop, with no avatar or
        // vote icon shown for it.
        for (parent in child.guardiansList) {
            when (parentIndex) {
                0 -> {
                    holder.binding.firstParentLayout.visibility = View.VISIBLE
                    val parentAvatar = holder.binding.parentAvatar
                    parentAvatar.loadAvatar(parent.mediaAttachmentAvatarId, parent.id, parent.firstname.toString(), parent.lastname.toString())

                    if (votedStatus(parent)) {
                        holder.binding.firstParentChoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vote))
                    } else {
                        holder.binding.firstParentChoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.no_vote))
                    }
                }
                1 -> {
                    holder.binding.secondParentLayout.visibility = View.VISIBLE
                    val secondParentAvatar = holder.binding.secondParentAvatar
                    secondParentAvatar.loadAvatar(parent.mediaAttachmentAvatarId, parent.id, parent.firstname.toString(), parent.lastname.toString())

                    if (votedStatus(parent)) {
                        holder.binding.secondParentChoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vote))
                    } else {
                        holder.binding.secondParentChoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.no_vote))
                    }
                }
                else -> {
                    holder.binding.thirdParentLayout.visibility = View.VISIBLE
                    break
                }
            }
            parentIndex++
        }

        // Update child's voting status
        if (votedStatus(child)) {
            // The child's own id is checked against the votes in the same way as each guardian's.
            holder.binding.childChoice.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.vote))
        } else {
            holder.binding.childChoice.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.no_vote)
            )
        }

        holder.binding.item.setOnClickListener {
            // A tap on a child without guardians does nothing.
            if (child.guardiansList.isNotEmpty()) {
                val intent = Intent(context, SondageAnswerActivity::class.java)
                val bundle = Bundle()
                val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                val gson = Gson()
                val json = gson.toJson(child)
                val jsonPool = gson.toJson(pollObject)
                // SondageAnswerActivity gets its data through these two preference keys, not
                // through the bundle added below, which holds nothing. apply updates the in-memory
                // preferences at once and writes to disk in the background.
                editor.putString("child", json)
                editor.putString("pollObject", jsonPool)
                editor.apply()
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Copies the list into both lists, so any later filter starts from this data and the shown
     * rows match it until then.
     */
    fun setChildList(list: List<NewsUser>) {
        childList.clear()
        childList.addAll(list)
        childListFiltered.clear()
        childListFiltered.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return childListFiltered.size
    }

    private fun votedStatus(guardian: NewsUser): Boolean {
        // Throws if pollObject has no poll. Because the poll is read on every call, each bind
        // reflects the poll's current vote map.
        val poll = pollObject.poll!!
        val ownerIds = poll.optionOwnerIds

        // Check if the guardian has voted in any option
        for ((_, userIds) in ownerIds) {
            // Returns true if the id appears under any option, so any vote counts whichever option
            // was chosen.
            if (userIds.contains(guardian.id)) {
                return true
            }
        }
        return false
    }
}
