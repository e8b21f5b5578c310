/*
 * Shows a month calendar above a sectioned list for the signed-in user, and lets a guardian switch
 * between an events view and a requests view of absences and extra days. Fetches go through
 * EventViewModel and SlotViewModel for the month that the calendar's scroll listener last
 * reported. Their LiveData observers rebuild the date sets held in this fragment, refill the
 * matching adapter section (0 absences, 1 events, 2 extra days) and ask the calendar to redraw.
 * The day binders read those sets, plus the contractual and closing days, to style each cell, and
 * guardians get a different binder from other profiles. The companion flags and MainActivity's
 * static fields are read, and some cleared, during resume and FAB setup.
 */
package com.teltetia.ui.activity.events

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.ContractResponse
import com.teltetia.data.model.slot.SlotStatus
import com.teltetia.data.model.slot.SlotType
import com.teltetia.databinding.FragmentEventsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.events.detail.EditEventActivity
import com.teltetia.ui.activity.events.detail.EventActivity
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.slot.SlotViewModel
import com.teltetia.ui.activity.slot.absence.AbsenceRepository
import com.teltetia.ui.activity.slot.absence.DeclareAbsenceActivity
import com.teltetia.ui.activity.slot.absence.EditAbsenceActivity
import com.teltetia.ui.activity.slot.extraDay.DeclareExtraDayActivity
import com.teltetia.ui.activity.slot.extraDay.EditExtraDayActivity
import com.teltetia.ui.activity.slot.extraDay.ExtraDayRepository
import com.teltetia.ui.adapter.section.RecyclerViewPaginator
import com.teltetia.ui.adapter.slot.SlotAdapter
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.Size
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields
import java.util.stream.Collectors
import java.util.stream.IntStream
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

/**
 * Hosts the calendar, the slot list and the request popups. It acts as the events observer, the
 * swipe-refresh listener and the delegate for all three adapter holder types, so item taps from
 * every section arrive at its onItemClick overloads.
 */
