/*
 * Shows one row per user reaction. The constructor copies the given list, onCreateViewHolder
 * inflates the shared viewer row layout, and onBindViewHolder picks an icon from the reaction type
 * and fills in the avatar, name and job title of the reacting user. The list is private and is not
 * changed after construction, so the row count stays fixed for the adapter's lifetime.
 */
package com.teltetia.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.data.model.like.UserReaction
import com.teltetia.databinding.ItemViewerBinding
import com.teltetia.ui.activity.helper.loadAvatar

/**
 * Adapter used to display the reactions of the users
 */
class ReactionAdapter(viewers: ArrayList<UserReaction>?, var context: Context) : RecyclerView.Adapter<ReactionAdapter.ViewHolder>() {

    /**
     * Always non-null after init. It holds a copy, so later changes to the caller's list do not
     * reach the adapter.
     */
    private var viewers: ArrayList<UserReaction>? = null

    init {
        // A null argument gives an empty list, so the adapter then shows zero rows.
        this.viewers = viewers?.let { ArrayList(it) } ?: ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val binding = ItemViewerBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var userReaction = viewers?.get(position)
        // The row layout also has a report control. This adapter always shows the reaction icon
        // and always hides the report control.
        holder.binding.reaction.visibility = View.VISIBLE
        holder.binding.report.visibility = View.GONE

        // Type codes 1 to 4 select the heart, like, laugh and sad icons; for example, a type of 3
        // sets the laugh drawable.
        userReaction?.reaction?.reactionType?.let { reaction_type_id ->
            // Adapt the UI to the reaction type
            if (reaction_type_id == 1)
                holder.binding.reaction.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_reaction_heart,
                        null
                    )
                )
            if (reaction_type_id == 2)
                holder.binding.reaction.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_reaction_like,
                        null
                    )
                )
            if (reaction_type_id == 3)
                holder.binding.reaction.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_reaction_laugh,
                        null
                    )
                )
            if (reaction_type_id == 4)
                holder.binding.reaction.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_reaction_sad,
                        null
                    )
                )
        }

        // Avatar loading receives empty strings in place of null first or last names.
        userReaction?.user?.run {
            holder.binding.avatar.loadAvatar(
                mediaAttachmentAvatarId,
                id,
                firstname ?: "",
                lastname ?: ""
            )

            holder.binding.usernameTextView.text = String.format("%s %s", firstname, lastname)

            // Visibility is set in both branches because holders are reused, and a row without a
            // job title must not keep the previous row's job text visible.
            if (jobTitle.isNullOrEmpty()) {
                holder.binding.jobTextView.visibility = View.GONE
            } else {
                holder.binding.jobTextView.text = jobTitle
                holder.binding.jobTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Because init never leaves the list null, this branch does not run in practice, and the count
     * equals the copied list's size.
     */
    override fun getItemCount(): Int {
        if (viewers == null) {
            viewers = ArrayList()
        }
        return viewers!!.size
    }

    inner class ViewHolder(val binding: ItemViewerBinding) : RecyclerView.ViewHolder(binding.root)


}
