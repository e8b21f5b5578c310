/*
 * Parceler-serialisable channel message carrying a Text payload, an optional media attachment,
 * user reactions and the users who saw it. seenByUsers is typed as a mutable list, unlike
 * userReactions.
 */
package com.teltetia.ui.activity.topics.model

import com.teltetia.data.model.MediaAttachment
import com.teltetia.data.model.chatUser.ChatUser
import org.parceler.Parcel

@Parcel
class ChatMessage {
    var chatChannelId: Int = 0
    var id: Int = 0
    var mediaAttachment: MediaAttachment? = null
    var ownerUserId: Int = 0
    var jsonb: Text = Text()
    var createdAt = ""
    var updatedAt = ""
    var userReactions: List<ChatMessageUserReaction> = ArrayList()
    var seenByUsers: MutableList<ChatUser> = ArrayList()
}
