/*
 * Two separate CommentLength limits, ABSENCES and EXTRA_DAY, each defaulting to COMMENT 3000.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class ManagerLength(
    @SerializedName("ABSENCES") val absences: CommentLength = CommentLength(),
    @SerializedName("EXTRA_DAY") val extraDay: CommentLength = CommentLength()
)
