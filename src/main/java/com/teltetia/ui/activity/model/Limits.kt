/*
 * Root of the limits tree, splitting Size values from MaxLength comment lengths.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class Limits(
    @SerializedName("SIZE") val size : Size = Size(),
    @SerializedName("MAX_LENGTH") val maxLength : MaxLength = MaxLength()
)
