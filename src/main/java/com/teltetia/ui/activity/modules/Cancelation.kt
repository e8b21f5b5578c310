/*
 * Combines an optional All setting and an optional Invoided setting, each parceled as a 0/1
 * presence flag followed by its own data and read back in the same order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Cancelation(
    val all: All?,
    var invoided:Invoided?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int):Unit {
        if(all==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            all.writeToParcel(parcel, flags)
        }
        if(invoided==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // invoided is a var, so Kotlin will not smart-cast it after the null check, and the
            // non-null assertion is used instead.
            invoided!!.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Cancelation> {
        override fun createFromParcel(parcel: Parcel): Cancelation {
            return Cancelation(if(parcel.readInt()==0) null else All.CREATOR.createFromParcel(parcel),if(parcel.readInt()==0)null else Invoided.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Cancelation?> {
            return arrayOfNulls(size)
        }
    }
}
