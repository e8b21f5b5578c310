// Stand-in for the MonthYearPicker library (not served by any registry): only the members this app calls.
package com.github.dewinjm.monthyearpicker;

/** How month names are shown in the picker: LONG is the full name ("janvier", "January"). */
public enum MonthFormat {
    LONG
}
