/*
 * Pairs a uuid and a type string with one DailyLogTransmission payload, and flattens all three
 * into the parcel of its parent DailyLogItem. The transmission is written and read in place, with
 * no length or null marker, so it must always follow the two strings.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailyLogJsonbItem(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("type") val type: String,
    @SerializedName("transmission")
    val transmission: DailyLogTransmission
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads line up with the writes in
     * writeToParcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        DailyLogTransmission.CREATOR.createFromParcel(parcel)
    ) {
    }

    @Keep
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(type)
        transmission.writeToParcel(parcel, flags)
    }

    @Keep
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyLogJsonbItem> {
        @Keep
        override fun createFromParcel(parcel: Parcel): DailyLogJsonbItem {
            return DailyLogJsonbItem(parcel)
        }

        @Keep
        override fun newArray(size: Int): Array<DailyLogJsonbItem?> {
            return arrayOfNulls(size)
        }
    }
}
