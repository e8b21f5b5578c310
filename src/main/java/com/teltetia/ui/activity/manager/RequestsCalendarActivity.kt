/*
 * Shows a scrollable month calendar of one child's contractual days, exceptional closings,
 * absences and extra days, with a list of that month's requests below it and a button to file new
 * ones. The month scroll listener records the visible month and asks the view model for
 * contractual infos, absences and extra days. LiveData observers store each result in a list
 * field, pass it to the adapter and call notifyCalendarChanged, so the day binder redraws every
 * cell from those fields. Swipe-to-refresh and RESULT_OK from the create and details screens
 * refetch all three sets for the stored month, while a successful cancellation refetches only the
 * list it touched. Whether the user holds the contract decides if the add button shows and which
 * statuses are kept.
 */
package com.teltetia.ui.activity.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.imageview.ShapeableImageView
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityRequestsCalendarBinding
import com.teltetia.databinding.CalendarDayLayoutBinding
import com.teltetia.databinding.CalendarHeaderBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.manager.adapter.CalendarAdapter
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.AbsenceStatus
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.ExtraDayStatus
import com.teltetia.ui.adapter.section.RecyclerViewPaginator
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.Size
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.WeekFields

/**
 * Implements both holder delegates so that tapping an absence or an extra day in the list opens
 * its details screen.
 */
