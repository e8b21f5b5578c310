/*
 * Parcels an enabled flag and optional KitaOneParams: enabled as 1 or 0, a presence marker, then
 * the nested params only when present. createFromParcel mirrors that order, so the pieces must
 * stay aligned on both sides.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class KitaOneInfos(
    val enabled: Boolean,
    val params: KitaOneParams?,
) : Parcelable {
    class Creator : Parcelable.Creator<KitaOneInfos> {
        override fun createFromParcel(parcel: Parcel): KitaOneInfos {
            return KitaOneInfos(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else KitaOneParams.CREATOR.createFromParcel(
                    parcel
                ),
            )
        }

        override fun newArray(size: Int): Array<KitaOneInfos?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written first because the Creator reads enabled before the params marker.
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
        val CREATOR: Parcelable.Creator<KitaOneInfos> = Creator()
    }
}
