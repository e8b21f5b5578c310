/*
 * Holds a poll option's id, name and answer count, and writes them to an Android Parcel by hand
 * through writeToParcel and the CREATOR companion.
 */
package com.teltetia.data.model.news.poll

import android.os.Parcel
import android.os.Parcelable

data class OptionList( var id:String? = null,
                       var name:String? = null,
                       var answers:Int = 0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeInt(answers)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OptionList> {
        override fun createFromParcel(parcel: Parcel): OptionList {
            // Reads in the same order writeToParcel wrote (id, name, then answers); changing one
            // order without the other mismatches the values.
            return OptionList(parcel.readString(), parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<OptionList?> {
            return arrayOfNulls(size)
        }
    }
}
