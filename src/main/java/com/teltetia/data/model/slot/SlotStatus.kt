/*
 * States a slot request can be in, which Gson maps from lowercase JSON strings such as "pending".
 */
package com.teltetia.data.model.slot

import com.google.gson.annotations.SerializedName

enum class SlotStatus {
    @SerializedName("pending")
    PENDING,
    @SerializedName("accepted")
    ACCEPTED,
    @SerializedName("refused")
    REFUSED,
    @SerializedName("canceled")
    CANCELED
}
