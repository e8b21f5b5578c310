/*
 * Carries the ids of postal cards and whether they should be marked as seen, and can be passed
 * through a Parcel. writeToParcel and CREATOR use the same field order.
 */
package com.teltetia.ui.activity.postalcard.dto

import android.os.Parcel
import android.os.Parcelable

data class MarkAsSeenPostalCardDto(
    var postalCardIds: List<Int> = arrayListOf(),
    var asSeen: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the list length first and then each id, so the reader knows how many ints to read
     * before the flag; the Boolean is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(postalCardIds.size)
        for (i in postalCardIds) {
            parcel.writeInt(i)
        }
        parcel.writeInt(if (asSeen) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MarkAsSeenPostalCardDto> =
            object : Parcelable.Creator<MarkAsSeenPostalCardDto> {
                // Reads in the order writeToParcel wrote: the count, that many ids, then the flag.
                // Reading the flag earlier would shift every value.
                override fun createFromParcel(`in`: Parcel): MarkAsSeenPostalCardDto {
                    val size = `in`.readInt()
                    val array = ArrayList<Int>(size)
                    for (i in 0 until size)
                        array.add(`in`.readInt())

                    return MarkAsSeenPostalCardDto(
                        array,
                        `in`.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<MarkAsSeenPostalCardDto?> {
                    return arrayOfNulls(size)
                }

            }
    }

}
