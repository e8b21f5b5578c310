/*
 * Keeps the picked dates in the sorted set selectedDates through a popup calendar, then sends them
 * one at a time through SlotViewModel, using its success and error LiveData to move a queue
 * forward. Closing days and possible days come from the view model and only change how the
 * calendar paints days. The popup is rebuilt at each opening, and the activity's fields point to
 * its latest views so that answers can repaint it. A date whose request succeeds leaves
 * selectedDates, so after a partial failure the button lists only the failed dates and the next
 * round resends only those. When a whole round succeeds, a short popup is shown and the activity
 * ends with RESULT_OK.
 */
package com.teltetia.ui.activity.slot.extraDay

import android.app.AlertDialog
import android.os.Bundle
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityDeclareExtraDayBinding
import com.teltetia.databinding.CalendarPickerBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.slot.SlotViewModel
import com.teltetia.ui.activity.slot.absence.AbsenceRepository
import org.json.JSONObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields

/**
 * A guardian asks for extra days for a child: the days are picked in a calendar (several at once),
 * for the full day or for the morning or the afternoon; one request is sent per day.
 */
class DeclareExtraDayActivity : BaseActivity() {

    private lateinit var binding: ActivityDeclareExtraDayBinding
    private lateinit var slotViewModel: SlotViewModel
    private var childId = 0
    private var child: Child? = null
    /**
     * Sorted ascending, so the button lists dates in calendar order and firstOrNull is the
     * earliest date, whose month the picker opens on.
     */
    val selectedDates = sortedSetOf<LocalDate>()
    /**
     * Only grows: each closing-days answer adds its dates, and a date already present is ignored
     * by the set.
     */
    var closingDaysList = mutableSetOf<LocalDate>()
    /**
     * Starts true, so weekends are painted closed until the closing-days answer says otherwise.
     */
    var isCloseOnWeekends = true
    /**
     * Filled month by month as the picker scrolls; while it is empty, no day is greyed for not
     * being possible.
     */
    private val possibleDates = mutableSetOf<LocalDate>()
    var calendarViewStartDate: CalendarView? = null
    var textViewYear: TextView? = null
    var textViewDay: TextView? = null
    /**
     * Dates still to send in the current round, taken from the front one at a time by sendNextDay.
     */
    private val datesToSend = ArrayDeque<LocalDate>()
    /**
     * Set once per round in createExtraDays, so every day of a round is sent with the same
     * half-day choice.
     */
    private var isAmFrom = true
    private var isPmTo = true
    /**
     * Errors of the current round; reset when a round starts, and checked when it ends.
     */
    private var failedRequests = 0
    /**
     * The date of the request in flight; the success observer uses it, not the answer, to know
     * which date to drop from the selection.
     */
    private var sentDate: LocalDate? = null

    /**
     * The child's first section, or 0 when the child was not found or has no section; sent with
     * every request.
     */
    private val sectionId: Int
        get() = child?.childSectionIds?.firstOrNull() ?: 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeclareExtraDayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Built directly rather than through a provider, so each onCreate makes a new view model
        // with new repositories.
        slotViewModel = SlotViewModel(AbsenceRepository(), ExtraDayRepository())

        // Without the extra, childId stays 0. Children ids are strings here, so the int is
        // compared through toString.
        childId = intent.getIntExtra("childId", childId)
        child = userManager.currentAccount.user?.children?.firstOrNull { it.id == childId.toString() }
        child?.let {
            binding.childNameTextView.text = it.firstname
            binding.childAvatarImageView.loadAvatar(it.mediaAttachmentAvatarId, childId, it.firstname.toString(), it.lastname.toString())
        }

        // Starts in full-day mode with the half-day choice hidden and morning already checked, so
        // turning full day off shows a choice at once.
        binding.dateFullDaySwitch.isChecked = true
        binding.dateFullDaySwitch.text = getString(R.string.title_full_day)
        binding.startToggleGroup.visibility = View.INVISIBLE
        binding.morningButton.text = getString(R.string.morning)
        binding.afternoonButton.text = getString(R.string.afternoon)
        binding.startToggleGroup.isSingleSelection = true
        binding.startToggleGroup.check(R.id.morningButton)
        binding.dateFullDaySwitch.setOnCheckedChangeListener { _, fullDay ->
            binding.startToggleGroup.visibility = if (fullDay) View.INVISIBLE else View.VISIBLE
            // The switch label shows only in full-day mode.
            binding.dateFullDaySwitch.text = if (fullDay) getString(R.string.title_full_day) else ""
        }
        // With nothing selected yet, this empties the button text and disables validation.
        showSelectedDates()
        binding.dateButton.setOnClickListener { datePickerCalendar() }
        binding.validateButton.setOnClickListener { createExtraDays() }

