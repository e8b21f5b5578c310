/*
 * Describes a scope as lists of ids grouped by role, mapped to JSON keys through Gson's
 * SerializedName.
 */
package com.teltetia.ui.activity.cgu

import com.google.gson.annotations.SerializedName

/**
 * Every list defaults to empty, so a scope can be built naming only the roles it covers; sponsor,
 * group-admin, super-admin and user ids are strings, the others ints.
 */
data class CompleteScope(
    @SerializedName("groupIds") val groupIds: List<Int> = emptyList(),
    @SerializedName("schoolIds") val schoolIds: List<Int> = emptyList(),
    @SerializedName("sectionIds") val sectionIds: List<Int> = emptyList(),
    @SerializedName("guardianIds") val guardianIds: List<Int> = emptyList(),
    @SerializedName("childIds") val childIds: List<Int> = emptyList(),
    @SerializedName("teacherIds") val teacherIds: List<Int> = emptyList(),
    @SerializedName("directorIds") val directorIds: List<Int> = emptyList(),
    @SerializedName("sponsorIds") val sponsorIds: List<String> = emptyList(),
    @SerializedName("coordinatorIds") val coordinatorIds: List<Int> = emptyList(),
    @SerializedName("groupAdminIds") val groupAdminIds: List<String> = emptyList(),
    @SerializedName("superAdminIds") val superAdminIds: List<String> = emptyList(),
    @SerializedName("userIds") val userIds: List<String> = emptyList()
)
