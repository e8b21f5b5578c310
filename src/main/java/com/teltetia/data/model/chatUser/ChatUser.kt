/*
 * Describes a chat participant for Parceler serialization, and can convert itself into a
 * ChannelUser that copies its id, names, avatar and avatar attachment id.
 */
package com.teltetia.data.model.chatUser

import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.topics.model.ChannelUser

import org.parceler.Parcel

@Parcel
class ChatUser(
    var id: Int,
    var firstname: String?,
    var lastname: String?,
    var type: Role,
    var avatar: String?,
    var position_cd : Int?,
    var job_title: String?="",
    var media_attachment_avatar_id: Int?,
    var account: ChatUserAccount?,
    var chatUserOptions: ChatUserOptions?,
    var family: FamilyOption?
) {
    fun fromUserTochanelUser(): ChannelUser {
        val user = ChannelUser()
        user.id = id
        // Throws a NullPointerException if firstname or lastname is null.
        user.firstname = firstname!!
        user.lastname = lastname!!
        // A null avatar leaves the ChannelUser's own avatar value unchanged.
        avatar?.let {
            user.avatar = it
        }
        user.media_attachment_avatar_id=media_attachment_avatar_id
        return user
    }
}