        // Every observer is registered before getClosingDays is called at the end of onCreate.
        slotViewModel.getClosingDaysSuccessMutable.observe(this) { item ->
            isCloseOnWeekends = !item.weekend
            item.days.forEach { closingDaysList.add(LocalDate.parse(it, DateTimeFormatter.ISO_DATE)) }
            // Repaints the picker if it has been opened; the field is null before that.
            calendarViewStartDate?.notifyCalendarChanged()
        }
        slotViewModel.getPossibleExtraDaysSuccessMutable.observe(this) { days ->
            days.forEach { possibleDates.add(LocalDate.parse(it.date, DateTimeFormatter.ISO_DATE)) }
            calendarViewStartDate?.notifyCalendarChanged()
        }
        slotViewModel.createExtraDaySuccessMutable.observe(this) {
            // A date that succeeded leaves the selection, so a later round does not send it again.
            sentDate?.let { selectedDates.remove(it) }
            requestAnswered()
        }
        // The error value is destructured into the server's JSON and the date it concerns.
        // requestAnswered runs before the dialog, so the queue keeps going behind it and each
        // failed date gets its own dialog.
        slotViewModel.createExtraDayErrorMutable.observe(this) { (error, date) ->
            failedRequests++
            requestAnswered()
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.pop_up_declare_extra_day_error_title))
                .setMessage("${date.format(formatter)}: ${getString(errorMessage(error))}")
                .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ -> dialog.dismiss() }
                .show()
        }
        slotViewModel.getClosingDays(childId, sectionId)
    }

    /**
     * optString gives "" when errorCode is absent, so such an answer shows the not-authorized
     * text; any other unlisted code shows the E500 text.
     */
    private fun errorMessage(error: JSONObject): Int = when (error.optString("errorCode")) {
        "S100" -> R.string.error_S100
        "S222" -> R.string.error_S222
        "S401" -> R.string.error_S401
        "S423" -> R.string.error_S423
        "S424" -> R.string.error_S424
        "S500" -> R.string.error_S500
        "" -> R.string.error_not_authorized
        else -> R.string.error_E500
    }

    /** One request per selected day; the screen closes once every request succeeded. */
    private fun createExtraDays() {
        // The button is disabled while the selection is empty, but the check also covers a direct
        // call.
        if (selectedDates.isEmpty()) return
        val fullDay = binding.dateFullDaySwitch.isChecked
        // Example: full day gives isAmFrom true and isPmTo true; half day with morning gives true
        // and false; with afternoon, false and true.
        isAmFrom = fullDay || binding.startToggleGroup.checkedButtonId == R.id.morningButton
        isPmTo = fullDay || binding.startToggleGroup.checkedButtonId == R.id.afternoonButton
        binding.progressBar.visibility = View.VISIBLE
        // Blocks a second round over the same queue; showSelectedDates enables it again at the
        // round's end if dates remain.
        binding.validateButton.isEnabled = false
        datesToSend.clear()
        // The queue is rebuilt from the current selection, earliest date first.
        datesToSend.addAll(selectedDates)
        failedRequests = 0
        sendNextDay()
    }

    /**
     * The requests go one after the other: the view model's answers are LiveData values, and of
     * several posted before the screen reads them only the last would arrive.
     */
    private fun sendNextDay() =
        slotViewModel.createExtraDay(datesToSend.removeFirst().also { sentDate = it }, isAmFrom, isPmTo, childId, currentUser?.externalUid, sectionId)

    private fun requestAnswered() {
        // Each answer, success or error, sends the next date, and the round ends only after the
        // last one. Example with three dates where the second fails: the first and third leave the
        // selection, failedRequests ends at 1, the button lists the second date and stays enabled,
        // and the screen stays open.
        if (datesToSend.isNotEmpty()) return sendNextDay()
        binding.progressBar.visibility = View.GONE
        showSelectedDates()
        if (failedRequests == 0) validateGesture()
    }

    private val currentUser get() = userManager.currentAccount.user

    private fun showSelectedDates() {
        val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
        // Also called when the picker is dismissed, so the button reflects what was picked there.
        binding.dateButton.text = selectedDates.joinToString(", ") { it.format(formatter) }
        binding.validateButton.isEnabled = selectedDates.isNotEmpty()
    }

    private fun datePickerCalendar() {
        // A new picker is inflated at each opening; the fields below are pointed at its views so
        // observers repaint this one.
        val picker = CalendarPickerBinding.inflate(layoutInflater, binding.root, false)
        // -1 is MATCH_PARENT for both width and height, so the popup covers the screen.
        val popupWindow = PopupWindow(picker.root, -1, -1)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true
        // Cancel and OK both only dismiss: nothing is reverted, so changes made in the picker are
        // kept either way, and the dismiss listener updates the button.
        popupWindow.setOnDismissListener { showSelectedDates() }
        picker.buttonCancel.setOnClickListener { popupWindow.dismiss() }
        picker.buttonOk.setOnClickListener { popupWindow.dismiss() }
        calendarViewStartDate = picker.calendarViewAbsence
        textViewYear = picker.textViewYear
        textViewDay = picker.textViewDay
        val calendarView = picker.calendarViewAbsence
        val locale = Utils.locale(resources)
        val formatterYear = DateTimeFormatter.ofPattern("yyyy", locale)
        val formatterDay = DateTimeFormatter.ofPattern("EEEE d MMMM", locale)
        // Read once per opening; days before it are painted closed.
        val today = LocalDate.now()
        val daysOfWeek = daysOfWeekFromLocale()

        calendarView.dayBinder = object : DayBinder<DatePickerDayViewContainer> {
            override fun create(view: View) = DatePickerDayViewContainer(this@DeclareExtraDayActivity, formatterYear, formatterDay, view)
            override fun bind(container: DatePickerDayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                // Cells are recycled between days, so background and colour are reset at each
                // bind.
                textView.background = null
                // Days of neighbouring months keep their cell but show no number.
                textView.text = if (day.owner == DayOwner.THIS_MONTH) day.day.toString() else null
                val closed = closingDaysList.contains(day.date) || day.date.isBefore(today) ||
                        (isCloseOnWeekends && (day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY))
                // Order matters: a selected day is white on the blue circle even if closed;
                // otherwise closed days, and once possible days are known any day not among them,
                // are grey. Example: an unselected past Saturday is grey.
                val color = when {
                    selectedDates.contains(day.date) -> R.color.white
                    closed || (possibleDates.isNotEmpty() && !possibleDates.contains(day.date)) -> R.color.work_day
                    else -> R.color.black
                }
                if (selectedDates.contains(day.date)) textView.setBackgroundResource(R.drawable.circle_blue)
                textView.setTextColor(ContextCompat.getColor(this@DeclareExtraDayActivity, color))
            }
        }
        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<DatePickerMonthViewContainer> {
            override fun create(view: View) = DatePickerMonthViewContainer(view)
            override fun bind(container: DatePickerMonthViewContainer, month: CalendarMonth) {
                // The tag marks a header view already set up, so its legend is written once;
                // labels follow daysOfWeek, the same order passed to setup.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth
                    container.legendLayout.children.map { it as TextView }.forEachIndexed { index, textView ->
                        textView.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, locale)
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    }
                }
            }
        }
        val monthTitleFormatter = DateTimeFormatter.ofPattern("MMMM", locale)
        // Each month scrolled to updates the title and requests that month's possible days; their
        // answer adds to possibleDates and repaints.
        calendarView.monthScrollListener = { month ->
            picker.textViewDateToday.text = "${monthTitleFormatter.format(month.yearMonth)} ${month.yearMonth.year}"
            slotViewModel.getPossibleExtraDays(childId, month.month, month.year, sectionId)
        }
        picker.imageViewNextMonth.setOnClickListener {
            // Moves from the first visible month; nothing happens while none is visible.
            calendarView.findFirstVisibleMonth()?.let { calendarView.smoothScrollToMonth(it.yearMonth.next) }
        }
        picker.imageViewPreviousMonth.setOnClickListener {
            calendarView.findFirstVisibleMonth()?.let { calendarView.smoothScrollToMonth(it.yearMonth.previous) }
        }
        val currentMonth = YearMonth.now()
        // Months from the current one to twelve later, with weeks starting on the locale's first
        // day.
        calendarView.setup(currentMonth, currentMonth.plusMonths(12), daysOfWeek.first())
        calendarView.scrollToMonth(selectedDates.firstOrNull()?.let { YearMonth.from(it) } ?: currentMonth)
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        // Rotates the week so the locale's first day leads. Example: Sunday-first has ordinal 6,
        // giving [SUNDAY] + [MONDAY..SATURDAY]; Monday-first has ordinal 0 and leaves the order
        // unchanged.
        val firstDayOfWeek = WeekFields.of(Utils.locale(resources)).firstDayOfWeek
        val daysOfWeek = DayOfWeek.values()
        return daysOfWeek.sliceArray(firstDayOfWeek.ordinal until daysOfWeek.size) +
                daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
    }

    /** Shows the validation popup, then closes the screen: the calendar reloads its requests. */
    private fun validateGesture() {
        val popupView = layoutInflater.inflate(R.layout.pop_up_validate, binding.root, false)
        val popupWindow = PopupWindow(popupView, -1, -1)
        popupWindow.animationStyle = R.style.Animation
        // One second later the popup is dismissed, RESULT_OK is set and the activity finishes;
        // ticks do nothing.
        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                popupWindow.dismiss()
                setResult(RESULT_OK)
                finish()
            }
        }.start()
        popupWindow.showAsDropDown(binding.toolbar)
    }

    /**
     * Going up closes the screen without setting a result.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
