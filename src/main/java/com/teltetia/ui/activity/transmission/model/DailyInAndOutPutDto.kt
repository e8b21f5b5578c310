/*
 * Describes one day's attendance entry: arrival, departure, medical flag, comment, temperature and
 * school. Gson keys map it to JSON, and Parcelable support lets it pass between Android
 * components. The nested check-in parts sit under the JSON key jsonb and are parceled by
 * DailyCheckInOutJsonb. Each nullable number and the boolean is preceded by a 0/1 presence flag,
 * while strings are written directly.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DailyInAndOutPutDto(
    @SerializedName("date") val date: String?,
    @SerializedName("arrival") val arrival: String?,
    @SerializedName("departure") val departure: String?,
    @SerializedName("hasMedical") var hasMedical: Boolean? = false,
    @SerializedName("comment") var comment: String?,
    @SerializedName("jsonb") var dailyCheckInOutJsonb: DailyCheckInOutJsonb?,
    @SerializedName("temperature") var temperature: Float?,
    @SerializedName("schoolId") var schoolId: Int?,

    ) : Parcelable {
    /**
     * Reads the fields in exactly writeToParcel's order. hasMedical uses up to two ints: null
     * comes from 0 alone, true from 1 then 1, and false from 1 then 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // Consumes the nested object's own flags and fields before temperature is read.
            DailyCheckInOutJsonb.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(arrival)
        parcel.writeString(departure)
        if (hasMedical == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasMedical!!) 1 else 0)
        }
        parcel.writeString(comment)
        if (dailyCheckInOutJsonb == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            dailyCheckInOutJsonb!!.writeToParcel(parcel, flags)
        }
        if (temperature == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(temperature!!)
        }
        if (schoolId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(schoolId!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DailyInAndOutPutDto> {
        override fun createFromParcel(parcel: Parcel): DailyInAndOutPutDto {
            return DailyInAndOutPutDto(parcel)
        }

        override fun newArray(size: Int): Array<DailyInAndOutPutDto?> {
            return arrayOfNulls(size)
        }
    }
}
