/*
 * Lists the absence reasons a slot can carry, which Gson maps from lowercase JSON strings;
 * EXTRA_DAYS maps from "extra_day".
 */
package com.teltetia.data.model.slot

import com.google.gson.annotations.SerializedName

enum class AbsenceReasonEnum {
    @SerializedName("vacation")
    VACATION,
    @SerializedName("illness")
    ILLNESS,
    @SerializedName("others")
    OTHERS,
    @SerializedName("extra_day")
    EXTRA_DAYS
}
