/*
 * Holds an advisor module's on/off switch and its optional parameters, parceling the boolean as 1
 * or 0 and the params as a presence flag followed by AdvisorParams data.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class AdvisorInfos(
    val enabled:Boolean,
    val params:AdvisorParams?
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int):Unit {
        parcel.writeInt(if(enabled)1 else 0)
        if(params==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            params.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AdvisorInfos> {
        override fun createFromParcel(parcel: Parcel): AdvisorInfos {
            // Any nonzero int reads back as true, so only 0 yields disabled; the enabled int must
            // be read before the params flag, matching the write order.
            return AdvisorInfos(if (parcel.readInt()!=0) true else false,if(parcel.readInt()==0) null else AdvisorParams.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<AdvisorInfos?> {
            return arrayOfNulls(size)
        }
    }
}
