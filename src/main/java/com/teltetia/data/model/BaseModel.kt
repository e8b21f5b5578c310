package com.teltetia.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Common base of Account and Child: the server id as a string. Subclasses that parcel more fields
 * override writeToParcel.
 */
abstract class BaseModel : Parcelable {
    var id: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    override fun describeContents(): Int = 0
}
