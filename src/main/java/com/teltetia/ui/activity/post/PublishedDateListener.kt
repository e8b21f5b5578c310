/*
 * Handles a picked date timestamp. It stores the date on the activity's view model as dd/MM/yyyy
 * text, then passes a day-and-month label to the activity's time picker. Both strings are
 * formatted with the activity's locale.
 */
package com.teltetia.ui.activity.post

import com.teltetia.ui.Utils
import java.text.SimpleDateFormat
import java.util.Date

class PublishedDateListener(private val activity: NewPostActivity) : (Long) -> Unit {
    override fun invoke(timestamp: Long) {
        val date = Date(timestamp)
        val simpleDateForSelectedDate =
            SimpleDateFormat("dd MMM", Utils.locale(activity.resources))
        val dto = activity.viewModel
        dto.publishedAtDate = SimpleDateFormat("dd/MM/yyyy", Utils.locale(activity.resources)).format(date)
        val selectedDate = simpleDateForSelectedDate.format(date)
        activity.showTimePicker(selectedDate)
    }
}
