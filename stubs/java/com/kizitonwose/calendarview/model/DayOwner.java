// Stand-in for the kizitonwose CalendarView v1 library (not served by any registry): only the members this app calls.
package com.kizitonwose.calendarview.model;

/** Which month a day cell belongs to: the month shown, or the month before/after it. */
public enum DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
