/*
 * Bundles the optional food, mood and sleep parts of one daily check-in so they travel as one
 * Parcelable. Each part is written after an Int presence flag, 0 for null and 1 for present, and
 * is read back in the same food, mood, sleep order.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable

data class DailyCheckInOutJsonb(
    val food: DailyCheckInOutFood?,
    val mood: DailyCheckInOutMood?,
    val sleep: DailyCheckInOutSleep?
) : Parcelable {

    /**
     * Each present part writes its own fields right after its flag. A mood with quality 2
     * therefore appears as 1, then 1 and 2, then its comment string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (food == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            food.writeToParcel(parcel, flags)
        }
        if (mood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mood.writeToParcel(parcel, flags)
        }
        if (sleep == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sleep.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyCheckInOutJsonb> {
        /**
         * Reads the flags in the same order they were written. Swapping any pair would misread
         * every later value in the parcel.
         */
        override fun createFromParcel(parcel: Parcel): DailyCheckInOutJsonb {
            return DailyCheckInOutJsonb(
                if (parcel.readInt() == 0) null else {
                    DailyCheckInOutFood.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    DailyCheckInOutMood.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    DailyCheckInOutSleep.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<DailyCheckInOutJsonb?> {
            return arrayOfNulls(size)
        }
    }
}
