/*
 * Shows one day's transmission for the current child: a check-in card (arrival, departure,
 * comment, mood, food, sleep, temperature) plus a list of logged entries, and lets the user pick
 * another day from a bottom-sheet calendar. The chosen day lives in the shared
 * TransmissionViewModel.dateSelected; loadTransmission formats it and asks the view model for that
 * day's feed and for the list of days that have data. Results come back through LiveData:
 * currentTransmission reaches onChanged, which hands the first news object to fillView, and
 * availableDates reaches initCalendar, which marks those days on the calendar. The media player
 * held by the adapter is stopped and released when the screen pauses or is destroyed.
 */
package com.teltetia.ui.activity.transmission

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.R
import com.teltetia.data.model.DateState
import com.teltetia.databinding.ActivityTransmissionBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.transmission.adapter.TransmissionAdapter
import com.teltetia.ui.activity.transmission.model.DailyCheckInMoodStatus
import com.teltetia.ui.activity.transmission.model.DailyCheckInStatus
import com.teltetia.ui.activity.transmission.model.DailyLogJsonbItem
import com.teltetia.util.DateFormats
import com.teltetia.util.EventGesture
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.comparisons.compareBy
import kotlin.comparisons.nullsLast
import timber.log.Timber

/**
 * The activity registers itself as the observer of the current transmission, so onChanged below is
 * its single entry point for feed results.
 */
