/*
 * Holds a reacting user's avatar image, null when none is given.
 */
package com.teltetia.data.model.like

import com.teltetia.data.model.NewsImage

data class AvatarReaction (
    var avatar : NewsImage? = null
)
