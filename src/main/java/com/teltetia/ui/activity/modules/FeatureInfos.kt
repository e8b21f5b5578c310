/*
 * Parcels an enabled flag and optional FeatureParams using the same layout of enabled int,
 * presence marker and nested data as the other Infos classes in this package.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class FeatureInfos(
    val enabled: Boolean,
    val params: FeatureParams?,
) : Parcelable {
    class Creator : Parcelable.Creator<FeatureInfos> {
        override fun createFromParcel(parcel: Parcel): FeatureInfos {
            return FeatureInfos(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else FeatureParams.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<FeatureInfos?> {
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
        val CREATOR: Parcelable.Creator<FeatureInfos> = Creator()
    }
}
