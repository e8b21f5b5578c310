/*
 * Lets a guardian declare a child's absence: choose the child, a start and an end date in popup
 * calendars, optional half days and a reason, then submit through SlotViewModel. onCreate computes
 * default dates from the daily deadline, asks for the child's closing days and wires every
 * listener. Each change of date or half-day flag calls getNumberDayAbsenceFromK1, and its observer
 * rewrites the duration text. Validation checks the reason and the maximum duration, then asks for
 * extra-day counts; that observer either confirms with a dialog or calls createAbsence, whose
 * success shows a popup and opens MainActivity. The server calls all read the shared fields
 * dateFrom, dateTo, isMorning, isEvening, reason and childId.
 */
package com.teltetia.ui.activity.slot.absence

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.teltetia.R
import com.teltetia.data.model.Account
import com.teltetia.data.model.Child
import com.teltetia.data.model.User
import com.teltetia.data.model.slot.AbsenceReasonEnum
import com.teltetia.databinding.ActivityDeclareAbsenceBinding
import com.teltetia.global.TeltetiaApplication.Companion.globalInstance
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.slot.SlotViewModel
import com.teltetia.ui.activity.slot.extraDay.ExtraDayRepository
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields

import org.json.JSONObject

import java.util.Calendar
import java.util.Locale

/**
 * Keeps all selection state in mutable fields. Listeners, calendar binders and observers read and
 * write these fields directly, so a step's effect often depends on which listener ran just before
 * it.
 */
class DeclareAbsenceActivity : BaseActivity()
{
    /**
     * Assigned first thing in onCreate. Every listener, binder and observer below writes into it,
     * so nothing may touch it before inflation.
     */
    private lateinit var binding: ActivityDeclareAbsenceBinding
    var currentUser: User? = null
    /**
     * Filled from the current account user's id in onCreate. It stays 0 when the account has no
     * user.
     */
    private var guardianId: Int = 0
    /**
     * Starts from the "childId" intent extra. childGesture replaces it with the resolved child's
     * id, and picking a child in the popup replaces it again. Every server call sends its value at
     * the moment of the call.
     */
    var childId: Int = 0
    /**
     * The child whose id matches the intent extra. It is null when no child matches, and
     * childGesture then falls back to the user's current child.
     */
    var child: Child? = null
    /**
     * currentMonth and currentYear are written by the month scroll listeners of both pickers and
     * hold the last scrolled month.
     */
    private var currentMonth: Int = 0
    private var currentYear: Int = 0
    /**
     * Null until the matching picker has been opened once. The closing-days observer and onStart
     * refresh them only when they are set.
     */
    var calendarViewStartDate: CalendarView? = null
    var calendarViewEndDate: CalendarView? = null
    /**
     * Weekdays in locale order, with index 0 as the first day of the week. Used as the first
     * column when a calendar is set up and as the order of the header legend.
     */
    lateinit var daysOfWeek: Array<DayOfWeek>
    private lateinit var slotViewModel: SlotViewModel
    /**
     * dateFrom and dateTo are the range sent to every server call. The start picker's binder
     * highlights the day equal to dateFrom, and the end picker's binder highlights the day equal
     * to dateTo.
     */
    internal var dateFrom: LocalDate? = null
    internal var dateTo: LocalDate? = null
    private lateinit var monthTitleFormatter : DateTimeFormatter
    /**
     * Only read in the month scroll listeners, which clear it and re-bind that date's cell.
     */
    private var selectedDate: LocalDate? = null
    /**
     * startDate and endDate hold the defaults computed in onCreate. Each picker scrolls to the
     * month of its own date. The start picker's binder resets both to the selected start day, and
     * the end picker's binder resets endDate.
     */
    private var startDate: LocalDate? = null
    private var endDate: LocalDate? = null
    private var reason: String? = null
    /**
     * Moved one day ahead in onCreate when the daily deadline has passed. It then acts as the
     * earliest date the start picker allows, and maxDeclareAbsence is counted from it.
     */
    var today: LocalDate? = LocalDate.now()
    var day: Int = 0
    /**
     * Set in onCreate to today plus 364 days. Both pickers grey out and skip any day after it.
     */
    var maxDeclareAbsence: LocalDate? = null
    /**
     * isSwitchStart and isSwitchEnd mirror the two full-day switches. The start switch listener
     * reads both to decide the half-day flags for a one-day range.
     */
    private var isSwitchStart: Boolean = true
    private var isSwitchEnd: Boolean = true
    /**
     * isMorning and isEvening are sent as the half-day flags: isAmFrom and isPmTo in
     * createAbsence, and the two booleans in the count request. isAfternoon and isNoon only record
     * which toggle button is checked.
     */
    var isMorning: Boolean = true
    private var isAfternoon: Boolean = false
    private var isNoon: Boolean = true
    var isEvening: Boolean = false
    /**
     * A set, so a closing day that arrives twice is stored once. The closing-days observer fills
     * it, and both binders grey any day it contains.
     */
    var closingDaysList = mutableSetOf<LocalDate>()
    /**
     * Set to the negation of the closing-days response's weekend flag. Until that response
     * arrives, its default of true greys Saturdays and Sundays.
     */
    var isCloseOnWeekends: Boolean = true
    /**
     * Views of the picker popup. They are reassigned each time a picker opens, so they always
     * point at the popup opened last. textViewCalendarDay is overwritten on every day bind.
     */
    private var textViewCalendarDay : TextView? = null
    private var textViewDateToday : TextView? = null
    private var textViewYear : TextView? = null
    private var textViewDay : TextView? = null
    private var imageViewPreviousMonth : ImageView? = null
    private var imageViewNextMonth : ImageView? = null
    private var buttonCancel : Button? = null
    private var buttonOk : Button? = null

