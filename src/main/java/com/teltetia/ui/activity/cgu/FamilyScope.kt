/*
 * Limits a scope to guardian and child ids, both required, with Gson key names.
 */
package com.teltetia.ui.activity.cgu

import com.google.gson.annotations.SerializedName

data class FamilyScope(
    @SerializedName("guardianIds") val guardianIds: List<Int>,
    @SerializedName("childIds") val childIds: List<Int>
)
