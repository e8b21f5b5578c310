/*
 * Carries an optional days count through a Parcel as a presence flag followed by the value.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class All(
    val days:Int?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int):Unit {
        // A nullable Int cannot go through writeInt directly, so days = 3 is written as 1 then 3,
        // while null is written as a single 0.
        if(days==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(days)
        }
    }

    companion object CREATOR : Parcelable.Creator<All> {
        override fun createFromParcel(parcel: Parcel): All {
            return All(if(parcel.readInt()==0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<All?> {
            return arrayOfNulls(size)
        }
    }
}
