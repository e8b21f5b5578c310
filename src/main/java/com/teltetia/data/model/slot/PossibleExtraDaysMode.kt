/*
 * Half-day modes, which Gson reads from the JSON strings "am" and "pm".
 */
package com.teltetia.data.model.slot

import com.google.gson.annotations.SerializedName

enum class PossibleExtraDaysMode {
    @SerializedName("am")
    AM,
    @SerializedName("pm")
    PM
}
