/*
 * Carries a weekend flag and a list of day strings through a Parcel, writing the boolean as 0/1
 * and then the list, and reading them back in the same order.
 */
package com.teltetia.data.model.slot

import android.os.Parcel
import android.os.Parcelable

data class ClosingDaysResponse(
        var weekend: Boolean,
        var days: ArrayList<String>
) : Parcelable {
    /**
     * The !! turns a null list read from the parcel into a thrown exception.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (weekend) 1 else 0)
        parcel.writeStringList(days)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClosingDaysResponse> {
        override fun createFromParcel(parcel: Parcel): ClosingDaysResponse {
            return ClosingDaysResponse(parcel)
        }

        override fun newArray(size: Int): Array<ClosingDaysResponse?> {
            return arrayOfNulls(size)
        }
    }
}
