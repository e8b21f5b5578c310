// Stand-in for the kizitonwose CalendarView v1 library (not served by any registry): only the members this app calls.
package com.kizitonwose.calendarview.utils;

/** Size of a day cell in pixels; a value of 0 or less means "fit": a seventh of the width, square. */
public class Size {
    /**
     * Two equal sizes still differ here, unlike the library's data class.
     */
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
