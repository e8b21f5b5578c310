/*
 * Carries four lists of String ids (children, sections, schools, users) and flattens them into an
 * Android Parcel so the object can pass between components. A Parcel is read back by position, so
 * writeToParcel and the Parcel constructor must use the same order, and CREATOR ties that
 * constructor into Parcelable.
 */
package com.teltetia.ui.activity.events.model

import android.os.Parcel
import android.os.Parcelable

data class SharingEvent(
                        var childIds : ArrayList<String> = arrayListOf(),
                        var sectionIds : ArrayList<String> = arrayListOf(),
                        var schoolIds : ArrayList<String> = arrayListOf(),
                        var userIds : ArrayList<String> = arrayListOf()
) : Parcelable{
    /**
     * Reads the lists in the order writeToParcel wrote them; the non-null assertions rely on each
     * list property being non-nullable when written.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(childIds)
        parcel.writeStringList(sectionIds)
        parcel.writeStringList(schoolIds)
        parcel.writeStringList(userIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SharingEvent> {
        override fun createFromParcel(parcel: Parcel): SharingEvent {
            return SharingEvent(parcel)
        }

        override fun newArray(size: Int): Array<SharingEvent?> {
            return arrayOfNulls(size)
        }
    }
}
