package com.teltetia.ui.activity.conciergerie

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.teltetia.R
import com.teltetia.databinding.ActivityPrestationBinding
import com.teltetia.databinding.CalendarDayLayoutBinding
import com.teltetia.databinding.CalendarHeaderBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.modules.Prestation
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.regex.Pattern

//
// This screen can:
// - Only select days and times when the school is open
// - Post the selected items.
//
class PrestationActivity: BaseActivity(),
    TimePickerDialog.OnTimeSetListener  {
    private lateinit var binding: ActivityPrestationBinding
    private lateinit var prestations: ArrayList<Prestation>
    var viewModel = ConciergerieViewModel()
    var selectedDate = LocalDate.now()
    var openingTime: LocalDateTime? = null
    var closingTime: LocalDateTime? = null
    private lateinit var selectedTime: Calendar
    private val openingDates = arrayListOf<Pair<LocalDateTime, LocalDateTime>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrestationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // show back button in toolbar
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initDialogs()
        initObserver()
        setup()
    }

    private fun setup(){
        prestations = userManager.currentAccount.modules?.featuresList?.prestationWelfare?.params?.prestations ?: arrayListOf()
        if(prestations.isNotEmpty()){
            val prestationsStrings = arrayListOf<String>()
            prestations.forEach {
                binding.prestationSpinner.adapter
                prestationsStrings.add("${it.type} / ${it.name}")
            }
            val spinnerAdapter = ArrayAdapter(
                this,
                R.layout.simple_spinner_item,
                prestationsStrings)
            binding.prestationSpinner.adapter = spinnerAdapter
        }else{
            Toast.makeText(this,
                getString(R.string.prestation_none_found), Toast.LENGTH_LONG).show()
            binding.sendButton.isEnabled = false
        }

        // Prefill phone number
        userManager.currentAccount.user?.phoneNumber1?.let {
            binding.phoneEditText.setText(it)
        }

        if(userManager.currentAccount.user?.profile == Role.GUARDIAN){
            userManager.currentAccount.user?.currentChild?.fullName?.let {
                binding.toolbar.subtitle = getString(R.string.for_child, userManager.currentAccount.user!!.currentChild!!.fullName)
            }
        }
    }

    private fun initDialogs() {
        val today = LocalDate.now()
        selectedDate = today
        selectedTime = Calendar.getInstance()
        binding.selectedDateLayout.setOnClickListener {
            showDatePicker()
        }
        binding.timeButton.setOnClickListener {
            showTimePicker()
        }
        binding.sendButton.setOnClickListener {
            onSendClick()
        }
    }

    private fun addZeroFirst(s: String): String {
        return if (s.length == 1) "0$s" else s
    }

    private fun showDate() {
        // Show selected date
        val dateTimeFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))
        binding.dateTextView.text = selectedDate.format(dateTimeFormatter).toString()
    }

    fun isSchoolOpenAtDate(date : LocalDate): Boolean{
        return openingDates.any {
            it.first.dayOfYear == date.dayOfYear
        }
    }

    internal fun getScheduleForSelectedDate(): Pair<LocalDateTime, LocalDateTime>? {
        return openingDates.firstOrNull {
            it.first.dayOfYear == selectedDate.dayOfYear
        }
    }

    private fun showDatePicker(){
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.calendar_picker, binding.root as ViewGroup, false)
        val window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.isOutsideTouchable = true
        window.animationStyle = R.style.Animation
        window.isFocusable = true
        view.setOnClickListener {
            window.dismiss()
        }

        val exFiveCalendar = view.findViewById<CalendarView>(R.id.calendarView_absence)
        val imageViewPreviousMonth = view.findViewById<ImageView>(R.id.imageView_previous_month)
        val imageViewNextMonth = view.findViewById<ImageView>(R.id.imageView_next_month)
        val textViewDateToday = view.findViewById<TextView>(R.id.textView_date_today)
        val textViewYear = view.findViewById<TextView>(R.id.textView_year)
        val textViewDay = view.findViewById<TextView>(R.id.textView_day)
        val buttonCancel = view.findViewById<Button>(R.id.button_cancel)
        val buttonOk = view.findViewById<Button>(R.id.button_ok)

        buttonCancel.setOnClickListener {
            window.dismiss()
        }
        buttonOk.setOnClickListener {
            window.dismiss()
        }

        class DayViewContainer(view: View): ViewContainer(view) {
            lateinit var day: CalendarDay
            val textView: TextView = CalendarDayLayoutBinding.bind(view).calendarDayText
            init {
                view.setOnClickListener {
                    if (
                        day.owner == DayOwner.THIS_MONTH &&
                        (day.date == LocalDate.now() || day.date.isAfter(LocalDate.now())) &&
                        isSchoolOpenAtDate(day.date)) {
                        // Set selected date
                        selectedDate = day.date
                        // Set opening and closing time for selected date
                        getScheduleForSelectedDate().let {
                            openingTime = it?.first
                            closingTime = it?.second
                        }
                        showCurrentTime()

                        exFiveCalendar.notifyCalendarChanged()
                    }
                }
            }
        }

        exFiveCalendar.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                val textView = container.textView
                textView.text = null
                textView.background = null

                when (day.owner) {
                    DayOwner.THIS_MONTH -> {
                        textView.text = day.day.toString()
                        if (selectedDate == day.date) {
                            textViewYear.text = day.date.format(DateTimeFormatter.ofPattern("yyyy", Utils.locale(resources))).toString()
                            textViewDay.text = day.date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Utils.locale(resources))).toString()
                            textView.setBackgroundResource(R.drawable.circle_blue)
                            textView.setTextColor(ContextCompat.getColor(this@PrestationActivity, R.color.white))
                            binding.dateTextView.text = day.date.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Utils.locale(resources))).toString()

                        } else {
                            if(isSchoolOpenAtDate(day.date)){
                                textView.setTextColor(ContextCompat.getColor(this@PrestationActivity, R.color.black))
                                textView.setTypeface(textView.typeface, Typeface.BOLD)
                            }else{
                                textView.setTextColor(ContextCompat.getColor(this@PrestationActivity, R.color.work_day))
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        class MonthViewContainer(view: View): ViewContainer(view) {
            val legendLayout = CalendarHeaderBinding.bind(view).legendLayout.root
        }

        exFiveCalendar.monthHeaderBinder = object : MonthHeaderFooterBinder<MonthViewContainer> {
            override fun create(view: View) = MonthViewContainer(view)
            override fun bind(container: MonthViewContainer, month: CalendarMonth) {
                if (container.legendLayout.tag == null) {
                    container.legendLayout.tag = month.yearMonth
                    month.yearMonth
                }
            }
        }

        val currentMonth = YearMonth.from(LocalDateTime.now())
        textViewYear.text = (LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy", Utils.locale(resources)))).toString()
        textViewDay.text = (LocalDateTime.now().format(DateTimeFormatter.ofPattern("EEEE d MMMM", Utils.locale(resources)))).toString()
        val startMonth = YearMonth.now()
        val endMonth = startMonth.plusMonths(3)
        val firstDayOfWeek = DayOfWeek.MONDAY
        exFiveCalendar.setup(startMonth, endMonth, firstDayOfWeek)
        exFiveCalendar.scrollToMonth(currentMonth)

        imageViewNextMonth.setOnClickListener {
            exFiveCalendar.findFirstVisibleMonth()?.let {
                exFiveCalendar.smoothScrollToMonth(it.yearMonth.next)
            }
        }
        imageViewPreviousMonth.setOnClickListener {
            exFiveCalendar.findFirstVisibleMonth()?.let {
                exFiveCalendar.smoothScrollToMonth(it.yearMonth.previous)
            }
        }

        exFiveCalendar.monthScrollListener = {
            textViewDateToday.text = "${
                DateTimeFormatter.ofPattern(
                    "MMMM", Utils.locale(
                        resources
                    )
                ).format(it.yearMonth)} ${it.yearMonth.year}"
        }

        window.showAsDropDown(binding.dateTextView)
    }

    private fun showTimePicker(){

        val tpd = TimePickerDialog.newInstance(
            this,
            selectedTime.get(Calendar.HOUR_OF_DAY),
            selectedTime.get(Calendar.MINUTE),
            true
        )
        //
        // Set time picker start & end boundaries
        //
        val scheduleForSelectedDate = getScheduleForSelectedDate()
        if(scheduleForSelectedDate != null){
            tpd.setMinTime(scheduleForSelectedDate.first.hour, scheduleForSelectedDate.first.minute, scheduleForSelectedDate.first.second)
            if(scheduleForSelectedDate.second.minute <= 5){
                tpd.setMaxTime(scheduleForSelectedDate.second.hour-1, 55, scheduleForSelectedDate.second.second)
            }else{
                tpd.setMaxTime(scheduleForSelectedDate.second.hour, scheduleForSelectedDate.second.minute-5, scheduleForSelectedDate.second.second)
            }
        }
        tpd.accentColor = ContextCompat.getColor(this, R.color.primary)
        tpd.setTimeInterval(1, 5)
        tpd.show(supportFragmentManager, "timePickerDialog")
    }

    // show current time if inside opening hours, opening time otherwise
    internal fun showCurrentTime(){
        val currentTime: LocalDateTime = LocalDateTime.now()
        var hour = currentTime.hour.toString()
        var minute = currentTime.minute.toString()
        if (hour.length == 1) hour = "0$hour"
        if (minute.length == 1) minute = "0$minute"

        if (openingTime != null && closingTime != null) {
            try {
                if (currentTime.isBefore(openingTime) || currentTime.isAfter(closingTime)) {
                    binding.timeButton.text = "${addZeroFirst(openingTime!!.hour.toString())}:${addZeroFirst(openingTime!!.minute.toString())}"
                    selectedTime.set(Calendar.HOUR_OF_DAY, openingTime?.hour!!)
                    selectedTime.set(Calendar.MINUTE, openingTime?.minute!!)
                } else {
                    binding.timeButton.text = "${hour}:${minute}"
                    selectedTime.set(Calendar.HOUR_OF_DAY, currentTime.hour)
                    selectedTime.set(Calendar.MINUTE, currentTime.minute)
                }
            } catch (e: Throwable){}
        } else {
            binding.timeButton.text = "${hour}:${minute}"
            selectedTime.set(Calendar.HOUR_OF_DAY, currentTime.hour)
            selectedTime.set(Calendar.MINUTE, currentTime.minute)
        }
    }

    override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
        //set time to uneditable textView
        var hour = hourOfDay.toString()
        var mins = minute.toString()

        if (hour.length == 1) hour = "0$hour"
        if (mins.length == 1) mins = "0$mins"

        binding.timeButton.text = "${hour}:${mins}"
        selectedTime = Calendar.getInstance()
        selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
        selectedTime.set(Calendar.MINUTE, minute)

    }

    private fun initObserver() {

        viewModel.prestationOpeningDateResult.observe(this){
            binding.progressBar.visibility = View.GONE
            if(it != null) {
                if (it.isNotEmpty()) {
                    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

                    selectedDate = LocalDate.parse(it.first()[0], formatter)
                    openingTime = LocalDateTime.parse(it.first()[0], formatter)
                    closingTime = LocalDateTime.parse(it.first()[1], formatter)

                    showDate()
                    showCurrentTime()

                    it.forEach {  openingClosingTime ->
                        val openingDate = LocalDateTime.parse(openingClosingTime[0], formatter)
                        val closingDate = LocalDateTime.parse(openingClosingTime[1], formatter)
                        openingDates.add(openingDate to closingDate)
                    }
                }
            }
        }

        // Request calendar dates
        val schoolId = if(userManager.currentAccount.user?.profile == Role.GUARDIAN) userManager.currentAccount.user?.currentChild?.schoolId else userManager.currentAccount.user?.schoolId
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val startDate = sdf.format(Calendar.getInstance().time)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 89)
        val endDate = sdf.format(calendar.time)
        viewModel.getPrestationOpeningDate(schoolId ?: 0, startDate, endDate)

        viewModel.prestationResult.observe(this) {
            binding.progressSending.visibility= View.GONE
            if(it.first){
                setResult(RESULT_OK)
                finish()
            }else{
                when (it.second) {
                    "SCHOOL_WITHOUT_OPEN_DETAILS" -> Toast.makeText(this, getString(R.string.prestation_school_without_open_details), Toast.LENGTH_LONG).show()
                    "PHONE_NUMBER_INVALID" -> Toast.makeText(this, getString(R.string.error_phone_number), Toast.LENGTH_LONG).show()
                    else -> Toast.makeText(this, getString(R.string.prestation_booking_failed), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun onSendClick() {
        val pattern = Pattern.compile(
            "^(\\+\\d{1,3}( )?)?((\\(\\d{3}\\))|\\d{3})[- .]?\\d{3}[- .]?\\d{4}$" +
                    "|^(\\+\\d{1,3}( )?)?(\\d{3}[ ]?){2}\\d{3}$" +
                    "|^(\\+\\d{1,3}( )?)?(\\d{3}[ ]?)(\\d{2}[ ]?){2}\\d{2}$"
        )

        val phoneIsValid = pattern.matcher(binding.phoneEditText.text.toString()).matches()

        if (!phoneIsValid || binding.phoneEditText.text.length < 10) {
            Toast.makeText(
                this,
                getString(R.string.error_phone_number),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        binding.progressSending.visibility= View.VISIBLE
        val prestation = prestations[binding.prestationSpinner.selectedItemPosition]

        // Add selected time to date and time
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = selectedDate.year
        cal[Calendar.MONTH] = selectedDate.monthValue - 1
        cal[Calendar.DAY_OF_MONTH] = selectedDate.dayOfMonth
        cal[Calendar.HOUR_OF_DAY] = selectedTime[Calendar.HOUR_OF_DAY]
        cal[Calendar.MINUTE] = selectedTime[Calendar.MINUTE]
        cal[Calendar.SECOND] = 0 // start seconds at 0

        val googleCalendarUTCFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        googleCalendarUTCFormat.timeZone = TimeZone.getTimeZone("UTC")
        if(userManager.currentAccount.user?.profile == Role.CHILD) {
            viewModel.makePrestationReservation(
                date =  googleCalendarUTCFormat.format(cal.time),
                name = prestation.name!!,
                type = prestation.type!!,
                phoneNumber = binding.phoneEditText.text.toString(),
                comment = binding.commentEditText.text.toString(),
                countryCode = "FR",
                schoolId = userManager.currentAccount.user?.schoolId ?: 0,
                manualChildId = null
            )
        } else if(userManager.currentAccount.user?.profile == Role.GUARDIAN) {
            viewModel.makePrestationReservation(
                date =  googleCalendarUTCFormat.format(cal.time),
                name = prestation.name!!,
                type = prestation.type!!,
                phoneNumber = binding.phoneEditText.text.toString(),
                comment = binding.commentEditText.text.toString(),
                countryCode = "FR",
                schoolId = userManager.currentAccount.user?.currentChild?.schoolId ?: 0,
                manualChildId = userManager.currentAccount.user?.currentChild?.id?.toInt()
            )
        }
    }
}
