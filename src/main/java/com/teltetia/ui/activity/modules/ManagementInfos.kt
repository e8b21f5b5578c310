/*
 * Parcels an enabled flag and optional ManagementParams: enabled as 1 or 0, a presence marker,
 * then the params when the marker is 1, read back by createFromParcel in that same order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class ManagementInfos(
    val enabled: Boolean,
    val params: ManagementParams?,
) : Parcelable {
    class Creator : Parcelable.Creator<ManagementInfos> {
        override fun createFromParcel(parcel: Parcel): ManagementInfos {
            return ManagementInfos(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else ManagementParams.CREATOR.createFromParcel(
                    parcel
                ),
            )
        }

        override fun newArray(size: Int): Array<ManagementInfos?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
        if (this.params == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.params.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ManagementInfos> = Creator()
    }
}
