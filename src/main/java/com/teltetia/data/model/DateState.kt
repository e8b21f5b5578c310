package com.teltetia.data.model

/**
 * Where a day sits in an event: a one-day event, its first or last day, or a day in between.
 */
enum class DateState {
    One_Day,
    Start_Day,
    End_Day,
    /**
     * Whole_Day is a day between the first and last days, not a one-day event.
     */
    Whole_Day
}
