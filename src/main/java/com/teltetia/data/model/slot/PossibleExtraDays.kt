/*
 * Pairs a date string with a PossibleExtraDaysMode and parcels both as strings, date first.
 */
package com.teltetia.data.model.slot

import android.os.Parcel
import android.os.Parcelable

data class PossibleExtraDays(
        var date: String,
        var mode: PossibleExtraDaysMode
) : Parcelable {
    /**
     * The mode travels as its constant name and is rebuilt by enumValueOf, which throws for a name
     * that matches no constant.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            enumValueOf<PossibleExtraDaysMode>(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(mode.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PossibleExtraDays> {
        override fun createFromParcel(parcel: Parcel): PossibleExtraDays {
            return PossibleExtraDays(parcel)
        }

        override fun newArray(size: Int): Array<PossibleExtraDays?> {
            return arrayOfNulls(size)
        }
    }
}
