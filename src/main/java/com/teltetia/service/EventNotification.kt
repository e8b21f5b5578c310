package com.teltetia.service

import android.content.Context
import android.text.format.DateUtils

import com.teltetia.util.DateFormats

import java.util.Calendar
import java.util.Date

/**
 * A representation of an event notification
 */

data class EventNotification(val title: String,
                        val startsAt: String,
                        val endsAt: String,
                        val eventId: Int,
                        val allDay: Boolean): PushNotification() {

    /**
     * Builds a short date or time text for the event, with every name abbreviated. For example, an
     * event today from 9:00 to 11:00 shows only the time range, while one on another day also
     * shows the date.
     */
    fun getEventDateSummary(context: Context): String {
        var flags = DateUtils.FORMAT_ABBREV_ALL

        // If the start date is not today, the date is added to the output.
        if (!DateUtils.isToday(DateFormats.parseNewsFeedDate(startsAt).time)) {
            flags = flags or
                    DateUtils.FORMAT_SHOW_DATE
        }

        // If the event starts and ends on the same day, the time is shown as well.
        if (isSameDay(DateFormats.parseNewsFeedDate(startsAt), DateFormats.parseNewsFeedDate(endsAt))) {
            flags = flags or
                    DateUtils.FORMAT_SHOW_TIME
        }
        // All-day events show only the start, since the end time adds nothing to them.
        return if (allDay) {
            DateUtils.formatDateTime(context, DateFormats.parseNewsFeedDate(startsAt).time, flags)
        } else {
            DateUtils.formatDateRange(context, DateFormats.parseNewsFeedDate(startsAt).time, DateFormats.parseNewsFeedDate(endsAt).time, flags)
        }
    }


    /**
     * Compares calendar year, month and day in the default time zone, so two times on the same
     * date match whatever their hours. A null date never matches.
     */
    private fun isSameDay(event1: Date?, event2: Date?): Boolean {
        if (event1 == null || event2 == null) {
            return false
        }

        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()

        calendar1.time = event1
        calendar2.time = event2

        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH))
    }
}
