/*
 * Reaction choice with selected and unselected drawables and a mutable selected flag, built from a
 * list of allowed reaction ids.
 */
package com.teltetia.ui.activity.newsfeed.model

import com.teltetia.R

data class Reaction(
    val id: Int,
    val selectedDrawable: Int,
    val unselectedDrawable: Int,
    var selected: Boolean = false
) {
    companion object {
        // Unknown reaction ids fall back to the "sad" reaction (id 5)
        fun getReactionsFromList(allowedReactions: List<Int>): List<Reaction> {
            // Keeps input order and size, so duplicates repeat; for example [2, 9] gives like (id
            // 2) then sad (id 5).
            return allowedReactions.map { allowed ->
                when (allowed) {
                    1 -> Reaction(1, R.drawable.ic_reaction_heart,R.drawable.ic_reaction_heart_white)
                    2 -> Reaction(2, R.drawable.ic_reaction_like,R.drawable.ic_reaction_like_white)
                    3 -> Reaction(3, R.drawable.ic_reaction_laugh,R.drawable.ic_reaction_laugh_white)
                    else -> Reaction(5, R.drawable.ic_reaction_sad, R.drawable.ic_reaction_sad_white)
                }
            }
        }
    }
}
