/*
 * Binds one calendar day cell. Clicking a day of the shown month filters the fragment's absence
 * and extra-day lists to that date and loads the matches into slot adapter sections 0 and 2.
 * selectedDate is reset to null first and set again only when a list matched, so it also works as
 * the "found something" flag checked afterwards. day is lateinit and must be set before the first
 * click, or the listener throws.
 */
package com.teltetia.ui.activity.events

import android.view.View
import android.widget.TextView
import com.teltetia.databinding.CalendarDayLayoutBinding
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

class DayViewContainer(eventFragment: EventFragment, view: View) : ViewContainer(view) {
    lateinit var day: CalendarDay
    val textViewDay: TextView = CalendarDayLayoutBinding.bind(view).calendarDayText

    init {
        view.setOnClickListener {
            if (day.owner == DayOwner.THIS_MONTH) {
                eventFragment.selectedDate = null
                val date = day.date
                // Absences match only on their start date (localDateFrom) and extra days only on
                // their end date (localDateTo), so days inside a range do not match.
                val listFilter = eventFragment.absenceList.filter { it.localDateFrom == day.date }
                val listFilter2 = eventFragment.extraDayList.filter { it.localDateTo == day.date }
                if (listFilter.isNotEmpty()) {
                    // Both sections are cleared before adding; the later extra-day block keeps
                    // any absences added just before.
                    eventFragment.slotAdapter.clearSection(0)
                    eventFragment.slotAdapter.clearSection(2)
                    eventFragment.slotAdapter.addAbsences(0, listFilter)
                    eventFragment.selectedDate = date
                }
                if (listFilter2.isNotEmpty()) {
                    if (listFilter.isEmpty()) eventFragment.slotAdapter.clearSection(0)
                    eventFragment.slotAdapter.clearSection(2)
                    eventFragment.slotAdapter.addExtraDay(2, listFilter2)
                    eventFragment.selectedDate = date
                }
                // Nothing on the selected day: reload the full request lists
                if (eventFragment.selectedDate == null && EventFragment.isRequests) {
                    eventFragment.loadExtraDay()
                    eventFragment.loadAbsences()
                }
                // Runs on every in-month click, whether anything matched or not.
                eventFragment.binding.calendarView.notifyCalendarChanged()
            }
        }
    }
}
