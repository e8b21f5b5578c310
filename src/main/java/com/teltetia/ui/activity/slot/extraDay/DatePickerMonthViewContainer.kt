/*
 * Holds a calendar month header and exposes its legend layout, which is found once through view
 * binding.
 */
package com.teltetia.ui.activity.slot.extraDay

import android.view.View
import android.widget.LinearLayout

import com.teltetia.databinding.CalendarHeaderBinding
import com.kizitonwose.calendarview.ui.ViewContainer

class DatePickerMonthViewContainer(view: View) : ViewContainer(view) {
    val legendLayout: LinearLayout = CalendarHeaderBinding.bind(view).legendLayout.root
}
