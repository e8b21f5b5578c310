/*
 * Carries one day's check-in record, read from JSON by Gson through the SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * must handle the six fields in the same order. Nullable non-string fields travel behind an int
 * flag. Adding, removing or reordering a field means changing both sides together.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON key jsonb fills dailyCheckInOutJsonb. The false default for hasMedical applies only
 * when Kotlin code calls the constructor without that argument.
 */
data class DailyMorningWordDto(@SerializedName("date") val date: String?,@SerializedName("hasMedical") var hasMedical: Boolean? = false,@SerializedName("comment")  var comment: String?,@SerializedName("jsonb")  var dailyCheckInOutJsonb: DailyCheckInOutJsonb?,@SerializedName("temperature") var temperature: Float?,@SerializedName("schoolId") var schoolId:Int?): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings need no presence flag because writeString can carry null itself. The same holds
        // for comment.
        parcel.writeString(date)
        // Nullable fields are written behind a presence flag (0 = null, 1 = value follows)
        if (hasMedical == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            parcel.writeInt(if (hasMedical!!) 1 else 0)
        }
        parcel.writeString(comment)
        if (dailyCheckInOutJsonb == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its own fields inline at this spot. Reading calls
            // DailyCheckInOutJsonb.CREATOR at the same position.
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

    class Creator : Parcelable.Creator<DailyMorningWordDto> {
        override fun createFromParcel(parcel: Parcel): DailyMorningWordDto {
            // Each argument is read in the order it was written. For example, a null temperature
            // was written as a single 0, so readFloat is skipped and the next readInt lines up
            // with schoolId's flag.
            return DailyMorningWordDto(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else DailyCheckInOutJsonb.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(size: Int): Array<DailyMorningWordDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DailyMorningWordDto> = Creator()
    }
}
