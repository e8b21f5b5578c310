/*
 * Holds the Files limits read from the FILES key, defaulting when absent.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class Absences(
    @SerializedName("FILES") val files : Files = Files()
)
