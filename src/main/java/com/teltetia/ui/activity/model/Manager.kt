/*
 * Holds the ABSENCES Long limit nested under Attachments.manager, with a default.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class Manager(
    @SerializedName("ABSENCES") val absences: Long = 20000000
)
