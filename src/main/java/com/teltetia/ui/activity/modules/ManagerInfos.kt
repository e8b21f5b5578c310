/*
 * Wraps an enabled switch and optional ManagerParams for Parcel transport. The Boolean is written
 * as 0 or 1, then a presence flag, then the nested params, which ManagerParams writes in place
 * itself.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class ManagerInfos(
    val enabled: Boolean,
    val params: ManagerParams?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) ManagerParams.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        if (params != null) {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ManagerInfos> {
        override fun createFromParcel(parcel: Parcel): ManagerInfos {
            return ManagerInfos(parcel)
        }

        override fun newArray(size: Int): Array<ManagerInfos?> {
            return arrayOfNulls(size)
        }
    }
}
