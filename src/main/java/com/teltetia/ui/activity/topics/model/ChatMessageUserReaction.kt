/*
 * Parceler-serialisable reaction: which user reacted and the reaction type as text.
 */
package com.teltetia.ui.activity.topics.model

import org.parceler.Parcel

@Parcel
class ChatMessageUserReaction {
    var userId: Int = 0
    var reactionType: String = ""
}
