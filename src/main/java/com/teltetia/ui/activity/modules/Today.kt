/*
 * Parcels a nullable hour and minute, each as a 0/1 presence int followed by its value only when
 * present, and reads them back in that same order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Today(
    val hour: Int?,
    val minute: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (hour == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hour)
        }
        if (minute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minute)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Today> = object : Parcelable.Creator<Today> {
            override fun createFromParcel(parcel: Parcel): Today {
                val hasHour = parcel.readInt()
                // Example: hour 9 with no minute is written as 1, 9, 0; reading takes 1 then 9,
                // then 0 and stops, giving Today(9, null).
                val hour = if (hasHour == 0) null else parcel.readInt()
                val hasMinute = parcel.readInt()
                val minute = if (hasMinute == 0) null else parcel.readInt()
                return Today(hour, minute)
            }

            override fun newArray(size: Int): Array<Today?> = arrayOfNulls(size)
        }
    }
}
