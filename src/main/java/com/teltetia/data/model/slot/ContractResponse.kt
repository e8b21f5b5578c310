/*
 * Holds optional start and end strings and a list of day strings, and sends them through a Parcel
 * in the order start, end, days.
 */
package com.teltetia.data.model.slot

import android.os.Parcel
import android.os.Parcelable

data class ContractResponse(
        var start: String?,
        var end: String?,
        var days: ArrayList<String>
) : Parcelable {
    /**
     * start and end may come back null, since writeString accepts null. days is required, so the
     * !! throws if the parcel held a null list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeStringList(days)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractResponse> {
        override fun createFromParcel(parcel: Parcel): ContractResponse {
            return ContractResponse(parcel)
        }

        override fun newArray(size: Int): Array<ContractResponse?> {
            return arrayOfNulls(size)
        }
    }
}
