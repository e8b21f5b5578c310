/*
 * Shifts a Date by the device time zone's offset at that instant, daylight saving included. For
 * example, a UTC+2 zone moves 12:00 to 14:00.
 */
package com.teltetia.util

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtil {
    fun gmttoLocalDate(date: Date): Date {
        val tz = Calendar.getInstance().timeZone
        return Date(date.time + TimeZone.getTimeZone(tz.id).getOffset(date.time))
    }
}
