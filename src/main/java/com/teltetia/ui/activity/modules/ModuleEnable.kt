/*
 * Carries one enabled switch, which Gson maps from the JSON key "enabled" and which crosses a
 * Parcel as a single int, 1 for true and 0 for false. Because it is a data class, it also gets
 * value-based equals, hashCode and copy.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModuleEnable(
    @SerializedName("enabled")
    val enabled: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModuleEnable> {
        override fun createFromParcel(parcel: Parcel): ModuleEnable {
            return ModuleEnable(parcel)
        }

        override fun newArray(size: Int): Array<ModuleEnable?> {
            return arrayOfNulls(size)
        }
    }
}
