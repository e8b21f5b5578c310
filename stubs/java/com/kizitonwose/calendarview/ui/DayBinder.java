// Stand-in for the kizitonwose CalendarView v1 library (not served by any registry): only the members this app calls.
package com.kizitonwose.calendarview.ui;

import android.view.View;

import com.kizitonwose.calendarview.model.CalendarDay;

/** Creates a container once per day view, then binds it to each day shown in it. */
public interface DayBinder<T extends ViewContainer> {
    T create(View view);

    void bind(T container, CalendarDay day);
}
