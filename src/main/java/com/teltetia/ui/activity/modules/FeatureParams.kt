/*
 * Parcels four optional booleans, checkIn, temperature, checkInOpenToGuardians and
 * checkInHoursOpenToGuardians, in that order. Each is written as a single 0 when null, or as a 1
 * marker followed by 1 or 0 for the value, so a field takes one or two ints. createFromParcel
 * repeats the same read pattern four times in the same order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class FeatureParams(
    val checkIn: Boolean?,
    val temperature: Boolean?,
    val checkInOpenToGuardians: Boolean?,
    val checkInHoursOpenToGuardians: Boolean?,
) : Parcelable {
    class Creator : Parcelable.Creator<FeatureParams> {
        override fun createFromParcel(parcel: Parcel): FeatureParams {
            return FeatureParams(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FeatureParams?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Inside apply, writeInt refers to the parcel, so this@FeatureParams is needed to reach
        // the fields.
        parcel.apply {
            this@FeatureParams.checkIn.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            this@FeatureParams.temperature.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            this@FeatureParams.checkInOpenToGuardians.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            this@FeatureParams.checkInHoursOpenToGuardians.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeatureParams> = Creator()
    }
}
