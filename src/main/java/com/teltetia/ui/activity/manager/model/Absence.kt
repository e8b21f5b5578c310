/*
 * Holds one absence record that is read from JSON through Gson field names and passed between
 * Android components as a Parcelable. The secondary constructor and writeToParcel must handle the
 * fields in the same order. Nullable ints are preceded by a 0/1 presence flag, and attachments are
 * preceded by their count. Status and reason are kept as raw ints and mapped to enums on each
 * access, with a default for unknown codes. The date strings are also parsed again on each access.
 */
package com.teltetia.ui.activity.manager.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.teltetia.data.model.MediaAttachment
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class Absence(
    val id: Int,
    @SerializedName("status") private val statusCode: Int,
    val startsAt: String,
    val endsAt: String,
    val createdAt: String,
    val comment: String?,
    val fromSuggestionId: Int?,
    val requestorId: Int?,
    val createdByUserId: Int?,
    val contractChildId: Int,
    val schoolId: Int,
    val guardianId: Int,
    val contractId: Int,
    @SerializedName("reason") val reason2: Int,
    val mediaAttachments: List<MediaAttachment> = emptyList()
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The three required strings
     * use !!, so a null written in one of those slots fails here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        // Attachment count followed by each attachment, without per-item null markers
        List(parcel.readInt()) { MediaAttachment.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(statusCode)
        parcel.writeString(startsAt)
        parcel.writeString(endsAt)
        parcel.writeString(createdAt)
        // The comment is nullable on both sides: it is written as a possibly null string and read
        // back without !!.
        parcel.writeString(comment)
        // Writes 1 and then the value, or only 0 when the value is null, so the reader consumes
        // one or two ints. For example, a null requestorId writes a single 0.
        parcel.writeInt(if (fromSuggestionId != null) 1 else 0)
        if (fromSuggestionId != null) parcel.writeInt(fromSuggestionId)
        parcel.writeInt(if (requestorId != null) 1 else 0)
        if (requestorId != null) parcel.writeInt(requestorId)
        parcel.writeInt(if (createdByUserId != null) 1 else 0)
        if (createdByUserId != null) parcel.writeInt(createdByUserId)
        parcel.writeInt(contractChildId)
        parcel.writeInt(schoolId)
        parcel.writeInt(guardianId)
        parcel.writeInt(contractId)
        parcel.writeInt(reason2)
        parcel.writeInt(mediaAttachments.size)
        for (attachment in mediaAttachments) {
            attachment.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Absence> {
            override fun createFromParcel(parcel: Parcel): Absence {
                return Absence(parcel)
            }

            override fun newArray(size: Int): Array<Absence?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mapped from the raw code on every call, so an unknown code reads as Submitted.
     */
    val status: AbsenceStatus
        get() = AbsenceStatus.fromInt(statusCode)

    val reason: AbsenceReasons
        get() = AbsenceReasons.fromInt(reason2)

    /**
     * ISO_DATE_TIME requires a time part, so a bare date string throws DateTimeParseException. Any
     * offset or zone is accepted and then dropped, and only the date is kept.
     */
    val startsAtLocalDate: LocalDate
        get() = LocalDate.parse(this.startsAt, DateTimeFormatter.ISO_DATE_TIME)

    val startsAtLocalDateTime: LocalDateTime
        get() = LocalDateTime.parse(this.startsAt, DateTimeFormatter.ISO_DATE_TIME)

    val endsAtLocalDate: LocalDate
        get() = LocalDate.parse(this.endsAt, DateTimeFormatter.ISO_DATE_TIME)

    val endsAtLocalDateTime: LocalDateTime
        get() = LocalDateTime.parse(this.endsAt, DateTimeFormatter.ISO_DATE_TIME)

    val createdAtLocalDateTime: LocalDateTime
        get() = LocalDateTime.parse(this.createdAt, DateTimeFormatter.ISO_DATE_TIME)
}
