/*
 * Gson-readable school record that implements Parcelable by hand, so writeToParcel and CREATOR
 * must use the same field order: id, name, then a flagged group id.
 */
package com.teltetia.ui.activity.cgu

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class School(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("groupId")
    var groupId: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // A presence flag precedes the optional group id
        val groupId = groupId
        if (groupId == null) {
            // Example: groupId 7 writes 1 then 7, while null writes only 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(groupId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<School> {
        /**
         * Reads fields back in write order; the !! throws if the parcel holds a null name.
         */
        override fun createFromParcel(parcel: Parcel): School {
            return School(
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Creates an empty array of the requested size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<School?> {
            return arrayOfNulls(size)
        }
    }
}
