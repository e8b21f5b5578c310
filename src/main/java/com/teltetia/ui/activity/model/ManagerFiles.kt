/*
 * Links the ABSENCES key under Size.manager to Absences and its Files limit.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class ManagerFiles(
    @SerializedName("ABSENCES") val absences: Absences = Absences()
)
