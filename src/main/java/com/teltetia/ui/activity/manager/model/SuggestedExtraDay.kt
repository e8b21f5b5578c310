/*
 * A Parcelable suggestion of an extra day at a school, optionally linked to an existing ExtraDay.
 * Its date is kept as a string and parsed only on demand.
 */
package com.teltetia.ui.activity.manager.model

import android.os.Parcelable
import com.teltetia.ui.activity.cgu.School
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Parcelize
data class SuggestedExtraDay(val id: Int,
                             val date: String? = null,
                             val schoolId: Int = -1,
                             val startsAt: String? = null,
                             val endsAt: String? = null,
                             val school: School? = null,
                             val linkedExtraDay: ExtraDay? = null) : Parcelable {

    /**
     * Re-parsed with ISO_DATE on every access; a malformed date throws.
     */
    val dateLocalDate: LocalDate
        get() = LocalDate.parse(this.date, DateTimeFormatter.ISO_DATE)
}
