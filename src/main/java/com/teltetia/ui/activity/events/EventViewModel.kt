/*
 * Loads one month of events from the repository on a background coroutine, caches the users,
 * sections and schools from the response metadata in shared maps, and sorts each event's dates
 * into four day sets for marking a calendar. getEvents clears the day sets before refilling them,
 * keeps only events whose start or end falls in the requested month, and finally posts the kept
 * events to the LiveData. removeAllEvents empties the day sets without touching the posted list or
 * the caches.
 */
package com.teltetia.ui.activity.events

import android.text.format.DateFormat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.newsfeed.model.NewsSchool
import com.teltetia.ui.activity.newsfeed.model.NewsSection
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.util.DateFormats
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventViewModel  constructor(val repository: EventRepository) :
    ViewModel() {
    /**
     * Holds the events kept by the last getEvents call; it is set with postValue because the work
     * runs on the IO dispatcher.
     */
    val events= MutableLiveData<List<EventObject>>()
    /**
     * Dates of birthdays, events starting and ending on the same date, and events flagged all_day.
     */
    var myeventSingleDay: MutableSet<LocalDate> = LinkedHashSet()
    /**
     * Days strictly between the start and end dates of multi-day events, filled by the loop in
     * getEvents.
     */
    var myeventAllday: MutableSet<LocalDate>  = LinkedHashSet()
    var myeventStart: MutableSet<LocalDate>  = LinkedHashSet()
    var myeventEnd: MutableSet<LocalDate>  = LinkedHashSet()


    /**
     * Shared by every instance and keyed by id: a repeated id replaces the earlier entry, and
     * nothing here ever clears these maps.
     */
    companion object{
        var users: MutableMap<Int, NewsUser> = LinkedHashMap()
        var sections: MutableMap<Int, NewsSection> = LinkedHashMap()
        var schools: MutableMap<Int, NewsSchool> = LinkedHashMap()
    }

    /**
     * Compares the formatted day, month and year strings, so the time of day is ignored.
     */
    private fun sameDay(startdate: Date, endate: Date):Boolean{
        val month = DateFormat.format("MM",startdate as Date) as String
        val month1 = DateFormat.format("MM",endate as Date) as String
        val year = DateFormat.format("yyyy",startdate as Date) as String
        val year1 = DateFormat.format("yyyy",endate as Date) as String
        val day = DateFormat.format("dd",startdate as Date) as String
        val day1 = DateFormat.format("dd",endate as Date) as String
        return day == day1 && month == month1 && year == year1

    }
    fun removeAllEvents(){
        myeventAllday.clear()
        myeventStart.clear()
        myeventSingleDay.clear()
        myeventEnd.clear()
    }
    /**
     * currentMonth is 1-based, since it is compared with CalendarDay's month plus one; year goes
     * only to the repository and is shadowed inside the loop.
     */
    fun getEvents(scope: Int, currentMonth:Int, year:Int){
        viewModelScope.launch(Dispatchers.IO) {
            var _listEvents: MutableList<EventObject> = ArrayList()
            val events = repository.getEvents(TeltetiaApplication.globalInstance.userManager.currentAccount.user, scope, currentMonth,year)
            if(events != null){
                if(events.meta.users != null){
                    for (user in events.meta.users!!) {
                        user?.let {
                            users?.put(it.id,it) }
                    }
                }
                if(events.meta.sections != null) {
                    for (section in events?.meta?.sections!!){
                        section?.let {
                            sections?.put(it.id,it) }
                    }
                }

                if(events.meta.schools != null) {
                    for (school in events?.meta?.schools!!){
                        school?.let {
                            schools?.put(it.id,it) }
                    }
                }
            }
            if (events != null) {
                // Clearing first keeps marks from a previously loaded month from lingering; on a
                // null response the sets stay as they were and an empty list is posted.
                myeventAllday?.clear()
                myeventStart?.clear()
                myeventSingleDay?.clear()
                myeventEnd?.clear()
                for (event in events.events) {
                    val start = DateFormats.parseNewsFeedDate(event?.startsAt)
                    val end =  DateFormats.parseNewsFeedDate(event?.endsAt)
                    // The +1 turns CalendarDay's month into the 1–12 value that LocalDate.of and
                    // currentMonth use.
                    val month_single_day = CalendarDay.from(start).month + 1
                    val day = CalendarDay.from(start).day
                    val year = CalendarDay.from(start).year
                    val month_end = CalendarDay.from(end).month + 1
                    val day_end = CalendarDay.from(end).day
                    val year_end = CalendarDay.from(end).year
                    val isSingleEvent =  LocalDate.of(year, month_single_day, day)
                    val isEndedEvent =  LocalDate.of(year_end, month_end, day_end)
                    // Only months are compared, not years, so an event from Jan 30 to Feb 2 is
                    // kept for month 1 and for month 2.
                    if (month_single_day == currentMonth || month_end == currentMonth) {
                        // Because && binds tighter than ||, this is true for a birthday, for an
                        // event starting and ending on the same date, or for an event with all_day
                        // set.
                        if (event?.type.equals("birthday") || day == day_end && month_single_day == month_end && year == year_end ||( event?.event != null && event?.event!!.all_day == true)) {
                            myeventSingleDay?.add(isSingleEvent)
                        }else{
                            myeventStart?.add(isSingleEvent)
                            myeventEnd?.add(isEndedEvent)
                            // For an event from Mar 3 to Mar 6, Mar 3 goes to start, Mar 6 to end,
                            // and this loop adds Mar 4 and Mar 5 to the all-day set.
                            val calendar = Calendar.getInstance()
                            calendar.time = start
                            calendar.add(Calendar.DAY_OF_MONTH, 1)
                            // Mark every day between the start and end dates
                            while(!sameDay(end!!,calendar.time)) {
                                val month =  CalendarDay.from(calendar).month + 1
                                val day = CalendarDay.from(calendar).day
                                val year = CalendarDay.from(calendar).year
                                val isAlldayLong =  LocalDate.of(year, month, day)
                                myeventAllday?.add(isAlldayLong)
                                calendar.add(Calendar.DAY_OF_MONTH, 1)

                            }
                        }
                        _listEvents.add(event)
                    }
                }
            }
            // Posts an empty list when the response was null or no event touched the month.
            this@EventViewModel.events.postValue(_listEvents)
        }
    }




}
