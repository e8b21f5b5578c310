package com.teltetia.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.teltetia.R
import com.teltetia.ui.activity.conciergerie.ConciergerieViewModel
import com.teltetia.ui.adapter.GridHour
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Books a visit ("visit" extra true, the default) or a conviviality moment: the guardian picks a
 * day, one of its free slots of the slot calendar, adds a comment and sends the request. The
 * screen closes with RESULT_OK once the request is accepted.
 */
class PlanificationActivity : BaseActivity() {

    private val viewModel = ConciergerieViewModel()
    private lateinit var adapter: GridHour
    private var selectedDate: Calendar = Calendar.getInstance()
    private lateinit var type: String
    private lateinit var dateTextView: TextView
    private lateinit var progress: View
    private lateinit var empty: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.video_planification_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        type = if (intent.getBooleanExtra("visit", true)) "visitation" else "conviviality"
        if (type == "visitation") supportActionBar?.title = getString(R.string.visite)
        dateTextView = findViewById(R.id.dateTextView)
        progress = findViewById(R.id.progressSending)
        empty = findViewById(R.id.empty)
        adapter = GridHour(arrayListOf(), this)
        findViewById<GridView>(R.id.grid).adapter = adapter

        viewModel.slotsResult.observe(this) { schedule ->
            progress.visibility = View.GONE
            // The schedule is keyed by "dd/MM/yyyy".
            val key = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(selectedDate.time)
            adapter.setToday(isToday(selectedDate))
            adapter.setHours(schedule?.slots?.get(key) ?: arrayListOf())
            empty.visibility = if (adapter.count == 0) View.VISIBLE else View.GONE
        }
        viewModel.convivialitySuccess.observe(this) { success ->
            progress.visibility = View.GONE
            if (success) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, R.string.try_again, Toast.LENGTH_LONG).show()
                loadSlots()
            }
        }
        findViewById<View>(R.id.selectedDateLayout).setOnClickListener { showDatePicker() }
        findViewById<View>(R.id.sendButton).setOnClickListener { onSendClick() }
        loadSlots()
    }

    private fun isToday(date: Calendar): Boolean {
        val now = Calendar.getInstance()
        return date.get(Calendar.YEAR) == now.get(Calendar.YEAR) && date.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    private fun loadSlots() {
        dateTextView.text = SimpleDateFormat("dd/MM/yyyy", Locale.US).format(selectedDate.time)
        val user = userManager.currentAccount.user ?: return
        progress.visibility = View.VISIBLE
        adapter.clear()
        viewModel.getAvailableSlots(type, user.schoolId, SimpleDateFormat("dd-MM-yy", Locale.US).format(selectedDate.time), user.id)
    }

    private fun showDatePicker() {
        val dialog = DatePickerDialog(this, { _, year, month, dayOfMonth ->
            selectedDate = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
            loadSlots()
        }, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.minDate = Calendar.getInstance().timeInMillis
        dialog.show()
    }

    private fun onSendClick() {
        if (adapter.selected == "") {
            Toast.makeText(this, R.string.must_choose_a_time, Toast.LENGTH_LONG).show()
            return
        }
        val user = userManager.currentAccount.user ?: return
        progress.visibility = View.VISIBLE
        viewModel.makeConvivialityReservation(
            SimpleDateFormat("dd-MM-yy", Locale.US).format(selectedDate.time),
            adapter.selected,
            user.schoolId,
            user.id.toInt(),
            findViewById<EditText>(R.id.commentEditText).text.toString(),
            type
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