    /**
     * Order matters. The binding and view model come first, then the closing-days request, then
     * the default dates, then childGesture, then initDate. initDate's first count request must see
     * the childId that childGesture resolves.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        binding = ActivityDeclareAbsenceBinding.inflate(layoutInflater)
        // Built with a plain constructor, so this instance belongs to this activity object alone.
        // All the observers below subscribe to its LiveData fields.
        slotViewModel = SlotViewModel(
            AbsenceRepository(),
            ExtraDayRepository()
        )
        //Layout
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // When the account has no user, guardianId and currentUser keep their defaults. Later
        // calls then fall back to section id 0.
        val mainUser = globalInstance.userManager.currentAccount
                .user ?: null
        mainUser?.let {
            guardianId = mainUser.id.toInt()
            currentUser = mainUser
        }
        // The current childId (0) is the default when the intent carries no "childId" extra.
        childId = intent.getIntExtra("childId",childId)
        child = getChildrenForId(childId)

        daysOfWeek = daysOfWeekFromLocale()
        //Languages
        monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM", Utils.locale(resources))
        // Closing days
        slotViewModel.getClosingDaysSuccessMutable.observe(this) { item ->
            this@DeclareAbsenceActivity.isCloseOnWeekends = !item.weekend
            // Each closing day arrives as an ISO date string, for example year-month-day, and is
            // parsed into a LocalDate. Afterwards any picker already opened is redrawn so the new
            // grey days show.
            for (day in item.days) {
                closingDaysList.add(LocalDate.parse(day, DateTimeFormatter.ISO_DATE))
            }
            this.calendarViewStartDate?.notifyCalendarChanged()
            this.calendarViewEndDate?.notifyCalendarChanged()
        }
        // The section id is the first of the current child's childSectionIds. It becomes 0 when
        // the user, the current child or the list is null.
        slotViewModel.getClosingDays(childId, currentUser?.currentChild?.childSectionIds?.first() ?: 0)


        //Conditions if is signed on K1 method
        binding.contractTextView.visibility = View.INVISIBLE
        //Absence constraints
        val absences = globalInstance.userManager.currentAccount
            .modules?.featuresList?.kitaone_sync
            ?.params?.constraints?.absences

        //Default dates depend on the daily declaration deadline
        if (startDate == null && endDate == null) {
            // The deadline comes from the account's absence constraints; any null link in that
            // chain gives 9:30. For example, at 9:15 the hour 9 reaches 9, equals it, and 15 <=
            // 30, so the default is today. At 9:45 or at 10:05 the default becomes tomorrow. At
            // 8:59 the else branch keeps today.
            val time = Calendar.getInstance()
            when {
                time.get(Calendar.HOUR_OF_DAY) >= absences?.new?.today?.hour ?: 9 -> {
                    if (time.get(Calendar.HOUR_OF_DAY) == absences?.new?.today?.hour ?: 9 && time.get(
                            Calendar.MINUTE
                        ) <= (absences?.new?.today?.minute ?: 30)
                    ) {
                        startDate = today
                        endDate = today
                    } else {
                        // today itself is advanced, not only the start date. The picker's lower
                        // bound and maxDeclareAbsence therefore move one day as well.
                        today = today?.plusDays(1)
                        startDate = today
                        endDate = today
                    }
                }
                else -> {
                    startDate = today
                    endDate = today
                }
            }
        }
        //Dates init
        dateFrom = startDate
        // dateFrom and dateTo start equal, so the first count request and the header labels
        // describe a single full day.
        dateTo = endDate
        //Max date for declare absence
        maxDeclareAbsence = today?.plusDays(364)
        // Hide toggle
        binding.startToggleGroup.visibility = View.INVISIBLE
        // A multi-day range labels the end toggle morning and afternoon. A same-day range uses
        // noon and evening, which the pickers set.
        binding.endToggleGroup.visibility = View.INVISIBLE
        if (dateFrom != dateTo) {
            binding.endMorningButton.text = getString(R.string.morning_absence)
            binding.endEveningButton.text = getString(R.string.afternoon_absence)
        }
        // childGesture must run before initDate. It resolves childId from the intent child or the
        // current child, and initDate's first count request sends that id.
        childGesture()
        initDate()

        binding.reasonButton.setOnClickListener {
            reasonGesture()
        }
        binding.dateStartButton.setOnClickListener {
            datePickerCalendarStart()
        }
        binding.dateEndButton.setOnClickListener {
            datePickerCalendarEnd()
        }
        // The switch listener fires synchronously when isChecked changes. For a same-day range,
        // setting the end switch here runs the end listener first, so isSwitchEnd already equals b
        // at the check below. The inequality guards stop the two switches from echoing each other
        // forever.
        binding.dateStartFullDaySwitch.setOnCheckedChangeListener { _, b ->
            //Switch start
            if (b) {
                isSwitchStart = true
                binding.startToggleGroup.visibility = View.INVISIBLE
                binding.dateStartFullDaySwitch.text = getString(R.string.title_full_day)
            } else {
                isSwitchStart = false
                binding.startToggleGroup.visibility = View.VISIBLE
                binding.dateStartFullDaySwitch.text = ""
            }
            //Switch start / end
            if (dateTo == dateFrom) {
                if (dateTo == dateFrom) {
                    if (binding.dateEndFullDaySwitch.isChecked != b) {
                        binding.dateEndFullDaySwitch.isChecked = b
                    }
                }
                // Same day with both switches off: the morning buttons are checked and only the
                // morning is flagged (isMorning true, isEvening false). With both on, the whole
                // day is flagged.
                if (!isSwitchStart && !isSwitchEnd) {
                    binding.startMorningButton.isChecked = true
                    binding.endMorningButton.isChecked = true
                    isMorning = true
                    isEvening = false
                    getNumberDayAbsenceFromK1()
                }
                else {
                    isMorning = true
                    isEvening = true
                    getNumberDayAbsenceFromK1()
                }
            }
            else {
                // Multi-day range: both branches flag the first day as starting in the morning.
                // When the switch is off, the start toggle is reset to its morning button, and a
                // later afternoon choice can clear isMorning.
                if (isSwitchStart) {
                    isMorning = true
                    getNumberDayAbsenceFromK1()
                }
                else {
                    binding.startMorningButton.isChecked = true
                    isMorning = true
                    getNumberDayAbsenceFromK1()
                }
            }
        }
        // For a multi-day range, this switch alone controls the last day. On sends isEvening true
        // (absent until evening). Off checks the noon button and sends isEvening false. For a
        // same-day range it mirrors onto the start switch, whose listener then sets the flags and
        // requests the count.
        binding.dateEndFullDaySwitch.setOnCheckedChangeListener { _, b ->
            if (b) {
                isSwitchEnd = true
                binding.endToggleGroup.visibility = View.INVISIBLE
                binding.dateEndFullDaySwitch.text = getString(R.string.title_full_day)
            } else {
                isSwitchEnd = false
                binding.endToggleGroup.visibility = View.VISIBLE
                binding.dateEndFullDaySwitch.text = ""
            }
            if (dateTo != dateFrom) {
                if (isSwitchEnd) {
                    isEvening = true
                    getNumberDayAbsenceFromK1()
                }
                else {
                    isEvening = false
                    binding.endMorningButton.isChecked = true
                    getNumberDayAbsenceFromK1()
                }
            }
            if (dateTo == dateFrom) {
                if (binding.dateStartFullDaySwitch.isChecked != b) {
                    binding.dateStartFullDaySwitch.isChecked = b
                }
            }
        }
        // checkedId is the toggled button's id. For a same-day range, an afternoon start is
        // mirrored to the end evening button. For a multi-day range, afternoon wins: when both
        // buttons are flagged, two requests go out and the second sends isMorning false.
        binding.startToggleGroup.addOnButtonCheckedListener{_, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.startMorningButton)
                    isMorning = true
                if (checkedId == R.id.startAfternoonButton)
                    isAfternoon = true
            }
            else {
                if (checkedId == R.id.startMorningButton)
                    isMorning = false
                if (checkedId == R.id.startAfternoonButton)
                    isAfternoon = false
            }
            if (dateTo == dateFrom) {
                if (isAfternoon) {
                    binding.endEveningButton.isChecked = isChecked
                }
            } else {
                if (isMorning) {
                    isMorning = true
                    getNumberDayAbsenceFromK1()
                }
                if (isAfternoon) {
                    isMorning = false
                    getNumberDayAbsenceFromK1()
                }
            }
        }
        // For a multi-day range, ending at noon sends isEvening false and ending in the evening
        // sends isEvening true; each sends a request. For a same-day range, a noon end is mirrored
        // to the start morning button.
        binding.endToggleGroup.addOnButtonCheckedListener{_, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.endMorningButton)
                    isNoon = true
                if (checkedId == R.id.endEveningButton)
                    isEvening = true
            }
            else {
                if (checkedId == R.id.endMorningButton)
                    isNoon = false
                if (checkedId == R.id.endEveningButton)
                    isEvening = false
            }
            if (dateTo == dateFrom) {
                if (isNoon) {
                    binding.startMorningButton.isChecked = isChecked
                }
            } else {
                if (isNoon) {
                    isEvening = false
                    getNumberDayAbsenceFromK1()
                }
                if (isEvening) {
                    isEvening = true
                    getNumberDayAbsenceFromK1()
                }
            }
        }

        // Click button to go to the next step
        binding.validateButton.setOnClickListener {

            // If one day
            if (dateFrom == dateTo) {
                // With both full-day switches on for one day, the whole day is flagged, whatever
                // the toggles set before.
                if (binding.dateStartFullDaySwitch.isChecked && binding.dateEndFullDaySwitch.isChecked) {
                    isMorning = true
                    isEvening = true
                }
            }

            // No server call is made until a reason is picked in reasonGesture. Otherwise an error
            // dialog is shown.
            if (reason != null) {

                // Limit the absence duration (2 months by default)
                val dateLimit = dateFrom?.plusMonths(
                    absences?.new?.maxDuration?.months?.toLong() ?: 2
                )

                // The limit is dateFrom plus the configured months, 2 by default. For example, a
                // start on the 10th allows an end up to the 10th two months later, and a later end
                // only shows the error dialog.
                if (dateTo != null && dateTo!!.isAfter(dateLimit)) {
                    AlertDialog.Builder(this@DeclareAbsenceActivity)
                        .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                        .setMessage(
                            getString(
                                R.string.pop_up_declare_absence_more_2_month_error_message,
                                absences?.new?.maxDuration?.months ?: 2
                            )
                        )
                        .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                } else {
                    // The progress bar is hidden again by the createAbsence success observer or
                    // the error observer.
                    binding.progressBar.visibility = View.VISIBLE
                    slotViewModel.numberDaysExtraDaysValidate(
                        dateFrom,
                        dateTo,
                        childId,
                        currentUser?.currentChild?.childSectionIds?.first() ?: 0
                    )
                }
            } else {
                AlertDialog.Builder(this@DeclareAbsenceActivity)
                    .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                    .setMessage(getString(R.string.pop_up_declare_absence_no_reason_error_message))
                    .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        // Observers
        slotViewModel.createAbsenceSuccessMutable.observe(this) {
            // After a successful creation, validateGesture shows the confirmation popup and its
            // timer leaves for MainActivity.
            binding.progressBar.visibility = View.GONE
            validateGesture()
        }
        // count is read as a double, so half days such as 1.5 reach the format string. The
        // singular or plural string is chosen by whether the dates differ, not by the count; one
        // day flagged morning only therefore shows 0.5 with the singular string.
        slotViewModel.numberDaysFromK1SuccessMutable.observe(this) { item ->
            val responseAbsence = JSONObject(item.toString())
            // A response without "count" leaves the duration text and the contract text unchanged.
            if (responseAbsence.has("count")) {
                val count = responseAbsence.getDouble("count")
                //IsFromKone
                if (responseAbsence.has("isFromKone")) {
                    if (!responseAbsence.getBoolean("isFromKone")) {
                        binding.contractTextView.visibility = View.INVISIBLE
                    }
                    else { binding.contractTextView.visibility = View.VISIBLE }
                }
                //Plurial
                if (dateTo != dateFrom) {
                    binding.durationTextView.text =
                        String.format(Locale.getDefault(), getString(R.string.days_impacted), count)
                }
                //Singular
                if (dateTo == dateFrom) {
                    binding.durationTextView.text =
                        String.format(Locale.getDefault(), getString(R.string.day_impacted), count)
                }
            }
        }
        // Each positive count opens its own confirmation dialog, and Validate in either one calls
        // createAbsence. When both counts are positive, both dialogs appear. Refuse only cancels
        // its dialog.
        slotViewModel.numberDaysExtraDaysValidateSuccessMutable.observe(this) { item ->
            val responseAbsence = JSONObject(item.toString())
            if (responseAbsence.has("invoicedCount") && responseAbsence.getInt("invoicedCount") > 0) {
                AlertDialog.Builder(this@DeclareAbsenceActivity)
                    .setTitle(getString(R.string.pop_up_declare_absence_title))
                    .setMessage(getString(R.string.pop_up_declare_absence_extra_day_validate_with_billing_message))
                    .setNegativeButton(R.string.refuse) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(R.string.validate) { dialog, _ ->
                        dialog.dismiss()
                        createAbsence()
                    }
                    .show()
            }

            if (responseAbsence.has("notInvoicedCount") && responseAbsence.getInt("notInvoicedCount") > 0) {
                AlertDialog.Builder(this@DeclareAbsenceActivity)
                    .setTitle(getString(R.string.pop_up_declare_absence_title))
                    .setMessage(getString(R.string.pop_up_declare_absence_extra_day_validate_message))
                    .setNegativeButton(R.string.refuse) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(R.string.validate) { dialog, _ ->
                        dialog.dismiss()
                        createAbsence()
                    }
                    .show()
            }

            // When both counts are zero, the absence is created without asking. getInt throws
            // JSONException for a missing key, so the response must carry both keys whenever it
            // carries either.
            if (responseAbsence.has("notInvoicedCount") || responseAbsence.has("invoicedCount")) {
                val notInvoicedCount = responseAbsence.getInt("notInvoicedCount")
                val invoicedCount = responseAbsence.getInt("invoicedCount")
                if (invoicedCount == 0 && notInvoicedCount == 0) {
                    createAbsence()
                }
            }

        }
        // Any failing request lands here and hides the progress bar. Each listed errorCode has its
        // own message, any other code shows error_E500, and a response without errorCode shows
        // error_not_authorized.
        slotViewModel.errorResponse.observe(this) { item ->
            binding.progressBar.visibility = View.GONE
            if (item.has("errorCode")) {
                when (item.getString("errorCode")) {
                    "S100" -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_S100)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    "S222" -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_S222)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    "S423" -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_S423)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    "S424" -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_S424)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    "S401" -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_S401)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    "S500" -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_S500)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                    else -> {
                        AlertDialog.Builder(this@DeclareAbsenceActivity)
                            .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                            .setMessage(R.string.error_E500)
                            .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                    }
                }
            }
            else {
                AlertDialog.Builder(this@DeclareAbsenceActivity)
                    .setTitle(getString(R.string.pop_up_declare_absence_error_title))
                    .setMessage(R.string.error_not_authorized)
                    .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Sends the current range, the half-day flags, childId and section id. The answer arrives in
     * numberDaysFromK1SuccessMutable, whose observer updates the duration text. Callers set
     * dateFrom, dateTo, isMorning and isEvening first, because the values are read at call time.
     */
    fun getNumberDayAbsenceFromK1() {
        slotViewModel.numberDaysFromK1(
            dateFrom,
            dateTo,
            isMorning,
            isEvening,
            childId,
            currentUser?.currentChild?.childSectionIds?.first() ?: 0
        )
    }


