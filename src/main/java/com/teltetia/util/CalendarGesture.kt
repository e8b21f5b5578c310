/*
 * Builds one insert intent from the event's fields and starts it; the calendar app, not this code,
 * stores the event.
 */
package com.teltetia.util

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import java.util.Date

/**
 * Hands an event to the device's calendar app, which shows it prefilled for the user to save.
 */
object CalendarGesture {

    @JvmStatic
    fun saveToPersonnalCalendar(
        activity: Activity,
        title: String?,
        description: String?,
        start: Date,
        end: Date,
        allDay: Boolean?
    ) {
        // Start and end are sent as epoch milliseconds, and a null allDay counts as false.
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.time)
            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end.time)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay == true)
        // If no app handles the insert action, startActivity throws ActivityNotFoundException.
        activity.startActivity(intent)
    }
}
