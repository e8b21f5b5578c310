/*
 * Builds a full-screen popup that edits the news feed filters kept in NewsFeedFragment's shared
 * companion state: content types, a published-status mode and an optional start and end date. On
 * construction the switches and date buttons are filled from that shared state. Edits then stay
 * local, in the switch states and in startDateString and endDateString, until validate copies them
 * back, dismisses the popup and calls fragment.reload(). The delete button instead resets the
 * shared state at once and reloads. Date buttons open a Material date picker whose result is
 * stored as a yyyy-MM-dd string in UTC.
 */
package com.teltetia.ui.activity.newsfeed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.teltetia.R
import com.teltetia.data.model.User
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.util.CustomSwitchCompat
import com.teltetia.util.DateFormats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class FilterPopup(
    private val activity: MainActivity,
    private val fragment: NewsFeedFragment,
    currentUser: User,
    dailyEnabled: Boolean
) {
    private val contentView: View =
        LayoutInflater.from(activity).inflate(R.layout.popup_filter_newsfeed, null)
    /**
     * MATCH_PARENT in both directions lets the popup fill the area it is shown in.
     */
    private val filterPopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    private val closeButton = contentView.findViewById<ImageButton>(R.id.closeButton)
    private val publicationsSwitch = contentView.findViewById<CustomSwitchCompat>(R.id.publicationsSwitch)
    private val documentsSwitch = contentView.findViewById<CustomSwitchCompat>(R.id.documentsSwitch)
    private val albumsSwitch = contentView.findViewById<CustomSwitchCompat>(R.id.albumsSwitch)
    private val pollsSwitch = contentView.findViewById<CustomSwitchCompat>(R.id.pollsSwitch)
    private val transmissionsSwitch = contentView.findViewById<CustomSwitchCompat>(R.id.transmissionsSwitch)
    private val transmissionsView = contentView.findViewById<View>(R.id.transmissionsView)

    private val programmedView = contentView.findViewById<View>(R.id.programmedView)
    private val programmedNewsSwitch = contentView.findViewById<CustomSwitchCompat>(R.id.programmedNewsSwitch)
    internal val dateStartButton = contentView.findViewById<MaterialButton>(R.id.dateStartButton)
    internal val dateEndButton = contentView.findViewById<MaterialButton>(R.id.dateEndButton)
    private val deleteFiltersButton = contentView.findViewById<Button>(R.id.deleteFiltersButton)
    private val validateButton = contentView.findViewById<MaterialButton>(R.id.validateButton)

    /**
     * Pending date bounds, null meaning no bound. They reach NewsFeedFragment only when validate
     * is pressed, so closing with the close button discards any dates picked.
     */
    internal var startDateString: String? = null
    internal var endDateString: String? = null

    init {
        filterPopupWindow.animationStyle = R.style.AnimationFromRight
        // A focusable popup takes input focus, which lets the back key dismiss it.
        filterPopupWindow.isFocusable = true

        closeButton.setOnClickListener { filterPopupWindow.dismiss() }

        // Guardians and children never see the programmed-news option, and see the transmissions
        // views only when dailyEnabled. For other roles the transmissions views keep whatever
        // visibility the layout gives them.
        if (currentUser.profile == Role.GUARDIAN || currentUser.profile == Role.CHILD) {
            if (dailyEnabled) {
                transmissionsSwitch.visibility = View.VISIBLE
                transmissionsView.visibility = View.VISIBLE
            }
            programmedNewsSwitch.visibility = View.GONE
            programmedView.visibility = View.GONE
        } else {
            // The switch is on whenever publishedStatus does not contain
            // PUBLISHED_AND_OWNER_DELAYED, e.g. OWNER_DELAYED as set by validate.
            programmedNewsSwitch.isChecked =
                !NewsFeedFragment.publishedStatus
                    .contains("PUBLISHED_AND_OWNER_DELAYED")
        }

        // Each switch shows whether its type key is in the shared list; validate rebuilds the list
        // from these same keys.
        publicationsSwitch.isChecked = NewsFeedFragment.selectedNewsTypes.contains("post")
        documentsSwitch.isChecked = NewsFeedFragment.selectedNewsTypes.contains("folder")
        albumsSwitch.isChecked = NewsFeedFragment.selectedNewsTypes.contains("gallery")
        pollsSwitch.isChecked = NewsFeedFragment.selectedNewsTypes.contains("poll")
        transmissionsSwitch.isChecked = NewsFeedFragment.selectedNewsTypes.contains("daily_log_items")

        // A stored bound is parsed with DateFormats.SHORT and shown as dd MMM yyyy in the user's
        // locale; the raw string is kept unchanged as the pending value.
        NewsFeedFragment.filterStartDate?.let { startDateFrom ->
            val filterStartDate = DateFormats.SHORT.parse(startDateFrom)
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Utils.locale(fragment.resources))
            dateStartButton.text = dateFormat.format(filterStartDate as Date)
            startDateString = startDateFrom
        }
        NewsFeedFragment.filterEndDate?.let { endDateFrom ->
            val filterEndDate = DateFormats.SHORT.parse(endDateFrom)
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Utils.locale(fragment.resources))
            dateEndButton.text = dateFormat.format(filterEndDate as Date)
            endDateString = endDateFrom
        }

        // 1 selects the start bound and 2 the end bound in showDatePicker.
        dateStartButton.setOnClickListener {
            showDatePicker(1)
        }
        dateEndButton.setOnClickListener {
            showDatePicker(2)
        }

        // Reset applies at once: it writes defaults straight to the shared state and reloads
        // without waiting for validate, and it leaves the popup open.
        deleteFiltersButton.setOnClickListener {
            startDateString = null
            endDateString = null

            NewsFeedFragment.filterStartDate = null
            NewsFeedFragment.filterEndDate = null
            // This is the same status validate writes when the programmed-news switch is off.
            NewsFeedFragment.publishedStatus = "PUBLISHED_AND_OWNER_DELAYED"
            // A fresh list of the four base types; daily_log_items is added below only for
            // guardians and children when dailyEnabled.
            NewsFeedFragment.selectedNewsTypes = arrayListOf("post", "folder", "gallery", "poll")

            publicationsSwitch.isChecked = true
            documentsSwitch.isChecked = true
            albumsSwitch.isChecked = true
            pollsSwitch.isChecked = true

            dateStartButton.text = null
            dateEndButton.text = null

            if (currentUser.profile == Role.GUARDIAN || currentUser.profile == Role.CHILD) {
                if (dailyEnabled) {
                    transmissionsSwitch.isChecked = true
                    NewsFeedFragment.selectedNewsTypes.add("daily_log_items")
                }
            } else {
                programmedNewsSwitch.isChecked = false
            }

            transmissionsSwitch.isChecked = true
            fragment.reload()
        }

        // Validate rebuilds the shared state from what the popup shows, and a type whose switch is
        // off is dropped. For example, with only publications and polls on, the list becomes
        // [post, poll].
        validateButton.setOnClickListener {
            NewsFeedFragment.selectedNewsTypes = ArrayList<String>()
            if (publicationsSwitch.isChecked) NewsFeedFragment.selectedNewsTypes.add("post")
            if (documentsSwitch.isChecked) NewsFeedFragment.selectedNewsTypes.add("folder")
            if (albumsSwitch.isChecked) NewsFeedFragment.selectedNewsTypes.add("gallery")
            if (pollsSwitch.isChecked) NewsFeedFragment.selectedNewsTypes.add("poll")
            if (transmissionsSwitch.isChecked) NewsFeedFragment.selectedNewsTypes.add("daily_log_items")

            NewsFeedFragment.publishedStatus =
                if (programmedNewsSwitch.isChecked) "OWNER_DELAYED" else "PUBLISHED_AND_OWNER_DELAYED"

            NewsFeedFragment.filterStartDate = startDateString
            NewsFeedFragment.filterEndDate = endDateString

            filterPopupWindow.dismiss()
            fragment.reload()
        }
    }

    /**
     * Opens a Material date picker for the start bound (1) or the end bound (any other value;
     * callers pass 2). The initial selection is the pending date for that bound, read as UTC
     * midnight, or the current time when that bound is null. Any exception while parsing or
     * building is shown as a toast instead of propagating.
     */
    private fun showDatePicker(startOrEndInt: Int) {
        try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Utils.locale(activity.resources))
            // MaterialDatePicker selections are UTC-midnight milliseconds, so parsing a yyyy-MM-dd
            // string in UTC gives the same value the picker uses for that day.
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")

            val selection: Long? = if (startDateString != null && startOrEndInt == 1) {
                simpleDateFormat.parse(startDateString!!)?.time
            } else if (endDateString != null && startOrEndInt == 2) {
                simpleDateFormat.parse(endDateString!!)?.time
            } else {
                Calendar.getInstance().timeInMillis
            }

            val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                .setTitleText(fragment.getString(R.string.daily_selectDate))
                .setSelection(selection)

            // The end date cannot be earlier than the chosen start date
            if (startDateString != null && startOrEndInt == 2) {
                // DateValidatorPointForward.from accepts the given day and later ones, so the
                // start day itself stays selectable as the end.
                val constraints = CalendarConstraints.Builder()
                simpleDateFormat.parse(startDateString!!)?.let {
                    constraints.setValidator(DateValidatorPointForward.from(it.time))
                }
                datePickerBuilder.setCalendarConstraints(constraints.build())
            }

            val datePicker = datePickerBuilder.build()

            // The selection is formatted in UTC, matching the parse above, so the stored day is
            // the day picked.
            datePicker.addOnPositiveButtonClickListener { positiveClickSelection ->
                val date = java.util.Date(positiveClickSelection)
                if (startOrEndInt == 1) {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Utils.locale(fragment.resources))
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    startDateString = dateFormat.format(date)
                    // The label is also formatted in UTC, so the button shows the same day as the
                    // stored string.
                    val dateFormat2 = SimpleDateFormat("dd MMM yyyy", Utils.locale(fragment.resources))
                    dateFormat2.timeZone = TimeZone.getTimeZone("UTC")
                    dateStartButton.text = dateFormat2.format(date)
                } else {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Utils.locale(fragment.resources))
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    endDateString = dateFormat.format(date)
                    val dateFormat2 = SimpleDateFormat("dd MMM yyyy", Utils.locale(fragment.resources))
                    dateFormat2.timeZone = TimeZone.getTimeZone("UTC")
                    dateEndButton.text = dateFormat2.format(date)
                }
            }

            // Nothing is stored until the user confirms, since the only result path is the
            // positive-button listener above.
            datePicker.show(activity.supportFragmentManager, "DatePickerDialog")

        } catch (e: Exception) {
            // Any failure, such as a pending date string that does not parse as yyyy-MM-dd, ends
            // here; no picker is shown and the pending dates stay unchanged.
            Toast.makeText(activity, activity.getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
        }
    }

    fun show() {
        // Anchors the popup below the fragment's root view; fragment.view is nullable, so this
        // must be called while the fragment has a view.
        filterPopupWindow.showAsDropDown(fragment.view)
    }
}
