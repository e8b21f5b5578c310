package com.teltetia.ui.activity.slot.absence

import android.view.View

import com.teltetia.databinding.CalendarHeaderBinding
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Month header holder for the end calendar, exposing the weekday legend row.
 */
class DeclareAbsenceActivityDatePickerCalendarEndMonthViewContainer(view: View) : ViewContainer(view) {
    val legendLayout = CalendarHeaderBinding.bind(view).legendLayout.root
}
