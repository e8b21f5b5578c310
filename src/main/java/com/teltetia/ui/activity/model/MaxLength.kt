/*
 * Holds the MANAGER key under Limits.maxLength, leading to ManagerLength comment limits.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class MaxLength(
    @SerializedName("MANAGER") val managerLength: ManagerLength = ManagerLength()
)
