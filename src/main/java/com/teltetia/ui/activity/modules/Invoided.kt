/*
 * Parcels a single optional day count, beforeDayNbr, as a 0 marker when null or a 1 marker
 * followed by the value.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Invoided(
    val beforeDayNbr: Int?,
) : Parcelable {
    class Creator : Parcelable.Creator<Invoided> {
        override fun createFromParcel(parcel: Parcel): Invoided {
            return Invoided(
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<Invoided?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.beforeDayNbr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.beforeDayNbr)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Invoided> = Creator()
    }
}
