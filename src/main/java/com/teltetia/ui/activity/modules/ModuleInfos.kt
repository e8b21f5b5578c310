/*
 * Parcels a single enabled switch as one int, 1 for true and 0 for false. On reading, any nonzero
 * int counts as true, and writing and reading each use exactly one int.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class ModuleInfos(
    val enabled: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModuleInfos> {
        override fun createFromParcel(parcel: Parcel): ModuleInfos {
            return ModuleInfos(parcel)
        }

        override fun newArray(size: Int): Array<ModuleInfos?> {
            return arrayOfNulls(size)
        }
    }
}
