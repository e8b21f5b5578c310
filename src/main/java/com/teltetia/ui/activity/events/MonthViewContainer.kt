/*
 * Holds the calendar's month header view and exposes its legend row and the seven weekday labels,
 * Monday to Sunday. Each field binds CalendarHeaderBinding to the same view again, so all of them
 * point into the one header layout passed in. That view must contain the legend layout and its
 * labels, or binding fails.
 */
package com.teltetia.ui.activity.events

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.teltetia.databinding.CalendarHeaderBinding
import com.kizitonwose.calendarview.ui.ViewContainer

class MonthViewContainer(view: View) : ViewContainer(view) {
    val legendLayout: LinearLayout = CalendarHeaderBinding.bind(view).legendLayout.root
    val textViewMonday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewMonday
    val textViewTuesday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewTuesday
    val textViewWednesday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewWednesday
    val textViewThursday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewThursday
    val textViewFriday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewFriday
    val textViewSaturday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewSaturday
    val textViewSunday: TextView = CalendarHeaderBinding.bind(view).legendLayout.textViewSunday
}
