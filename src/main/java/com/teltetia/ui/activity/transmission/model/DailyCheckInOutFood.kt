/*
 * Describes a food entry with an optional quality, time and quantity, and parcels it field by
 * field. Each Int is preceded by a presence flag, while the string is written directly.
 * createFromParcel reads the values in the same order.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable

data class DailyCheckInOutFood(
    var quality: Int?,
    var time: String?,
    var quantity: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is copied to a local so the smart-cast to Int works on the var property.
        val quality = this.quality
        if (quality == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quality)
        }
        // Because the string sits between the two ints, the reader must read it second.
        parcel.writeString(time)
        val quantity = this.quantity
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(quantity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyCheckInOutFood> {
        override fun createFromParcel(parcel: Parcel): DailyCheckInOutFood {
            // The two flag checks are written in opposite forms but act the same: a flag of 0
            // gives null, and any other flag reads the next int.
            return DailyCheckInOutFood(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<DailyCheckInOutFood?> {
            return arrayOfNulls(size)
        }
    }
}
