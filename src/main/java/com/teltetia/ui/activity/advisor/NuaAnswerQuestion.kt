/*
 * Holds one question: an id, text keyed by an int, a text-only flag and an optional campaign. It
 * flattens itself into a Parcel so AnswerActivity can receive a list of them as an intent extra.
 * createFromParcel must read every value in exactly the order writeToParcel writes it.
 */
package com.teltetia.ui.activity.advisor

import android.os.Parcel
import android.os.Parcelable

data class NuaAnswerQuestion(
    var id: Int = 0,
    var content: MutableMap<Int, String>,
    var textOnly: Boolean = false,
    var campaign: NuaAnswerCampaign? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The map goes out as its size followed by key and value pairs; {1:"a", 2:"b"} becomes 2,
        // 1, "a", 2, "b".
        parcel.writeInt(content.size)
        for ((key: Int, value: String) in content) {
            parcel.writeInt(key)
            parcel.writeString(value)
        }
        parcel.writeInt(if(textOnly) {1} else {0})
        // A 0 or 1 marker tells the reader whether campaign fields follow.
        if (campaign == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            campaign!!.writeToParcel(parcel, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<NuaAnswerQuestion> {
        override fun createFromParcel(source: Parcel): NuaAnswerQuestion {
            val id = source.readInt()
            val size = source.readInt()
            val content = mutableMapOf<Int, String>()
            for (i in 0..<size) {
                val key = source.readInt()
                // Every value was written from a non-null String, so the read should return text.
                val value = source.readString()!!
                content[key] = value
            }
            val textOnly = source.readInt() != 0
            val cam = source.readInt()
            // The campaign is read from the same parcel right after the marker, so its two ints
            // must come next.
            val campaign: NuaAnswerCampaign? = if (cam == 0) {null} else {NuaAnswerCampaign.createFromParcel(source)}
            return NuaAnswerQuestion(id,content,textOnly,campaign)
        }

        override fun newArray(size: Int): Array<NuaAnswerQuestion?> {
            return arrayOfNulls(size)
        }
    }

}
