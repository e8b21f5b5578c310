/*
 * Lets a manager view and edit one child's weekly alert schedule, a start and end time for each
 * weekday, together with a from–to date range, then save or clear it through
 * TeltetiaManagerViewModel. onCreate builds seven AlertItem rows in DayOfWeek order and registers
 * the observers, and a fetch starts only when a current child and a manager scope exist.
 * alertResult writes the fetched times into the rows by index and sets both dates; the date
 * LiveData fields drive the button labels and are changed by the two pickers. Validate and delete
 * both call updateAlert, whose result opens a short success popup that finishes with RESULT_OK, or
 * else an error dialog.
 */
package com.teltetia.ui.activity.manager

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityManageAlertBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.manager.adapter.ManageAlertAdapter
import com.teltetia.ui.activity.manager.model.AlertItem
import com.teltetia.util.DateFormats
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class ManageAlertActivity : BaseActivity() {

    private lateinit var binding: ActivityManageAlertBinding
    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    private val manageAlertAdapter = ManageAlertAdapter(this)
    /**
     * Index 0 to 6 follows DayOfWeek.entries (Monday to Sunday), and alertResult depends on that
     * order when it writes times by fixed index.
     */
    private var alertItems: MutableList<AlertItem> = emptyList<AlertItem>().toMutableList()
    private var child: Child? = null
    /**
     * Stays -1 unless initObservers finds both a current child and a manager scope.
     */
    private var contractChildId: Int = -1

    /**
     * The default range runs from today to seven days later. The fromDate observer keeps toDate
     * from falling before fromDate.
     */
    private var fromDate: MutableLiveData<LocalDate> = MutableLiveData(LocalDate.now())
    private var toDate: MutableLiveData<LocalDate> = MutableLiveData(LocalDate.now().plusDays(7))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManageAlertBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        with(supportActionBar) {
            this?.setDisplayShowHomeEnabled(true)
            this?.setDisplayHomeAsUpEnabled(true)
        }

        // A new view model is built on every onCreate, so a recreated screen fetches the alert
        // again.
        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        initObservers()

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = manageAlertAdapter

        for (day in DayOfWeek.entries) {
            alertItems.add(AlertItem(day))
        }
        // LiveData only delivers to a lifecycle owner once it is started, so the seven rows exist
        // before any alertResult arrives.
        manageAlertAdapter.setItems(alertItems)
    }

    private fun initObservers() {
        // Get contract child id
        val userAccount = userManager.currentAccount.user
        // With no child or no manager scope, nothing is fetched and the spinner stays hidden.
        if (userAccount?.currentChild != null && userManager.managerScope != null) {
            child = userAccount.currentChild
            contractChildId = userManager.managerScope!!.childContractId(
                userAccount.currentChild!!.id.toString(),
                userAccount.currentChild!!.schoolId.toString()
            )

            teltetiaManagerViewModel.getAlert(contractChildId, child!!.schoolId)
            // Both result observers hide this spinner, whether the call succeeds or fails.
            binding.progressBar.visibility = View.VISIBLE
        }

        teltetiaManagerViewModel.updateAlertResult.observe(this) { data ->
            binding.progressBar.visibility = View.GONE
            if (data.first) { // data.first is result, data.second is errorCode
                successAnimation()
            } else {
                // Each known error code gets its own message, and any other code, null included,
                // falls back to the generic E500 text.
                val errorMessage: String?
                when (data.second) {
                    "ALERT_NOT_IN_SCHOOL_OPENING" -> {
                        errorMessage = getString(R.string.manager_alert_not_in_school_opening)
                        showAlertDialog(errorMessage)
                    }
                    "FEATURE_NOT_ACTIVATED" -> {
                        errorMessage = getString(R.string.manager_feature_not_activated)
                        showAlertDialog(errorMessage)
                    }
                    "INVALID_SCOPE" -> {
                        errorMessage = getString(R.string.manager_alert_invalid_scope)
                        showAlertDialog(errorMessage)
                    }
                    else -> {
                        errorMessage = getString(R.string.error_E500)
                        showAlertDialog(errorMessage)
                    }
                }
            }
        }

        teltetiaManagerViewModel.alertResult.observe(this) { data ->
            binding.progressBar.visibility = View.GONE
            // Each day's array holds the start time at index 0 and the end time at index 1. A day
            // with no array keeps the times already in its row.
            if (data.first) {
                data.second?.monday?.let {
                    alertItems[0].startTime = it[0]
                    alertItems[0].endTime = it[1]
                }
                data.second?.tuesday?.let {
                    alertItems[1].startTime = it[0]
                    alertItems[1].endTime = it[1]
                }
                data.second?.wednesday?.let {
                    alertItems[2].startTime = it[0]
                    alertItems[2].endTime = it[1]
                }
                data.second?.thursday?.let {
                    alertItems[3].startTime = it[0]
                    alertItems[3].endTime = it[1]
                }
                data.second?.friday?.let {
                    alertItems[4].startTime = it[0]
                    alertItems[4].endTime = it[1]
                }
                data.second?.saturday?.let {
                    alertItems[5].startTime = it[0]
                    alertItems[5].endTime = it[1]
                }
                data.second?.sunday?.let {
                    alertItems[6].startTime = it[0]
                    alertItems[6].endTime = it[1]
                }
                data.second?.from?.let {
                    // Dates come in the API format and are set with postValue, so the observers
                    // below update the buttons afterwards.
                    fromDate.postValue(LocalDate.parse(it, DateFormats.apiDateFormatter))
                }
                data.second?.to?.let {
                    toDate.postValue(LocalDate.parse(it, DateFormats.apiDateFormatter))
                }
                manageAlertAdapter.setItems(alertItems)
            } else {
                showAlertDialog(getString(R.string.error_E500))
            }
        }

        fromDate.observe(this) { date ->
            if (date.isAfter(toDate.getValue())) {
                toDate.postValue(date)
            }
            // Gives a two-digit day, the month's short name in the default locale, and a
            // four-digit year.
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            val formattedDate = formatter.format(date)
            binding.dateFromButton.text = formattedDate
        }

        toDate.observe(this) { date ->
            val formatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            val formattedDate = formatter.format(date)
            binding.dateToButton.text = formattedDate
        }

        binding.dateFromButton.setOnClickListener { showFromDatePicker() }

        binding.dateToButton.setOnClickListener { showToDatePicker() }

        binding.validateButton.setOnClickListener { onValidateClick() }

        binding.deleteAlertButton.setOnClickListener { onDeleteClick() }
    }

    private fun showFromDatePicker() {
        // Noon local time keeps the same calendar day when read as UTC by the picker. In UTC+2,
        // for example, noon becomes 10:00 UTC on the same day.
        val input = fromDate.getValue()!!
        val selection = input
            .atTime(12, 0)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        // Days before today cannot be picked as a start date.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
            .build()

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(getString(R.string.manager_start_date))
            .setSelection(selection)
            .setCalendarConstraints(constraintsBuilder)

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener { newSelection ->
            val pickedDate = Instant.ofEpochMilli(newSelection)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
            fromDate.postValue(pickedDate)
        }

        picker.show(supportFragmentManager, "DatePickerDialog")
    }

    private fun showToDatePicker() {
        val input = toDate.getValue()!!
        val selection = input
            .atTime(12, 0)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        // The lower bound is noon on the day before fromDate. Because the picker compares each
        // day's UTC midnight against this point, fromDate itself is the first day allowed. If
        // fromDate has no value, the bound is built from yesterday instead, so today is the first
        // day allowed.
        val minDate = fromDate.value?.minusDays(1)?.atTime(12, 0)
            ?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
            ?: LocalDate.now().minusDays(1).atTime(12, 0)
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli()

        // DateValidatorPointForward.from accepts only days at or after minDate.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.from(minDate))
            .build()

        val builder = MaterialDatePicker.Builder.datePicker()
        builder.setTitleText(getString(R.string.manager_end_date))
            .setSelection(selection)
            .setCalendarConstraints(constraintsBuilder)

        val picker = builder.build()

        picker.addOnPositiveButtonClickListener { newSelection ->
            val pickedDate = Instant.ofEpochMilli(newSelection)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
            toDate.postValue(pickedDate)
        }

        picker.show(supportFragmentManager, "DatePickerDialog")
    }

    private fun showAlertDialog(message: String) {
        // The dialog shows the given message and a single button that only closes it.
        AlertDialog.Builder(this)
            .setTitle(R.string.pop_up_declare_extra_day_error_title)
            .setMessage(message)
            .setNegativeButton(R.string.pop_up_delete_validate) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    private fun onDeleteClick() {
        binding.progressBar.visibility = View.VISIBLE
        // The adapter's rows are cleared and copied back into alertItems, so the emptied schedule
        // is sent with the current date range.
        manageAlertAdapter.clear()
        alertItems = manageAlertAdapter.alertItems.toMutableList()
        val from = DateFormats.apiDateFormatter.format(fromDate.getValue())
        val to = DateFormats.apiDateFormatter.format(toDate.getValue())
        teltetiaManagerViewModel.updateAlert(contractChildId, child!!.schoolId, from, to, alertItems)
    }

    private fun onValidateClick() {
        binding.progressBar.visibility = View.VISIBLE
        // Sends the rows as they stand, with both dates in API format. The outcome arrives through
        // updateAlertResult.
        val from = DateFormats.apiDateFormatter.format(fromDate.getValue())
        val to = DateFormats.apiDateFormatter.format(toDate.getValue())
        teltetiaManagerViewModel.updateAlert(contractChildId, child!!.schoolId, from, to, alertItems)
    }

    private fun successAnimation() {
        // The root is passed only for layout parameters, and the view is not attached to it.
        val popupView: View =
            LayoutInflater.from(this).inflate(
                R.layout.pop_up_validate,
                (binding.root as ViewGroup), false
            )
        // The popup covers the full screen, and because it is focusable it takes input while
        // shown.
        val popupWindow =
            PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true

        // One 1000 ms interval, so onFinish runs after about a second and closes the popup, sets
        // RESULT_OK and finishes the activity.
        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Do nothing
            }

            override fun onFinish() {
                popupWindow.dismiss()
                setResult(RESULT_OK)
                finish()
            }
        }.start()

        // The popup is anchored below the toolbar and starts its countdown as soon as it is shown.
        popupWindow.showAsDropDown(binding.toolbar)
    }
}
