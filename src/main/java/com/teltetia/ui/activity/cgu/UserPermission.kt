/*
 * Gson model of a user's role, signed-consent and moderation flags, plus chat options that may be
 * null.
 */
package com.teltetia.ui.activity.cgu

import com.google.gson.annotations.SerializedName
import com.teltetia.data.model.chatUser.ChatUserOptions

data class UserPermission(
    @SerializedName("role")
    val role: Role,
    @SerializedName("hasSignedCGU")
    val hasSignedCGU: Boolean,
    @SerializedName("isModerator")
    val isModerator: Boolean,
    @SerializedName("moderated")
    val moderated: Boolean,
    @SerializedName("chatUserOptions")
    val chatUserOptions: ChatUserOptions?
)
