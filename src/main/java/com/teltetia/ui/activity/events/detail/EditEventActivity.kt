/*
 * Screen for creating a calendar event, or editing one passed in the launching intent under the
 * "event" extra. onCreate reads that extra, then calls setupView to set defaults and picker
 * listeners, then setView to fill the form from the event, and then observes the view model's save
 * result and sharing label. The two Calendar fields hold the chosen range; the picker callbacks
 * and the all-day switch change them in place. Sharing targets live in viewModel.sharingEvent: the
 * SharingActivity result fills them, and generateJsonParas turns them into JSON. The confirm menu
 * item validates the form, formats the dates in UTC, maps spinner labels to API keywords, and
 * calls updateEvent or createEvent.
 */
package com.teltetia.ui.activity.events.detail

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.teltetia.R
import com.teltetia.databinding.ActivityEditEventBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.events.model.Alert
import com.teltetia.ui.activity.events.model.CreateEventDto
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.sharings.SharingActivity
import com.teltetia.util.DateFormats
import com.teltetia.util.JsonBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

class EditEventActivity : BaseActivity() {
    private lateinit var binding: ActivityEditEventBinding
    /**
     * Both start at the current time; setupView then moves endDate one hour later, and setView
     * replaces both when an event is being edited.
     */
    private val startDate: Calendar = Calendar.getInstance()
    private val endDate: Calendar = Calendar.getInstance()
    /**
     * A null value means create mode; it picks the toolbar title and whether confirm calls
     * createEvent or updateEvent.
     */
    private var eventToEdit: EventObject? = null
    /**
     * A new instance is made with each activity object; it holds the sharing id lists and the
     * LiveData observed in onCreate.
     */
    private val viewModel: EditEventActivityViewModel = EditEventActivityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditEventBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // API 33 and up use the typed lookup; older versions read an untyped Parcelable and cast
        // it safely, so an extra of another type gives null and the screen opens in create mode.
        eventToEdit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("event", EventObject::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("event") as? EventObject
        }
        // setupView must run before setView. setupView adds one hour to endDate, which would shift
        // a loaded end time if the order were reversed. setupView also registers the all-day
        // listener, so when setView checks that box the listener fires and resets the times.
        setupView()
        setView(eventToEdit)

        if (eventToEdit != null) {
            supportActionBar?.setTitle(R.string.edit_event)
        } else {
            supportActionBar?.setTitle(R.string.new_event)
        }

