package com.teltetia.ui.activity.cgu

import com.google.gson.annotations.SerializedName

/**
 * JSON keys match the property names; sponsor, group admin, super admin and user ids are strings
 * while every other id list holds integers.
 */
data class CompleteScope(
    @SerializedName("groupIds") val groupIds: List<Int>,
    @SerializedName("schoolIds") val schoolIds: List<Int>,
    @SerializedName("sectionIds") val sectionIds: List<Int>,
    @SerializedName("guardianIds") val guardianIds: List<Int>,
    @SerializedName("childIds") val childIds: List<Int>,
    @SerializedName("teacherIds") val teacherIds: List<Int>,
    @SerializedName("directorIds") val directorIds: List<Int>,
    @SerializedName("sponsorIds") val sponsorIds: List<String>,
    @SerializedName("coordinatorIds") val coordinatorIds: List<Int>,
    @SerializedName("groupAdminIds") val groupAdminIds: List<String>,
    @SerializedName("superAdminIds") val superAdminIds: List<String>,
    @SerializedName("userIds") val userIds: List<String>
)
