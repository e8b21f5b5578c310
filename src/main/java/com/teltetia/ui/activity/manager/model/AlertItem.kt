/*
 * Holds a weekday with optional start and end time strings. It renders the weekday's full name in
 * the resources' locale with the first letter title-cased, and returns an empty name unchanged.
 */
package com.teltetia.ui.activity.manager.model

import android.content.res.Resources
import com.teltetia.ui.Utils
import java.time.DayOfWeek
import java.time.format.TextStyle

data class AlertItem(
    val dayOfWeek: DayOfWeek,
    var startTime: String? = null,
    var endTime: String? = null
) {
    fun formatDayOfWeek(resources: Resources): String {
        val dayString = dayOfWeek.getDisplayName(TextStyle.FULL, Utils.locale(resources))

        if (dayString.isNotEmpty()) {
            return dayString[0].titlecase() + dayString.substring(1)
        }

        return dayString
    }
}
