/*
 * Carries a name and a type through an Android Parcel as two strings, so a Prestation can travel
 * in an Intent or Bundle and be rebuilt by CREATOR.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Prestation(val name: String?, val type: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Prestation> = object : Parcelable.Creator<Prestation> {
            override fun createFromParcel(parcel: Parcel): Prestation {
                // Reads must follow the write order, name then type; a null string written by
                // writeString comes back as null.
                return Prestation(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<Prestation?> {
                return arrayOfNulls<Prestation>(size)
            }
        }
    }
}
