/*
 * Parcels an enabled flag and optional PrestationParams. The flag is written as int 1 or 0, then a
 * 0/1 marker tells the reader whether params follow. Present params are written inline by their
 * own writeToParcel, so both sides must keep this exact order.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class PrestationInfos(
    val enabled: Boolean,
    val params: PrestationParams?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (enabled) 1 else 0)
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            params.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrestationInfos> = object : Parcelable.Creator<PrestationInfos> {
            override fun createFromParcel(parcel: Parcel): PrestationInfos {
                val enabledInt = parcel.readInt()
                // Any nonzero int reads as true, not just 1.
                val enabled = enabledInt != 0

                // Marker 0 means null params, and nothing more is read for them; otherwise the
                // PrestationParams fields come next.
                val paramsExists = parcel.readInt()
                val params = if (paramsExists == 0) {
                    null
                } else {
                    PrestationParams.CREATOR.createFromParcel(parcel)
                }

                return PrestationInfos(enabled, params)
            }

            override fun newArray(size: Int): Array<PrestationInfos?> = arrayOfNulls(size)
        }
    }
}
