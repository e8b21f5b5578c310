// Stand-in for the kizitonwose CalendarView v1 library (not served by any registry): only the members this app calls.
package com.kizitonwose.calendarview.model;

import java.time.LocalDate;

/** One day cell of a month grid. */
public class CalendarDay {
    /**
     * Compared by identity here; the library's CalendarDay is a data class, equal by value.
     */
    private final LocalDate date;
    private final DayOwner owner;

    public CalendarDay(LocalDate date, DayOwner owner) {
        this.date = date;
        this.owner = owner;
    }

    public LocalDate getDate() {
        return date;
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    public DayOwner getOwner() {
        return owner;
    }
}
