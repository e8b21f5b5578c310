/*
 * Parcels an optional month count as a presence flag followed by the value. A null months writes
 * only 0, and a value such as 6 writes 1 and then 6.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class MaxDuration(
    val months: Int?
) : Parcelable {
    /**
     * The second int is read only after a nonzero flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        months?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MaxDuration> {
        override fun createFromParcel(parcel: Parcel): MaxDuration {
            return MaxDuration(parcel)
        }

        override fun newArray(size: Int): Array<MaxDuration?> {
            return arrayOfNulls(size)
        }
    }
}
