/*
 * Lets the user pick a day, shows the conviviality slots available that day in a grid, and books
 * the chosen slot with an optional comment. onCreate starts on the current day and requests slots
 * through the view model. The slotsResult observer picks that day's list from the returned map and
 * hands it to the GridHour adapter. The convivialitySuccess observer either closes the screen with
 * RESULT_OK or reloads the slots. selectedDate is the shared state: the date picker, the slot
 * request and the booking all read it.
 */
package com.teltetia.ui.activity.conciergerie

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.teltetia.databinding.ActivityConvivialityBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.adapter.GridHour
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class ConvivialityActivity : BaseActivity() {

    var viewModel: ConciergerieViewModel = ConciergerieViewModel()
    lateinit var selectedDate: Calendar
    private var adapter: GridHour? = null
    /**
     * Keyed by day as dd/MM/yyyy, the same form the slotsResult observer builds to look up the
     * selected day.
     */
    var loadedSchedule = mapOf<String, ArrayList<String>>()
    private lateinit var binding: ActivityConvivialityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConvivialityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        selectedDate = Calendar.getInstance()
        showDate()
        loadSlots(selectedDate)

        binding.selectedDateLayout.setOnClickListener {
            showDatePicker()
        }

        viewModel.slotsResult.observe(this) {
            binding.progressSending.visibility = View.GONE
            if (it != null) {
                loadedSchedule = it.slots
                // Day 5 in month index 2 gives "05/03/" followed by the four-digit year. This key
                // differs from the dd-MM-yy form used for requests.
                val date =
                    addZeroFirst(selectedDate.get(Calendar.DAY_OF_MONTH).toString()) + "/" +
                            addZeroFirst((selectedDate.get(Calendar.MONTH) + 1).toString()) + "/" +
                            selectedDate.get(Calendar.YEAR)

                // Null when the returned schedule has no entry for the selected day's key.
                var slots = loadedSchedule[date]

                // Today is flagged when the selected day has the current year and day of year.
                val now = Calendar.getInstance()
                adapter?.setToday(
                    selectedDate.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                            selectedDate.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
                )
                adapter?.hours = slots
                // Runs after hours is assigned, so the placeholder reflects the new slot count.
                emptyGesture()
                setContentView(binding.root)
                adapter?.notifyDataSetChanged()
            }
        }

        viewModel.convivialitySuccess.observe(this) {
            binding.progressSending.visibility = View.GONE
            if (it) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(
                    this,
                    "Ce créneau n'est pas disponible",
                    Toast.LENGTH_LONG
                ).show()
                // The slot was refused, so the slots are fetched again to refresh the grid's
                // availability.
                loadSlots(selectedDate)
            }
        }

        binding.sendButton.setOnClickListener {
            onSendClick()
        }

        if (adapter == null) {
            adapter = GridHour(arrayListOf(), this)
        }

        binding.grid.minimumHeight = 200
        binding.grid.adapter = adapter
    }

    // Shows the empty placeholder when the adapter has no slot
    private fun emptyGesture() {
        // With no adapter, the placeholder is left as it is.
        val nb = adapter?.count ?: return
        binding.empty.visibility = if (nb == 0) View.VISIBLE else View.GONE
    }

    /**
     * Pads single-digit values, so "7" becomes "07" while "12" is unchanged.
     */
    private fun addZeroFirst(string: String) = if (string.length == 1) "0$string" else string

    private fun showDatePicker() {
        val datePickerDialog = DatePickerDialog(
            this,
            dateSetListener,
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH)
        )

        // Days before today cannot be picked.
        datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
        datePickerDialog.show()
    }

    private fun showDate() {
        val month = (selectedDate.get(Calendar.MONTH) + 1).toString()
        val dayOfMonth = addZeroFirst(selectedDate.get(Calendar.DAY_OF_MONTH).toString())
        val monthAdd0 = addZeroFirst(month)
        val year = selectedDate.get(Calendar.YEAR)
        binding.dateTextView.text = "$dayOfMonth/$monthAdd0/$year"
    }

    private fun loadSlots(date: Calendar?) {
        // A null argument keeps the current selectedDate.
        date?.let { selectedDate = it }
        binding.progressSending.visibility = View.VISIBLE
        val account = TeltetiaApplication.globalInstance.userManager.currentAccount
        var user = account.user
        // The request date uses a two-digit year, so the fifth day of month index 2 becomes
        // "05-03-" plus the year's last two digits.
        var date = SimpleDateFormat("dd-MM-yy").format(selectedDate.time)

        if (user != null) {
            viewModel.getAvailableSlots("conviviality", user.schoolId, date, user.id)
        }
    }

    private fun onSendClick() {
        adapter?.let {
            // An empty selected string means no slot is chosen in the grid.
            if (it.selected == "") {
                Toast.makeText(
                    this,
                    "Veuillez sélectionner un créneau",
                    Toast.LENGTH_LONG
                ).show()
                return
            }


            binding.progressSending.visibility = View.VISIBLE

            val sdf = SimpleDateFormat("dd-MM-yy")
            val account = TeltetiaApplication.globalInstance.userManager.currentAccount
            val user = account.user
            val comment = binding.commentEditText.text.toString()

            if (user != null) {
                val currentDate = sdf.format(selectedDate.time)
                // The date is formatted the same way as in loadSlots, with the adapter's selected
                // slot and the comment text. Here the user id is converted to Int, while
                // getAvailableSlots receives it unchanged.
                viewModel.makeConvivialityReservation(
                    currentDate,
                    it.selected,
                    user.schoolId,
                    user.id.toInt(),
                    comment
                )
            }
        }
    }

    /**
     * The calendar starts from now, so only year, month and day are replaced and the time of day
     * stays current.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val calendar: Calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // loadSlots assigns selectedDate first, so showDate, which runs next, displays the
            // newly picked day.
            loadSlots(calendar)
            showDate()
        }
}
