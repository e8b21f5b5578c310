package com.teltetia.ui.activity.slot.absence

import android.view.View

import com.teltetia.databinding.CalendarDayLayoutBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

import java.time.DayOfWeek

/**
 * Day cell for the start-date picker; a click sets the activity's dateFrom.
 */
class DeclareAbsenceActivityDatePickerCalendarStartDayViewContainer(activity: DeclareAbsenceActivity, view: View) : ViewContainer(view) {
    val textViewCalendarDay = CalendarDayLayoutBinding.bind(view).calendarDayText
    lateinit var day: CalendarDay // Will be set when this container is bound.

    init {
        view.setOnClickListener {
            // Same selectable-day rules as the end picker; closingDaysList must be non-null.
            if (day.owner == DayOwner.THIS_MONTH && (day.date == activity.today || day.date.isAfter(activity.today)) &&
                !activity.closingDaysList!!.contains(day.date) && !(activity.isCloseOnWeekends && (day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY))
            ) {
                // dateTo is left as is, even if the new start falls after it.
                activity.dateFrom = day.date
                activity.calendarViewStartDate?.notifyCalendarChanged()
            }
        }
    }
}
