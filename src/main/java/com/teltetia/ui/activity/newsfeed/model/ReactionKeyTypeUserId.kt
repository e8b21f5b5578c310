/*
 * Parceler-serializable sets of user ids, one per reaction type; the suffixes match the ids 1, 2,
 * 3 and 5 that Reaction builds.
 */
package com.teltetia.ui.activity.newsfeed.model

import org.parceler.Parcel

@Parcel
class ReactionKeyTypeUserId {
    var TYPE1: Set<Int> = linkedSetOf()
    var TYPE2: Set<Int> = linkedSetOf()
    var TYPE3: Set<Int> = linkedSetOf()
    var TYPE5: Set<Int> = linkedSetOf()
}
