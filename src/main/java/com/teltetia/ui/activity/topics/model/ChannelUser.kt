/*
 * Parceler-serialisable channel member: id, names, avatar, and a nullable avatar attachment id.
 */
package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

@Parcel
class ChannelUser {
    var id: Int = 0
    var media_attachment_avatar_id: Int? = null
    var firstname = ""
    var lastname = ""
    var avatar = ""
}
