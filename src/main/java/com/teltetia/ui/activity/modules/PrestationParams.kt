/*
 * Parcels an optional list of Prestation items as a presence marker, then a count, then each
 * item's two strings back to back. Reading mirrors that layout and builds each item with
 * Prestation.CREATOR, so the count must equal the number of items written.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class PrestationParams(
    val prestations: ArrayList<Prestation>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (prestations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(prestations.size)
            prestations.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrestationParams> = object : Parcelable.Creator<PrestationParams> {
            override fun createFromParcel(parcel: Parcel): PrestationParams {
                val prestationsExists = parcel.readInt()
                val prestations = if (prestationsExists == 0) {
                    null
                } else {
                    // For three items the parcel holds 1, 3, then three name/type pairs; an empty
                    // list holds 1, 0 and comes back as an empty list rather than null.
                    val size = parcel.readInt()
                    val array = ArrayList<Prestation>(size)
                    repeat(size) {
                        array.add(Prestation.CREATOR.createFromParcel(parcel))
                    }
                    array
                }
                return PrestationParams(prestations)
            }

            override fun newArray(size: Int): Array<PrestationParams?> = arrayOfNulls(size)
        }
    }
}
