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
)
