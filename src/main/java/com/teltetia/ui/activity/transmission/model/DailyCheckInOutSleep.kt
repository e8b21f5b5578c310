/*
 * Holds a sleep rating and time and flattens them into a Parcel. The quality is written as a
 * presence flag plus its value, and the time as a nullable string.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable

data class DailyCheckInOutSleep(
    var quality: Int?,
    var time: String?
) : Parcelable {
    /**
     * Must read in writeToParcel's order. Quality 3 with a null time is read back from the ints 1
     * and 3, followed by a null string.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quality!!)
        }
        parcel.writeString(time)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyCheckInOutSleep> {
        override fun createFromParcel(parcel: Parcel): DailyCheckInOutSleep {
            return DailyCheckInOutSleep(parcel)
        }

        override fun newArray(size: Int): Array<DailyCheckInOutSleep?> {
            return arrayOfNulls(size)
        }
    }
}