@Suppress("NAME_SHADOWING", "DEPRECATION")
class EventFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, Reloadable,
    Observer<List<EventObject>>,
    SlotAdapter.AbsenceHolder.Delegate, SlotAdapter.EventHolder.Delegate, SlotAdapter.ExtraDayHolder.Delegate {
    /* Views */
    private var _binding: FragmentEventsBinding? = null
    /**
     * Stays null until animateFAB stores the activity's button, so the safe calls in onStart do
     * nothing before that.
     */
    private var floatingActionButton: FloatingActionButton? = null

    /* View Models */

    lateinit var eventViewModel: EventViewModel
    /**
     * Built in onViewCreated before setupItems, because SlotAdapter takes it as a constructor
     * argument.
     */
    private lateinit var slotViewModel: SlotViewModel
    /**
     * Section 0 holds absences, section 1 events and section 2 extra days. It is created in
     * setupItems, and every observer and load method touches it, so it must exist before any of
     * them runs.
     */
    lateinit var slotAdapter: SlotAdapter

    /* Variables */

    var userData: UserData? = null
    /**
     * Set only for guardians, from the current child's id, and falls back to 0 when there is no
     * child. It is sent with every absence, extra-day, contractual-day and closing-day request,
     * and passed as the "childId" extra to the declare screens.
     */
    var childId = 0
    /**
     * Re-read from the current account on every onResume. When this flag and isExtraDayEnabled are
     * both false, the events/requests toggle is hidden and the fragment is forced into events
     * mode.
     */
    private var isAbsenceEnabled = false
    private var isExtraDayEnabled = false
    /**
     * Looked up in referentStatus under childId. Together with a non-null externalUid, it decides
     * whether the request button and the new-request FAB are shown.
     */
    private var isAuthorizationGuardian = false
    /**
     * A month number from 1 to 12, taken from the calendar's last scroll event. It stays 0 until
     * the first scroll event, and each load method returns early while this or currentYear is 0.
     */
    private var currentMonth = 0
    private var currentYear = 0
    /**
     * Ordered by locale, with the first day of the week at index 0. setupCalendar uses element 0
     * as the calendar's first column, and the month header labels its children by index.
     */
    lateinit var daysOfWeek: Array<DayOfWeek>
    /**
     * Internal so that the day cells can set it. It is cleared when switching to events and on
     * each month scroll in requests mode, so no selection circle survives those changes.
     */
    internal var selectedDate: LocalDate? = null
    val date = Calendar.getInstance()
    /**
     * Absences whose start and end fall on the same date.
     */
    var singleAbsenceList: MutableSet<LocalDate> = mutableSetOf()
    /**
     * Holds the start date of each accepted extra day, whoever requested it. The pending, refused
     * and canceled sets below only receive extra days requested by the current user.
     */
    var extraDayValidate: MutableSet<LocalDate> = mutableSetOf()
    var extraDayPending: MutableSet<LocalDate> = mutableSetOf()
    var extraDayRefused: MutableSet<LocalDate> = mutableSetOf()
    var extraDayCanceled: MutableSet<LocalDate> = mutableSetOf()
    /**
     * Multi-day absences are split into three sets. For an absence from the 3rd to the 6th, start
     * gets the 3rd, middle gets the 4th and 5th, and end gets the 6th, so the binder can draw a
     * joined band.
     */
    var periodStartList: MutableSet<LocalDate> = mutableSetOf()
    var periodMiddleList: MutableSet<LocalDate> = mutableSetOf()
    var periodEndList: MutableSet<LocalDate> = mutableSetOf()
    /**
     * Replaced whenever contractual days arrive. isDateInContract scans it on each check, and the
     * day binder calls that check several times per cell.
     */
    private val contractualDaysList = ArrayList<ContractResponse>()
    /**
     * Dates parsed as ISO dates from the closing-days response. Their day numbers are drawn in the
     * closing colour.
     */
    var closingDaysList: MutableSet<LocalDate> = mutableSetOf()
    /**
     * Replaced with the full list each time the absences observer runs.
     */
    var absenceList: MutableSet<AskSlot> = mutableSetOf()
    /**
     * Cleared by removeAllExtraDay and filled from the extra-days response.
     */
    var extraDayList: MutableSet<AskSlot> = mutableSetOf()
    /**
     * True in events mode. Together with isRequests, it decides what onStart, onResume, onRefresh
     * and the month scroll reload.
     */
    private var isEvents = true

    /**
     * When true, Saturdays and Sundays take the closing-day text colour. The closing-days observer
     * sets it to the opposite of the response's weekend flag.
     */
    var isCloseOnWeekends = true

    /**
     * These flags live on the class, not the instance, so their values persist when a new
     * EventFragment is created.
     */
    companion object {
        var needReload = false
        /**
         * When true, onViewCreated and onResume open the requests tab. onResume resets it to false
         * after applying it.
         */
        var isBackRequests = false
        /**
         * Set by the toggle listener, onResume and checkRedirection. Because it is static, a
         * recreated fragment starts in whatever mode was last set.
         */
        var isRequests = false
        // The step of getDaysBetween's IntStream.iterate, as its extracted operator calls it.
        fun applyAsIntLambda(i: Int) = i + 1
    }

    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     * The calendar's day cells (DayViewContainer) redraw the calendar through it.
     */
    internal val binding: FragmentEventsBinding
        get() = _binding!!

    /**
     * Creates the binding that every other method reaches through the binding getter.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = FragmentEventsBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * After super returns, the binding is dropped. The observers are tied to viewLifecycleOwner
     * and stop with the view, so they never reach the cleared binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters here. daysOfWeek must exist before setupCalendar, and both view models must
     * exist before setupItems builds the adapter. The observers are registered last, and they
     * refill the sets that the day binders read.
     */
    @SuppressLint("ResourceType")
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        daysOfWeek = daysOfWeekFromLocale()
        // Events arrive through onChanged, because this fragment is passed as the observer, bound
        // to the view's lifecycle.
        this.eventViewModel = EventViewModel(EventRepository())
        eventViewModel.events.observe(viewLifecycleOwner, this)
        userData = TeltetiaApplication.globalInstance.userManager.currentAccount.userData
        this.slotViewModel = SlotViewModel(AbsenceRepository(), ExtraDayRepository())
        // Only guardians read the request flags, the child id and the authorization flag.
        if (this.currentUser.profile == Role.GUARDIAN) {
            isAbsenceEnabled = TeltetiaApplication.globalInstance.userManager.currentAccount.isAbsenceEnabled
            isExtraDayEnabled = TeltetiaApplication.globalInstance.userManager.currentAccount.isExtraDayEnabled
            // currentChild also stores the saved child position into currentUser as a side effect.
            // Its Long id is narrowed to Int, and a missing child gives 0.
            childId = currentChild?.id?.toInt() ?: 0
            userData?.referentStatus?.apply {
                // Map.getValue throws when the key is absent, so a non-empty referentStatus must
                // contain the current child's id. An empty map leaves the flag false.
                if (isNotEmpty()) isAuthorizationGuardian = getValue(childId)
            }
            // The toggle listener is registered further down, so checking the buttons here does
            // not run its loading branch, and the mode flags are set by hand instead.
            if (isBackRequests) {
                binding.requestMaterialButton.isChecked = true
                binding.eventMaterialButton.isChecked = false
                isRequests = true
                isEvents = false
            }
        }
        // The adapter has to exist before setupCalendar and reload, because the calendar and the
        // observers refer to slotAdapter.
        setupItems()
        setupCalendar()
        reload()
        // The toolbar button and the FAB open the same request popup.
        binding.requestButton.setOnClickListener { doRequestGesture() }
        binding.newRequestFAB.setOnClickListener { doRequestGesture() }
        // Pull-to-refresh runs the onResume logic, which reloads whichever mode is active.
        binding.swipeRefreshLayout.setOnRefreshListener { onResume() }
        // Scrolls relative to the first visible month. If no month is visible, the click does
        // nothing.
        binding.nextMonthTextView.setOnClickListener {
            binding.calendarView.findFirstVisibleMonth()?.let {
                binding.calendarView.smoothScrollToMonth(it.yearMonth.next)
            }
        }
        binding.previousMonthTextView.setOnClickListener {
            binding.calendarView.findFirstVisibleMonth()?.let {
                binding.calendarView.smoothScrollToMonth(it.yearMonth.previous)
            }
        }
        // The group calls this listener for a button being checked and again for the one being
        // unchecked. The unchecked branch only lowers that button's mode flag.
        binding.calendarMaterialButtonGroup.addOnButtonCheckedListener { _: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean ->
            if (isChecked) {
                // Switching to events clears the absence and extra-day sections, their date sets,
                // and the contractual and closing data. Only event markers remain, and events are
                // fetched for the current month.
                if (checkedId == R.id.eventMaterialButton) {
                    binding.eventMaterialButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                    binding.requestMaterialButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
                    isEvents = true
                    slotAdapter.clearSection(0)
                    slotAdapter.clearSection(2)
                    removeAllAbsence()
                    removeContractualDay()
                    removeAllExtraDay()
                    // Returns without fetching while the month is still unknown.
                    loadEvents()
                    removeClosingDays()
                    binding.toolbar.title = getString(R.string.events)
                    binding.requestButton.visibility = View.GONE
                    contractualDaysList.clear()
                    binding.newRequestFAB.visibility = View.INVISIBLE
                    // Dropping the selection, then redrawing, removes the blue selection circle
                    // from every cell.
                    selectedDate = null
                    binding.calendarView.notifyCalendarChanged()
                    slotAdapter.notifyDataSetChanged()
                }
                // Does nothing unless at least one request kind is enabled for the account.
                if (checkedId == R.id.requestMaterialButton) {
                    if (isAbsenceEnabled || isExtraDayEnabled) {
                        binding.eventMaterialButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
                        binding.requestMaterialButton.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
                        isRequests = true
                        slotAdapter.clearSection(1)
                        // Clearing the view model's events removes the event markers, so the
                        // calendar shows only request data.
                        eventViewModel.removeAllEvents()
                        // Absences and extra days depend on the current month. Contractual and
                        // closing days are loaded once per switch.
                        loadAbsences()
                        loadExtraDay()
                        binding.toolbar.title = this@EventFragment.getString(R.string.title_request)
                        loadContractualDays()
                        loadClosingDays()
                        // Request entry points appear only for an authorized guardian whose
                        // account has an externalUid.
                        if (isAuthorizationGuardian && currentUser.externalUid != null) {
                            binding.requestButton.visibility = View.VISIBLE
                            binding.newRequestFAB.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                if (checkedId == R.id.eventMaterialButton) {
                    isEvents = false
                }
                if (checkedId == R.id.requestMaterialButton) {
                    isRequests = false
                }
            }
        }
        // Guardian binder, which layers contract, absence, event, extra-day and closing styles in
        // a fixed priority.
        if (currentUser.profile == Role.GUARDIAN) {
            binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
                override fun create(view: View): DayViewContainer {
                    return DayViewContainer(this@EventFragment, view)
                }

                // Cells are recycled, so every bind first resets the text and background. For this
                // month's dates, the contract-based checks run in sequence, and each later match
                // overwrites an earlier one. After that, the out-of-contract and marker checks
                // return at the first match. Dates from neighbouring months only get the
                // out-of-month colour.
                override fun bind(container: DayViewContainer, day: CalendarDay) {

                    container.day = day
                    val textView = container.textViewDay
                    textView.text = day.day.toString()
                    textView.background = null
                    // Local copy of the selected date for the comparisons below.
                    val selectedDate = this@EventFragment.selectedDate
                    when (day.owner) {
                        DayOwner.THIS_MONTH -> {
                            // The context!! here and below requires the fragment to be attached
                            // whenever the calendar binds a cell.
                            textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                            // A contractual day gets the contract background first. The blocks
                            // below may replace it with a combined style.
                            if (isDateInContract(day.date)) textView.setBackgroundResource(R.drawable.contractual_days)
                            if (isDateInContract(day.date) && singleAbsenceList.contains(day.date)) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                textView.setBackgroundResource(R.drawable.circle_absence_with_contractual_days)
                            }
                            if (isDateInContract(day.date) && selectedDate == day.date) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                textView.setBackgroundResource(R.drawable.circle_blue_with_contractual_days)
                            }
                            // The combined styles are applied in order. For a contractual date
                            // that is both selected and a period end, the end background is
                            // applied last and stays.
                            if (isDateInContract(day.date) && periodStartList.contains(day.date)) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                textView.setBackgroundResource(R.drawable.start_absence_with_contractual_days)
                            }
                            if (isDateInContract(day.date) && periodMiddleList.contains(day.date)) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                textView.setBackgroundResource(R.drawable.middle_absence_with_contractual_days)
                            }
                            if (isDateInContract(day.date) && periodEndList.contains(day.date)) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                textView.setBackgroundResource(R.drawable.end_absence_with_contratual_days)
                            }
                            // The closing colour set here is replaced by white text whenever a
                            // later check styles the cell and returns.
                            if (closingDaysList.contains(day.date) || ((day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY) && isCloseOnWeekends)) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.work_day))
                            }
                            // For dates outside the contract, the selection wins over absences,
                            // events and extra days, because the return stops further styling.
                            if (selectedDate == day.date && !isDateInContract(day.date)) {
                                textView.setBackgroundResource(R.drawable.circle_blue_smaller)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (singleAbsenceList.contains(day.date) && !isDateInContract(day.date)) {
                                textView.setBackgroundResource(R.drawable.circle_absence_smaller)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (periodStartList.contains(day.date) && !isDateInContract(day.date)) {
                                textView.setBackgroundResource(R.drawable.start_absence_without)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (periodMiddleList.contains(day.date) && !isDateInContract(day.date)) {
                                textView.setBackgroundResource(R.drawable.middle_absence_without)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (periodEndList.contains(day.date) && !isDateInContract(day.date)) {
                                textView.setBackgroundResource(R.drawable.end_absence_without)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            // Event checks also run for contractual dates that reached this point,
                            // so an event drawn here replaces an earlier contract background.
                            if (eventViewModel.myeventAllday.contains(day.date)) {
                                textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (eventViewModel.myeventSingleDay.contains(day.date)) {
                                textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (eventViewModel.myeventStart.contains(day.date)) {
                                textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (eventViewModel.myeventEnd.contains(day.date)) {
                                textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            // Each extra-day status picks a contract or non-contract variant of
                            // its circle and then stops. A date in several status sets takes the
                            // first match, in the order accepted, pending, refused, canceled.
                            if (extraDayValidate.contains(day.date)) {
                                if (isDateInContract(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_validate_with_contractual_day_smaller)
                                } else {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_validate_smaller)
                                }
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (extraDayPending.contains(day.date)) {
                                if (isDateInContract(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_pending_with_contractual_day_smaller)
                                } else {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_pending_smaller)
                                }
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (extraDayRefused.contains(day.date)) {
                                if (isDateInContract(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_refused_with_contractual_day_smaller)
                                } else {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_refused_smaller)
                                }
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }
                            if (extraDayCanceled.contains(day.date)) {
                                if (isDateInContract(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_canceled_with_contractual_day_smaller)
                                } else {
                                    textView.setBackgroundResource(R.drawable.circle_extra_days_canceled_smaller)
                                }
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                return
                            }

                            // Reached only by unmarked cells, which keep their default background
                            // and turn to the closing colour on closing days or closed weekends.
                            if ((closingDaysList.contains(day.date) || ((day.date.dayOfWeek == DayOfWeek.SATURDAY || day.date.dayOfWeek == DayOfWeek.SUNDAY) && isCloseOnWeekends))) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.work_day))
                                return
                            }
                        }
                        else -> textView.setTextColor(ContextCompat.getColor(context!!, R.color.day_out_month))
                    }
                }
            }
        }
        // For other profiles the binder draws only event markers and never consults contract,
        // absence or closing data.
        if (currentUser.profile != Role.GUARDIAN) {
            binding.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
                override fun create(view: View): DayViewContainer {
                    return DayViewContainer(this@EventFragment, view)
                }

                // Dates before today and other dates are checked against the same four event sets,
                // in the same order and with the same style.
                override fun bind(container: DayViewContainer, day: CalendarDay) {

                    @Suppress("DEPRECATION") val textView = container.textViewDay
                    container.day = day
                    textView.text = day.day.toString()
                    textView.background = null
                    when (day.owner) {
                        DayOwner.THIS_MONTH -> {
                            textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                            // Compares against the device's current date.
                            if (day.date.isBefore(LocalDate.now())) {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                                if (eventViewModel.myeventAllday.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }

                                if (eventViewModel.myeventSingleDay.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }

                                if (eventViewModel.myeventStart.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }

                                if (eventViewModel.myeventEnd.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }

                            } else {
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                                if (eventViewModel.myeventAllday.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }
                                if (eventViewModel.myeventSingleDay.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }
                                if (eventViewModel.myeventStart.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }
                                if (eventViewModel.myeventEnd.contains(day.date)) {
                                    textView.setBackgroundResource(R.drawable.circle_active_smaller)
                                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                                    return
                                }
                                textView.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                            }
                        }
                        else -> textView.setTextColor(ContextCompat.getColor(context!!, R.color.day_out_month))
                    }
                }
            }
            // Non-guardians have no requests mode, so the toggle and the request button are hidden
            // and the title is fixed to events.
            binding.calendarChoiceLayout.visibility = View.GONE
            binding.toolbar.title = getString(R.string.events)
            binding.requestButton.visibility = View.GONE
        }
        // Month headers are recycled. Their weekday labels are filled on the first bind only, and
        // the bold spans are stripped on every bind.
        binding.calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View): MonthViewContainer {
                return MonthViewContainer(view)
            }

            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                // Setup each header day text if we have not done that already.
                if (container.legendLayout.tag == null) {
                    // Storing the month in the tag marks the legend as filled, so later binds of
                    // the same container skip relabelling.
                    container.legendLayout.tag = month.yearMonth
                    // Each child must be a TextView, and the children are labelled in the order of
                    // daysOfWeek. More than seven children would index past the array.
                    container.legendLayout.children.map { it as TextView }.forEachIndexed { index, tv ->
                        tv.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Utils.locale(resources))
                        // The label size is set in scaled pixels, so it follows the user's font
                        // scale.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    }

                    val month = month.yearMonth
                }
                // Each weekday text is copied into a SpannableString, its bold StyleSpans are
                // removed and the copy is set back. Spans of other styles are kept.
                val monday = SpannableString(container.textViewMonday.text)
                val tuesday = SpannableString(container.textViewTuesday.text)
                val wednesday = SpannableString(container.textViewWednesday.text)
                val thursday = SpannableString(container.textViewThursday.text)
                val friday = SpannableString(container.textViewFriday.text)
                val saturday = SpannableString(container.textViewSaturday.text)
                val sunday = SpannableString(container.textViewSunday.text)
                for (i in monday.getSpans(0, monday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        monday.removeSpan(i)
                    }
                }
                container.textViewMonday.text = monday
                for (i in tuesday.getSpans(0, tuesday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        tuesday.removeSpan(i)
                    }
                }
                container.textViewTuesday.text = tuesday
                for (i in wednesday.getSpans(0, wednesday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        wednesday.removeSpan(i)
                    }
                }
                container.textViewWednesday.text = wednesday
                for (i in thursday.getSpans(0, thursday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        thursday.removeSpan(i)
                    }
                }
                container.textViewThursday.text = thursday
                for (i in friday.getSpans(0, friday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        friday.removeSpan(i)
                    }
                }
                container.textViewFriday.text = friday
                for (i in saturday.getSpans(0, saturday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        saturday.removeSpan(i)
                    }
                }
                container.textViewSaturday.text = saturday
                for (i in sunday.getSpans(0, sunday.length, StyleSpan::class.java)) {
                    if (i.style == Typeface.BOLD) {
                        sunday.removeSpan(i)
                    }
                }
                container.textViewSunday.text = sunday
            }
        }

        // Runs when a month settles in view. It sets the month and year that every load uses and
        // fills the header with the full month name and year, flanked by the short names of the
        // previous and next months. It then reloads data for that month according to profile and
        // mode.
        binding.calendarView.monthScrollListener = {
            val formatterMonth = DateTimeFormatter.ofPattern("MMM", Utils.locale(resources))
            val month = DateTimeFormatter.ofPattern("MMMM", Utils.locale(resources)).format(it.yearMonth) + " " + it.yearMonth.year
            currentMonth = it.month
            currentYear = it.year
            binding.actualMonthTextView.text = month
            binding.previousMonthTextView.text = formatterMonth.format(it.yearMonth.previous)
            binding.nextMonthTextView.text = formatterMonth.format(it.yearMonth.next)
            if (this.currentUser.profile == Role.GUARDIAN) {
                // In requests mode the absences and extra days are refetched and the selection is
                // dropped. Contractual and closing days are not refetched here, and their calls
                // take no month.
                if (isRequests) {
                    loadAbsences()
                    loadExtraDay()
                    selectedDate = null
                }
                if (isEvents) loadEvents()
            } else {
                loadEvents()
            }
        }


        // Rebuilds every absence set from scratch for each response, so stale dates from an
        // earlier month do not linger.
        slotViewModel.absencesList.observe(viewLifecycleOwner) { absences: List<AskSlot> ->
            removeAllAbsence()
            for (absence in absences) {
                // A one-day absence becomes a single circle, not a start/end pair.
                if (absence.localDateFrom == absence.localDateTo) {
                    val date = absence.localDateFrom
                    singleAbsenceList.add(date)
                } else {
                    val start = absence.localDateFrom
                    val end = absence.localDateTo
                    periodStartList.add(start)
                    periodEndList.add(end)
                    // getDaysBetween includes the start and excludes the end. Removing the start
                    // leaves only the inner days, so for the 3rd to the 6th the middle set gets
                    // the 4th and 5th.
                    val daysBetween = getDaysBetween(start, end)
                    periodMiddleList.addAll(daysBetween)
                    if (periodMiddleList.contains(start)) periodMiddleList.remove(start)
                }
            }
            binding.swipeRefreshLayout.isRefreshing = false
            // Section 0 is replaced with the new absences before the list and the calendar redraw.
            slotAdapter.clearSection(0)
            slotAdapter.addAbsences(0, absences)
            slotAdapter.notifyDataSetChanged()
            binding.calendarView.notifyCalendarChanged()
            absenceList = absences.toMutableSet()
            binding.emptyView.visibility = View.GONE
        }

        // Rebuilds the extra-day status sets from scratch for each response and fills section 2.
        slotViewModel.extraDaysList.observe(viewLifecycleOwner) { extraDays: List<AskSlot> ->
            removeAllExtraDay()
            binding.swipeRefreshLayout.isRefreshing = false
            for (extraDay in extraDays) {
                // Each extra day is marked by its start date only.
                val date = extraDay.localDateFrom
                when (extraDay.status) {
                    // Accepted extra days show for everyone. Pending, refused and canceled ones
                    // show only when the current user requested them.
                    SlotStatus.ACCEPTED -> {
                        extraDayValidate.add(date)
                        extraDayList.add(extraDay)
                    }
                    SlotStatus.PENDING -> {
                        if (extraDay.requestorId == currentUser.id.toInt()) {
                            extraDayList.add(extraDay)
                            extraDayPending.add(date)
                        }
                    }
                    SlotStatus.REFUSED -> {
                        if (extraDay.requestorId == currentUser.id.toInt()) {
                            extraDayList.add(extraDay)
                            extraDayRefused.add(date)
                        }
                    }
                    SlotStatus.CANCELED -> {
                        if (extraDay.requestorId == currentUser.id.toInt()) {
                            extraDayList.add(extraDay)
                            extraDayCanceled.add(date)
                        }
                    }
                    else -> {
                        // Statuses other than these four are neither marked nor listed.
                        continue
                    }

                }

            }
            // Section 2 receives the filtered extraDayList built in the loop above.
            slotAdapter.clearSection(2)
            slotAdapter.addExtraDay(2, extraDayList.toList())
            slotAdapter.notifyDataSetChanged()
            binding.calendarView.notifyCalendarChanged()
            extraDayList = extraDays.toMutableSet()
            binding.emptyView.visibility = View.GONE
        }

        // After an absence is deleted, a confirmation popup is shown and both request kinds are
        // reloaded, so the calendar and list match the server.
        slotViewModel.deleteAbsenceMutable.observe(viewLifecycleOwner) {

            validateGesture()
            removeAllAbsence()
            loadAbsences()
            loadExtraDay()
            slotAdapter.notifyDataSetChanged()
            binding.calendarView.notifyCalendarChanged()
        }

        // Extra-day deletions follow the same sequence as absence deletions: popup, clear, reload
        // both kinds, redraw.
        slotViewModel.deleteExtraDayMutable.observe(viewLifecycleOwner) {
            validateGesture()
            removeAllExtraDay()
            loadAbsences()
            loadExtraDay()
            slotAdapter.notifyDataSetChanged()
            binding.calendarView.notifyCalendarChanged()
        }

        // Replaces the contract list, then redraws, because every cell's contract styling depends
        // on it.
        slotViewModel.getContractualAttendanceDaysSuccessMutable.observe(viewLifecycleOwner) { responseList ->
            removeContractualDay()
            contractualDaysList.addAll(responseList)
            slotAdapter.notifyDataSetChanged()
            binding.calendarView.notifyCalendarChanged()
        }

        // Closing days arrive as ISO date strings. LocalDate.parse throws on a string in any other
        // form.
        slotViewModel.getClosingDaysSuccessMutable.observe(viewLifecycleOwner) { response ->
            removeClosingDays()
            // A response whose weekend flag is true turns weekend greying off. A false flag turns
            // it on.
            isCloseOnWeekends = !response.weekend
            response.days.forEach {
                closingDaysList.add(LocalDate.parse(it, DateTimeFormatter.ISO_DATE))
            }
            binding.calendarView.notifyCalendarChanged()
        }

        // Stops the spinner for any error. Only a JSON body with an errorCode field produces a
        // toast, and each code listed below has its own string resource. Any other code shows
        // nothing.
        slotViewModel.errorResponse.observe(viewLifecycleOwner, Observer { t ->
            binding.swipeRefreshLayout.isRefreshing = false
            if (t != null && t.has("errorCode")) {
                val errorCode = t.getString("errorCode")
                if (errorCode == "S404") Toast.makeText(context, R.string.error_S404, Toast.LENGTH_LONG).show()
                if (errorCode == "S500") Toast.makeText(context, R.string.error_S500, Toast.LENGTH_LONG).show()
                if (errorCode == "S423") Toast.makeText(context, R.string.error_S423, Toast.LENGTH_LONG).show()
                if (errorCode == "E500") Toast.makeText(context, R.string.error_E500, Toast.LENGTH_LONG).show()
                if (errorCode == "E450") Toast.makeText(context, R.string.error_E450, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Receives each events list for the current month. A non-empty list replaces section 1 and
     * hides the empty view. An empty list clears section 1 and shows the empty view.
     */
    override fun onChanged(value: List<EventObject>) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (!value.isNullOrEmpty()) {
            binding.emptyView.visibility = View.GONE
            slotAdapter.clearSection(1)
            slotAdapter.addEvents(1, value)
            binding.calendarView.notifyCalendarChanged()
        } else {
            slotAdapter.clearSection(1)
            binding.calendarView.notifyCalendarChanged()
            slotAdapter.notifyDataSetChanged()
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    /**
     * Nothing loads here. Loading is driven by the lifecycle callbacks, the month scroll and the
     * toggle.
     */
    override fun reload() {}

    /**
     * Returns every date from startDate up to, but not including, endDate. For the 3rd to the 6th,
     * numOfDays is 3 and the result is the 3rd, 4th and 5th. Equal dates give an empty set, and an
     * end date before the start makes limit throw on its negative size.
     */
    private fun getDaysBetween(startDate: LocalDate, endDate: LocalDate): MutableSet<LocalDate> {
        val numOfDays = ChronoUnit.DAYS.between(startDate, endDate)
        val listOfDates: List<LocalDate> = IntStream.iterate(0) { i: Int -> i + 1 }
            .limit(numOfDays)
            .mapToObj { i: Int -> startDate.plusDays(i.toLong()) }
            .collect(Collectors.toList())
        return listOfDates.toMutableSet()
    }

    /**
     * Opens a full-screen popup anchored under the request button, offering extra-day and absence
     * cards. A card whose feature is disabled is hidden.
     */
    private fun doRequestGesture() {
        val inflater = LayoutInflater.from(requireContext())
        val gestureView =
            inflater.inflate(R.layout.popup_do_requests, binding.eventPageBg, false)
        val popupWindow = PopupWindow(
            gestureView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true
        // Tapping the backdrop outside the cards closes the popup.
        gestureView.setOnClickListener {
            popupWindow.dismiss()
        }

        gestureView.findViewById<CardView>(R.id.extraDayCardView).also {
            if (!isExtraDayEnabled) {
                it.visibility = View.GONE
            }
            // The declare screen is started before the popup is dismissed. It receives childId as
            // an extra.
            it.setOnClickListener {
                declareExtraDay()
                popupWindow.dismiss()
            }
        }
        gestureView.findViewById<CardView>(R.id.absenceCardView).also {
            if (!isAbsenceEnabled) {
                it.visibility = View.GONE
            }
            it.setOnClickListener {
                declareAbsence()
                popupWindow.dismiss()
            }
        }
        gestureView.findViewById<ShapeableImageView>(R.id.closeButton).apply {
            setOnClickListener {
                popupWindow.dismiss()
            }
        }
        popupWindow.showAsDropDown(binding.requestButton)
    }

    /**
     * The fragment is passed as all three holder delegates, so item taps route to its onItemClick
     * overloads. The paginator gets a lambda that always returns false and one that clears every
     * adapter section.
     */
    private fun setupItems() {
        slotAdapter = SlotAdapter(slotViewModel, this, this, this)
        binding.slotRecyclerView.also {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = slotAdapter
            RecyclerViewPaginator(
                it, { false }, { slotAdapter.clearAllSections() }
            )
        }
    }

    /**
     * Reloads the active mode. Guardians reload requests and/or events according to the flags, and
     * other profiles always reload events.
     */
    override fun onRefresh() {
        if (currentUser.profile == Role.GUARDIAN) {
            if (isRequests) {
                loadAbsences()
                loadExtraDay()
            }

            if (isEvents) {
                loadEvents()
            }
        } else {
            loadEvents()
        }
    }

    /**
     * Re-reads the request flags, opens any pending extra-day redirection and applies a pending
     * return to the requests tab. It then reloads the data and sets the title and buttons for the
     * active mode.
     */
    override fun onResume() {
        super.onResume()
        if (this.currentUser.profile == Role.GUARDIAN) {
            isAbsenceEnabled = TeltetiaApplication.globalInstance.userManager.currentAccount.isAbsenceEnabled
            isExtraDayEnabled = TeltetiaApplication.globalInstance.userManager.currentAccount.isExtraDayEnabled
            // Runs before the mode checks, because a pending redirection sets isRequests.
            checkRedirection()
            if (isBackRequests) {
                binding.requestMaterialButton.isChecked = true
                binding.eventMaterialButton.isChecked = false
                isRequests = true
                isEvents = false
                isBackRequests = false
            }
            if (isEvents) {
                binding.toolbar.title = getString(R.string.events)
                binding.requestButton.visibility = View.GONE
                loadEvents()
            }
            if (isRequests) {
                loadAbsences()
                loadExtraDay()
                loadContractualDays()
                loadClosingDays()
                binding.toolbar.title = getString(R.string.title_request)
                binding.requestButton.visibility = View.VISIBLE
                // The FAB also needs at least one request kind enabled, on top of the
                // authorization and externalUid checks.
                if (isAuthorizationGuardian && currentUser.externalUid != null) if (isAbsenceEnabled || isExtraDayEnabled) {
                    binding.newRequestFAB.visibility = View.VISIBLE
                }
            }
            // With both request kinds disabled, the fragment is locked into events mode and the
            // toggle is hidden.
            if (!isAbsenceEnabled && !isExtraDayEnabled) {
                binding.calendarChoiceLayout.visibility = View.GONE
                binding.toolbar.title = getString(R.string.events)
                binding.requestButton.visibility = View.GONE
                isEvents = true
            }
        } else {
            loadEvents()
        }

        // The operator && binds tighter than ||. The buttons are hidden for an unauthorized
        // guardian, and for any profile whose externalUid is null.
        if (currentUser.profile == Role.GUARDIAN && !isAuthorizationGuardian || currentUser.externalUid == null) {
            binding.newRequestFAB.visibility = View.GONE
            binding.requestButton.visibility = View.GONE
        }
    }

    /**
     * Clears the absence sets only. Callers must refresh the adapter and the calendar themselves.
     */
    private fun removeAllAbsence() {
        singleAbsenceList.clear()
        periodStartList.clear()
        periodMiddleList.clear()
        periodEndList.clear()
        absenceList.clear()
    }

    private fun removeContractualDay() {
        contractualDaysList.clear()
    }

    private fun removeClosingDays() {
        closingDaysList.clear()
    }

    /**
     * Clears the extra-day sets only, with the same redraw duty on the caller as
     * removeAllExtraDay's absence counterpart above.
     */
    private fun removeAllExtraDay() {
        extraDayValidate.clear()
        extraDayRefused.clear()
        extraDayCanceled.clear()
        extraDayPending.clear()
        extraDayList.clear()
    }

    /**
     * Runs before onResume. It sets the title and request button for the current mode and loads
     * absences and extra days in requests mode. The activity FAB is shown only for profiles other
     * than guardian, sponsor and child.
     */
    override fun onStart() {
        super.onStart()
        if (this.currentUser.profile == Role.GUARDIAN && isAuthorizationGuardian) {
            if (isRequests) {
                binding.toolbar.title = getString(R.string.title_request)
                binding.requestButton.visibility = View.VISIBLE
            }
            if (isEvents) {
                binding.toolbar.title = getString(R.string.events)
                binding.requestButton.visibility = View.GONE
            }
            // Both request kinds disabled forces events mode, whatever the authorization.
            if (!isAbsenceEnabled && !isExtraDayEnabled) {
                binding.calendarChoiceLayout.visibility = View.GONE
                binding.toolbar.title = getString(R.string.events)
                binding.requestButton.visibility = View.GONE
                isEvents = true
            }
        }
        // An unauthorized guardian never sees the request button or the FAB.
        if (this.currentUser.profile == Role.GUARDIAN && !isAuthorizationGuardian) {
            binding.requestButton.visibility = View.GONE
            binding.newRequestFAB.visibility = View.GONE
            if (!isAbsenceEnabled && !isExtraDayEnabled) {
                binding.calendarChoiceLayout.visibility = View.GONE
                binding.toolbar.title = getString(R.string.events)
                binding.requestButton.visibility = View.GONE
                isEvents = true
            }
        }
        if (this.currentUser.profile == Role.GUARDIAN) {
            if (isRequests) {
                binding.toolbar.title = getString(R.string.title_request)
                binding.requestButton.visibility = View.VISIBLE
                loadAbsences()
                loadExtraDay()
            }
            if (isEvents) {
                binding.toolbar.title = getString(R.string.events)
                binding.requestButton.visibility = View.GONE
            }
            if (!isAbsenceEnabled && !isExtraDayEnabled) {
                binding.calendarChoiceLayout.visibility = View.GONE
                isEvents = true
                binding.toolbar.title = this.getString(R.string.events)
                binding.requestButton.visibility = View.GONE
            }
        }
        // floatingActionButton is null until animateFAB runs, so this has no effect before then.
        if (this.currentUser.profile != Role.GUARDIAN && this.currentUser.profile != Role.SPONSOR && this.currentUser.profile != Role.CHILD) {
            floatingActionButton?.visibility = View.VISIBLE
        } else floatingActionButton?.visibility = View.INVISIBLE
    }

    /**
     * Absence and extra-day rows open their edit screens, with the slot passed under the "absence"
     * or "extraDay" key. Other slot types are ignored.
     */
    override fun onItemClick(slot: AskSlot) {
        when (slot.type) {
            SlotType.ABSENCE -> {
                val intent = Intent(activity, EditAbsenceActivity::class.java)
                intent.putExtra("absence", slot)
                startActivity(intent)
            }
            SlotType.EXTRA_DAY -> {
                val intent = Intent(activity, EditExtraDayActivity::class.java)
                intent.putExtra("extraDay", slot)
                startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Opens the event detail screen with the whole event under the "event" key.
     */
    override fun onItemClick(event: EventObject) {
        val detailIntent = Intent(requireActivity(), EventActivity::class.java)
        detailIntent.putExtra("event", event)
        requireActivity().startActivity(detailIntent)
    }

    /**
     * A date is contractual when it falls in a contract's range, with the start included and the
     * end excluded (a null end is open-ended), and the contract lists its weekday with "am" or
     * "pm". Example: a Monday inside the range, in a contract whose days contain "Monday pm",
     * returns true. Contracts are tried in order, and the first match wins.
     */
    fun isDateInContract(date: LocalDate): Boolean {
        for (contract in contractualDaysList) {
            val dateStart = contract.start?.let { LocalDate.parse(it) }
            // Skips contracts that start after the date.
            if (!date.isEqual(dateStart) && !date.isAfter(dateStart)) continue
            val dateEnd = contract.end?.let { LocalDate.parse(it) }
            // Skips contracts that have already ended by the date.
            if (dateEnd != null && !date.isBefore(dateEnd)) continue
            // Weekday names are formatted in US English, so the match does not depend on the
            // device language.
            val day = date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
            if (!contract.days.contains("$day am") && !contract.days.contains("$day pm")) continue
            return true
        }
        return false
    }

    /**
     * Rotates the week so that the locale's first day comes first. For a Sunday-first locale,
     * Sunday's ordinal is 6, so the right slice is [SUNDAY] and the left slice is MONDAY to
     * SATURDAY, giving Sunday to Saturday.
     */
    @Suppress("DEPRECATION")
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

    /**
     * The id sent with event requests. Guardians use the current child's id, and every other
     * profile uses the current school id.
     */
    private val scope: Int
        get() {
            val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
            return if (user?.profile == Role.GUARDIAN) {
                TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(requireContext()).id.toInt()
            } else {
                TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext())
            }
        }

    /**
     * Shows the full-screen confirmation layout over the slot list. The popup is handed to
     * ValidateGesture, whose start() is called before the popup appears.
     */
    private fun validateGesture() {
        @SuppressLint("InflateParams") val gestureView =
            LayoutInflater.from(context).inflate(R.layout.pop_up_validate, null)
        val popupWindow = PopupWindow(
            gestureView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true
        val validate = ValidateGesture(popupWindow)
        validate.start()
        popupWindow.showAsDropDown(binding.slotRecyclerView)
    }

    /**
     * Reads the child index saved under the same name in a per-user preferences file and writes it
     * into currentUser.currentChildPos. A guardian with that index in range gets that child.
     * Otherwise the first child is used, and there is no child when the list is null or empty.
     */
    private val currentChild: Child?
        get() {
            val preferences = requireActivity().getSharedPreferences("child" + currentUser.id, 0)
            preferences?.let {
                val pos = it.getInt("child" + currentUser.id, 0)
                currentUser.currentChildPos = pos
            }
            val children = currentUser.children
            return when {
                currentUser.isGuardianAndHasChildren && children != null && children.size > currentUser.currentChildPos -> {
                    children[currentUser.currentChildPos]
                }
                !children.isNullOrEmpty() -> {
                    children[0]
                }
                else -> {
                    null
                }
            }
        }

    /**
     * Keeps the activity's FAB for onStart and acts only while MainActivity reports this fragment
     * as current. Staff-type profiles get a visible FAB that opens event creation. A pending
     * eventId opens that event once and is then reset to 0.
     */
    override fun animateFAB(floatingActionButton: FloatingActionButton?) {
        this.floatingActionButton = floatingActionButton
        if (MainActivity.currentFragment != null && MainActivity.currentFragment is EventFragment) {
            if (currentUser.profile == Role.GUARDIAN || currentUser.profile == Role.SPONSOR || currentUser.profile == Role.CHILD) {
                floatingActionButton?.visibility = View.INVISIBLE
            } else {
                floatingActionButton?.visibility = View.VISIBLE
                floatingActionButton?.setOnClickListener {
                    // The CONFIRM haptic constant exists from API level 30, so older devices skip
                    // the feedback.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                    startActivity(Intent(activity, EditEventActivity::class.java))
                }
            }
            if (MainActivity.eventId != 0) {
                val intent = Intent(context, EventActivity::class.java)
                intent.putExtra("id", MainActivity.eventId)
                startActivity(intent)
                MainActivity.eventId = 0
            }
        }
    }

    /**
     * Events need a known month, so no request is sent before the first scroll event.
     */
    private fun loadEvents() {
        if (currentMonth == 0 || currentYear == 0) return
        binding.swipeRefreshLayout.isRefreshing = true
        eventViewModel.getEvents(scope, currentMonth, currentYear)
    }

    /**
     * Section 0 is cleared and redrawn before the month guard, so the list empties even when no
     * request follows. The child's first section id is sent, or 0 when it has none.
     */
    internal fun loadAbsences() {
        slotAdapter.clearSection(0)
        slotAdapter.notifyDataSetChanged()
        binding.calendarView.notifyCalendarChanged()
        if (currentMonth == 0 || currentYear == 0) return
        binding.swipeRefreshLayout.isRefreshing = true
        slotViewModel.getAllAbsenceByChildId(
            childId, currentMonth, currentYear,
            currentUser.currentChild.childSectionIds?.firstOrNull() ?: 0
        )
    }

    /**
     * Same sequence as loadAbsences, but for section 2 and extra days.
     */
    internal fun loadExtraDay() {
        slotAdapter.clearSection(2)
        slotAdapter.notifyDataSetChanged()
        binding.calendarView.notifyCalendarChanged()
        if (currentMonth == 0 || currentYear == 0) return
        binding.swipeRefreshLayout.isRefreshing = true
        slotViewModel.getAllExtraDayByChildId(
            childId, currentMonth, currentYear,
            currentUser.currentChild.childSectionIds?.firstOrNull() ?: 0
        )
    }

    /**
     * Contractual days are requested per child only, with no month.
     */
    private fun loadContractualDays() {
        slotViewModel.getContractualAttendanceDays(childId)
    }

    /**
     * Closing days are requested for the child and its first section id, or 0 when it has none.
     */
    private fun loadClosingDays() {
        slotViewModel.getClosingDays(
            childId,
            currentUser.currentChild.childSectionIds?.firstOrNull() ?: 0
        )
    }

    /**
     * Both declare screens receive the current childId under the "childId" key.
     */
    private fun declareAbsence() =
        startActivity(Intent(requireContext(), DeclareAbsenceActivity::class.java).apply {
            putExtra("childId", childId)
        })

    private fun declareExtraDay() =
        startActivity(Intent(requireContext(), DeclareExtraDayActivity::class.java).apply {
            putExtra("childId", childId)
        })

    /**
     * Sets the cell height from the screen height, keeps the width the view already has, and sets
     * up a range from six months back to twelve months ahead. It then scrolls to the current
     * month. A 1400-pixel screen gets height 50, and a 2000-pixel screen gets 90.
     */
    private fun setupCalendar() {
        Timber.tag("Screen height").d("Screen height = ${getScreenHeight(requireContext())}")

        val dayHeight = if (getScreenHeight(requireContext()) < 1500) {
            50

        } else {
            90
        }

        val currentMonth = YearMonth.now()
        val calendarView = binding.calendarView
        val lastDayHeight = calendarView.daySize
        calendarView.daySize = Size(lastDayHeight.width, dayHeight)
        val startMonth = currentMonth.minusMonths(6)
        val endMonth = currentMonth.plusMonths(12)
        // The calendar's first column is the locale's first weekday from daysOfWeek.
        calendarView.setup(startMonth, endMonth, daysOfWeek.first())
        calendarView.scrollToMonth(currentMonth)
    }

    /**
     * Returns the display's height in pixels from the context's resources.
     */
    private fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * A slot left in MainActivity.askSlot opens the extra-day edit screen and switches to requests
     * mode. The slot is then cleared, so it opens only once.
     */
    private fun checkRedirection() {
        MainActivity.askSlot?.let {
            isRequests = true
            startActivity(Intent(activity, EditExtraDayActivity::class.java).apply {
                putExtra("extraDay", it)
            })
            MainActivity.askSlot = null
        }
    }
}
