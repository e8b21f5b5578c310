/*
 * Holds a login key and a list of method names, filled by Gson from the "key" and "methods" JSON
 * fields, and can travel in Intents as a Parcelable, written and read in the same order: key, then
 * methods.
 */
package com.teltetia.ui.activity.login

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LoginData(@SerializedName("key") var key: String, @SerializedName("methods") var methods: MutableList<String>) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; changing either order breaks the
     * round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeStringList(methods)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginData> {
        override fun createFromParcel(parcel: Parcel): LoginData {
            return LoginData(parcel)
        }

        override fun newArray(size: Int): Array<LoginData?> {
            return arrayOfNulls(size)
        }
    }
}
