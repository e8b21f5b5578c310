/*
 * Shows one child's contractual schedule for a week, one row per day, and lets the user pick
 * another week. onCreate builds the view model and runs initData, which registers two chained
 * observers and requests the week around today. Each contractual result is turned into seven items
 * held in weekItems. That triggers a request for the school's opening dates over the same span,
 * whose result sets each item's closed flag before the adapter shows the list. Picking a week
 * moves selectedDate to that week's Monday and repeats the chain.
 */
package com.teltetia.ui.activity.manager

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityContractualPlanningBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.manager.adapter.ContractualPlanningAdapter
import com.teltetia.ui.activity.manager.model.ScheduleItem
import com.teltetia.ui.activity.manager.model.SendableSingleRythmResult
import com.teltetia.util.DateFormats.apiDateFormatter
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.TemporalAdjusters

class ContractualPlanningActivity : BaseActivity() {
    lateinit var binding: ActivityContractualPlanningBinding
    val contractualPlanningAdapter = ContractualPlanningAdapter()
    lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    var child: Child? = null
    /**
     * Latest seven items from transformApiData, kept so the later opening-dates result can be
     * merged into them.
     */
    private var weekItems: List<ScheduleItem> = emptyList()
    /**
     * Stays -1 unless initData finds both a current child and a manager scope.
     */
    var contractChildId: Int = -1
    /**
     * Always snapped to Monday, so a Wednesday today becomes the Monday two days earlier.
     */
    var selectedDate = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout through ViewBinding
        binding = ActivityContractualPlanningBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // TeltetiaManagerViewModel init
        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        // Must come after the view model is created because it observes that view model's
        // LiveData. LiveData only delivers once the activity is started, so the adapter assigned
        // below is in place by then.
        initData()

        // The recycler view init
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = contractualPlanningAdapter

