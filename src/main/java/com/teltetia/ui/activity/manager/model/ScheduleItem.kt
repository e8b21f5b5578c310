package com.teltetia.ui.activity.manager.model

import java.time.LocalDate

/**
 * [isClosed] => établissement fermé
 * [isChildAbsent] => Enfant absent
 */
data class ScheduleItem(
        val dayOfWeek: String,
        val date: LocalDate,
        val morningArrivalTime: String,
        val afternoonDepartureTime: String,
        val isClosed: Boolean,
        val isChildAbsent: Boolean
) {
    /** The planning screen's names: dateDisplay is the day label, isEnabled marks an absent child. */
    constructor(date: LocalDate, dateDisplay: String, startTime: String, endTime: String, isClosed: Boolean, isEnabled: Boolean) :
            this(dateDisplay, date, startTime, endTime, isClosed, isEnabled)
}
