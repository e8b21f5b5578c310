/*
 * Wraps one optional minEboostRating string for Parcel transport.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class AdvisorParams(
    val minEboostRating:String?
    ): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int):Unit {
        // No explicit null flag is needed here, because Parcel.writeString accepts null and
        // readString then returns null for that slot.
        parcel.writeString(minEboostRating)
    }

    companion object CREATOR : Parcelable.Creator<AdvisorParams> {
        override fun createFromParcel(parcel: Parcel): AdvisorParams {
            return AdvisorParams(parcel.readString())
        }

        override fun newArray(size: Int): Array<AdvisorParams?> {
            return arrayOfNulls(size)
        }
    }
}
