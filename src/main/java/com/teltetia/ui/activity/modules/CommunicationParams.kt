/*
 * Parcels an optional list of integer reactions: a 0 marker for null, otherwise a 1 marker, the
 * list size, then each element in order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class CommunicationParams(
    val allowedReactions: List<Int>?,
) : Parcelable {
    class Creator : Parcelable.Creator<CommunicationParams> {
        override fun createFromParcel(parcel: Parcel): CommunicationParams {
            return CommunicationParams(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() },
            )
        }

        override fun newArray(size: Int): Array<CommunicationParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.allowedReactions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.allowedReactions.size)
            this.allowedReactions.forEach { item ->
                parcel.writeInt(item)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunicationParams> = Creator()
    }
}
