/*
 * Wraps an optional DailyCheckIn, read by Gson from the JSON key checkIn. It is parcelled as a
 * presence flag followed, only when present, by the check-in's own fields. createFromParcel reads
 * that flag and, if it is nonzero, passes the rest of the parcel to DailyCheckIn.CREATOR.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DailyCheckInHolder(@SerializedName("checkIn") val checkIn: DailyCheckIn?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is copied to a local so the null check can smart-cast it before writeToParcel
        // is called.
        val checkIn = this.checkIn
        if (checkIn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            checkIn.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyCheckInHolder> {
        override fun createFromParcel(parcel: Parcel): DailyCheckInHolder {
            return DailyCheckInHolder(
                if (parcel.readInt() == 0) null else DailyCheckIn.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DailyCheckInHolder?> {
            return arrayOfNulls(size)
        }
    }
}
