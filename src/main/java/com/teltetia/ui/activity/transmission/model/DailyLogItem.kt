/*
 * Carries one daily log record, mapped from JSON by Gson through the SerializedName keys, and lets
 * it pass between Android components as a Parcelable. The record nests a list of DailyLogJsonbItem
 * entries, and each entry writes and reads its own fields inline in the same parcel. For that
 * reason writeToParcel and the private constructor must keep exactly the same field order.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DailyLogItem(
    @SerializedName("id") val id: Int,
    @SerializedName("jsonb") var jsonb: List<DailyLogJsonbItem>,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("child_id") val childId: Int,
    @SerializedName("sent_at") val sentAt: String,
    @SerializedName("read_at") val date: String
) : Parcelable {
    /**
     * Reads fields back in the order writeToParcel wrote them. Each readString()!! throws if its
     * slot holds null, which cannot happen for these non-null String fields while the two orders
     * match.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        // item count followed by the items, without per-item null markers
        parcel.readInt().let { size ->
            ArrayList<DailyLogJsonbItem>(size).apply {
                // A count of 0 leaves an empty list, never null.
                for (i in 0 until size) {
                    this.add(DailyLogJsonbItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    @Keep
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(jsonb.size)
        for (item in jsonb) {
            item.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(childId)
        parcel.writeString(sentAt)
        parcel.writeString(date)
    }

    @Keep
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyLogItem> {
        @Keep
        override fun createFromParcel(parcel: Parcel): DailyLogItem {
            return DailyLogItem(parcel)
        }

        @Keep
        override fun newArray(size: Int): Array<DailyLogItem?> {
            return arrayOfNulls(size)
        }
    }
}
