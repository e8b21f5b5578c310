/*
 * Displays blocked chat users in a RecyclerView, one row each with avatar, full name, an optional
 * family line and a switch that starts on. addAll swaps in a new list and redraws everything.
 * Turning a row's switch off removes that row from the adapter's list, calls unlockUser on the
 * view model for the user bound to the row, animates the removal and shows a toast.
 */
package com.teltetia.ui.activity.topics.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.data.model.chatUser.ChatUser
import com.teltetia.data.model.chatUser.MetaDatas
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.topics.TopicUsersBlockViewModel

class UserBlockedAdapter(private var userList: MutableList<ChatUser> = mutableListOf(), private var topicUsersBlockedViewModel: TopicUsersBlockViewModel) :
    RecyclerView.Adapter<UserBlockedAdapter.ItemViewHolder>() {



    /**
     * An empty input keeps the current rows but still triggers a full redraw; a non-empty input
     * replaces every row.
     */
    fun addAll(list: List<ChatUser>) {
        if (userList.isEmpty()) userList = mutableListOf()
        if (list.isNotEmpty()) {
            userList.clear()
            userList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return userList.size
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatarView)
        val nameField: TextView = itemView.findViewById(R.id.nameField)
        var underline: TextView = itemView.findViewById(R.id.underline)
        var switch: SwitchCompat = itemView.findViewById(R.id.selection)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.user_block_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val user = userList[position]

        // Detaching the listener first keeps a recycled holder's old listener from firing while
        // the switch is reset.
        holder.switch.setOnCheckedChangeListener(null)
        // Every row lists a blocked user, so the switch always starts on.
        holder.switch.isChecked = true
        holder.switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) { } else {
                // Earlier removals shift the rows, so the bound position may be stale
                val currentPosition = holder.adapterPosition
                // The row is removed before notifyItemRemoved so the adapter's item count already
                // matches when RecyclerView is told.
                if (currentPosition != RecyclerView.NO_POSITION) userList.removeAt(currentPosition)
                // This call runs even when the holder has no adapter position, using the user
                // captured at bind time.
                topicUsersBlockedViewModel.unlockUser(user.id)
                if (currentPosition != RecyclerView.NO_POSITION) notifyItemRemoved(currentPosition)
                Toast.makeText(holder.switch.context , "Utilisateur débloqué", Toast.LENGTH_LONG).show()
            }}

        holder.avatar.loadAvatar(user.media_attachment_avatar_id, user.id, "${user.firstname}", "${user.lastname}")
        holder.nameField.text = "${user.firstname} ${user.lastname}"

        if (user.family != null) {
            if (user.family?.meta != null) {

                // Only a position_cd of exactly 0 picks the mother prefix; any other value, or
                // null, picks the father one.
                var txt = if (user.position_cd?.toInt() == 0) {
                    "(Mère de "
                } else {
                    "(Pére de "
                }

                // For meta entries "A B" and "C D", the text becomes "(Mère de A B, C D)".
                for (datas: MetaDatas in user.family!!.meta!!) {
                    txt += "${datas.firstname} ${datas.lastname}, "
                }
                txt = txt.removeSuffix(", ")
                txt = "$txt)"
                holder.underline.text = txt
                holder.underline.visibility = View.VISIBLE
            } else {
                // Hiding the line here keeps a recycled row from showing a previous user's family
                // text.
                holder.underline.visibility = View.GONE
            }
        } else {
            holder.underline.visibility = View.GONE
        }
    }
}
