/*
 * Holds one MAX value from JSON, 10 unless the key gives another.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class Files(
    @SerializedName("MAX") val max : Long = 10
)
