/*
 * Kinds of slot, which Gson reads from the JSON strings "absence" and "extra_day".
 */
package com.teltetia.data.model.slot

import com.google.gson.annotations.SerializedName

enum class SlotType {
    @SerializedName("absence") ABSENCE,
    @SerializedName("extra_day") EXTRA_DAY
}
