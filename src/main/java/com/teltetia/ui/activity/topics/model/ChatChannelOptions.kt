/*
 * Parceler-serialisable channel options record wrapping an IChatChannelOptionsJsonb payload with
 * timestamps.
 */
package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

@Parcel
class ChatChannelOptions {
    var id: Int = 0
    var jsonb: IChatChannelOptionsJsonb = IChatChannelOptionsJsonb()
    var createdAt = ""
    var updatedAt = ""
}
