/*
 * Shows, for each guardian of the list, their name and avatar together with the option they voted
 * for in the given poll. The vote is found by scanning the poll's options for the first one whose
 * owner-id set contains the guardian's id. setGuardiansList replaces the rows and refreshes the
 * whole list; the poll object is fixed when the adapter is constructed.
 */
package com.teltetia.ui.adapter.sondage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.databinding.AnswerItemBinding
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser

/**
 * Lists the guardians of one child with their vote in the poll: the option they chose, or none.
 */
class AnswerAdapter(
    private val context: Context,
    private val pollObject: NewsObject
) : RecyclerView.Adapter<AnswerAdapter.ViewHolder>() {

    private val guardiansList = ArrayList<NewsUser>()

    inner class ViewHolder(val binding: AnswerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The list is replaced, not appended to.
     */
    fun setGuardiansList(list: List<NewsUser>) {
        guardiansList.clear()
        guardiansList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = guardiansList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AnswerItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val guardian = guardiansList[position]
        holder.binding.name.text = "${guardian.firstname} ${guardian.lastname}"
        holder.binding.parentAvatar.loadAvatar(guardian.mediaAttachmentAvatarId, guardian.id, guardian.firstname.toString(), guardian.lastname.toString())
        // Votes are stored per option under "OPTION-" followed by the option id.
        val poll = pollObject.poll
        // Options are checked in list order, so a guardian found under several options shows only
        // the first match. When there is no poll or no match, the text is empty and the no_vote
        // icon is shown.
        val choice = poll?.optionList?.firstOrNull { poll.optionOwnerIds["OPTION-" + it.id]?.contains(guardian.id) == true }
        holder.binding.parentResponse.text = choice?.name ?: ""
        holder.binding.parentChoice.setImageDrawable(
            ContextCompat.getDrawable(context, if (choice != null) R.drawable.vote else R.drawable.no_vote)
        )
    }
}
