/*
 * Links a reaction to its user; reaction defaults to an empty Reaction.
 */
package com.teltetia.data.model.like

import com.teltetia.ui.activity.newsfeed.model.NewsUser

data class UserReaction(	var reaction : Reaction = Reaction(),
                                var user : NewsUser? = null)
