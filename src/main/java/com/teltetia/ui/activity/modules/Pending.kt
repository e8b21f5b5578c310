/*
 * Parcels an optional Today as a presence flag, followed by the Today's own fields when it is
 * non-null. The constructor reads the flag and passes the parcel to Today.CREATOR only when the
 * flag is nonzero.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Pending(
    val today: Today?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Today.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        today?.run {
            parcel.writeInt(1)
            this.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Pending> {
        override fun createFromParcel(parcel: Parcel): Pending {
            return Pending(parcel)
        }

        override fun newArray(size: Int): Array<Pending?> {
            return arrayOfNulls(size)
        }
    }
}
