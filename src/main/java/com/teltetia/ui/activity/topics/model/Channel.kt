/*
 * Parceler-serialisable chat channel holding its options, members, jsonb payload and last message,
 * all defaulting to non-null empty objects.
 */
package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

@Parcel
class Channel {
    var id: Int = 0
    var ownerUserId: Int = 0
    var unseenCount: Int = 0
    var chatChannelOptions: ChatChannelOptions = ChatChannelOptions()
    var users: List<ChannelUser> = ArrayList()
    var jsonb: ChatChannelJsonb = ChatChannelJsonb()
    var createdAt = ""
    var updatedAt = ""
    var lastMessage: ChatMessage = ChatMessage()
}