        binding.currentWeekButton.text = selectedDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))

        binding.currentWeekButton.setOnClickListener {

            // The selection is noon local time, so reading the millis back in UTC gives the same
            // calendar day whenever the zone offset is under twelve hours.
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.manager_select_week))
                .setSelection(
                    selectedDate
                        .atTime(12, 0)
                        .atZone(ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()
                )
                .build()

            // The picker's millis are read in UTC and snapped to Monday, so choosing a Thursday
            // loads that week's Monday. Nothing reloads when no child was found.
            picker.addOnPositiveButtonClickListener { epochMillis ->
                selectedDate = Instant.ofEpochMilli(epochMillis)
                    .atZone(ZoneOffset.UTC)
                    .toLocalDate()
                    .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                binding.currentWeekButton.text = selectedDate.format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
                // Reload contractual data for the new week
                child?.let {
                    binding.progressBar.visibility = View.VISIBLE
                    // Clears the previous week's rows so they are not shown while the new week
                    // loads.
                    contractualPlanningAdapter.clear()
                    teltetiaManagerViewModel.getContractualInfosForChild(
                        selectedDate.format(apiDateFormatter), "week",
                        contractChildId, it.schoolId
                    )
                }
            }

            picker.show(supportFragmentManager, "DatePickerDialog")
        }
    }

    private fun initData() {
        // If either value is missing, no observers are set and no request is sent, so the list
        // stays empty.
        if (userManager.currentAccount.user?.currentChild != null && userManager.managerScope != null) {
            child = userManager.currentAccount.user!!.currentChild!!

            contractChildId = userManager.managerScope!!.childContractId(child!!.id.toString(), child!!.schoolId.toString())

            // weekItems always has seven entries, one per DayOfWeek, so the opening-dates request
            // spans its Monday through its Sunday.
            teltetiaManagerViewModel.contractualInfos.observe(this) { result ->
                weekItems = transformApiData(result)

                teltetiaManagerViewModel.getSchoolOpeningDate(
                    child!!.schoolId,
                    weekItems.first().date.format(apiDateFormatter),
                    weekItems.last().date.format(apiDateFormatter)
                )
            }

            // Hides the progress bar on every result. A null result shows the items without
            // opening-day adjustment.
            teltetiaManagerViewModel.schoolOpeningDatesResult.observe(this) { result ->
                binding.progressBar.visibility = View.GONE
                if (result != null) {
                    updateScheduleItemsWithSchoolOpeningDays(result)
                } else {
                    contractualPlanningAdapter.setItems(weekItems)
                }
            }

            val currentDate = LocalDate.now().format(apiDateFormatter)

            teltetiaManagerViewModel.getContractualInfosForChild(
                currentDate,
                "week",
                contractChildId,
                child!!.schoolId
            )
        }
    }

    /**
     * An item is closed when no entry's first element, parsed as an ISO date-time, falls on its
     * date. This replaces whatever isClosed value transformApiData gave it.
     */
    private fun updateScheduleItemsWithSchoolOpeningDays(schoolOpeningDays: ArrayList<List<String>>) {
        val updatedItems = weekItems.toMutableList()
        weekItems.forEachIndexed { index, scheduleItem ->
            val isClosed = !schoolOpeningDays.any { it ->
                scheduleItem.date.isEqual(LocalDate.parse(it[0], DateTimeFormatter.ISO_DATE_TIME))
            }
            updatedItems[index] = scheduleItem.copy(isClosed = isClosed)
        }
        contractualPlanningAdapter.setItems(updatedItems)
    }

    /**
     * Capitalises the locale's short weekday and pads day and month, so day 5 of month 3 gives
     * something like "Tue  05/03", with two spaces.
     */
    private fun formatDate(date: LocalDate): String {
        var dow = date.dayOfWeek.getDisplayName(TextStyle.SHORT, Utils.locale(resources))
        if (dow.isNotEmpty()) {
            val first: String = dow[0].titlecase()
            val other: String = dow.substring(1)
            dow = first + other
        }

        val dd = date.dayOfMonth.toString().addZeroFirst()
        val mm: String = date.monthValue.toString().addZeroFirst()
        return "$dow  $dd/$mm"
    }

    /**
     * Walks Monday to Sunday and matches API entries by weekday only, taking the first match. An
     * exceptional closing on that weekday yields a closed, enabled, empty row. Otherwise a
     * contractual interval starting on that weekday yields its own date and times, with the row
     * disabled. Otherwise the row is empty and enabled.
     */
    private fun transformApiData(childRythmResult: SendableSingleRythmResult): List<ScheduleItem> {
        return DayOfWeek.values().map { day ->
            if (childRythmResult.exceptionalClosings.firstOrNull { LocalDateTime.parse(it.first(), DateTimeFormatter.ISO_DATE_TIME).dayOfWeek == day } == null) {
                val contractual =
                    childRythmResult.contractual.firstOrNull { LocalDateTime.parse(it.interval[0], DateTimeFormatter.ISO_DATE_TIME).dayOfWeek == day }

                if (contractual != null) {
                    val date = LocalDate.parse(contractual.interval[0], DateTimeFormatter.ISO_DATE_TIME)
                    ScheduleItem(
                        date = date,
                        dateDisplay = formatDate(date),
                        startTime = contractual.interval[0].substring(11, 16),
                        endTime = contractual.interval[1].substring(11, 16),
                        isClosed = false,
                        isEnabled = false
                    )
                } else {
                    // Offsets from the week's Monday by weekday value, e.g. Wednesday gives 3 - 1
                    // = 2 days.
                    val date = selectedDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays((day.value - DayOfWeek.MONDAY.value).toLong())
                    ScheduleItem(
                        date = date,
                        dateDisplay = formatDate(date),
                        startTime = "",
                        endTime = "",
                        isClosed = false,
                        isEnabled = true
                    )
                }
            } else {
                val date = selectedDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusDays((day.value - DayOfWeek.MONDAY.value).toLong())
                ScheduleItem(
                    date = date,
                    dateDisplay = formatDate(date),
                    startTime = "",
                    endTime = "",
                    isClosed = true,
                    isEnabled = true
                )
            }
        }
    }

    /**
     * Pads single digits only, so "7" becomes "07" and "12" is unchanged.
     */
    private fun String.addZeroFirst(): String {
        return if (this.length == 1) "0$this"
        else this
    }
}
