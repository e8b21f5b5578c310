/*
 * Holds a check-in record tied to a childId and lets it travel through an Android Parcel. Gson
 * fills it from JSON, with the keys has_medical and jsonb mapped onto hasMedical2 and
 * dailyCheckInOutJsonb. writeToParcel emits every field in constructor order, and
 * CREATOR.createFromParcel reads them back in that same order to rebuild the object. Any change to
 * one side must be matched on the other. The nested DailyCheckInOutJsonb writes its own fields
 * into the same parcel, so its format must stay in step as well.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DailyCheckIn(
    val id: Int,
    val arrival: String?,
    val departure: String?,
    val date: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val childId: Int,
    @SerializedName("has_medical")
    var hasMedical2: Boolean?,
    var hasMedical: Boolean?,
    var comment: String?,
    var morningWordSet: Boolean?,
    @SerializedName("jsonb")
    var dailyCheckInOutJsonb: DailyCheckInOutJsonb?,
    var temperature: Float?
) : Parcelable {
    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(arrival)
        parcel.writeString(departure)
        parcel.writeString(date)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        parcel.writeInt(childId)
        // The property is a var, so it is copied to a local; Kotlin cannot smart-cast a mutable
        // property after the null check.
        val hasMedical2 = this.hasMedical2
        if (hasMedical2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is written as 1 and false as 0. The reader treats any nonzero value as true.
            parcel.writeInt(if (hasMedical2) 1 else 0)
        }
        val hasMedical = this.hasMedical
        if (hasMedical == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMedical) 1 else 0)
        }
        parcel.writeString(comment)
        val morningWordSet = this.morningWordSet
        if (morningWordSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (morningWordSet) 1 else 0)
        }
        // The nested object's fields follow its flag directly. The reader must therefore hand the
        // parcel to DailyCheckInOutJsonb.CREATOR at exactly this position.
        val dailyCheckInOutJsonb = this.dailyCheckInOutJsonb
        if (dailyCheckInOutJsonb == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyCheckInOutJsonb.writeToParcel(parcel, flags)
        }
        val temperature = this.temperature
        if (temperature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(temperature)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator through a field named CREATOR, so the companion must keep this
     * name.
     */
    companion object CREATOR : Parcelable.Creator<DailyCheckIn> {
        override fun createFromParcel(parcel: Parcel): DailyCheckIn {
            // Kotlin evaluates the arguments left to right, so each read consumes the next value
            // in the order writeToParcel wrote it. For example, hasMedical2 = false arrives as
            // flag 1 then value 0 and is rebuilt as false. A flag of 0 yields null, and no value
            // is read for that field.
            return DailyCheckIn(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DailyCheckInOutJsonb.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        /**
         * Gives the framework a null-filled array of the requested size to fill.
         */
        override fun newArray(size: Int): Array<DailyCheckIn?> {
            return arrayOfNulls(size)
        }
    }
}
