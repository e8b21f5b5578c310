/*
 * Pairs a contract id with a list of interval strings so they can travel through a Parcel. The
 * companion object itself serves as CREATOR.
 */
package com.teltetia.ui.activity.manager.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ContractResult(var id: Int, var interval: ArrayList<String>) : Parcelable {
    /**
     * Reads the id and then the string list, in the same order writeToParcel writes them. A null
     * list read from the parcel fails on !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList()!!
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeStringList(interval)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContractResult> {
        override fun createFromParcel(parcel: Parcel): ContractResult {
            return ContractResult(parcel)
        }

        override fun newArray(size: Int): Array<ContractResult?> {
            return arrayOfNulls(size)
        }
    }

}
