// Stand-in for the kizitonwose CalendarView v1 library (not served by any registry): only the members this app calls.
package com.kizitonwose.calendarview.model;

import java.time.YearMonth;

/** One month page of the calendar. */
public class CalendarMonth {
    /**
     * Holds only the month, with identity equality, unlike the library's data class.
     */
    private final YearMonth yearMonth;

    public CalendarMonth(YearMonth yearMonth) {
        this.yearMonth = yearMonth;
    }

    public YearMonth getYearMonth() {
        return yearMonth;
    }

    public int getYear() {
        return yearMonth.getYear();
    }

    /** 1 (January) to 12 (December). */
    public int getMonth() {
        return yearMonth.getMonthValue();
    }
}
