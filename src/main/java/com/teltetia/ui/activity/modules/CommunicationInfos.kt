/*
 * Moves an enabled flag and optional CommunicationParams through an Android Parcel, writing
 * enabled as 1 or 0, then a presence marker, then the params only when the marker is 1;
 * createFromParcel reads them back in that exact order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class CommunicationInfos(
    val enabled: Boolean,
    val params: CommunicationParams?,
) : Parcelable {
    class Creator : Parcelable.Creator<CommunicationInfos> {
        override fun createFromParcel(parcel: Parcel): CommunicationInfos {
            // Constructor arguments are evaluated left to right, so the reads follow the write
            // order; a null params leaves only its 0 marker in the parcel.
            return CommunicationInfos(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else CommunicationParams.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<CommunicationInfos?> {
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
        val CREATOR: Parcelable.Creator<CommunicationInfos> = Creator()
    }
}