    //API call to create absence
    private fun createAbsence() {
        // type is fixed to "absence" and uidExternal is empty. The dates and half-day flags
        // come from the dateFrom/dateTo and isMorning/isEvening state, not from startDate/endDate.
        slotViewModel.createAbsence(
            dateFrom = dateFrom,
            dateTo = dateTo,
            isAmFrom = isMorning,
            isPmTo = isEvening,
            type = "absence",
            comment = binding.commentEditText.text.toString(),
            reason = reason,
            childId = childId,
            uidExternal = "",
            sectionId = currentUser?.currentChild?.childSectionIds?.first() ?: 0
        )
    }

    /**
     * Called from onBackPressed and from validateGesture's timer. The static flag is set before
     * the new task starts.
     */
    fun openEvent() {
        val intent = Intent(this, MainActivity::class.java)
        // Back and successful creation both open a new MainActivity instead of finishing.
        // isBackRequests is set first so that MainActivity sees it on start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MainActivity.isBackRequests = true
        this.startActivity(intent)
    }

    //DatePicker for start date
    private fun datePickerCalendarStart() {
        // Inflates a fresh calendar popup on every tap. The width and height of -1 are
        // MATCH_PARENT, so the popup covers the screen, and tapping its background dismiss it, as
        // do Cancel and OK.
        val popupCalendarStartDate = LayoutInflater.from(this)
            .inflate(R.layout.calendar_picker, binding.root, false)

        val popupWindowStartDate = PopupWindow(popupCalendarStartDate, -1, -1)
        popupWindowStartDate.isOutsideTouchable = true
        popupWindowStartDate.animationStyle = R.style.Animation
        popupWindowStartDate.isFocusable = true
        popupCalendarStartDate.setOnClickListener {
            popupWindowStartDate.dismiss()
        }
        //Layout current month
        calendarViewStartDate = popupCalendarStartDate.findViewById(R.id.calendarView_absence)
        // These view fields now point at this popup, so the scroll listener writes the title of
        // the popup that is open.
        imageViewPreviousMonth = popupCalendarStartDate.findViewById(R.id.imageView_previous_month)
        imageViewNextMonth = popupCalendarStartDate.findViewById(R.id.imageView_next_month)
        textViewDateToday = popupCalendarStartDate.findViewById(R.id.textView_date_today)
        textViewYear = popupCalendarStartDate.findViewById(R.id.textView_year)
        textViewDay = popupCalendarStartDate.findViewById(R.id.textView_day)
        buttonCancel = popupCalendarStartDate.findViewById(R.id.button_cancel)
        buttonOk = popupCalendarStartDate.findViewById(R.id.button_ok)
        buttonCancel?.setOnClickListener { popupWindowStartDate.dismiss() }
        buttonOk?.setOnClickListener { popupWindowStartDate.dismiss() }

        // startDate must be non-null here, because YearMonth.from throws on null. The calendar
        // opens on its month.
        val currentMonth = YearMonth.from(startDate)
        val selectedMonthZoom = YearMonth.now()
        // The calendar runs from the current month to twelve months later, thirteen months in all,
        // which contains the 364-day maximum. Days before today in the first month are greyed by
        // the binder.
        calendarViewStartDate?.setup(
            selectedMonthZoom.minusMonths(0),
            selectedMonthZoom.plusMonths(12),
            daysOfWeek.first()
        )
        calendarViewStartDate?.scrollToMonth(currentMonth)

        //Next month
        imageViewNextMonth?.setOnClickListener {
            // Arrow taps scroll one month from the first visible month. The calendar does not
            // scroll past its setup range.
            calendarViewStartDate?.findFirstVisibleMonth()
                ?.let { calendarViewStartDate?.smoothScrollToMonth(it.yearMonth.next) }
        }
        //Previous month
        imageViewPreviousMonth?.setOnClickListener {
            calendarViewStartDate?.findFirstVisibleMonth()
                ?.let { calendarViewStartDate?.smoothScrollToMonth(it.yearMonth.previous) }
        }
        //Day binder
        calendarViewStartDate?.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View): DayViewContainer = DayViewContainer(this@DeclareAbsenceActivity, view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // textViewCalendarDay is a shared field, overwritten with this container's view on
                // every bind. Everything below therefore works on the cell being bound.
                container.day = day
                textViewCalendarDay = container.textViewCalendarDay
                //Empty circle
                textViewCalendarDay?.text = null
                textViewCalendarDay?.background = null
                //Select date
                val startDateSelection = dateFrom
                // Only days of the shown month get a number. Leading and trailing days of
                // neighbouring months stay blank after the reset above.
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        textViewCalendarDay?.text = day.day.toString()
                        // Days before today, which may be tomorrow after the deadline, and days
                        // after maxDeclareAbsence are greyed and return early. They get neither a
                        // highlight nor the closing-day check.
                        if (day.date.isBefore(today) || day.date.isAfter(maxDeclareAbsence)) {
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.work_day))
                            return
                        }
                        //Day selected start date.
                        if (startDateSelection == day.date) {
                            // Binding the cell equal to dateFrom has side effects. It collapses
                            // the range to that day, turns both full-day switches on (firing their
                            // listeners), rewrites both date buttons and the header texts, and
                            // requests a new count. This happens on every bind of that cell,
                            // including scrolls and redraws.
                            dateTo = startDateSelection
                            startDate = startDateSelection
                            endDate = startDateSelection
                            binding.dateStartFullDaySwitch.isChecked = true
                            binding.dateEndFullDaySwitch.isChecked = true
                            //Highlight day
                            textViewCalendarDay?.setBackgroundResource(R.drawable.circle_blue)
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.white))
                            //Button start date
                            val dateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
                            binding.dateStartButton.text = day.date.format(dateTimeFormatter).toString()
                            //Button end date
                            binding.dateEndButton.text = day.date.format(dateTimeFormatter).toString()
                            //Text year
                            val dateTimeFormatterYear = DateTimeFormatter.ofPattern("yyyy", Utils.locale(resources))
                            textViewYear?.text = day.date.format(dateTimeFormatterYear).toString()
                            //Text day
                            val dateTimeFormatterDay = DateTimeFormatter.ofPattern("EEEE d MMMM", Utils.locale(resources))
                            textViewDay?.text = day.date.format(dateTimeFormatterDay).toString()

                            if (dateTo != null && dateTo!!.isBefore(startDateSelection)) {
                                dateTo = startDateSelection
                                if (binding.dateEndFullDaySwitch.isChecked) {
                                }
                                binding.dateStartButton.text = dateTo?.format(dateTimeFormatter).toString()
                                binding.dateEndButton.text = startDateSelection?.format(dateTimeFormatter).toString()
                            }
                            if (startDateSelection == dateTo) {
                                if (binding.dateEndFullDaySwitch.isChecked) {
                                }
                                // A same-day range is flagged as a whole day, and the end toggle
                                // is relabelled noon and evening, unlike the morning and afternoon
                                // labels used for several days.
                                isMorning = true
                                isEvening = true
                                binding.endMorningButton.text = getString(R.string.noon)
                                binding.endEveningButton.text = getString(R.string.evening)
                                getNumberDayAbsenceFromK1()
                            } else {
                                isMorning = true
                                binding.dateStartFullDaySwitch.isChecked = true
                                getNumberDayAbsenceFromK1()
                            }
                        } else if (day.date == today) {
                            // Today and every other selectable, unselected day get black text.
                            // Closing days and weekends below can still grey them.
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.black))
                        }
                        else {
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.black))
                        }
                    }
                   else -> {}
                }
                // These checks run after the owner branch, so they override the black text and
                // also the white text of a highlighted day. They are not reached for out-of-range
                // days.
                if (closingDaysList.contains(day.date)) {
                    textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.work_day))
                }
                if (isCloseOnWeekends && (day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY)) {
                    textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.work_day))
                }
            }
        }
        // The tag marks a container whose legend is already filled, so the labels are built once
        // per container. The legend must hold exactly seven TextViews, since each index reads
        // daysOfWeek.
        calendarViewStartDate?.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Setup each header day text if we have not done that already.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth
                    container.legendLayout.children.map { it as TextView }
                        .forEachIndexed { index, textView ->
                            val dayOfWeek = daysOfWeek[index]
                            val title: String =
                                dayOfWeek.getDisplayName(
                                    TextStyle.SHORT,
                                    Utils.locale(resources)
                                )
                            textView.text = title
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                }
            }
        }
        // The title is the month name in the app locale followed by the year. When selectedDate is
        // set, it is cleared and its cell re-bound so that cell is redrawn.
        calendarViewStartDate?.monthScrollListener = { month ->
            val title = "${monthTitleFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
            this@DeclareAbsenceActivity.currentMonth = month.month
            currentYear = month.year
            textViewDateToday?.text = title
            selectedDate?.let {
                selectedDate = null
                calendarViewStartDate?.notifyDateChanged(it)
            }
        }
        // The keyboard is hidden first, and the popup is then shown 50 ms later from the main
        // looper, centred on the root view.
        val inputMethodManager = this@DeclareAbsenceActivity
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.dateStartButton.windowToken, 0)
        Handler(Looper.getMainLooper()).postDelayed({
            popupWindowStartDate.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        }, 50)
    }

    //DatePicker for end date
    private fun datePickerCalendarEnd() {
        // Mirrors the start picker but edits the end of the range. It opens on endDate's month,
        // greys days before dateFrom instead of before today, and highlights dateTo.
        val popupCalendarEndDate = LayoutInflater.from(this)
            .inflate(R.layout.calendar_picker, binding.root, false)

        val popupWindowEndDate = PopupWindow(popupCalendarEndDate, -1, -1)
        popupWindowEndDate.isOutsideTouchable = true
        popupWindowEndDate.animationStyle = R.style.Animation
        popupWindowEndDate.isFocusable = true

        popupCalendarEndDate.setOnClickListener {
            popupWindowEndDate.dismiss()
        }
        //Layout current month
        calendarViewEndDate = popupCalendarEndDate.findViewById(R.id.calendarView_absence)
        imageViewPreviousMonth = popupCalendarEndDate.findViewById(R.id.imageView_previous_month)
        imageViewNextMonth = popupCalendarEndDate.findViewById(R.id.imageView_next_month)
        textViewDateToday = popupCalendarEndDate.findViewById(R.id.textView_date_today)
        textViewYear = popupCalendarEndDate.findViewById(R.id.textView_year)
        textViewDay = popupCalendarEndDate.findViewById(R.id.textView_day)
        buttonCancel = popupCalendarEndDate.findViewById(R.id.button_cancel)
        buttonOk = popupCalendarEndDate.findViewById(R.id.button_ok)
        buttonCancel?.setOnClickListener { popupWindowEndDate.dismiss() }
        buttonOk?.setOnClickListener { popupWindowEndDate.dismiss() }

        // endDate must be non-null here, because YearMonth.from throws on null.
        val currentMonth = YearMonth.from(endDate)
        val selectedMonthZoom = YearMonth.now()
        calendarViewEndDate?.setup(
            selectedMonthZoom.minusMonths(0),
            selectedMonthZoom.plusMonths(12),
            daysOfWeek.first()
        )
        calendarViewEndDate?.scrollToMonth(currentMonth)

        //Next month
        imageViewNextMonth?.setOnClickListener {
            calendarViewEndDate?.findFirstVisibleMonth()
                ?.let { calendarViewEndDate?.smoothScrollToMonth(it.yearMonth.next) }
        }
        //Previous month
        imageViewPreviousMonth?.setOnClickListener {
            calendarViewEndDate?.findFirstVisibleMonth()
                ?.let { calendarViewEndDate?.smoothScrollToMonth(it.yearMonth.previous) }
        }
        //Day binder
        calendarViewEndDate?.dayBinder = object : DayBinder<DayViewContainer> {
            // Called only when a new container is needed.
            override fun create(view: View): DayViewContainer = DayViewContainer(this@DeclareAbsenceActivity, view)

            // Called every time we need to reuse a container.
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Stores the day on the container, then points the shared textViewCalendarDay at
                // this container's text view before resetting and styling it.
                container.day = day
                textViewCalendarDay = container.textView
                //Empty circle
                textViewCalendarDay?.text = null
                textViewCalendarDay?.background = null
                //Select date
                val endDateSelection = dateTo
                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        textViewCalendarDay?.text = day.day.toString()
                        // dateFrom is the lower bound, so the end can never be chosen before the
                        // start. maxDeclareAbsence is the upper bound, as in the start picker.
                        if (day.date.isBefore(dateFrom) || day.date.isAfter(maxDeclareAbsence)) {
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.work_day))
                            return
                        }

                        // Binding the cell equal to dateTo sets endDate, updates the header texts
                        // and the end button, and requests a new count with isEvening true, which
                        // makes the last day full. This happens on every bind of that cell.
                        if (endDateSelection == day.date) {
                            endDate = endDateSelection
                            //Text year
                            val dateTimeFormatterYear = DateTimeFormatter.ofPattern("yyyy", Utils.locale(resources))
                            textViewYear?.text = day.date.format(dateTimeFormatterYear).toString()
                            //Text day
                            val dateTimeFormatterDay = DateTimeFormatter.ofPattern("EEEE d MMMM", Utils.locale(resources))
                            textViewDay?.text = day.date.format(dateTimeFormatterDay).toString()
                            //Highlight day
                            textViewCalendarDay?.setBackgroundResource(R.drawable.circle_blue)
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.white))
                            //If date different
                            if (dateFrom != endDateSelection) {
                                //End half-day buttons
                                binding.endMorningButton.text = getString(R.string.morning_absence)
                                // A multi-day range uses morning and afternoon labels for the last
                                // day. The same-day branch below switches them to noon and
                                // evening.
                                binding.endEveningButton.text = getString(R.string.afternoon_absence)
                                //Button end date
                                val dateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
                                binding.dateEndButton.text = day.date.format(dateTimeFormatter).toString()
                                isEvening = true
                                getNumberDayAbsenceFromK1()
                            }
                            //If date same
                            if (dateFrom == endDateSelection) {
                                // The same day as dateFrom uses the noon and evening labels. Both
                                // branches still send isEvening true.
                                binding.endMorningButton.text = getString(R.string.noon)
                                binding.endEveningButton.text = getString(R.string.evening)
                                //Button end date
                                val dateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
                                binding.dateEndButton.text = day.date.format(dateTimeFormatter).toString()
                                isEvening = true
                                getNumberDayAbsenceFromK1()
                            }
                        } else if (day.date == today) {
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.black))
                        }
                        else {
                            textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.black))
                        }
                    }
                    else -> {}
                }
                if (closingDaysList.contains(day.date)) {
                    textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.work_day))
                }
                if (isCloseOnWeekends && (day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY)) {
                    textViewCalendarDay?.setTextColor(ContextCompat.getColor(this@DeclareAbsenceActivity, R.color.work_day))
                }
            }
        }
        calendarViewEndDate?.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)

            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Setup each header day text if we have not done that already.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth
                    container.legendLayout.children.map { it as TextView }
                        .forEachIndexed { index, textView ->
                            val dayOfWeek = daysOfWeek[index]
                            val title: String =
                                dayOfWeek.getDisplayName(
                                    TextStyle.SHORT,
                                    Utils.locale(resources)
                                )
                            textView.text = title
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        }
                }
            }
        }
        calendarViewEndDate?.monthScrollListener = { month ->
            val title = "${monthTitleFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
            this@DeclareAbsenceActivity.currentMonth = month.month
            currentYear = month.year
            textViewDateToday?.text = title
            selectedDate?.let {
                selectedDate = null
                calendarViewEndDate?.notifyDateChanged(it)
            }
        }
        val inputMethodManager = this@DeclareAbsenceActivity
            .getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.dateStartButton.windowToken, 0)
        Handler(Looper.getMainLooper()).postDelayed({
            popupWindowEndDate.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        }, 50)
    }

    //Open pop up for select reason
    private fun reasonGesture() {
        // Shows the three reasons in a full-screen popup anchored below the duration text. The
        // stored reason is marked with a check icon and bold text. A tap moves the mark, stores
        // the reason and closes the popup.
        val popupReasonWindow = LayoutInflater.from(this)
            .inflate(R.layout.popup_reason, binding.root, false)
        //Resize pop up
        val popupWindowReason = PopupWindow(popupReasonWindow, -1, -1)
        popupWindowReason.isOutsideTouchable = true
        popupWindowReason.animationStyle = R.style.Animation
        popupWindowReason.isFocusable = true

        popupReasonWindow.setOnClickListener {
            popupWindowReason.dismiss()
        }

        val illness = popupReasonWindow.findViewById<Button>(R.id.button_illness)
        val vacation = popupReasonWindow.findViewById<Button>(R.id.button_vacation)
        val others = popupReasonWindow.findViewById<Button>(R.id.button_others)

        // Remove check icons
        illness.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // The layout is inflated fresh each time, so every check icon is cleared before the stored
        // reason is marked.
        vacation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        others.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        // Mark the current reason
        when {
            // reason is stored in lowercase (see the click handlers), so it is uppercased with the
            // app locale before comparing. For example, "illness" becomes "ILLNESS", which is
            // compared with AbsenceReasonEnum.ILLNESS.toString(). A null reason marks nothing.
            reason?.uppercase(Utils.locale(resources)) == AbsenceReasonEnum.ILLNESS.toString() -> {
                illness.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.reason_check,
                    0
                )
                val spannable = SpannableString(illness.text)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
                illness.text = spannable
            }
            else -> {
            }
        }
        when {
            reason?.uppercase(Utils.locale(resources)) == AbsenceReasonEnum.VACATION.toString() -> {
                vacation.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.reason_check,
                    0
                )
                val spannable = SpannableString(vacation.text)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
                vacation.text = spannable
            }
            else -> {
            }
        }
        when {
            reason?.uppercase(Utils.locale(resources)) == AbsenceReasonEnum.OTHERS.toString() -> {
                others.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.reason_check,
                    0
                )
                val spannable = SpannableString(others.text)
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
                others.text = spannable
            }
            else -> {
            }
        }

        // Each handler follows the same steps. It checks and bolds the tapped button, strips bold
        // StyleSpans from the other two by rewrapping their text, and stores the enum string in
        // lowercase. Then it copies the tapped label without bold onto reasonButton.
        illness.setOnClickListener {
            illness.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reason_check, 0)
            vacation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            others.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            val spannable = SpannableString(illness.text)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
            illness.text = spannable

            val spannableVacation = SpannableString(vacation.text)
            val spansVacation = spannableVacation.getSpans(0, spannableVacation.length, StyleSpan::class.java)
            for (i in spansVacation.indices) {
                if (spansVacation[i].style == Typeface.BOLD) {
                    spannableVacation.removeSpan(spansVacation[i])
                }
            }
            vacation.text = spannableVacation

            val spannableOthers = SpannableString(others.text)
            val spansOthers = spannableOthers.getSpans(0, spannableOthers.length, StyleSpan::class.java)
            for (i in spansOthers.indices) {
                if (spansOthers[i].style == Typeface.BOLD) {
                    spannableOthers.removeSpan(spansOthers[i])
                }
            }
            others.text = spannableOthers

            // This lowercase value is what createAbsence sends. reasonGesture uppercases it again
            // to find the checked button.
            reason = AbsenceReasonEnum.ILLNESS.toString().lowercase(Utils.locale(resources))

            // Only bold StyleSpans are removed, so any other span on the label is carried over to
            // reasonButton.
            val spannablePseudoSelect = SpannableString(illness.text)
            val spansPseudoSelect = spannablePseudoSelect.getSpans(0, spannablePseudoSelect.length, StyleSpan::class.java)

            for (i in spansPseudoSelect.indices) {
                if (spansPseudoSelect[i].style == Typeface.BOLD) {
                    spannablePseudoSelect.removeSpan(spansPseudoSelect[i])
                }
            }
            binding.reasonButton.text = spannablePseudoSelect
            popupWindowReason.dismiss()
        }
        vacation.setOnClickListener {
            vacation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reason_check, 0)
            illness.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            others.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val spannable = SpannableString(vacation.text)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
            vacation.text = spannable

            val spannableIllness = SpannableString(illness.text)
            val spansIllness = spannableIllness.getSpans(0, spannableIllness.length, StyleSpan::class.java)

            for (i in spansIllness.indices) {
                if (spansIllness[i].style == Typeface.BOLD) {
                    spannableIllness.removeSpan(spansIllness[i])
                }
            }
            illness.text = spannableIllness

            val spannableOthers = SpannableString(others.text)
            val spansOthers = spannableOthers.getSpans(0, spannableOthers.length, StyleSpan::class.java)
            for (i in spansOthers.indices) {
                if (spansOthers[i].style == Typeface.BOLD) {
                    spannableOthers.removeSpan(spansOthers[i])
                }
            }
            others.text = spannableOthers
            reason = AbsenceReasonEnum.VACATION.toString().lowercase(Utils.locale(resources))

            val spannablePseudoSelect = SpannableString(vacation.text)
            val spansPseudoSelect = spannablePseudoSelect.getSpans(0, spannablePseudoSelect.length, StyleSpan::class.java)

            for (i in spansPseudoSelect.indices) {
                if (spansPseudoSelect[i].style == Typeface.BOLD) {
                    spannablePseudoSelect.removeSpan(spansPseudoSelect[i])
                }
            }
            binding.reasonButton.text = spannablePseudoSelect
            popupWindowReason.dismiss()
        }
        others.setOnClickListener {
            others.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reason_check, 0)
            illness.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            vacation.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            val spannable = SpannableString(others.text)
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
            others.text = spannable

            val spannableIllness = SpannableString(illness.text)
            val spansIllness = spannableIllness.getSpans(0, spannableIllness.length, StyleSpan::class.java)
            for (i in spansIllness.indices) {
                if (spansIllness[i].style == Typeface.BOLD) {
                    spannableIllness.removeSpan(spansIllness[i])
                }
            }
            illness.text = spannableIllness

            val spannableVacation = SpannableString(vacation.text)
            val spansVacation = spannableVacation.getSpans(0, spannableVacation.length, StyleSpan::class.java)
            for (i in spansVacation.indices) {
                if (spansVacation[i].style == Typeface.BOLD) {
                    spannableVacation.removeSpan(spansVacation[i])
                }
            }
            vacation.text = spannableVacation
            reason = AbsenceReasonEnum.OTHERS.toString().lowercase(Utils.locale(resources))

            val spannablePseudoSelect = SpannableString(others.text)
            val spansPseudoSelect = spannablePseudoSelect.getSpans(0, spannablePseudoSelect.length, StyleSpan::class.java)

            for (i in spansPseudoSelect.indices) {
                if (spansPseudoSelect[i].style == Typeface.BOLD) {
                    spannablePseudoSelect.removeSpan(spansPseudoSelect[i])
                }
            }
            binding.reasonButton.text = spannablePseudoSelect
            popupWindowReason.dismiss()
        }
        popupWindowReason.showAsDropDown(binding.durationTextView)
    }

    //Show validation pop up
    private fun validateGesture() {
        // Shows the confirmation popup below the toolbar. The popup has no dismiss handler of its
        // own; it stays up until the timer opens MainActivity.
        val popupValidateReason = LayoutInflater.from(this)
            .inflate(R.layout.pop_up_validate, binding.root, false)

        val popupWindow = PopupWindow(popupValidateReason, -1, -1)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true

        // The total time of 800 ms is shorter than the 1000 ms interval, so onFinish runs about
        // 800 ms after start and onTick does nothing.
        object : CountDownTimer(800, 1000) {
            override fun onTick(intervalInMillis: Long) {}
            override fun onFinish() { openEvent() }
        }.start()
        popupWindow.showAsDropDown(binding.toolbar)
    }

    /**
     * Does two jobs. It installs the tap handler that lists the account's children in a popup. It
     * also fills the header right away from the intent child, or from the user's current child
     * when no intent child matched.
     */
    private fun childGesture() {
        // Child selection pop up
        binding.childLayout.setOnClickListener {
            // The popup is built anew on each tap, with its "add" row hidden. currentUser is
            // refreshed from the account unless the account equals a new Account() or has no user.
            val popupChildWindow = LayoutInflater.from(this)
                .inflate(R.layout.popup_child_view, binding.childLayout, false)

            if (globalInstance.userManager.currentAccount != Account() && globalInstance.userManager.currentAccount.user != null) {
                currentUser = globalInstance.userManager.currentAccount.user
            }
            popupChildWindow.findViewById<RelativeLayout>(R.id.add).visibility = View.GONE

            // Get a reference to the LinearLayout
            val linearLayout :LinearLayout = popupChildWindow.findViewById(R.id.linear)

            // Resize pop up
            val popupWindowChild = PopupWindow(popupChildWindow, -1, -1)
            popupWindowChild.isOutsideTouchable = true
            popupWindowChild.animationStyle = R.style.Animation
            popupWindowChild.isFocusable = true

            // Close popup
            popupChildWindow.setOnClickListener {
                popupWindowChild.dismiss()
            }

            if(globalInstance.userManager.currentAccount.user != null) {
                if (globalInstance.userManager.currentAccount.user?.children != null) {

                    // A child is dropped only when referentStatus has a non-null entry for its id
                    // that is not true. For example, with the map {5: false}, child 5 is hidden. A
                    // child whose entry is true, or who has no entry, is listed.
                    val referentStatus = userManager.currentAccount.userData?.referentStatus
                    val filteredList: List<Child> =
                        userManager.currentAccount.user?.children!!.filter {
                            !(referentStatus?.get(it.id!!.toInt()) != null && referentStatus[it.id!!.toInt()] != true)
                        }

                    // Each row is added at its list index, so the popup keeps the order of
                    // filteredList.
                    for (index in filteredList.indices) {

                        val childItem = LayoutInflater.from(this)
                            .inflate(R.layout.child_item, binding.root, false)
                        // Display child photo
                        val childAvatar = childItem.findViewById<ImageView>(R.id.avatar)
                        // Display child name
                        val childName = childItem.findViewById<TextView>(R.id.name)
                        // Display child sections
                        val childSection = childItem.findViewById<TextView>(R.id.school)

                        val itemChildId = filteredList[index].id!!.toInt()

                        childAvatar.loadAvatar(
                            filteredList[index].mediaAttachmentAvatarId,
                            itemChildId,
                            filteredList[index].firstname.toString(),
                            filteredList[index].lastname.toString(),
                        )
                        // Child full name
                        val fullName = "${filteredList[index].firstname} " + filteredList[index].lastname
                        childName.text = fullName
                        // Child first section name
                        childSection.text =
                            filteredList[index].sections?.firstOrNull()?.name

                        // Picking a child changes state used elsewhere: the account user's
                        // schoolId and NewsFeedViewModel.userScopeId. It also updates the header
                        // name and avatar and the childId that later count and create calls send.
                        childItem.setOnClickListener {

                            // School of the selected child
                            userManager.currentAccount.user?.schoolId =
                                filteredList[index].schoolId
                            // Scope id of the selected child
                            NewsFeedViewModel.userScopeId = filteredList[index].id!!.toInt()
                            binding.childNameTextView.text = filteredList[index].firstname.toString()
                            binding.childAvatarImageView.loadAvatar(
                                filteredList[index].mediaAttachmentAvatarId,
                                filteredList[index].id!!.toInt(),
                                filteredList[index].firstname.toString(),
                                filteredList[index].lastname.toString(),
                            )
                            childId = filteredList[index].id!!.toInt()
                            popupWindowChild.dismiss()
                        }
                        linearLayout.addView(childItem, index)
                    }
                }
            }
            // Show pop up
            popupWindowChild.showAsDropDown(binding.childLayout)
        }


        // Integer.parseInt throws NumberFormatException for a non-numeric id, so child ids must be
        // decimal strings. A null id gives childId 0.
        if (child != null) {
            //Get child number Id
            childId = if (child!!.id != null) {
                Integer.parseInt(child!!.id)
            } else {
                0
            }

            //Load picture
            binding.childAvatarImageView.loadAvatar(
                child!!.mediaAttachmentAvatarId,
                Integer.parseInt(child!!.id),
                child!!.firstname.toString(),
                child!!.lastname.toString(),
            )
            //Child name
            binding.childNameTextView.text = child?.firstname
            binding.childLayout.visibility = View.VISIBLE
        } else {
            // The fallback needs a non-null currentUser with children and a currentChildPos inside
            // the list. The non-null assertions throw otherwise.
            val currentChild = currentUser!!.children!![currentUser!!.currentChildPos]
            binding.childAvatarImageView.loadAvatar(
                currentChild.mediaAttachmentAvatarId,
                currentChild.id!!.toInt(),
                currentChild.firstname.toString(),
                currentChild.lastname.toString(),
            )
            //Get child number Id
            childId = if (currentChild.id != null) {
                Integer.parseInt(currentChild.id)
            } else {
                0
            }
            binding.childNameTextView.text = currentChild.firstname
            binding.childLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Rotates the enum, which starts at MONDAY (ordinal 0), so the locale's first day comes first.
     * For example, with SUNDAY (ordinal 6), rhs is [SUNDAY] and lhs is MONDAY..SATURDAY, giving
     * SUNDAY, MONDAY, …, SATURDAY.
     */
    private fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Utils.locale(resources)).firstDayOfWeek
        var daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // rhs runs from the first day to the end of the week, and lhs covers the days before
            // it; joining them keeps all seven days.
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal until daysOfWeek.size)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        return daysOfWeek
    }

    /**
     * Compares each child's string id with id.toString(); for example, 12 matches a child whose id
     * is "12". It returns null for a null id, a user without children, an empty list or no match.
     * The return inside let leaves the whole function.
     */
    private fun getChildrenForId(id: Int?): Child? {
        if (id == null) return null
        return globalInstance.userManager.currentAccount
            .user?.children?.let {
                if (it.isNotEmpty())
                    for (child in globalInstance.userManager.currentAccount.user?.children!!) {
                        if (child.id == id.toString()) {
                            return child
                        }
                    }
                return null
            }
    }

    /**
     * Back always opens MainActivity through openEvent. super is not called, so the default back
     * handling does not run.
     */
    override fun onBackPressed() {
        openEvent()
    }

    /**
     * Redraws both calendars only when both pickers have been opened at least once, so greyed and
     * highlighted days reflect the current state.
     */
    override fun onStart() {
        super.onStart()
        if (calendarViewStartDate != null && calendarViewEndDate != null) {
            this.calendarViewStartDate?.notifyCalendarChanged()
            this.calendarViewEndDate?.notifyCalendarChanged()
        }
    }

    /**
     * Flags the default range as whole days and sends the first count request. The local vals
     * shadow the fields and hold the two dates formatted as day, short month and year for the date
     * buttons.
     */
    private fun initDate() {
        isMorning = true
        isEvening = true
        getNumberDayAbsenceFromK1()
        val dateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
        val startDate = startDate?.format(dateTimeFormatter).toString()
        val endDate = endDate?.format(dateTimeFormatter).toString()
        binding.dateStartButton.text = startDate
        binding.dateEndButton.text = endDate
    }
}
