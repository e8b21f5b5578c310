/*
 * Holds a mood rating and comment and flattens them into a Parcel. The quality is written as a
 * presence flag plus its value, and the comment as a nullable string.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable

data class DailyCheckInOutMood(
    var quality: Int?,
    var comment: String?
) : Parcelable {
    /**
     * Must read in writeToParcel's order. Quality 4 with a null comment is read back from the ints
     * 1 and 4, followed by a null string.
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
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyCheckInOutMood> {
        override fun createFromParcel(parcel: Parcel): DailyCheckInOutMood {
            return DailyCheckInOutMood(parcel)
        }

        override fun newArray(size: Int): Array<DailyCheckInOutMood?> {
            return arrayOfNulls(size)
        }
    }
}
