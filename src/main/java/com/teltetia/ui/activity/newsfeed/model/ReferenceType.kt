/*
 * Gson-mapped kind of object a news item references, with JSON names set by SerializedName.
 */
package com.teltetia.ui.activity.newsfeed.model

import com.google.gson.annotations.SerializedName

enum class ReferenceType {
    @SerializedName("Post") POST,
    @SerializedName("Folder") FOLDER,
    @SerializedName("Gallery") GALLERY,
    @SerializedName("Poll") POLL,
    @SerializedName("DailyTransmission") DAILY_TRANSMISSION,
    /**
     * Has no SerializedName, so Gson maps only the literal string UNKNOWN to it.
     */
    UNKNOWN
}
