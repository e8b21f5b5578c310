package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

/**
 * A chat message body.
 */
@Parcel
class Text {
    var text: String = ""
}
