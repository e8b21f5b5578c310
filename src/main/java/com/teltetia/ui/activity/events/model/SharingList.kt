/*
 * Holds one sharing record that Gson fills from snake_case JSON keys, and makes it Parcelable.
 * Fields are written one after another in declaration order, and the Parcel constructor reads them
 * back in exactly that sequence. Each nullable Int is written with a presence flag in front of it.
 */
package com.teltetia.ui.activity.events.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SharingList(
    @SerializedName("id")
    val id: Int,
    @SerializedName("shareable_id")
    val shareable_id: Int,
    @SerializedName("target_id")
    val target_id: Int?,
    @SerializedName("target_type")
    val target_type: String,
    @SerializedName("reference_school")
    val reference_school: Int?,
    @SerializedName("reference_section")
    val reference_section: String?,
    @SerializedName("news_id")
    val news_id: Int?
):Parcelable {
    // Each nullable Int is preceded by a 0/1 flag telling whether a value follows
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() ==0) null else parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() ==0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() ==0) null else parcel.readInt()

    )

    /**
     * Any change to the field order or flag handling here must be mirrored in the Parcel
     * constructor, or every later read falls out of step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(shareable_id)
        // For example, a target_id of 7 is written as 1 then 7, while null is written as a single
        // 0, so the reader takes no value.
        if(target_id == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(target_id)
        }
        parcel.writeString(target_type)
        if(reference_school == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(reference_school)
        }
        // writeString accepts null, so the nullable String needs no flag.
        parcel.writeString(reference_section)
        if(news_id == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeInt(news_id)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharingList> {
        override fun createFromParcel(parcel: Parcel): SharingList {
            return SharingList(parcel)
        }

        override fun newArray(size: Int): Array<SharingList?> {
            return arrayOfNulls(size)
        }
    }
}
