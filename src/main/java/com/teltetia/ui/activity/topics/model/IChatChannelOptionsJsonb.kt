package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

/**
 * Channel options: when answersOnlyVisibleByOwner is set, only the owner sees the answers.
 */
@Parcel
class IChatChannelOptionsJsonb {
    var answersOnlyVisibleByOwner: Boolean = false
}
