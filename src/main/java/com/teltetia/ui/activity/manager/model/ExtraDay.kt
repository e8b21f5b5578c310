/*
 * A Parcelable extra-day record that Gson fills from JSON. The raw status code and the ISO
 * date-time strings are turned into typed values on each read rather than stored.
 */
package com.teltetia.ui.activity.manager.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.teltetia.data.model.Child
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Parcelize
data class ExtraDay(
        val id: Int,
        @SerializedName("status") private val statusCode: Int, // The raw value of ExtraDayStatus
        val startsAt: String,
        val createdAt: String?,
        val endsAt: String,
        val comment: String?,
        val fromSuggestionId: Int?,
        val requestorId: Int?,
        val createdByUserId: Int?,
        val contractChildId: Int,
        val contractId: Int,
        val contractChild: Child?
): Parcelable {

    /**
     * Codes that match no enum entry come back as Accepted.
     */
    val status: ExtraDayStatus
        get() = ExtraDayStatus.fromInt(statusCode)

    /**
     * The string is parsed on every read, and one that is not ISO date-time throws
     * DateTimeParseException. An offset or zone suffix is accepted and dropped.
     */
    val startsAtLocalDateTime: LocalDateTime
        get() = LocalDateTime.parse(startsAt, DateTimeFormatter.ISO_DATE_TIME)

    val endsAtLocalDateTime: LocalDateTime
        get() = LocalDateTime.parse(endsAt, DateTimeFormatter.ISO_DATE_TIME)

    /**
     * createdAt is nullable; null when it is absent.
     */
    val createdAtLocalDateTime: LocalDateTime?
        get() = createdAt?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }

}
