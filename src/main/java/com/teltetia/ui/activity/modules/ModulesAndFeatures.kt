/*
 * Wraps the optional ActivatedFeaturesModules that Gson fills from the JSON key "features". It
 * parcels that object as a presence flag followed by the nested object's own parcel data.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ModulesAndFeatures(
    @SerializedName("features")
    var featuresList: ActivatedFeaturesModules?
) : Parcelable  {
    /**
     * A 0 flag gives null and reads nothing more. Otherwise ActivatedFeaturesModules reads its
     * fields from the current position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { ActivatedFeaturesModules.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        featuresList?.run {
            parcel.writeInt(1)
            this.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ModulesAndFeatures> {
        override fun createFromParcel(parcel: Parcel): ModulesAndFeatures {
            return ModulesAndFeatures(parcel)
        }

        override fun newArray(size: Int): Array<ModulesAndFeatures?> {
            return arrayOfNulls(size)
        }
    }
}
