package com.teltetia.ui.activity.topics.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.data.model.chatUser.ChatUser
import com.teltetia.databinding.ContactCellBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.activity.topics.model.ChannelUser
import com.teltetia.ui.activity.topics.model.TopicsScope
import com.teltetia.util.DateFormats

/**
 * The topics list: one row per channel (title, last message, time, unseen badge). Its companion
 * holds the chat state the other topic screens read: the user's chat scope and the users it knows.
 */
class TopicAdapter(private val onClick: (Channel) -> Unit) : RecyclerView.Adapter<TopicAdapter.ViewHolder>() {

    private var channels: List<Channel> = ArrayList()
    private var filtered: List<Channel> = ArrayList()
    private var query = ""

    class ViewHolder(val binding: ContactCellBinding) : RecyclerView.ViewHolder(binding.root)

    fun setChannels(list: List<Channel>) {
        channels = list
        filter(query)
    }

    /** Keeps the channels whose title or participant names contain the text, ignoring case. */
    fun filter(text: String) {
        query = text
        filtered = if (text.isBlank()) channels else channels.filter { channel ->
            title(channel).contains(text, true)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ContactCellBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val channel = filtered[position]
        val b = holder.binding
        b.nameField.text = title(channel)
        b.jobTitleField.text = channel.lastMessage.jsonb.text
        b.phoneNumberField.text = try {
            DateFormats.getTimeAgo(DateFormats.parseNewsFeedDate(channel.lastMessage.createdAt.ifEmpty { channel.updatedAt }).time, b.root.context)
        } catch (e: Exception) { "" }
        b.badge.visibility = if (channel.unseenCount > 0) View.VISIBLE else View.GONE
        b.sendMessage.visibility = View.GONE
        b.child.visibility = View.GONE
        others(channel).firstOrNull()?.let {
            b.avatarView.loadAvatar(it.media_attachment_avatar_id, it.id, it.firstname, it.lastname)
        }
        b.root.setOnClickListener { onClick(channel) }
    }

    override fun getItemCount() = filtered.size

    companion object {
        /** The user's chat scope, set by TopicsFragment each time it is fetched. */
        var userscope: TopicsScope? = null
        /** Every chat user of the scope, by id. */
        var userscomplete: MutableMap<Int, ChatUser> = HashMap()
        /** Every participant of the loaded channels, by id. */
        var users: MutableMap<Int, ChannelUser> = HashMap()

        /** Fills userscomplete from the scope's users. */
        fun setScope(scope: TopicsScope?) {
            userscope = scope
            scope?.chatUser?.users?.forEach { userscomplete[it.id] = it }
        }

        /** The participants other than the current user. */
        fun others(channel: Channel): List<ChannelUser> {
            val me = TeltetiaApplication.globalInstance.userManager.currentAccount.user?.id
            return channel.users.filter { it.id.toString() != me }
        }

        /** The channel's title, else the names of the other participants. */
        fun title(channel: Channel): String = channel.jsonb.title.ifBlank {
            others(channel).joinToString(", ") { "${it.firstname} ${it.lastname}" }
        }
    }
}
