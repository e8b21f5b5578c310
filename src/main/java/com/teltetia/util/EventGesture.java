/*
 * Calendar day decorator that gives days found in a set of day strings one of four event
 * backgrounds, chosen by the DateState passed to the constructor, plus white text. The calendar
 * view calls shouldDecorate for each day and then applies decorate to the days that match.
 */
package com.teltetia.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import com.teltetia.R;
import com.teltetia.data.model.DateState;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Set;

public class EventGesture implements DayViewDecorator {

    /**
     * Matched against CalendarDay.toString(), so entries must be strings in exactly that form;
     * entries of other types never match.
     */
    Set eventCalendar;

    Activity activity;

    DateState state;

    int backgroud;

    /**
     * A DateState outside the four handled values leaves backgroud at 0.
     */
    public EventGesture(Activity activity, Set eventCalendar, DateState date) {

        this.eventCalendar = eventCalendar;
        this.activity = activity;
        this.state = date;

        if (date.equals(DateState.One_Day)) {
            this.backgroud = R.drawable.event;
        }
        if (date.equals(DateState.Start_Day)) {
            this.backgroud = R.drawable.event_first_day;
        }
        if (date.equals(DateState.End_Day)) {
            this.backgroud = R.drawable.event_last_day;
        }
        if (date.equals(DateState.Whole_Day)) {
            this.backgroud = R.drawable.event_whole_day;
        }
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {

        if (eventCalendar.isEmpty()) {
            return false;
        }

        return eventCalendar.contains(day.toString());

    }

    @Override
    public void decorate(DayViewFacade view) {
        // Nothing is drawn when the decorator was built without an activity.
        if (activity != null) {
            Drawable drawable = activity.getResources().getDrawable(backgroud);
            if (drawable != null) {
                view.setSelectionDrawable(drawable);
                view.addSpan(new ForegroundColorSpan(Color.WHITE));
            }
        }
    }

}
