package com.teltetia.ui.activity.slot.absence

import android.view.View

import com.teltetia.databinding.CalendarHeaderBinding
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Month header holder for the start and end calendars, exposing the weekday legend row.
 */
class MonthViewContainer(view: View) : ViewContainer(view) {
    /**
     * Resolved once when the holder is created, not on every bind.
     */
    val legendLayout = CalendarHeaderBinding.bind(view).legendLayout.root
}
