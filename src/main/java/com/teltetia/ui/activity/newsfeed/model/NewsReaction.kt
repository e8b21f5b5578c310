/*
 * Parceler-serializable reaction record whose user ids are grouped by reaction type in
 * ReactionKeyTypeUserId.
 */
package com.teltetia.ui.activity.newsfeed.model

import org.parceler.Parcel

@Parcel
class NewsReaction {
    var id: Int = 0
    var reactionKeyTypeValueUserId: ReactionKeyTypeUserId = ReactionKeyTypeUserId()
}
