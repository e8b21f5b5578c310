/*
 * Describes a reacting user; id is -1 when unset, every other field null.
 */
package com.teltetia.data.model.like

data class UserItem(var id : Int = -1,
                    var firstname : String? = null,
                    var lastname : String? = null,
                    var avatar : AvatarReaction? = null,
                    var mediaAttachmentAvatarId: Int? = null)
