package com.teltetia.ui.activity.slot.absence

import android.view.View

import com.teltetia.databinding.CalendarDayLayoutBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

import java.time.DayOfWeek

/**
 * Day cell for the start- and end-date pickers; a click sets the activity's dateFrom in the start
 * picker and its dateTo in the end picker.
 */
class DayViewContainer(activity: DeclareAbsenceActivity, view: View) : ViewContainer(view) {
    val textViewCalendarDay = CalendarDayLayoutBinding.bind(view).calendarDayText
    val textView = textViewCalendarDay
    lateinit var day: CalendarDay // Will be set when this container is bound.

    init {
        view.setOnClickListener {
            // Only days in the shown month, from today on, not in closingDaysList and not on a
            // weekend when isCloseOnWeekends is set, are selectable. closingDaysList must be
            // non-null or the click throws.
            if (day.owner == DayOwner.THIS_MONTH && (day.date == activity.today || day.date.isAfter(activity.today)) &&
                !activity.closingDaysList!!.contains(day.date) && !(activity.isCloseOnWeekends && (day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY))
            ) {
                // The cell's ancestors are walked to find its calendar. If calendarViewEndDate is
                // not among them, the click came from the start picker.
                if (generateSequence(view.parent) { it.parent }.none { it === activity.calendarViewEndDate }) {
                    // dateTo is left as is, even if the new start falls after it.
                    activity.dateFrom = day.date
                    // Only the start calendar is redrawn.
                    activity.calendarViewStartDate?.notifyCalendarChanged()
                } else {
                    val date = day.date
                    // When a start date exists, an end earlier than it is ignored; the same day is
                    // accepted.
                    activity.dateFrom?.also {
                        if ((date.compareTo(it)) >= 0) {
                            activity.dateTo = date
                        }
                    } ?: run {
                        // With no start date, any selectable day is taken as the end.
                        activity.dateTo = date
                    }
                    // Redraws the end calendar so the new selection shows.
                    activity.calendarViewEndDate?.notifyCalendarChanged()
                }
            }
        }
    }
}
