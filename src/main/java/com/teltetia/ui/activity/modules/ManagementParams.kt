/*
 * Carries four optional access settings across an Android Parcel. Each nullable field is written
 * as an int flag, 1 when present and 0 when null, and its value follows only when present. Enums
 * travel as their name strings, the Int as itself, and the Boolean as 0 or 1. The Parcel
 * constructor reads back in the same field order, so it and writeToParcel must change together.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class ManagementParams(
    val childAccessLevel : FeatureManagementLevel?,
    val teamAccessLevel : Int?,
    val sectionAccessLevel : FeatureManagementLevel?,
    val allowReferentsToSeeOtherGuardians : Boolean?
) : Parcelable {
    /**
     * Each takeIf stops the value read when the flag is 0. This keeps the read position in step
     * with writes that skipped a null value, and valueOf turns the stored name back into its enum
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { FeatureManagementLevel.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { FeatureManagementLevel.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        childAccessLevel?.run {
            parcel.writeInt(1)
            parcel.writeString(this.name)
        } ?: parcel.writeInt(0)

        teamAccessLevel?.run {
            parcel.writeInt(1)
            parcel.writeInt(this)
        } ?: parcel.writeInt(0)

        sectionAccessLevel?.run {
            parcel.writeInt(1)
            parcel.writeString(this.name)
        } ?: parcel.writeInt(0)

        allowReferentsToSeeOtherGuardians?.run {
            parcel.writeInt(1)
            parcel.writeInt(if (this) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ManagementParams> {
        override fun createFromParcel(parcel: Parcel): ManagementParams {
            return ManagementParams(parcel)
        }

        override fun newArray(size: Int): Array<ManagementParams?> {
            return arrayOfNulls(size)
        }
    }

}
