/*
 * Parcels two optional nested objects, absences then extraDays, each preceded by a 1 or 0 presence
 * marker so a null field reads back as null. The extraDays marker is only found in the right place
 * if Absences reads exactly the ints its own writeToParcel produced.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Constraints(
    val absences: Absences?,
    val extraDays: ExtraDays?,
) : Parcelable {
    class Creator : Parcelable.Creator<Constraints> {
        override fun createFromParcel(parcel: Parcel): Constraints {
            return Constraints(
                if (parcel.readInt() == 0) null else Absences.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else ExtraDays.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Constraints?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Absences must be written before extraDays because createFromParcel consumes them in that
     * order; changing the order on one side alone would misread every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.absences == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.absences.writeToParcel(parcel, flags)
        }

        if (this.extraDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.extraDays.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Constraints> = Creator()
    }
}
