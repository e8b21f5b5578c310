/*
 * Binds one calendar day cell and, on tap, toggles that date in the activity's selected set. Taps
 * are ignored for days outside the shown month, closing days, and weekends when the activity
 * closes on weekends. Adding a date also shows its year and day in the activity's header, and
 * every accepted tap redraws the calendar so the cells show the new selection.
 */
package com.teltetia.ui.activity.slot.extraDay

import android.view.View
import android.widget.TextView

import com.teltetia.databinding.CalendarDayLayoutBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

import java.time.DayOfWeek
import java.time.format.DateTimeFormatter

class DatePickerDayViewContainer(
    activity: DeclareExtraDayActivity,
    formatterDateTimeTextViewYear: DateTimeFormatter,
    formatterDateTimeTextViewDay: DateTimeFormatter,
    view: View,
) : ViewContainer(view) {
    val textView: TextView = CalendarDayLayoutBinding.bind(view).calendarDayText
    /**
     * Must be set before any tap, because the click listener reads it and an unset lateinit
     * property throws.
     */
    lateinit var day: CalendarDay

    init {
        view.setOnClickListener {
            if (day.owner == DayOwner.THIS_MONTH && !activity.closingDaysList.contains(day.date)) {
                if (!activity.isCloseOnWeekends || (day.date.dayOfWeek != DayOfWeek.SATURDAY && day.date.dayOfWeek != DayOfWeek.SUNDAY)) {
                    val date = day.date
                    if (activity.selectedDates.contains(date)) {
                        activity.selectedDates.remove(date)
                    } else {
                        activity.selectedDates.add(date)
                        activity.textViewYear?.text = date.format(formatterDateTimeTextViewYear).toString()
                        activity.textViewDay?.text =  date.format(formatterDateTimeTextViewDay).toString()
                    }
                    activity.calendarViewStartDate?.notifyCalendarChanged()
                }
            }
        }
    }
}
