/*
 * Carries a campaign's id and type as a Parcelable so it can travel inside a NuaAnswerQuestion.
 * Writing and reading must keep the same order, id then type, since the parcel holds only the two
 * ints back to back.
 */
package com.teltetia.ui.activity.advisor

import android.os.Parcel
import android.os.Parcelable

data class NuaAnswerCampaign(
    var id: Int = 0,
    var type: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(type)
    }
    companion object CREATOR : Parcelable.Creator<NuaAnswerCampaign> {
        override fun createFromParcel(source: Parcel): NuaAnswerCampaign {
            val id = source.readInt()
            val type = source.readInt()
            return NuaAnswerCampaign(id,type)
        }
        override fun newArray(size: Int): Array<NuaAnswerCampaign?> {
            return arrayOfNulls(size)
        }
    }
}