        // A true value flags the event list for reload and closes the screen; false keeps the form
        // open and shows a generic error toast.
        viewModel.eventCreated.observe(this, { isCreated ->
            if (isCreated) {
                EventFragment.needReload = true
                finish()
            } else {
                Toast.makeText(this, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
        })

        // The argument may be null in create mode; the sharing label it produces arrives through
        // livesharingString, whose current value is delivered as soon as the observer is attached.
        viewModel.getEventMeta(eventToEdit)
        viewModel.livesharingString.observe(this, { s ->
            binding.shareDetails.text = s
        })
    }

    /**
     * Copies an existing event into the form. The start and end come from the outer object, while
     * title, description, alert, schedule and all-day come from its inner event; nothing happens
     * if either level is null.
     */
    private fun setView(event: EventObject?) {
        event?.let { e->
            e.event?.let { event->
                binding.titleField.setText(event.title)
                startDate.time = DateFormats.parseNewsFeedDate(e.startsAt)
                endDate.time = DateFormats.parseNewsFeedDate(e.endsAt)

                binding.startDay.text = DateFormats.WEEK_DATE.format(startDate.time)
                binding.endDay.text = DateFormats.WEEK_DATE.format(endDate.time)
                binding.startTime.text = DateFormats.TIME_ONLY.format(startDate.time)
                binding.endTime.text = DateFormats.TIME_ONLY.format(endDate.time)

                if (!event.description.isNullOrEmpty()) {
                    binding.contentField.setText(e.event.description)
                }

                // Alert fields are filled only when alert_at is set. The unit keyword maps to
                // spinner positions 0, 1 and 2, the same positions onOptionsItemSelected reads
                // back; an unknown unit leaves the spinner unchanged.
                if (!event.alert_at.isNullOrEmpty()) {
                    binding.numberEditText.setText(event.alert_number.toString())
                    event.alert_unit?.let { unit->
                        when (unit) {
                            "minutes" -> binding.spinnerTimeUnit.setSelection(0)
                            "hours" -> binding.spinnerTimeUnit.setSelection(1)
                            "days" -> binding.spinnerTimeUnit.setSelection(2)
                        }
                    }
                }

                // Positions follow the order none, daily, weekly, monthly, yearly, matching the
                // recurrences array indices used on save; an unknown keyword keeps the spinner's
                // current selection.
                if (!event.schedule.isNullOrEmpty()) {
                    when (e.event.schedule) {
                        "weekly" -> binding.spinnerRecurrence.setSelection(2)
                        "yearly" -> binding.spinnerRecurrence.setSelection(4)
                        "none" -> binding.spinnerRecurrence.setSelection(0)
                        "daily" -> binding.spinnerRecurrence.setSelection(1)
                        "monthly" -> binding.spinnerRecurrence.setSelection(3)
                    }
                }

                // Checking the box fires the all-day listener, which sets start to midnight of its
                // day, copies it to end, and hides both time labels.
                if (event.all_day == true) {
                    binding.checkAllDay.isChecked = true
                }
            }
        }
    }

    /**
     * Builds the sharing scope object. childIds, sectionIds and schoolIds are always written, as
     * empty arrays when their lists are empty, while guardianIds is written only when guardians is
     * non-empty. added becomes true once any id is stored. Example: children ["4","7"] with the
     * other lists empty gives childIds [4,7], empty sectionIds and schoolIds, no guardianIds, and
     * no fallback.
     */
    private fun generateJsonParas(events: JsonBuilder, children: ArrayList<String>, sections: ArrayList<String>, guardians: ArrayList<String>, schools: ArrayList<String>): JsonObject {
        var added = false
        // A non-numeric id in children, sections or schools throws here and lands in the outer
        // catch, which skips the remaining keys but still reaches the fallback below.
        try {
            if (children.size > 0) {
                val childIds = JsonArray()
                for (`val` in children) {
                    childIds.add(JsonPrimitive(`val`.toInt()))
                    added = true
                }
                events.put("childIds", childIds)
            } else {
                val childIds = JsonArray()

                events.put("childIds", childIds)
            }

            if (sections.size > 0) {
                val sectionIds = JsonArray()
                for (`val` in sections) {
                    sectionIds.add(JsonPrimitive(`val`.toInt()))
                    added = true
                }
                events.put("sectionIds", sectionIds)
            } else {
                val sectionIds = JsonArray()
                events.put("sectionIds", sectionIds)
            }

            if (schools.size > 0) {
                val schoolIds = JsonArray()
                for (`val` in schools) {
                    schoolIds.add(JsonPrimitive(`val`.toInt()))
                    added = true
                }
                events.put("schoolIds", schoolIds)
            } else {
                val schoolIds = JsonArray()
                events.put("schoolIds", schoolIds)
            }
            // The caller passes viewModel.sharingEvent.userIds as this list.
            if (guardians.size > 0) {
                val guardIds = JsonArray()
                for (`val` in guardians) {
                    // null entries are skipped; an unparsable id returns what was built so far
                    if (`val` == null) continue
                    try {
                        guardIds.add(JsonPrimitive(`val`.toInt()))
                        added = true
                    } catch (ignored: Throwable) {
                        // Returning here bypasses both the guardianIds key and the fallback scope.
                        return events.toJson()
                    }
                }
                events.put("guardianIds", guardIds)
            }
        } catch (ignored: Throwable) {
        }
        // Used when no id was added. Teachers get all of their own sections as sectionIds; every
        // other profile gets the current school id as schoolIds. Errors here are swallowed, so the
        // scope may stay empty.
        if (!added) {
            val account = TeltetiaApplication.globalInstance.userManager.currentAccount
            val role = account.user?.profile

            try {
                if (role == Role.TEACHER) {
                    val sectionIds = JsonArray()
                    TeltetiaApplication.globalInstance.userManager.currentAccount.user?.sections?.forEach { section ->
                        sectionIds.add(JsonPrimitive(section.id.toInt()))
                    }

                    events.put("sectionIds", sectionIds)
                } else {
                    val schoolId = JsonArray()
                    schoolId.add(JsonPrimitive(TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(this)))
                    events.put("schoolIds", schoolId)
                }
            } catch (ignored: Throwable) {
            }
        }

        return events.toJson()
    }


    /**
     * Requires a non-empty title and a start that is not after the end; equal start and end pass,
     * which the all-day case relies on because it sets end equal to start.
     */
    private fun formValidated(): Boolean {
        if (binding.titleField.text.isNullOrEmpty()) {
            Toast.makeText(this, getString(R.string.alert_event_title), Toast.LENGTH_LONG).show()
            return false
        }
        // Calendar.after compares full instants, so the same day with a later start time also
        // fails.
        if (startDate.after(endDate)) {
            Toast.makeText(this, getString(R.string.end_date_cannot_before_start_date), Toast.LENGTH_LONG).show()
            return false
        }
        return true
    }

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as the
     * Activity Result API requires. Cancelled results change nothing.
     */
    private val getResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let {
                    val children = it.getIntegerArrayListExtra("children")
                    val sections = it.getIntegerArrayListExtra("sections")
                    val schools = it.getIntegerArrayListExtra("schools")
                    val sharingString = "${it.getStringExtra("sharingString")}"

                    // Each id list is replaced by the returned ids converted to strings; a missing
                    // extra leaves that list empty. userIds is not touched here.
                    viewModel.sharingEvent.childIds.clear()
                    children?.forEach {
                        viewModel.sharingEvent.childIds.add(it.toString())
                    }
                    viewModel.sharingEvent.sectionIds.clear()
                    sections?.forEach {
                        viewModel.sharingEvent.sectionIds.add(it.toString())
                    }
                    viewModel.sharingEvent.schoolIds.clear()
                    schools?.forEach {
                        viewModel.sharingEvent.schoolIds.add(it.toString())
                    }

                    // Share-with-all takes precedence over the returned description text.
                    val shareWithAll = it.getBooleanExtra("share_with_all", false)
                    if (shareWithAll) {
                        binding.shareDetails.text = resources.getString(R.string.share_with_all)
                    } else {
                        if (sharingString.isNotEmpty()) {
                            binding.shareDetails.text = sharingString
                        }
                    }
                }
            }
        }


    /**
     * Sends the current selection to SharingActivity so it opens preselected. The string ids are
     * converted back to Int, so a non-numeric id throws here.
     */
    private fun openSharings() {
        val intent = Intent(this, SharingActivity::class.java)
        val bundle = Bundle()
        val childIntegerIds: ArrayList<Int> = ArrayList()
        if (viewModel.sharingEvent.childIds.isNotEmpty()) {
            viewModel.sharingEvent.childIds.forEach {
                childIntegerIds.add(it.toInt())
            }
        }
        val sectionIntegerIds: ArrayList<Int> = ArrayList()
        if (viewModel.sharingEvent.sectionIds.isNotEmpty()) {
            viewModel.sharingEvent.sectionIds.forEach {
                sectionIntegerIds.add(it.toInt())
            }
        }
        val schoolIntegerIds: ArrayList<Int> = ArrayList()
        if (viewModel.sharingEvent.schoolIds.isNotEmpty()) {
            viewModel.sharingEvent.schoolIds.forEach {
                schoolIntegerIds.add(it.toInt())
            }
        }

        // The current label is passed only when sections or children are selected; a selection of
        // schools alone sends no label.
        if (viewModel.sharingEvent.sectionIds.isNotEmpty() || viewModel.sharingEvent.childIds.isNotEmpty()) {
            bundle.putString("sharingString", binding.shareDetails.text.toString())
        }

        bundle.putIntegerArrayList("children", childIntegerIds)
        bundle.putIntegerArrayList("sections", sectionIntegerIds)
        bundle.putIntegerArrayList("schools", schoolIntegerIds)
        bundle.putBoolean("needScope", true)
        intent.putExtras(bundle)
        getResult.launch(intent)
    }

    /**
     * Labels are formatted from the current time before the end is moved forward, and the end time
     * label is set again after the one-hour shift.
     */
    private fun setupView() {
        binding.startDay.text = DateFormats.WEEK_DATE.format(startDate.time)
        binding.endDay.text = DateFormats.WEEK_DATE.format(endDate.time)
        binding.startTime.text = DateFormats.TIME_ONLY.format(startDate.time)

        binding.sharedListBar.setOnClickListener {
            openSharings()
        }

        // Milliseconds are zeroed so later comparisons depend only on seconds and above. For
        // example, a start at 14:20:37.512 becomes 14:20:37.000 and the end becomes 15:20:37.000.
        startDate.set(Calendar.MILLISECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)
        endDate.add(Calendar.HOUR_OF_DAY, 1)

        binding.endTime.text = DateFormats.TIME_ONLY.format(endDate.time)

        // Checking resets start to 00:00:00 of its day and makes end equal to it. Unchecking only
        // shows the time labels again, keeping those midnight times until the user picks new ones.
        binding.checkAllDay.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                startDate.set(Calendar.HOUR_OF_DAY, 0)
                startDate.set(Calendar.MINUTE, 0)
                startDate.set(Calendar.SECOND, 0)
                endDate.time = startDate.time
                binding.endDay.text = DateFormats.WEEK_DATE.format(endDate.time)
                // hide start time, end time
                binding.startTime.visibility = View.GONE
                binding.endTime.visibility = View.GONE
            } else {
                binding.startTime.visibility = View.VISIBLE
                binding.endTime.visibility = View.VISIBLE
            }
        }
        // Sets the start date and keeps its time of day. The picker month is zero-based, like
        // Calendar's.
        binding.startDay.setOnClickListener {
            val dialog = DatePickerDialog(
                this,
                { view, year, month, dayOfMonth ->
                    startDate[year, month] = dayOfMonth
                    binding.startDay.text = SimpleDateFormat("EEE dd MMMM yyyy", Locale.getDefault()).format(startDate.time)
                    // If the new start passes the end, the end moves to the same date, and if it
                    // is still earlier, the end takes the start's time plus one hour. Example:
                    // start 18:00 moved to the 12th with end at 17:00 on the 9th gives an end of
                    // 17:00 on the 12th, which is still earlier, so the end becomes 19:00 on the
                    // 12th.
                    if (startDate.after(endDate)) {
                        endDate[year, month] = dayOfMonth
                        binding.endDay.text =
                            SimpleDateFormat("EEE dd MMMM yyyy", Locale.getDefault()).format(
                                endDate.time
                            )
                        if (startDate.after(endDate)) {
                            endDate.set(
                                Calendar.HOUR_OF_DAY,
                                startDate[Calendar.HOUR_OF_DAY]
                            )
                            endDate[Calendar.MINUTE] =
                                startDate[Calendar.MINUTE]
                            endDate.add(Calendar.HOUR_OF_DAY, 1)
                            binding.endTime.text = SimpleDateFormat("HH:mm", Locale.getDefault()).format(endDate.time)
                        }
                    }
                },
                startDate[Calendar.YEAR],
                startDate[Calendar.MONTH],
                startDate[Calendar.DAY_OF_MONTH]
            )
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }


        // The start keeps its date and takes the picked hour and minute.
        binding.startTime.setOnClickListener {
            val dialog = TimePickerDialog(
                this,
                { view, hourOfDay, minute ->
                    startDate.set(
                        Calendar.HOUR_OF_DAY,
                        hourOfDay
                    )
                    startDate[Calendar.MINUTE] = minute
                    binding.startTime.text = DateFormats.TIME_ONLY.format(startDate.time)
                    // The end is pushed only when it would fall before the start, and it keeps its
                    // own date. Example: end at 15:00 and a new start of 16:30 on the same day
                    // give an end of 17:30.
                    if (startDate.after(endDate)) {
                        endDate.set(
                            Calendar.HOUR_OF_DAY,
                            hourOfDay
                        )
                        endDate[Calendar.MINUTE] = minute
                        endDate.add(Calendar.HOUR_OF_DAY, 1)
                        binding.endTime.text = DateFormats.TIME_ONLY.format(endDate.time)
                    }
                },
                startDate[Calendar.HOUR_OF_DAY],
                startDate[Calendar.MINUTE],
                true
            )
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        // Editing the end unchecks all-day, which fires the listener's else branch and shows the
        // time labels again. The start is not checked here; formValidated rejects an end before
        // the start on confirm.
        binding.endDay.setOnClickListener {
            val dialog = DatePickerDialog(
                this,
                { view, year, month, dayOfMonth ->
                    if (binding.checkAllDay.isChecked) {
                        binding.checkAllDay.isChecked = false
                    }
                    endDate[year, month] = dayOfMonth
                    binding.endDay.text = SimpleDateFormat("EEE dd MMMM yyyy", Locale.getDefault()).format(endDate.time)
                },
                endDate[Calendar.YEAR],
                endDate[Calendar.MONTH],
                endDate[Calendar.DAY_OF_MONTH]
            )
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }

        // Same all-day reset as the end-day picker; this dialog can also be dismissed by tapping
        // outside it.
        binding.endTime.setOnClickListener {
            TimePickerDialog(this, { view, hourOfDay, minute ->
                if (binding.checkAllDay.isChecked) {
                    binding.checkAllDay.isChecked = false
                }
                endDate.set(Calendar.HOUR_OF_DAY, hourOfDay)
                endDate[Calendar.MINUTE] = minute
                binding.endTime.text = DateFormats.TIME_ONLY.format(endDate.time)
            }, endDate[Calendar.HOUR_OF_DAY], endDate[Calendar.MINUTE], true).show()
        }


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The keyboard is hidden before any item is handled. Returning true marks every item,
     * including unknown ones, as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideSoftKeyboard()
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.confirm) {
            if (formValidated()) {
                startDate.set(Calendar.MILLISECOND, 0)
                endDate.set(Calendar.MILLISECOND, 0)
                // The time zone is UTC in both branches, so the XXX pattern on API 24 and up
                // writes Z for the zero offset, while older versions write a literal Z; both end
                // in Z.
                val dateFormat: SimpleDateFormat =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
                    } else {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                    }
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")

                val startsAt =
                    dateFormat.format(startDate.time)
                val endsAt = dateFormat.format(endDate.time)

                // An empty or non-numeric number makes toInt throw; the error is logged and no
                // alert is sent. Zero or a negative value also sends none.
                val alertNumber = binding.numberEditText.text.toString()
                val alertUnit = binding.spinnerTimeUnit.selectedItem.toString()
                var alert: Alert? = null

                try {
                    if (alertNumber.toInt() > 0) {
                        // The selected label is compared case-insensitively with times_unit
                        // entries 0, 1 and 2, which map to minutes, hours and days, the same
                        // positions setView selects.
                        if (alertUnit.lowercase(Locale.getDefault()) == resources.getStringArray(R.array.times_unit)[0].lowercase(Locale.getDefault())) {
                            alert = Alert(alertNumber.toInt(), "minutes")
                        }
                        if (alertUnit.lowercase(Locale.getDefault()) == resources.getStringArray(R.array.times_unit)[1].lowercase(Locale.getDefault())) {
                            alert = Alert(alertNumber.toInt(), "hours")
                        }
                        if (alertUnit.lowercase(Locale.getDefault()) == resources.getStringArray(R.array.times_unit)[2].lowercase(Locale.getDefault())) {
                            alert = Alert(alertNumber.toInt(), "days")
                        }
                    }
                }catch (ex: Throwable) {
                    Timber.tag("EditEventActivity").e(ex, "onOptionsItemSelected catch error")
                }

                // The label is compared with the recurrences array entries in index order; a label
                // that matches none of them keeps "none".
                var recurrence = "none"
                if (resources.getStringArray(R.array.recurrences)[0] == binding.spinnerRecurrence.selectedItem.toString()) {
                    recurrence = "none"
                }
                if (resources.getStringArray(R.array.recurrences)[1] == binding.spinnerRecurrence.selectedItem.toString()) {
                    recurrence = "daily"
                }
                if (resources.getStringArray(R.array.recurrences)[2] == binding.spinnerRecurrence.selectedItem.toString()) {
                    recurrence = "weekly"
                }
                if (resources.getStringArray(R.array.recurrences)[3] == binding.spinnerRecurrence.selectedItem.toString()) {
                    recurrence = "monthly"
                }
                if (resources.getStringArray(R.array.recurrences)[4] == binding.spinnerRecurrence.selectedItem.toString()) {
                    recurrence = "yearly"
                }
                val title = binding.titleField.text.toString()
                val content = binding.contentField.text.toString()
                val isAllDay = binding.checkAllDay.isChecked

                // Parameter order is children, sections, guardians, schools, so userIds is passed
                // in the guardians position.
                val paras = generateJsonParas(JsonBuilder(), viewModel.sharingEvent.childIds, viewModel.sharingEvent.sectionIds, viewModel.sharingEvent.userIds, viewModel.sharingEvent.schoolIds)

                val event =
                    CreateEventDto(title, content, startsAt, endsAt, isAllDay, recurrence, paras, 0, alert)

                if (eventToEdit != null) {
                    // Edit mode requires the inner event to be present, because its id names the
                    // event to update.
                    viewModel.updateEvent(event, eventToEdit!!.event!!.id)
                } else {
                    viewModel.createEvent(event)
                }
            }
        }
        return true
    }
}
