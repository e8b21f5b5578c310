/*
 * Carries optional new and cancelation settings across an Android Parcel, writing each nullable
 * child as a presence flag (0 or 1) followed by that child's data.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class Absences(
    val new: New?,
    val cancelation: Cancelation?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel:Parcel, flags: Int):Unit {
        if(new==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            new.writeToParcel(parcel, flags)
        }
        if(cancelation==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cancelation.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Absences> {
        override fun createFromParcel(parcel: Parcel): Absences {
            // Arguments evaluate left to right, so the new flag and its data are consumed before
            // the cancelation flag, mirroring the order used in writeToParcel.
            return Absences(if (parcel.readInt()==0) null else New.CREATOR.createFromParcel(parcel), if(parcel.readInt()==0) null else Cancelation.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<Absences?> {
            return arrayOfNulls(size)
        }
    }
}
