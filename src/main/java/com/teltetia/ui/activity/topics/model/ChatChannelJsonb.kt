package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

/**
 * The channel's free-form data: its title, as sent when the channel is created or updated.
 */
@Parcel
class ChatChannelJsonb {
    var title: String = ""
}
