/*
 * Single COMMENT length limit, reused by both ManagerLength entries.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName

data class CommentLength(
    @SerializedName("COMMENT") val comment : Long = 3000
)
