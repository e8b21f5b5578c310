/*
 * Lets a manager-module user create or edit an "extra day" for a child: a date, an arrival time, a
 * departure time and an optional comment. onCreate reads an optional suggestion and an optional
 * existing extra day from the intent and fills the form from them. Otherwise it wires the child
 * selector. When a date is picked, the view model is asked for that school's opening hours, and
 * these set the default times and the limits of the time pickers. Validating either updates the
 * existing entry's comment or sends a creation request. A successful result shows a confirmation
 * popup for one second and finishes with RESULT_OK.
 */
package com.teltetia.ui.activity.manager

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityCreateExtraDayBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.SuggestedExtraDay
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.util.DateFormats
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class CreateExtraDayActivity : BaseActivity() {
    private lateinit var binding: ActivityCreateExtraDayBinding
    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel

    private var child: Child? = null
    /**
     * Contract id of the selected child as returned by managerScope.childContractId; -1 means none
     * has been resolved yet, and onValidateClick refuses to create while it is -1.
     */
    private var contractChildId = -1
    private var extraDayDate: LocalDate? = null
    /**
     * Arrival and departure are kept as "HH:mm" strings (for example "08:30"); the time pickers
     * and createIsoDateTimeString parse them by fixed character positions, so any other shape
     * breaks them.
     */
    private var arrivalTime: String? = null
    private var departureTime: String? = null
    /**
     * First entry of the school opening result: index 0 is the opening and index 1 the closing ISO
     * date-time. It is null until a date has been picked and the view model has answered.
     */
    private var schoolOpeningTime : List<String>?=null


    /**
     * Set when the screen was opened from a suggestion; its times are a fallback for the picker
     * limits, and its id is sent along with the creation request.
     */
    private var suggestedExtraDay: SuggestedExtraDay? = null
    /**
     * Set when an existing extra day is being edited; its presence switches onValidateClick to the
     * update path.
     */
    private var extraDay: ExtraDay? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateExtraDayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        // Use the suggested extra day
        val suggested: SuggestedExtraDay? = if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and above the typed getParcelableExtra overload is used; older versions
            // fall back to the untyped call plus a safe cast, so a wrong type gives null instead
            // of a crash.
            intent.getParcelableExtra("suggestedExtraDay", SuggestedExtraDay::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("suggestedExtraDay") as? SuggestedExtraDay
        }
        // A suggestion only pre-fills the date and times; it does not stop childGesture from
        // running below, so the child can still be changed.
        suggested?.let { day ->
            this.suggestedExtraDay = day
            setupFromSuggestedExtraDay(day)
        }

        // Use the extra day from edition
        val edited: ExtraDay? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extraDay", ExtraDay::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extraDay") as? ExtraDay
        }
        // When an existing extra day is present, it is set up after the suggestion and overwrites
        // any date and times the suggestion set. Without one, the child selector is wired instead.
        edited?.let { day ->
            this.extraDay = day
            setupFromExtraDay(day)
        } ?: childGesture()

        // Runs after the setup methods, so at that point `child` is still null in them, and it is
        // filled here from the account's current child.
        initObservers()
    }


    private fun initObservers() {
        // child and contractChildId are only set when both a current child and a managerScope
        // exist; otherwise they stay null and -1, and creation stays blocked.
        userManager.currentAccount.user?.let {
            it.currentChild?.let { child ->
                if (userManager.managerScope != null) {
                    this.child = userManager.currentAccount.user!!.currentChild!!
                    contractChildId = userManager.managerScope!!.childContractId(
                        this.child!!.id.toString(), this.child!!.schoolId.toString()
                    )
                }
            }
        }

        // A missing module configuration counts as 0, which hides the warning; any non-zero delay
        // is formatted into the warning text.
        val cancellationDelay: Int =
            userManager.currentAccount.modules?.featuresList?.manager?.params?.extraDaysNoInvoicingDaysDelay
                ?: 0
        if (cancellationDelay != 0) {
            binding.cancellationWarningTextView.visibility = View.VISIBLE
            binding.cancellationWarningTextView.text =
                getString(R.string.manager_extra_day_cancellation_warning, cancellationDelay)
        } else {
            binding.cancellationWarningTextView.visibility = View.GONE
        }

        // Caps the comment at the length the account limits allow.
        binding.commentEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                userManager.limits.maxLength.managerLength.extraDay.comment.toInt()
            )
        )

        // A non-empty list gives the opening hours; an empty list means the school is closed that
        // day, and the times are cleared so validation cannot create. A null list only hides the
        // progress bar and leaves the current times in place.
        teltetiaManagerViewModel.schoolOpeningDatesResult.observe(this) { list ->
            binding.progressBar.visibility = View.GONE
            if (!list.isNullOrEmpty()) {
                schoolOpeningTime = list.firstOrNull()
                list.firstOrNull()?.let{
                    it[0]?.let {
                        // For a value shaped yyyy-MM-ddTHH:mm:ss, characters 11 to 15 are the
                        // HH:mm after the 'T', e.g. "08:30".
                        arrivalTime = it.substring(11,16)
                        binding.arrivalButton.text = arrivalTime
                    }

                }
                list.firstOrNull()?.let{
                    it[1]?.let {
                        departureTime = it.substring(11,16)
                        binding.departureButton.text = departureTime
                    }
                }

            } else if(list != null && list.isEmpty()) {
                // Clearing both times makes onValidateClick's null checks fail until the user
                // picks new times or another date.
                departureTime = null
                arrivalTime = null
                binding.departureButton.text = "--:--"
                binding.arrivalButton.text = "--:--"
                Toast.makeText(this, getString(R.string.manager_error_school_closed), Toast.LENGTH_LONG).show()
            }
        }

        // The result is a pair: `first` is success, and `second` is the server error code used
        // below to pick the message.
        teltetiaManagerViewModel.createExtraDayResult.observe(this) { result ->
            binding.progressBar.visibility = View.GONE
            if (result.first) {
                successAnimation()
            } else {
                // BAD_REQUEST and INVALID_SCOPE share one message. EXTRA_DAY_TOO_SHORT includes
                // the configured minimum hour span, defaulting to 3. Unknown codes fall back to
                // the generic E500 text.
                when (result.second) {
                    "BAD_REQUEST" -> showAlertDialog(getString(R.string.manager_extra_day_invalid_scope))
                    "FEATURE_NOT_ACTIVATED" -> showAlertDialog(getString(R.string.manager_feature_not_activated))
                    "INVALID_SCOPE" ->showAlertDialog(getString(R.string.manager_extra_day_invalid_scope))
                    "EXTRA_DAY_TOO_SHORT" -> showAlertDialog(getString(R.string.manager_request_too_short, userManager.currentAccount.modules?.featuresList?.manager?.params?.extraDaysMinHourSpan ?: 3))
                    "EXTRA_DAY_ALREADY_STARTED" -> showAlertDialog(getString(R.string.manager_extra_day_already_started))
                    "EXTRA_DAY_NOT_IN_SCHOOL_OPENING" -> showAlertDialog(getString(R.string.manager_extra_day_not_in_school_opening))
                    "MISSING_CONTRACT_FOR_ABSENCE_OR_EXTRA_DAY" -> showAlertDialog(getString(R.string.manager_missing_contract))
                    "OVERLAPPING_ABSENCE_OR_EXTRA_DAY" -> showAlertDialog(getString(R.string.manager_overlapping))
                    "EXTRA_DAY_CREATED_AFTER_THRESHOLD" -> showAlertDialog(getString(R.string.manager_extra_day_created_after_threshold))
                    else -> showAlertDialog(getString(R.string.error_E500))
                }
            }
        }

        // Listeners are attached in every mode, but setupFromExtraDay disables the date and time
        // buttons, so in edit mode only validate reacts.
        binding.dateButton.setOnClickListener { showDatePicker() }
        binding.arrivalButton.setOnClickListener { showArrivalTimePicker() }
        binding.departureButton.setOnClickListener { showDepartureTimePicker() }
        binding.validateButton.setOnClickListener { onValidateClick() }
    }

    private fun setupFromSuggestedExtraDay(suggestedExtraDay: SuggestedExtraDay) {
        // Suggested dates use the API date format, whereas existing extra days carry full ISO
        // date-times.
        extraDayDate = LocalDate.parse(suggestedExtraDay.date, DateFormats.apiDateFormatter)
        // Suggested times are "HH:mm:ss" style, so the first five characters give "HH:mm"; a null
        // start or end leaves the field null.
        arrivalTime = suggestedExtraDay.startsAt?.substring(0, 5)
        departureTime = suggestedExtraDay.endsAt?.substring(0, 5)

        // UI
        binding.dateButton.text = DateTimeFormatter.ofPattern("dd MMM yyyy").format(extraDayDate)
        // The date is fixed by the suggestion, so it is locked and validate is enabled at once.
        // The time buttons stay editable.
        binding.dateButton.setEnabled(false)
        binding.dateButton.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_font, null))
        binding.validateButton.setEnabled(true)
        binding.validateButton.setTextColor(
            ResourcesCompat.getColor(resources, R.color.primary, null)
        )
        binding.arrivalButton.text = arrivalTime
        binding.departureButton.text = departureTime
    }


    private fun setupFromExtraDay(extraDay: ExtraDay) {
        // Parsing an ISO date-time into LocalDate keeps only its date part. Characters 11 to 15
        // give the "HH:mm" of start and end.
        extraDayDate = LocalDate.parse(extraDay.startsAt, DateTimeFormatter.ISO_DATE_TIME)
        arrivalTime = extraDay.startsAt.substring(11, 16)
        departureTime = extraDay.endsAt.substring(11, 16)

        // UI
        binding.dateButton.text = DateTimeFormatter.ofPattern("dd MMM yyyy").format(extraDayDate)
        binding.commentEditText.setText(extraDay.comment)
        binding.arrivalButton.text = arrivalTime
        binding.departureButton.text = departureTime

        // In edit mode everything but the comment is locked, matching onValidateClick, which sends
        // only the id and the comment for an update.
        binding.dateButton.isEnabled = false
        binding.arrivalButton.isEnabled = false
        binding.departureButton.isEnabled = false
        binding.dateButton.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.grey_font, null
            )
        )
        binding.arrivalButton.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.grey_font, null
            )
        )
        binding.departureButton.setTextColor(
            ResourcesCompat.getColor(
                resources, R.color.grey_font, null
            )
        )
        binding.validateButton.isEnabled = true
        binding.validateButton.setTextColor(
            ResourcesCompat.getColor(resources, R.color.primary, null)
        )
        // Hides the arrow; childGesture is not called on this path, so the child row has no click
        // listener.
        binding.childArrowImageView.visibility = View.GONE

        // The first branch uses an already selected child. Otherwise the account's current child
        // is shown and, with a managerScope, its contract id is resolved.
        if (child != null) {
            if (userManager.managerScope != null) {
                contractChildId = userManager.managerScope!!.childContractId(
                    child!!.id, child!!.schoolId.toString()
                )
            }

            binding.childAvatarImageView.loadAvatar(
                child!!.mediaAttachmentAvatarId,
                child!!.id.toInt(),
                child!!.firstname.toString(),
                child!!.lastname.toString()
            )
            binding.childNameTextView.text = child!!.firstname
        } else if (userManager.currentAccount.user != null && userManager.currentAccount.user!!.currentChild != null) {
            val child = userManager.currentAccount.user!!.currentChild!!
            binding.childAvatarImageView.loadAvatar(
                child.mediaAttachmentAvatarId,
                child.id.toInt(),
                child.firstname.toString(),
                child.lastname.toString()
            )

            if (userManager.managerScope != null) {
                contractChildId = userManager.managerScope!!.childContractId(
                    child.id ?: "", child.schoolId.toString()
                )
            }
            binding.childNameTextView.text = child.firstname
        }
    }


    /**
     * A single dismiss button closes the error dialog and leaves the form as it was, so the user
     * can correct it and validate again.
     */
    private fun showAlertDialog(message: String) {
        AlertDialog.Builder(this).setTitle(R.string.pop_up_declare_extra_day_error_title)
            .setMessage(message)
            .setNegativeButton(R.string.pop_up_delete_validate) { dialog: DialogInterface?, _: Int -> dialog!!.dismiss() }
            .show()
    }

    private fun showDatePicker() {
        // The current date is converted at local noon to epoch millis for preselection; null
        // leaves the picker without a selection.
        val dateMillis =extraDayDate?.atTime(12, 0)?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
        val constraintsBuilder = CalendarConstraints.Builder()
        // Days before today cannot be picked.
        constraintsBuilder.setValidator(DateValidatorPointForward.now())

        val datePickerBuilder: MaterialDatePicker.Builder<Long> = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.daily_selectDate))
            .setSelection(dateMillis)
            .setCalendarConstraints(constraintsBuilder.build())

        val datePicker = datePickerBuilder.build()

        // MaterialDatePicker returns UTC-midnight millis, so the date is read back in UTC to get
        // the day the user tapped.
        datePicker.addOnPositiveButtonClickListener { selection: Long ->
            extraDayDate = Instant.ofEpochMilli(selection)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
            binding.dateButton.text = DateTimeFormatter.ofPattern("dd MMM yyyy").format(extraDayDate)

            binding.validateButton.isEnabled = true
            binding.validateButton.setTextColor(
                ResourcesCompat.getColor(resources, R.color.primary, null)
            )
            // Opening hours are only requested when a child is selected, with the same day as both
            // start and end of the range; the observer in initObservers then fills the times.
            val selectedChild = child
            if (selectedChild != null) extraDayDate?.let{date->
                binding.progressBar.visibility=View.VISIBLE
                teltetiaManagerViewModel.getSchoolOpeningDate(selectedChild.schoolId, date.format(DateFormats.apiDateFormatter), date.format(DateFormats.apiDateFormatter))
            }
        }

        datePicker.show(this.supportFragmentManager, "DatePickerDialog")
    }


    private fun showArrivalTimePicker() {
        // The anonymous listener implements both the framework and the library interfaces, but
        // only the library's four-argument callback does anything; it stores the pick as
        // zero-padded "HH:mm".
        TimePickerDialog.newInstance(object : android.app.TimePickerDialog.OnTimeSetListener, TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                arrivalTime = String.format("%02d:%02d", hourOfDay, minute)
                binding.arrivalButton.text = arrivalTime
            }

            // The framework callback is left empty.
            override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {}
        }, true)
            .apply {
                // The minimum and start time come from the school opening if known, else from the
                // suggestion's start. "HH:mm" strings are parsed as hours at 0..2 and minutes at
                // 3..5.
                this@CreateExtraDayActivity.schoolOpeningTime?.get(0)?.let { time ->
                    val arrivalDateTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME)
                    setMinTime(arrivalDateTime.hour, arrivalDateTime.minute, arrivalDateTime.second)
                    setStartTime(arrivalDateTime.hour, arrivalDateTime.minute)
                } ?: suggestedExtraDay?.startsAt?.let {
                    setMinTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt(),
                        0
                    )
                    setStartTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt()
                    )
                }

                // The maximum is the chosen departure if any, so arrival cannot pass it. Otherwise
                // it is the school closing, then the suggestion's end. Example: departure "17:00"
                // gives setMaxTime(17, 0, 0).
                this@CreateExtraDayActivity.departureTime?.let {
                    setMaxTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt(),
                        0
                    )
                } ?: schoolOpeningTime?.get(1)?.let { time ->
                    val departureDateTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME)
                    setMaxTime(departureDateTime.hour, departureDateTime.minute, 0)
                } ?:suggestedExtraDay?.endsAt?.let {
                    setMaxTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt(),
                        0
                    )
                }

                accentColor = ContextCompat.getColor(this@CreateExtraDayActivity, R.color.primary)
                // The hour step is 1 and the minute step is 5, so only minutes in steps of five
                // can be picked.
                setTimeInterval(1, 5)
                setOkText(R.string.validate)
            }.show(supportFragmentManager, "timePickerDialog")
    }

    private fun showDepartureTimePicker() {
        TimePickerDialog.newInstance(object : android.app.TimePickerDialog.OnTimeSetListener, TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                departureTime = String.format("%02d:%02d", hourOfDay, minute)
                binding.departureButton.text = departureTime
            }

            override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {}
        }, true)
            .apply {
                // Mirror of the arrival picker: the minimum is the chosen arrival, then the school
                // opening, then the suggestion's start, so departure cannot precede arrival.
                arrivalTime?.let {
                    setMinTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt(),
                        0
                    )
                } ?: schoolOpeningTime?.get(0)?.let{ time ->
                    val arrivalDateTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME)
                    setMinTime(arrivalDateTime.hour, arrivalDateTime.minute, arrivalDateTime.second)
                }?: suggestedExtraDay?.startsAt?.let {
                    setMinTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt(),
                        0
                    )
                }

               // The maximum and start time are the school closing, else the suggestion's end.
               // Unlike the arrival picker, the chosen arrival is not used as a limit here.
               schoolOpeningTime?.get(1)?.let { time ->
                    val departureDateTime = LocalDateTime.parse(time, DateTimeFormatter.ISO_DATE_TIME)
                    setMaxTime(departureDateTime.hour, departureDateTime.minute, departureDateTime.second)
                    setStartTime(departureDateTime.hour, departureDateTime.minute)
                } ?: suggestedExtraDay?.endsAt?.let {
                    setMaxTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt(),
                        0
                    )
                    setStartTime(
                        it.substring(0, 2).toInt(),
                        it.substring(3, 5).toInt()
                    )
                }

                accentColor = ContextCompat.getColor(this@CreateExtraDayActivity, R.color.primary)
                setTimeInterval(1, 5)
                setOkText(R.string.validate)
            }.show(supportFragmentManager, "timePickerDialog")
    }

    private fun childGesture() {
        // Each tap inflates a fresh full-screen popup listing the user's children, with the "add"
        // row hidden.
        binding.childLayout.setOnClickListener { _: View? ->
            val inflater = LayoutInflater.from(this)
            val popupView = inflater.inflate(R.layout.popup_child_view, binding.childLayout, false)

            popupView.findViewById<RelativeLayout>(R.id.add).visibility = View.GONE
            val layout = popupView.findViewById<LinearLayout>(R.id.linear)
            val popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            popupWindow.isOutsideTouchable = true
            popupWindow.animationStyle = R.style.Animation
            popupWindow.isFocusable = true
            // A tap on the popup background dismisses it; the child rows consume their own taps.
            popupView.setOnClickListener { _: View? -> popupWindow.dismiss() }

            // The list is only filled when the user and their children are present; otherwise an
            // empty popup is shown.
            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null && TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children != null) {
                val listOfChildren = userManager.currentAccount.user!!.children
                for (i in 0 until listOfChildren.size) {
                    val inflater1 = LayoutInflater.from(this)
                    val view = inflater1.inflate(R.layout.child_item, binding.root, false)

                    val avatar = view.findViewById<ImageView>(R.id.avatar)
                    val name = view.findViewById<TextView>(R.id.name)
                    val school = view.findViewById<TextView>(R.id.school)

                    val child = listOfChildren[i]
                    avatar!!.loadAvatar(
                        child.mediaAttachmentAvatarId,
                        child.id.toInt(),
                        child.firstname.toString(),
                        child.lastname.toString()
                    )
                    name.text = String.format("%s %s", child.firstname, child.lastname)
                    school.text = child.sections?.firstOrNull()?.name

                    // Gesture
                    view.setOnClickListener { _: View? ->
                        // Choose and display button child
                        this.child = listOfChildren[i]
                        // managerScope is assumed non-null here, unlike the guarded calls
                        // elsewhere.
                        contractChildId =
                            userManager.managerScope!!.childContractId(
                                listOfChildren[i].id,
                                listOfChildren[i].schoolId.toString()
                            )

                        binding.childNameTextView.text = listOfChildren[i].firstname
                        binding.childAvatarImageView.loadAvatar(
                            child.mediaAttachmentAvatarId,
                            child.id.toInt(),
                            child.firstname.toString(),
                            child.lastname.toString()
                        )

                        // Besides this screen, picking a child also changes the news-feed scope
                        // and the saved current child position, so the choice carries over to the
                        // rest of the app.
                        NewsFeedViewModel.userScopeId = child.id.toInt()
                        chooseAndSaveChild(i)

                        // The date, and with it the opening hours, depend on the child's school,
                        // so the date is cleared and validate is disabled until a new date is
                        // picked. The times are kept.
                        extraDayDate = null
                        binding.dateButton.text = getString(R.string.no_dates_selected)

                        binding.validateButton.isEnabled = false
                        binding.validateButton.setTextColor(
                            ResourcesCompat.getColor(resources, R.color.gray_cccccc, null)
                        )

                        popupWindow.dismiss()
                    }
                    layout.addView(view, i)
                }
            }
            popupWindow.showAsDropDown(binding.childLayout)
        }

        // Display the selected child
        if (child != null) {
            // A previously selected child has priority over the account's current child; a
            // contract id is only resolved when a managerScope exists.
            if (userManager.managerScope != null) {
                contractChildId = userManager.managerScope!!.childContractId(
                    child!!.id, child!!.schoolId.toString()
                )
            }

            binding.childAvatarImageView.loadAvatar(
                child!!.mediaAttachmentAvatarId,
                child!!.id.toInt(),
                child!!.firstname.toString(),
                child!!.lastname.toString()
            )
            binding.childNameTextView.text = child!!.firstname
            // The child row is only shown when there is a child to display.
            binding.childLayout.visibility = View.VISIBLE
        } else if (userManager.currentAccount.user != null && userManager.currentAccount.user!!.currentChild != null) {
            val child = userManager.currentAccount.user!!.currentChild!!
            binding.childAvatarImageView.loadAvatar(
                child.mediaAttachmentAvatarId,
                child.id.toInt(),
                child.firstname.toString(),
                child.lastname.toString()
            )

            if (userManager.managerScope != null) {
                contractChildId = userManager.managerScope!!.childContractId(
                    child.id ?: "", child.schoolId.toString()
                )
            }

            binding.childNameTextView.text = child.firstname
            binding.childLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Stores the index both on the in-memory user and in a preferences file whose name and key are
     * both "child" plus the user id. Any exception is swallowed, so a failed save leaves the
     * selection on screen unchanged.
     */
    private fun chooseAndSaveChild(i: Int) {
        try {
            val app = TeltetiaApplication.globalInstance
            val user = app.userManager.currentAccount.user
            if (user != null) {
                user.currentChildPos = i

                // Save in shared prefs
                this.getSharedPreferences("child" + user.id, MODE_PRIVATE).edit()
                    .putInt("child" + user.id, i).apply()
            }
        } catch (ignored: Throwable) {
        }
    }


    /**
     * Joins the date and an "HH:mm" time in the device zone and formats it with milliseconds and
     * offset. Example: "08:30" at offset +01:00 yields "...T08:30:00.000+01:00". A zero offset
     * prints "Z".
     */
    private fun createIsoDateTimeString(localDate: LocalDate,localTime: String): String {
        return LocalDateTime
            .of(localDate, LocalTime.parse(localTime, DateTimeFormatter.ofPattern("HH:mm")))
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
    }

    /**
     * Edit mode sends only the id and the comment, without showing the progress bar. Create mode
     * needs the date, user, contract id, child and both times; if any is missing, the tap does
     * nothing.
     */
    private fun onValidateClick() {
        if (extraDay != null) {
            teltetiaManagerViewModel.updateExtraDay(
                extraDay!!.id, binding.commentEditText.getText().toString()
            )
        } else if (extraDayDate != null && userManager.currentAccount.user != null && contractChildId != -1 && child != null && arrivalTime != null && departureTime != null) {

            binding.progressBar.visibility = View.VISIBLE

            // The holder id comes from the manager scope for the child's school and the user.
            // suggestedExtraDay?.id links the new entry to its suggestion and is null otherwise.
            teltetiaManagerViewModel.createExtraDay(
                userManager.managerScope!!.getHolderId(
                    this.child!!.schoolId.toString(),
                    userManager.currentAccount.user!!.id
                ), contractChildId, child!!.schoolId,
                createIsoDateTimeString(extraDayDate!!,arrivalTime!!),
                createIsoDateTimeString(extraDayDate!!,departureTime!!),
                binding.commentEditText.getText().toString(), suggestedExtraDay?.id
            )
        }
    }


    /**
     * Shows the validation popup over the toolbar, then closes the screen after a delay.
     */
    private fun successAnimation() {
        // Build the confirmation popup window
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.pop_up_validate, binding.root, false)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true

        // A one-tick, one-second timer; onTick is empty, and only onFinish acts.
        object : CountDownTimer(
            1000, 1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                popupWindow.dismiss()

                // Returns the comment to the caller in the launch intent, then finishes the
                // activity.
                setResult(
                    RESULT_OK, intent.putExtra(
                        "comment", binding.commentEditText.getText().toString()
                    )
                )
                finish()
            }
        }.start()

        // Show PopupWindow
        popupWindow.showAsDropDown(binding.toolbar)
    }
}