class TransmissionActivity : BaseActivity(), Observer<NewsFeed?> {
    private lateinit var binding: ActivityTransmissionBinding
    val viewModel: TransmissionViewModel by lazy { ViewModelProvider(this)[TransmissionViewModel::class.java] }
    private var date: String? = null
    /**
     * Days that have a transmission, each stored as the toString() of a CalendarDay built from
     * year, month and day; the picker checks a tapped day against this set by the same string
     * form. Entries are only added, never removed, so days from earlier loads stay in the set.
     */
    private val setOfDates: MutableSet<String> = mutableSetOf()
    /**
     * Assigned each time the date sheet is opened and left pointing at the last opened sheet's
     * calendar.
     */
    private lateinit var calendarView: MaterialCalendarView
    private var adapter: TransmissionAdapter = TransmissionAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransmissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = ""
        // An optional "date" extra picks the day to open on; without it the screen starts on
        // today.
        date = intent.getStringExtra(
            "date"
        )
        if (date != null) {
            // If the extra cannot be parsed, dateSelected is not touched and keeps whatever value
            // it already held.
            val babyDate = DateFormats.parseNewsFeedDate(date!!)
            if (babyDate != null) {
                TransmissionViewModel.dateSelected =
                    babyDate.toInstant()
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
            }
        } else {
            TransmissionViewModel.dateSelected = LocalDate.now()
        }
        // The day must be settled before this point, because initHeader and loadTransmission both
        // read dateSelected.
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        binding.recyclerview.adapter = adapter
        initHeader()
        loadTransmission()
        viewModel.currentTransmission.observe(this, this)
        viewModel.availableDates.observe(this) {
            initCalendar(it)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadTransmission()
        }
    }


    /**
     * Turns the "yyyy-MM-dd" strings from the view model into calendar keys and, when a picker is
     * open, redraws its decorators. For example "2024-03-05" parses to a Calendar whose YEAR,
     * MONTH and DAY_OF_MONTH fields build the CalendarDay key.
     */
    private fun initCalendar(list: List<String>) {
        Timber.tag("TRANSMISSION").d("Dates list : %s", list)
        list.forEach {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Utils.locale(resources))
            val d = sdf.parse(it)
            val c: Calendar = Calendar.getInstance()
            // If parsing gives null, c keeps the current moment, so the key added is today's.
            if (d != null) {
                c.time = d
            }
            val calendarDay = CalendarDay(
                c[Calendar.YEAR], c[Calendar.MONTH], c[Calendar.DAY_OF_MONTH]
            )
            setOfDates.add(calendarDay.toString())
        }


        // The calendar only exists once the date picker sheet has been opened
        if (this::calendarView.isInitialized) {
            // Existing decorators are removed first so repeated updates do not stack a new
            // decorator on top of an old one.
            calendarView.apply {
                removeDecorators()
                addDecorator(
                    EventGesture(
                        this@TransmissionActivity, setOfDates, DateState.One_Day
                    )
                )
                refreshDrawableState()
            }
        }
    }


    /**
     * Sets the header to the "today" string when the selected day equals LocalDate.now(),
     * otherwise to the day and full month name in the app's locale, and wires the header tap that
     * opens the date picker.
     */
    private fun initHeader() {
        if (TransmissionViewModel.dateSelected == LocalDate.now()) {
            binding.dateTextView.text = getString(R.string.daily_today)
        } else {
            val formatter = DateTimeFormatter.ofPattern("dd MMMM", Utils.locale(resources))
            binding.dateTextView.text = TransmissionViewModel.dateSelected
                ?.format(formatter)
        }
        binding.timeLayout.setOnClickListener {
            val bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog.setContentView(R.layout.time_picker)
            // The sheet is rebuilt on every tap, so the calendar reference is replaced and the
            // known dates are redrawn onto the new calendar straight away.
            calendarView = bottomSheetDialog.findViewById(R.id.calendarView)!!
            viewModel.availableDates.value?.let { it1 -> initCalendar(it1) }
            val c = Calendar.getInstance()
            c.add(Calendar.DATE, 2)
            // Preselects the day currently shown, converted from LocalDate to a Date at the start
            // of that day in the system zone.
            calendarView.setSelectedDate(
                Date.from(
                    TransmissionViewModel.dateSelected?.atStartOfDay(ZoneId.systemDefault())?.toInstant()
                )
            )
            // A tapped day is rebuilt through a Calendar into a CalendarDay so its string matches
            // the keys made in initCalendar.
            calendarView.setOnDateChangedListener { _, date, _ ->
                val c = Calendar.getInstance()
                c[Calendar.YEAR] = date.year
                c[Calendar.MONTH] = date.month
                c[Calendar.DAY_OF_MONTH] = date.day
                val cD = CalendarDay(
                    c[Calendar.YEAR],
                    c[Calendar.MONTH],
                    c[Calendar.DAY_OF_MONTH]
                )
                // Days with no transmission only show a toast and leave the sheet open; nothing is
                // loaded.
                if (!setOfDates.contains(cD.toString())) {
                    Toast.makeText(
                        this@TransmissionActivity,
                        getString(R.string.daily_noTransmission),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    // Only an accepted day updates the shared selection; the header is then set
                    // the same way as in initHeader, the sheet closed and the new day loaded.
                    TransmissionViewModel.dateSelected =
                        c.toInstant().atZone(ZoneId.systemDefault())
                            .toLocalDate()
                    if (date == CalendarDay.today()) {
                        binding.dateTextView.text = getString(R.string.daily_today)
                    } else {
                        val formatter =
                            DateTimeFormatter.ofPattern(
                                "dd MMMM",
                                Utils.locale(resources)
                            )
                        binding.dateTextView.text = TransmissionViewModel.dateSelected
                            ?.format(formatter)
                    }
                    bottomSheetDialog.dismiss()
                    loadTransmission()
                }
            }
            bottomSheetDialog.show()
        }
        setSupportActionBar(binding.toolbar)
    }

    /**
     * Turns the refresh spinner on and requests both the selected day's feed and the refreshed
     * list of available days. The spinner is turned off only in onChanged or fillView, so it stays
     * on until currentTransmission emits.
     */
    private fun loadTransmission() {
        binding.swipeRefreshLayout.isRefreshing = true
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // With no selected day, only the available dates are requested.
        val formattedDate = TransmissionViewModel.dateSelected?.format(formatter)
        if (formattedDate != null) {
            viewModel.loadTransmission(formattedDate)
        }
        viewModel.loadAvailableTransmissions()
    }

    /**
     * Resets the empty state, then shows the first news object or, for a null feed, a null list or
     * an empty list, clears the entries, hides the check-in card and shows the empty state. Only
     * the first item of newsList is ever displayed.
     */
    override fun onChanged(newsFeed: NewsFeed?) {
        binding.emptyStateLayout.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
        if (newsFeed?.newsList != null && newsFeed.newsList!!.size > 0) {
            val dailyCheckInObject = newsFeed.newsList!!.firstOrNull()
            if (dailyCheckInObject != null) {
                fillView(dailyCheckInObject)
            } else {
                adapter.addAll(
                    emptyList()
                )
                binding.checkInLayout.visibility = View.GONE
                binding.emptyStateLayout.visibility = View.VISIBLE
            }
        } else {
            adapter.addAll(
                emptyList()
            )
            binding.checkInLayout.visibility = View.GONE
            binding.emptyStateLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Fills the check-in card from dailyCheckIn when present and hides it otherwise, then fills
     * the entry list from reference.jsonb independently of the card.
     */
    private fun fillView(dailyCheckInObject: NewsObject) {
        binding.swipeRefreshLayout.isRefreshing = false
        val dailyCheckIn = dailyCheckInObject.dailyCheckIn
        if (dailyCheckIn != null) {
            binding.checkInLayout.visibility = View.VISIBLE
            val currentAccount = userManager.getCurrentAccount()
            val user = currentAccount.user
            val child = user?.currentChild
            // The child's first name is wrapped in bold tags and the string is parsed as HTML so
            // that only the name appears bold.
            val childTooltipTitle = getString(R.string.daily_childTitle, "<b>${child?.firstname}</b>")
            binding.childTitleTextView.text =
                HtmlCompat.fromHtml(childTooltipTitle, HtmlCompat.FROM_HTML_MODE_LEGACY)
            child?.let {
                binding.childAvatarImageView.loadAvatar(
                    it.mediaAttachmentAvatarId,
                    it.id.toInt(),
                    "${it.firstname}",
                    "${it.lastname}"
                )
            }
            // Keeps the first five characters of the stored time, so a value shaped like 08:30:00
            // would show as 08:30.
            if (dailyCheckIn.arrival != null) {
                binding.arrivalTextView.text =
                    getString(R.string.daily_morningWord_arrival, dailyCheckIn.arrival!!.substring(0, 5))
                binding.arrivalTextView.visibility = View.VISIBLE
            } else {
                binding.arrivalTextView.visibility = View.GONE
            }
            if (dailyCheckIn.departure != null) {
                binding.departureTextView.text =
                    getString(
                        R.string.daily_morningWord_departure, dailyCheckIn.departure!!.substring(
                            0,
                            5
                        )
                    )
                binding.departureTextView.visibility = View.VISIBLE
            } else {
                binding.departureTextView.visibility = View.GONE
            }
            // A comment consisting of a single "." is handled as no comment, as is a null or empty
            // one.
            if (!dailyCheckIn.comment.isNullOrEmpty() && dailyCheckIn.comment != ".") {
                binding.commentTextView.visibility = View.VISIBLE
                binding.commentTextView.text = dailyCheckIn.comment
            } else {
                binding.commentTextView.visibility = View.GONE
            }
            // Each status view is made visible first and hidden only in the else branch, so a view
            // hidden for an earlier day comes back when the new day has a known value.
            binding.moodTextView.visibility = View.VISIBLE
            // The mood quality is matched against the value field of each DailyCheckInMoodStatus
            // entry; a null or unmatched quality hides the mood view.
            when (dailyCheckIn.dailyCheckInOutJsonb?.mood?.quality) {
                DailyCheckInMoodStatus.Joyful.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_joyful)
                    binding.moodTextView.background.setTint(Color.parseColor("#50FFF500"))
                }
                DailyCheckInMoodStatus.Neutral.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_neutral)
                    binding.moodTextView.background.setTint(Color.parseColor("#F0FFFA"))
                }
                DailyCheckInMoodStatus.Sick.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_sick)
                    binding.moodTextView.background.setTint(Color.parseColor("#50FF793F"))
                }
                DailyCheckInMoodStatus.Angry.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_angry)
                    binding.moodTextView.background.setTint(Color.parseColor("#50FF4757"))
                }
                DailyCheckInMoodStatus.Anxious.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_anxious)
                    binding.moodTextView.background.setTint(Color.parseColor("#5034495E"))
                }
                DailyCheckInMoodStatus.Sleepy.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_sleepy)
                    binding.moodTextView.background.setTint(Color.parseColor("#509B59B6"))
                }
                DailyCheckInMoodStatus.Sad.value -> {
                    binding.moodTextView.text = getString(R.string.daily_morningWord_moodStatus_sad)
                    binding.moodTextView.background.setTint(Color.parseColor("#501E90FF"))
                }
                else -> {
                    binding.moodTextView.visibility = View.GONE
                }
            }
            binding.foodTextView.visibility = View.VISIBLE
            // Food and sleep share the three DailyCheckInStatus values and the same tint for each
            // level; any other value hides the view.
            when (dailyCheckIn.dailyCheckInOutJsonb?.food?.quality) {
                DailyCheckInStatus.Good.value -> {
                    binding.foodTextView.text = getString(R.string.daily_morningWord_foodStatus_good)
                    binding.foodTextView.background.setTint(Color.parseColor("#E2F2E3"))
                }
                DailyCheckInStatus.Medium.value -> {
                    binding.foodTextView.text = getString(R.string.daily_morningWord_foodStatus_medium)
                    binding.foodTextView.background.setTint(Color.parseColor("#FFEEDA"))
                }
                DailyCheckInStatus.Bad.value -> {
                    binding.foodTextView.text = getString(R.string.daily_morningWord_foodStatus_bad)
                    binding.foodTextView.background.setTint(Color.parseColor("#FDE0DE"))
                }
                else -> {
                    binding.foodTextView.visibility = View.GONE
                }
            }
            binding.sleepTextView.visibility = View.VISIBLE
            when (dailyCheckIn.dailyCheckInOutJsonb?.sleep?.quality) {
                DailyCheckInStatus.Good.value -> {
                    binding.sleepTextView.text = getString(R.string.daily_morningWord_sleepTitle_good)
                    binding.sleepTextView.background.setTint(Color.parseColor("#E2F2E3"))
                }
                DailyCheckInStatus.Medium.value -> {
                    binding.sleepTextView.text = getString(R.string.daily_morningWord_sleepTitle_medium)
                    binding.sleepTextView.background.setTint(Color.parseColor("#FFEEDA"))
                }
                DailyCheckInStatus.Bad.value -> {
                    binding.sleepTextView.text = getString(R.string.daily_morningWord_sleepTitle_bad)
                    binding.sleepTextView.background.setTint(Color.parseColor("#FDE0DE"))
                }
                else -> {
                    binding.sleepTextView.visibility = View.GONE
                }
            }
            // Temperature is shown as the raw value followed by °C, and hidden when null.
            dailyCheckIn.temperature?.let {
                binding.temperatureTextView.visibility = View.VISIBLE
                binding.temperatureTextView.text = "${it}°C"
            } ?: run {
                binding.temperatureTextView.visibility = View.GONE
            }
        } else {
            binding.checkInLayout.visibility = View.GONE
        }
        // Only entries flagged showToParents are listed, sorted by transmission date with undated
        // entries at the end. When there are no entries, the list is cleared.
        if (dailyCheckInObject.reference!!.jsonb != null && dailyCheckInObject.reference!!.jsonb!!.isNotEmpty()) {
            val arrayList =
                arrayListOf<DailyLogJsonbItem>()
            dailyCheckInObject.reference!!.jsonb!!.forEach {
                if (it.transmission.showToParents) arrayList.add(it)
            }
            // Sorting keeps the list's relative order between entries with the same date, because
            // sortedWith is stable.
            adapter.addAll(
                arrayList.sortedWith(
                    compareBy(
                        nullsLast()
                    ) { it.transmission.date })
            )
        } else {
            adapter.addAll(
                emptyList()
            )
        }
    }

    /**
     * Stopping and releasing here means playback does not continue while the screen is not in the
     * foreground; setting the field to null makes the same check in onDestroy skip a player that
     * was already released.
     */
    override fun onPause() {
        if (adapter.mediaPlayer != null) {
            adapter.mediaPlayer!!.stop()
            adapter.mediaPlayer!!.release()
            adapter.mediaPlayer = null
        }
        super.onPause()
    }

    /**
     * Repeats the release in case the adapter holds a player at destruction that was not released
     * in onPause, for example one created after the last pause.
     */
    override fun onDestroy() {
        if (adapter.mediaPlayer != null) {
            adapter.mediaPlayer!!.stop()
            adapter.mediaPlayer!!.release()
            adapter.mediaPlayer = null
        }
        super.onDestroy()
    }
}
