/*
 * Groups an optional Today and an optional MaxDuration for Parcel transport. Each is written as a
 * presence flag and then, if present, the object's own data. Reading must follow the same order:
 * the today flag and its data first, then maxDuration.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class New(
    val today: Today?,
    val maxDuration: MaxDuration?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { Today.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { it != 0 }?.let { MaxDuration.CREATOR.createFromParcel(parcel) }
    )

    /**
     * A null today writes only 0, so the maxDuration flag comes directly after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        today?.run {
            parcel.writeInt(1)
            this.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        maxDuration?.run {
            parcel.writeInt(1)
            this.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<New> {
        override fun createFromParcel(parcel: Parcel): New {
            return New(parcel)
        }

        override fun newArray(size: Int): Array<New?> {
            return arrayOfNulls(size)
        }
    }
}
