/*
 * Holds one absence request slot and passes it between Android components through a Parcel. Dates
 * stay as raw strings and are parsed into java.time values only when the local getters are read.
 * writeToParcel and the Parcel constructor must keep the same field order and the same encodings:
 * 0/1 for booleans, constant names for enums, and a presence flag before each nullable Int.
 * Android rebuilds instances through the CREATOR companion.
 */
package com.teltetia.data.model.slot

import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class AskSlot(
        var id: Int,
        var status: SlotStatus,
        private val dateFrom: String,
        private val dateTo: String,
        var isAmFrom: Boolean,
        var isPmTo: Boolean,
        var type: SlotType,
        var comment: String? = null,
        var reason: AbsenceReasonEnum,
        var uidExternal: String? = null,
        private val createdAt: String,
        private val updatedAt: String,
        var requestorId: Int? = null,
        var childId: Int? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! throws if a required
     * string comes back null. enumValueOf throws IllegalArgumentException if the stored name
     * matches no constant.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            enumValueOf<SlotStatus>(parcel.readString()!!),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            enumValueOf<SlotType>(parcel.readString()!!),
            parcel.readString(),
            enumValueOf<AbsenceReasonEnum>(parcel.readString()!!),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * The notifications' names: from/to are the dates, startHour the comment and childUidExternal
     * the uidExternal. type leads only to keep the JVM signature apart from the primary one.
     */
    constructor(type: SlotType, id: Int, status: SlotStatus, from: String, to: String, isAmFrom: Boolean, isPmTo: Boolean,
                startHour: String?, reason: AbsenceReasonEnum, childUidExternal: String?, createdAt: String, updatedAt: String,
                requestorId: Int? = null, childId: Int? = null) :
            this(id, status, from, to, isAmFrom, isPmTo, type, startHour, reason, childUidExternal, createdAt, updatedAt, requestorId, childId)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(status.name)
        parcel.writeString(dateFrom)
        parcel.writeString(dateTo)
        parcel.writeInt(if (isAmFrom) 1 else 0)
        parcel.writeInt(if (isPmTo) 1 else 0)
        parcel.writeString(type.name)
        parcel.writeString(comment)
        parcel.writeString(reason.name)
        parcel.writeString(uidExternal)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // A nullable Int is written as a presence flag followed by the value, so null takes one
        // int and 7 takes two (1, 7). The Parcel constructor reads the flag first to decide
        // whether to read a second int.
        if (requestorId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(requestorId!!)
        }
        if (childId == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(childId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parsed again on every access with ISO_DATE, which expects a year-month-day string and throws
     * DateTimeParseException otherwise.
     */
    val localDateFrom: LocalDate
        get() = LocalDate.parse(dateFrom, DateTimeFormatter.ISO_DATE)

    val localDateTo: LocalDate
        get() = LocalDate.parse(dateTo, DateTimeFormatter.ISO_DATE)

    /**
     * ISO_DATE_TIME also accepts a trailing offset or zone, which LocalDateTime.parse drops,
     * keeping only the wall-clock time.
     */
    val localCreatedAt: LocalDateTime
        get() = LocalDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME)

    val localUpdatedAt: LocalDateTime
        get() = LocalDateTime.parse(updatedAt, DateTimeFormatter.ISO_DATE_TIME)

    companion object CREATOR : Parcelable.Creator<AskSlot> {
        override fun createFromParcel(parcel: Parcel): AskSlot {
            return AskSlot(parcel)
        }

        override fun newArray(size: Int): Array<AskSlot?> {
            return arrayOfNulls(size)
        }
    }
}
