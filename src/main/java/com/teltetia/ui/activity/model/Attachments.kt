/*
 * Groups Long limits read from upper-case JSON keys. Every parameter has a default, so Kotlin adds
 * a no-argument constructor and Gson keeps these defaults for keys missing from the JSON.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class Attachments(
    @SerializedName("NEWS") val news : Long = 524288000,
    @SerializedName("CHAT_MESSAGE") val chatMessage : Long = 524288000,
    @SerializedName("DAILY") val daily : Long = 64000000,
    @SerializedName("PROFILE_PICTURE") val profilePicture : Long = 16000000,
    @SerializedName("MANAGER") val manager : Manager = Manager()
)
