/*
 * Parcels a nullable pattern string, optional Constraints and three required booleans. The string
 * relies on Parcel's own null handling, the Constraints use a 1 or 0 presence marker, and each
 * boolean is one int, all in constructor order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class KitaOneParams(
    val pattern: String?,
    val constraints: Constraints?,
    val withAbsences: Boolean,
    val withExtraDays: Boolean,
    val allowSemiDayExtraDays: Boolean,
) : Parcelable {
    class Creator : Parcelable.Creator<KitaOneParams> {
        override fun createFromParcel(parcel: Parcel): KitaOneParams {
            return KitaOneParams(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Constraints.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<KitaOneParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.pattern)
        if (this.constraints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.constraints.writeToParcel(parcel, flags)
        }
        // These flags follow the Constraints data, so the Creator reaches them only after
        // Constraints has consumed its own ints.
        parcel.writeInt(if (this.withAbsences) 1 else 0)
        parcel.writeInt(if (this.withExtraDays) 1 else 0)
        parcel.writeInt(if (this.allowSemiDayExtraDays) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KitaOneParams> = Creator()
    }
}
