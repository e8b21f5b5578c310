/*
 * Gson model for one JSON object that holds a list of integer ids for each entity kind.
 */
package com.teltetia.ui.activity.cgu

import com.google.gson.annotations.SerializedName

/**
 * Each property reads the JSON key with the same name.
 */
data class GlobalScope(
    @SerializedName("groupIds")
    val groupIds: List<Int>,
    @SerializedName("schoolIds")
    val schoolIds: List<Int>,
    @SerializedName("sectionIds")
    val sectionIds: List<Int>,
    @SerializedName("directorIds")
    val directorIds: List<Int>,
    @SerializedName("teacherIds")
    val teacherIds: List<Int>,
    @SerializedName("guardianIds")
    val guardianIds: List<Int>,
    @SerializedName("childIds")
    val childIds: List<Int>
)