class RequestsCalendarActivity : BaseActivity(),
    CalendarAdapter.AbsenceHolder.Delegate, CalendarAdapter.ExtraDayHolder.Delegate
{

    // Month of the calendar page currently shown, 1 to 12, and its year. Only the month scroll
    // listener writes them and every refetch reads them, so they stay 0 until the first scroll
    // callback.
    private var currentMonth : Int = 0
    private var currentYear : Int = 0
    // Set when the user taps a day of the shown month; tapping a padding day from a neighbouring
    // month leaves it unchanged.
    private var selectedDate: LocalDate = LocalDate.now()

    private lateinit var binding: ActivityRequestsCalendarBinding

    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    private lateinit var calendarAdapter: CalendarAdapter

    // Child whose requests are shown, taken from the current account in initObservers. It stays
    // null when the account has no current child or there is no manager scope, and month fetches
    // are skipped in that case.
    private var child : Child? = null
    // Contract id resolved from the manager scope and passed to every fetch; -1 means it was never
    // resolved, and the scroll listener then fetches nothing.
    private var contractChildId = -1
    // Starts true and is replaced in initObservers. Holders see every absence and extra day and
    // get the add button; others see only submitted absences and accepted extra days.
    private var isContractHolder = true

    // Snapshots the day binder reads on each redraw. The three data observers replace them before
    // calling notifyCalendarChanged, so the cells reflect the last response received.
    private var contractualDaysList = listOf<LocalDate>()
    private var absenceList = arrayListOf<Absence>()
    private var extraDayList = arrayListOf<ExtraDay>()
    private var exceptionnalClosingList = listOf<LocalDate>()

    // Observers are registered and the first contractual fetch is sent before the calendar is set
    // up, and the adapter is built last; LiveData delivers to observers only once the activity is
    // started, by which point calendarAdapter exists.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestsCalendarBinding.inflate(layoutInflater).also { setContentView(it.root) }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        this.teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        initObservers()
        setupCalendar()
        setupItems()
    }

    // Does all of its setup only when both a current child and a manager scope exist; otherwise it
    // hides the add button and registers no observer or refresh listener.
    private fun initObservers() {
        if (userManager.currentAccount.user?.currentChild != null && userManager.managerScope != null) {
            this.child = userManager.currentAccount.user!!.currentChild!!
            this.contractChildId = userManager.managerScope!!.childContractId(this.child!!.id.toString(), this.child!!.schoolId.toString())
            this.isContractHolder = userManager.managerScope!!.isContractHolderForChildId("${this.child?.schoolId}", this.child!!.id, userManager.currentAccount.user!!.id)

            if (this.isContractHolder) {
                binding.newRequestFAB.setOnClickListener {
                    doRequestGesture()
                }
            } else {
                binding.newRequestFAB.visibility = View.GONE
            }

            // Contractual Infos
            teltetiaManagerViewModel.contractualInfos.observe(this) {
                this.contractualDaysList = it.contractualDates
                this.exceptionnalClosingList = it.exceptionalClosingsDates
                // Forces every day cell to rebind, so contractual shading and closings appear at
                // once.
                binding.calendarView.notifyCalendarChanged()
            }

            // Absence list
            teltetiaManagerViewModel.absenceList.observe(this) { absenceList ->
                binding.swipeRefreshLayout.isRefreshing = false
                // Non contract holders only see submitted absences.
                var absenceListFiltered = arrayListOf<Absence>().also {
                    // Copies only submitted absences, then swaps in the full list when the user
                    // holds the contract. For example, a list with one submitted and one cancelled
                    // absence shows both to a holder but only the submitted one to anyone else.
                    absenceList.map { absence ->
                        if (absence.status == AbsenceStatus.Submitted)
                            it.add(absence)
                    }
                }
                if (isContractHolder)
                    absenceListFiltered = absenceList

                // The stored list drives the calendar cells and the adapter gets the same list, so
                // the calendar and the request list show the same filtered items.
                this.absenceList = absenceListFiltered
                this.calendarAdapter.addAbsences(absenceListFiltered)
                binding.calendarView.notifyCalendarChanged()
            }

            // Extra Day list
            teltetiaManagerViewModel.extraDayList.observe(this) { extraDayList ->
                binding.swipeRefreshLayout.isRefreshing = false
                // Same filter for extra days: non-holders keep only accepted ones, and holders get
                // the unfiltered list.
                var extraDayListFiltered = arrayListOf<ExtraDay>().also {
                    extraDayList.map { extra ->
                        if (extra.status == ExtraDayStatus.Accepted)
                            it.add(extra)
                    }
                }
                if (isContractHolder)
                    extraDayListFiltered = extraDayList

                this.extraDayList = extraDayListFiltered
                this.calendarAdapter.addExtraDay(extraDayListFiltered)
                binding.calendarView.notifyCalendarChanged()
            }

            // it.first carries the success flag. On success section 1 is cleared and only the
            // extra-day list is refetched for the shown month; the spinner stays on until the
            // extra-day observer turns it off.
            teltetiaManagerViewModel.cancelExtraDayResult.observe(this) {
                val isSuccess = it.first
                if (isSuccess) {
                    binding.swipeRefreshLayout.isRefreshing = true
                    Toast.makeText(this, getString(R.string.manager_extra_day_cancellation_pending), Toast.LENGTH_LONG).show()
                    calendarAdapter.clearSection(1)
                    teltetiaManagerViewModel.getExtraDayListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
                } else {
                    Toast.makeText(this, getString(R.string.manager_cancellation_impossible), Toast.LENGTH_LONG).show()
                }
            }

            // Same flow for absences: section 0 is cleared and only the absence list is refetched.
            teltetiaManagerViewModel.cancelAbsenceResult.observe(this) {
                val isSuccess = it.first
                if (isSuccess) {
                    binding.swipeRefreshLayout.isRefreshing = true
                    Toast.makeText(this, getString(R.string.manager_absence_cancellation_pending), Toast.LENGTH_LONG).show()
                    calendarAdapter.clearSection(0)
                    teltetiaManagerViewModel.getAbsenceListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
                } else {
                    Toast.makeText(this, getString(R.string.manager_cancellation_impossible), Toast.LENGTH_LONG).show()
                }
            }

            // Empties the list, then requests all three data sets for the month stored by the
            // scroll listener. The first day is sent as yyyy-MM-dd, so month 3 gives a string
            // ending in -03-01.
            binding.swipeRefreshLayout.setOnRefreshListener {
                this.calendarAdapter.clearAllItems()
                val firstDay = YearMonth.of(currentYear,currentMonth).atDay(1).format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                teltetiaManagerViewModel.getContractualInfosForChild(firstDay, "month", contractChildId, this.child!!.schoolId)
                teltetiaManagerViewModel.getAbsenceListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
                teltetiaManagerViewModel.getExtraDayListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
            }

            // Init the contractual days list
                YearMonth.of(LocalDate.now().year, LocalDate.now().monthValue).atDay(1).run {
                // Sends the contractual fetch for the first day of today's month, which fills
                // contractual days and closings for the starting page.
                val first = this.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                teltetiaManagerViewModel.getContractualInfosForChild(first, "month", contractChildId, this@RequestsCalendarActivity.child!!.schoolId)
            }
        } else {
            binding.newRequestFAB.visibility = View.GONE
        }

    }

    // Builds the adapter with this activity as both delegates and attaches the paginator. Its
    // isLastPage callback always returns false, and its dataIsInit callback clears every section
    // of the adapter.
    private fun setupItems() {
        this.calendarAdapter = CalendarAdapter(this.teltetiaManagerViewModel, this, this)
        binding.calendarRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.calendarRecyclerView.adapter = this.calendarAdapter

        RecyclerViewPaginator(binding.calendarRecyclerView, isLastPage = {
            false
        }, dataIsInit = {
            calendarAdapter.clearAllSections()
        })

    }

    // Returns the first absence whose start-to-end range contains the date, with both ends
    // inclusive. Only the date part of startsAt and endsAt counts, so an absence from day 3 at
    // noon to day 5 at 08:00 matches days 3, 4 and 5. Both strings must be full ISO date-times or
    // parse throws. An empty list gives null.
    fun getAbsenceForDate(absenceList: List<Absence>, date: LocalDate): Absence? {
        for (absence in absenceList) {
            val start = LocalDate.parse(absence.startsAt, DateTimeFormatter.ISO_DATE_TIME)
            val end = LocalDate.parse(absence.endsAt, DateTimeFormatter.ISO_DATE_TIME)

            if (date >= start && date <= end)
                return absence
        }
        return null
    }

    // Matches only the day of startsAt and never reads endsAt, so an extra day shows on its start
    // date alone. The first match wins, and null means no match.
    fun getExtraDayForDate(extraDayList: ArrayList<ExtraDay>, date: LocalDate): ExtraDay? {
        for (extraDay in extraDayList) {
            val start = LocalDate.parse(extraDay.startsAt, DateTimeFormatter.ISO_DATE_TIME)

            if (date.isEqual(start))
                return extraDay
        }
        return null
    }

    // Holder for one day cell; day is reassigned at the start of every bind.
    inner class DayViewContainer(view: View) : ViewContainer(view) {
        lateinit var day: CalendarDay // Will be set when this container is bound.
        val textViewDay = CalendarDayLayoutBinding.bind(view).calendarDayText
    }

    // Holder for a month header whose legend row is labelled with the weekday names.
    inner class MonthViewContainer(view: View) : ViewContainer(view) {
        val legendLayout = CalendarHeaderBinding.bind(view).legendLayout.root
    }

    // Limits paging to six months before and twelve after the current month, 19 pages in all,
    // starts each week on the locale's first day, and keeps the current cell width while forcing
    // the height to 90.
    private fun setupCalendar() {
        val thisMonth = YearMonth.now()
        binding.calendarView.daySize = Size(binding.calendarView.daySize.width, 90)
        val daysOfWeek = daysOfWeekFromLocale()
        val firstMonth = thisMonth.minusMonths(6)
        val lastMonth = thisMonth.plusMonths(12)
        binding.calendarView.setup(firstMonth, lastMonth,
            daysOfWeek.first())
        binding.calendarView.scrollToMonth(thisMonth)

        // Day bind
        binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            // Cells are recycled, so text and background are reset first; the later branches then
            // set color and background in a fixed order of precedence.
            override fun bind(container: DayViewContainer, data: CalendarDay) {

                container.day = data
                val textView = container.textViewDay
                textView.text = data.day.toString()
                textView.background = null

                // Only days of the shown month can be selected; padding days from neighbouring
                // months ignore taps.
                container.view.setOnClickListener {
                    if (data.owner == DayOwner.THIS_MONTH) {
                        selectedDate = data.date
                        binding.calendarView.notifyCalendarChanged()
                    }
                }

                // Precedence for an in-month day is weekend or exceptional closing first, then
                // absence, then extra day, then plain contractual day. A Saturday inside a
                // submitted absence therefore gets only the work_day text color and no circle.
                if(data.owner == DayOwner.THIS_MONTH) {
                    textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.black))
                    val absence = getAbsenceForDate(absenceList, data.date)
                    val extraDay = getExtraDayForDate(extraDayList, data.date)

                    // If exceptional closing or weekend
                    if (exceptionnalClosingList.contains(data.date) || data.date.dayOfWeek == DayOfWeek.SATURDAY || data.date.dayOfWeek == DayOfWeek.SUNDAY) {
                        textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.work_day))
                    } else {
                        // Is there an absence ?
                        if (absence != null) {
                            textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.white))
                            // Each status has a variant with contractual shading and one without.
                            // A cancelled absence gets no background, since it was cleared above,
                            // and its text goes back to black; any status not listed keeps white
                            // text on no background.
                            if (contractualDaysList.contains(data.date)) {
                                when (absence.status) {
                                    AbsenceStatus.Submitted -> textView.setBackgroundResource(R.drawable.circle_absence_with_contractual_days)
                                    AbsenceStatus.CancellationPending -> textView.setBackgroundResource(R.drawable.circle_absence_cancellation_pending_with_contractual_days_smaller)
                                    AbsenceStatus.Cancelled -> textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.black))
                                    AbsenceStatus.CancellationRejected -> textView.setBackgroundResource(R.drawable.circle_absence_cancellation_rejected_with_contractual_day_smaller)
                                    else -> {}
                                }
                            } else {
                                when (absence.status) {
                                    AbsenceStatus.Submitted -> textView.setBackgroundResource(R.drawable.circle_absence_smaller)
                                    AbsenceStatus.CancellationPending -> textView.setBackgroundResource(R.drawable.circle_absence_cancellation_pending_smaller)
                                    AbsenceStatus.Cancelled -> textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.black))
                                    AbsenceStatus.CancellationRejected -> textView.setBackgroundResource(R.drawable.circle_absence_cancellation_rejected_smaller)
                                    else -> {}
                                }
                            }
                            // Is there an extra day ?
                        } else if (extraDay != null) {
                            // Reached only when no absence covers the date, so an absence hides an
                            // extra day on the same date.
                            textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.white))

                            if (contractualDaysList.contains(data.date)) {
                                when (extraDay.status) {
                                    ExtraDayStatus.Pending -> textView.setBackgroundResource(R.drawable.circle_extra_day_pending_with_contractual_day_smaller)
                                    ExtraDayStatus.Accepted -> textView.setBackgroundResource(R.drawable.circle_extra_days_validate_with_contractual_day_smaller)
                                    ExtraDayStatus.Cancelled -> textView.setBackgroundResource(R.drawable.circle_extra_days_canceled_with_contractual_day_smaller)
                                    ExtraDayStatus.CancelledButInvoiced -> textView.setBackgroundResource(R.drawable.circle_extra_day_cancelled_but_invoiced_with_contractual_day_smaller)
                                    ExtraDayStatus.Rejected -> textView.setBackgroundResource(R.drawable.circle_extra_day_rejected_with_contractual_day_smaller)
                                    else -> {}
                                }
                            } else {
                                when (extraDay.status) {
                                    ExtraDayStatus.Pending -> textView.setBackgroundResource(R.drawable.circle_extra_day_pending_smaller)
                                    ExtraDayStatus.Accepted -> textView.setBackgroundResource(R.drawable.circle_extra_days_validate_smaller)
                                    ExtraDayStatus.Cancelled -> textView.setBackgroundResource(R.drawable.circle_extra_days_canceled_smaller)
                                    ExtraDayStatus.CancelledButInvoiced -> textView.setBackgroundResource(R.drawable.circle_extra_day_cancelled_but_invoiced_smaller)
                                    ExtraDayStatus.Rejected -> textView.setBackgroundResource(R.drawable.circle_extra_day_rejected_smaller)
                                    else -> {}
                                }
                            }
                        } else {
                            // Is it a contractual day ?
                            if (contractualDaysList.contains(data.date))
                                // A day with no request gets only the contractual background, and
                                // only when it is in the contractual list.
                                textView.setBackgroundResource(R.drawable.contractual_days)
                        }

                    }

                } else {
                    // Padding days from neighbouring months get the out-of-month color and no
                    // request styling.
                    textView.setTextColor(ContextCompat.getColor(this@RequestsCalendarActivity, R.color.day_out_month))
                }
            }
        }
        // Month bind
        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, data: CalendarMonth) {
                // Headers are reused, so the legend is filled only once per container.
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = data.yearMonth
                    // Each legend child is cast to TextView and labelled by its position, so the
                    // children must be TextViews in daysOfWeek order, at most seven, or the cast
                    // or the index throws.
                    container.legendLayout.children.map { it as TextView }.forEachIndexed { index, textView ->
                        val dayOfWeek = daysOfWeek[index]
                        textView.text = dayOfWeek.getDisplayName(TextStyle.SHORT, Utils.locale(resources))
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                    }
                    val yearMonth = data.yearMonth
                }
            }
        }

        // Month scroll
        binding.calendarView.monthScrollListener = { month ->
            val formatter = DateTimeFormatter.ofPattern("MMM", Utils.locale(resources))

            var dateMonth = DateTimeFormatter.ofPattern("MMMM", Utils.locale(resources)).format(month.yearMonth) + " " + month.yearMonth.year
            dateMonth = dateMonth.replaceFirstChar { it.titlecase() }

            currentMonth = month.month
            currentYear = month.year

            this.calendarAdapter.clearAllItems()
            binding.actualMonthTextView.text = dateMonth

            formatter.format(month.yearMonth.previous).replaceFirstChar { it.titlecase() }.also {
                // The side labels show the short names of the previous and next months, with the
                // first letter capitalised the same way as the main title.
                binding.previousMonthTextView.text = it
            }
            formatter.format(month.yearMonth.next).replaceFirstChar { it.titlecase() }.also {
                binding.nextMonthTextView.text = it
            }

            if (child != null && contractChildId != -1) {
                // Fetches run only after initObservers has resolved the child and the contract id.
                // The previous month's items were already cleared above, and the spinner stays on
                // until the list observers reply.
                binding.swipeRefreshLayout.isRefreshing = true
                val firstDay = YearMonth.of(currentYear,currentMonth).atDay(1).format(
                    DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                teltetiaManagerViewModel.getContractualInfosForChild(firstDay, "month", contractChildId, this.child!!.schoolId)
                teltetiaManagerViewModel.getAbsenceListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
                teltetiaManagerViewModel.getExtraDayListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
            }
        }
    }


    // Registered in a property initializer, so it exists before the activity starts, as the result
    // API requires. Both create screens and both details screens share it. On RESULT_OK it reloads
    // the shown month, but only if the account's current child still equals the one this screen
    // loaded.
    private val activityResultCallback: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && child != null) {
                if (userManager.currentAccount.user?.currentChild == child) {
                    binding.swipeRefreshLayout.isRefreshing = true
                    val firstDay = YearMonth.of(currentYear, currentMonth).atDay(1).format(
                        DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                    this.calendarAdapter.clearAllItems()
                    teltetiaManagerViewModel.getContractualInfosForChild(firstDay, "month", contractChildId, this.child!!.schoolId)
                    teltetiaManagerViewModel.getAbsenceListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
                    teltetiaManagerViewModel.getExtraDayListByChildIdByMonth(contractChildId, this.child!!.schoolId, currentMonth, currentYear)
                }
            }
    }

    // Opens a full-screen, focusable popup over the add button that offers extra-day or absence
    // creation. Tapping the backdrop, the close button or either card dismisses it. Each card
    // first launches its screen through activityResultCallback, so a successful creation reloads
    // the month.
    private fun doRequestGesture() {
        val popupLayout = LayoutInflater.from(this)
            .inflate(R.layout.popup_manager_requests, binding.root, false)

        val newExtraDayPopupWindow = PopupWindow(popupLayout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).also { popupWindow ->
            popupWindow.isOutsideTouchable = true
            popupWindow.animationStyle = R.style.Animation
            popupWindow.isFocusable = true
            popupLayout.setOnClickListener {
                popupWindow.dismiss()
            }
        }

        val extraDayCardView = popupLayout.findViewById<CardView>(R.id.extraDayCardView)
        val absenceCardView = popupLayout.findViewById<CardView>(R.id.absenceCardView)
        val closeButton = popupLayout.findViewById<ShapeableImageView>(R.id.closeButton)
        val closeButtonParams = closeButton.layoutParams as? ViewGroup.MarginLayoutParams
        closeButtonParams?.bottomMargin = resources.getDimension(R.dimen.ecart).toInt()
        closeButton.layoutParams = closeButtonParams

        extraDayCardView.setOnClickListener {
            val intent = Intent(this, CreateExtraDayActivity::class.java)
            activityResultCallback.launch(intent)
            newExtraDayPopupWindow.dismiss()
        }

        absenceCardView.setOnClickListener {
            val intent = Intent(this, CreateAbsenceActivity::class.java)
            activityResultCallback.launch(intent)
            newExtraDayPopupWindow.dismiss()
        }

        closeButton.setOnClickListener {
            newExtraDayPopupWindow.dismiss()
        }

        newExtraDayPopupWindow.showAsDropDown(binding.newRequestFAB)
    }

    // For a Sunday-first locale, Sunday has ordinal 6, so rhs is [SUNDAY], lhs is MONDAY to
    // SATURDAY, and the result runs SUNDAY to SATURDAY. The calendar setup uses the first element
    // and the header legend uses the whole array.
    private fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Utils.locale(resources)).firstDayOfWeek
        var daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek != DayOfWeek.MONDAY which has ordinal 0.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            daysOfWeek = rhs + lhs
        }
        return daysOfWeek
    }

    // The overload is chosen by argument type. The model goes into the intent under the key
    // "absence", and the result comes back through the shared callback, which reloads the month on
    // RESULT_OK.
    override fun onItemClick(absence: Absence) {
        val intent = Intent(this, AbsenceDetailsActivity::class.java)
        intent.putExtra("absence", absence)
        activityResultCallback.launch(intent)
    }

    // Same as the absence overload, using the key "extraDay" and the extra-day details screen.
    override fun onItemClick(extraDay: ExtraDay) {
        val intent = Intent(this, ExtraDayDetailsActivity::class.java)
        intent.putExtra("extraDay", extraDay)
        activityResultCallback.launch(intent)
    }

}
