package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

/**
 * A section of the chat scope (Chat.sections), with the school it belongs to.
 */
@Parcel
class ChatSession {
    var id: Int = 0
    var name: String = ""
    var school_id: Int? = null
}
