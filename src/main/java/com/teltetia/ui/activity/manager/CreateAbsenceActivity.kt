/*
 * Lets a parent declare a new absence for a child, or edit the comment, reason and attachments of
 * an existing one passed in the intent. The activity collects the child, the dates, the optional
 * arrival and departure times, a reason index and a list of attachments in its own fields. Picking
 * a start or end date asks the view model for that day's contractual hours, and the observers use
 * them to prefill and bound the time pickers. Validating first uploads any attachments; only when
 * the upload observer reports success does it check the fields and create or update the absence.
 * The creation result ends in a success popup or an error dialog chosen from the server's error
 * code.
 */
package com.teltetia.ui.activity.manager

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.OpenableColumns
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat.getColor
import androidx.documentfile.provider.DocumentFile
import com.amazonaws.util.IOUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityCreateAbsenceBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.AbsenceReasons
import com.teltetia.ui.activity.manager.model.DocumentItem
import com.teltetia.ui.activity.manager.model.DocumentItemListener
import com.teltetia.ui.activity.manager.model.ModalBottomSheet
import com.teltetia.ui.activity.manager.model.UploadItem
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.util.DateFormats
import com.teltetia.util.FileUtil
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import timber.log.Timber
import java.io.FileOutputStream

/**
 * Implements DocumentItemListener so that each attachment row it adds can report its deletion
 * back, keeping documentsList in step with the rows on screen.
 */
class CreateAbsenceActivity : BaseActivity(), DocumentItemListener {

    /**
     * Stays -1 until a manager scope resolves a contract id for the selected child; checkAllFields
     * treats -1 as an unrecoverable error.
     */
    private var contractChildId: Int = -1
    private lateinit var binding: ActivityCreateAbsenceBinding
    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    /**
     * Contractual hours of the chosen start day as returned by the view model: index 0 is used as
     * the earliest and index 1 as the latest selectable start time.
     */
    private var startDateContractTime : List<LocalDateTime?> = listOf()
    /**
     * Same layout as startDateContractTime but for the end day; index 1 is also the default
     * departure time.
     */
    private var endDateContractTime: List<LocalDateTime?> = listOf()

    private var child: Child? = null
    /**
     * Dates are kept as LocalDate and times as "HH:mm" strings; createAbsence combines them only
     * when a request is sent.
     */
    private var absenceStartDate: LocalDate? = null
    private var arrivalTime: String? = null
    private var departureTime : String? = null
    private var absenceEndDate: LocalDate? = null
    /**
     * Holds both newly picked files (uri plus a temp copy) and existing attachments of an edited
     * absence (mediaAttachmentId only); the same list goes to the upload and to create or update.
     */
    private val documentsList = ArrayList<UploadItem>()
    /**
     * -1 means no reason chosen; otherwise it is the position in the showPopup list, where 0 is
     * illness, 1 vacation and 2 others.
     */
    private var reason = -1
    /**
     * Non-null only in edit mode, where createAbsence sends an update instead of a new absence.
     */
    private var absence: Absence? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAbsenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        // The typed getParcelableExtra overload exists only from API 33; older devices use the
        // untyped, deprecated form.
        val adpt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("absence", Absence::class.java)
        } else {
            intent.getParcelableExtra<Absence>("absence")
        }

        // With an absence the form is prefilled and locked; without one the child selector is
        // enabled instead. The child selector is not wired in edit mode.
        if (adpt != null) {
            absence = adpt
            setupFromAbsence(absence = adpt)
        } else {
            childGesture()
        }

        // Runs after setup, so child and contractChildId set here can replace the values computed
        // during setup when the account has a current child and a manager scope.
        initObservers()
    }

    private fun initObservers() {
        // Both the current child and the manager scope must exist; otherwise child stays as it was
        // and contractChildId may stay -1, which later blocks validation.
        val currentChild = userManager.currentAccount.user?.currentChild
        val managerScope = userManager.managerScope
        if (currentChild != null && managerScope != null) {
            child = currentChild
            contractChildId = managerScope.childContractId(currentChild.id, currentChild.schoolId.toString())
        }

        // A delay of 0, including a missing setting, hides the warning; any other number of days
        // is inserted into the warning text.
        val enforceConfirmationDayDelay = userManager.currentAccount.modules?.featuresList?.manager?.params?.absencesEnforceConfirmationDayDelay ?: 0
        if (enforceConfirmationDayDelay != 0) {
            binding.cancellationWarningTextView.visibility = View.VISIBLE
            binding.cancellationWarningTextView.text = getString(R.string.manager_absence_cancellation_warning, enforceConfirmationDayDelay)
        } else {
            binding.cancellationWarningTextView.visibility = View.GONE
        }

        // Caps the comment at the server-provided maximum length.
        binding.commentEditText.filters = arrayOf(InputFilter.LengthFilter(userManager.limits.maxLength.managerLength.absences.comment.toInt()))

        // Fed by the start-date requests. A non-empty list prefills the arrival time from its
        // first entry, so a contract starting at 8:30 shows "08:30"; an empty or null list clears
        // the bounds and time and warns that there is no contract that day.
        teltetiaManagerViewModel.startDateHoursResult.observe(this) { result ->
                binding.progressBar.visibility = View.GONE
                if (!result?.contractualDatesWithHours.isNullOrEmpty()) {
                    startDateContractTime = result?.contractualDatesWithHours ?: emptyList()
                    startDateContractTime.firstOrNull()?.let {
                        arrivalTime = String.format("%02d:%02d" ,it.hour, it.minute)
                        binding.startHourButton.text = arrivalTime
                    }
                } else if (result?.contractualDatesWithHours.isNullOrEmpty()) {
                    startDateContractTime = listOf()
                    arrivalTime =  null
                    Toast.makeText(this , getString(R.string.manager_child_have_no_contract_this_day), Toast.LENGTH_LONG).show()
                }
            }

        // Fed by the end-date requests. The list must hold at least two entries: index 1, the
        // contractual end, becomes the departure time, e.g. an end at 17:45 shows "17:45". An
        // empty or null result clears it and warns as for the start.
        teltetiaManagerViewModel.endDateHoursResult.observe(this) { result ->
            binding.progressBar.visibility = View.GONE
            if (!result?.contractualDatesWithHours.isNullOrEmpty()) {
                endDateContractTime = result?.contractualDatesWithHours ?: emptyList()
                departureTime = endDateContractTime[1]?.let { String.format("%02d:%02d" ,it.hour, it.minute) }
                binding.endHourButton.text = departureTime
            } else if (result?.contractualDatesWithHours.isNullOrEmpty()) {
                endDateContractTime = listOf()
                departureTime =  null
                Toast.makeText(this , getString(R.string.manager_child_have_no_contract_this_day), Toast.LENGTH_LONG).show()
            }
        }

        // On success this follows the same path as onValidateClick without attachments, so upload
        // always precedes field validation and creation.
        teltetiaManagerViewModel.absenceFilesUploaded.observe(this) {
            binding.progressBar.visibility = View.GONE
            // false: a transfer failed, so no absence is created with its attachment.
            if (it != true) {
                showAlertDialog(getString(R.string.error_E500))
                return@observe
            }
            Timber.tag("debug").d("startDate = $absenceStartDate endDate = $absenceEndDate reason = $reason arrivalTime = $arrivalTime departureTime = $departureTime")
            if (checkAllFields()) {
                createAbsence()
            }
        }

        // The pair's first value tells success; on failure the second value is a server error code
        // mapped to a localized message.
        teltetiaManagerViewModel.createAbsenceResult.observe(this) {
            binding.progressBar.visibility = View.GONE
            if (it.first) {
                successAnimation()
            } else {
                val errorMessage =
                    when (it.second) {
                        "MISSING_CONTRACT_FOR_ABSENCE_OR_EXTRA_DAY" -> getString(R.string.manager_missing_contract)
                        "ABSENCE_CREATED_AFTER_THRESHOLD" -> getString(R.string.manager_absence_created_after_threshold)
                        "INVALID_SCOPE" -> getString(R.string.manager_absence_invalid_scope)
                        "ABSENCE_TOO_SHORT" -> {
                            // Falls back to 5 hours when the account defines no minimum span.
                            getString(R.string.manager_request_too_short, userManager.currentAccount.modules?.featuresList?.manager?.params?.absencesMinHourSpan ?: 5)
                        }
                        "FEATURE_NOT_ACTIVATED" -> getString(R.string.manager_feature_not_activated)
                        "BAD_ABSENCE_TYPE" -> getString(R.string.manager_absence_bad_type)
                        "ABSENCE_TOO_LONG" -> {
                            // Falls back to 31 days when the account defines no maximum span.
                            getString(R.string.manager_absence_too_long, userManager.currentAccount.modules?.featuresList?.manager?.params?.absencesMaxDaysSpan ?: 31)
                        }
                        "OVERLAPPING_ABSENCE_OR_EXTRA_DAY" -> getString(R.string.manager_overlapping)
                        "ABSENCE_NOT_IN_SCHOOL_OPENING" -> getString(R.string.manager_absence_not_in_school_opening)
                        "ABSENCE_ALREADY_STARTED" -> getString(R.string.manager_absence_already_started)
                        else -> {
                            getString(R.string.error_E500)
                        }
                    }
                showAlertDialog(errorMessage)
            }
        }

        // A full-day switch only hides the hour row; createAbsence then ignores the chosen time
        // and uses the day's bounds instead.
        binding.dateStartFullDaySwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.startHourLayout.visibility = if (isChecked) View.GONE else View.VISIBLE
        }
        binding.dateEndFullDaySwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.endHourLayout.visibility = if (isChecked) View.GONE else View.VISIBLE
        }

        binding.startDateButton.setOnClickListener { showStartDatePicker() }
        binding.endDateButton.setOnClickListener { showEndDatePicker() }

        binding.startHourButton.setOnClickListener {
            showStartTimePicker()
        }

        binding.endHourButton.setOnClickListener {
            showEndTimePicker()
        }

        // The cap counts every item in documentsList, including attachments already present on an
        // edited absence.
        binding.addDocumentButton.setOnClickListener {
            if (documentsList.size < userManager.limits.size.manager.absences.files.max) {
                // Any MIME type is accepted; only openable documents are offered so the picked
                // content can be streamed into a temp file.
                val selectDocumentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    addCategory(Intent.CATEGORY_OPENABLE)
                    type = "*/*"
                }
                selectDocumentCallback.launch(selectDocumentIntent)
            } else {
                Toast.makeText(this, getString(R.string.manager_max_attachments), Toast.LENGTH_LONG).show()
            }
        }
        binding.reasonButton.setOnClickListener { showPopup() }

        binding.validateButton.setOnClickListener { onValidateClick() }
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing its message and marking the
     * matching button red. Times are not checked because createAbsence falls back to date-only or
     * 23:59 values.
     */
    private fun checkAllFields(): Boolean {
        if (userManager.currentAccount.user == null
            || contractChildId == -1 || child ==  null) {
            showAlertDialog(getString(R.string.error_E500))
            return false
        } else if (reason == -1) {
            showAlertDialog(getString(R.string.manager_absence_select_reason))
            binding.reasonButton.setTextColor(getColor(resources, R.color.redColor, null))
            return false
        } else if (absenceStartDate == null) {
            showAlertDialog(getString(R.string.manager_absence_select_start_date))
            binding.startDateButton.setTextColor(getColor(resources, R.color.redColor, null))
            return false
        } else if (absenceEndDate == null) {
            showAlertDialog(getString(R.string.manager_absence_select_end_date))
            binding.endDateButton.setTextColor(getColor(resources, R.color.redColor, null))
            return false
        } else {
            return true
        }
    }

    /**
     * Uses the framework AlertDialog with a single button that only dismisses it.
     */
    private fun showAlertDialog(message: String) {
        val title = R.string.pop_up_declare_absence_error_title
        android.app.AlertDialog.Builder(this@CreateAbsenceActivity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.pop_up_delete_validate) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * The initial selection is noon local time so that converting it to epoch millis does not slip
     * into the neighbouring day for the usual zone offsets. DateValidatorPointForward.now()
     * disables days before today.
     */
    private fun showStartDatePicker() {
        val initialSelection = absenceStartDate?.atTime(12, 0)?.atZone(ZoneId.systemDefault())
            ?.toInstant()?.toEpochMilli() ?: LocalDate.now().atTime(12, 0).atZone(
            ZoneId.systemDefault()
        ).toInstant().toEpochMilli()

        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.daily_selectDate))
            .setSelection(initialSelection)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        // MaterialDatePicker returns the chosen day as UTC midnight, so it is read back in UTC to
        // get the same calendar day on any device zone.
        datePicker.addOnPositiveButtonClickListener { dateInMillis ->
            absenceStartDate = Instant.ofEpochMilli(dateInMillis)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
            val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            binding.startDateButton.text = dateFormatter.format(absenceStartDate)
            binding.startDateButton.setTextColor(getColor(resources, R.color.black, null))

            absenceStartDate?.let {
                binding.progressBar.visibility = View.VISIBLE
                // If the end date is now before the new start, the end is moved to the start day
                // and its contractual hours are fetched again. The boolean passed to
                // getChildContractHours is true for start-date lookups and false for end-date
                // lookups in every call here.
                if (absenceEndDate != null && absenceEndDate!!.isBefore(it)) {
                    absenceEndDate = it
                    binding.endDateButton.text = dateFormatter.format(absenceEndDate)
                    teltetiaManagerViewModel.getChildContractHours(false, contractChildId,
                        child!!.schoolId, it.format(DateFormats.apiDateFormatter))
                }
                teltetiaManagerViewModel.getChildContractHours(true, contractChildId, child!!.schoolId, it.format(DateFormats.apiDateFormatter))
            }
        }
        datePicker.show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * The initial selection falls back from the current end date to the start date and then to
     * today, each at noon local time.
     */
    private fun showEndDatePicker() {
        val initialSelection = absenceEndDate?.atTime(12, 0)?.atZone(ZoneId.systemDefault())
            ?.toInstant()?.toEpochMilli() ?: absenceStartDate?.atTime(12, 0)?.atZone(ZoneId.systemDefault())
            ?.toInstant()?.toEpochMilli()
            ?: LocalDate.now().atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        // The validator point is the day before the start at noon local time. Since the picker
        // compares UTC-midnight days, with a start on the 10th the 9th at 00:00 UTC lies before
        // the point and the 10th after it, so the start day is the first selectable day.
        val validatorMin =
            absenceStartDate?.minusDays(1)?.atTime(12, 0)?.atZone(ZoneId.systemDefault())
                ?.toInstant()?.toEpochMilli()
                ?: LocalDate.now().minusDays(1).atTime(12, 0).atZone(ZoneId.systemDefault())
                    .toInstant().toEpochMilli()

        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.from(validatorMin))

        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(getString(R.string.daily_selectDate))
            .setSelection(initialSelection)
            .setCalendarConstraints(constraintsBuilder.build())
            .build()

        datePicker.addOnPositiveButtonClickListener { dateInMillis ->
            absenceEndDate = Instant.ofEpochMilli(dateInMillis)
                .atZone(ZoneOffset.UTC)
                .toLocalDate()
            val dateFormatter = DateTimeFormatter.ofPattern("dd MMM yyyy")
            binding.endDateButton.text = dateFormatter.format(absenceEndDate)
            binding.endDateButton.setTextColor(getColor(resources, R.color.black, null))
            absenceEndDate?.let {
                binding.progressBar.visibility = View.VISIBLE
                // Unlike the start picker, the start date is left unchanged here because the
                // validator already keeps the end on or after it.
                teltetiaManagerViewModel.getChildContractHours(false, contractChildId,
                    child!!.schoolId, it.format(DateFormats.apiDateFormatter))
            }
        }
        datePicker.show(supportFragmentManager, "DatePickerDialog")
    }

    /**
     * The listener implements both the framework and the library callback interfaces; only the
     * library's four-argument callback updates the arrival time, and the framework one is left
     * empty.
     */
    private fun showStartTimePicker(){
        val timeSetListener = object : android.app.TimePickerDialog.OnTimeSetListener, TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                arrivalTime = String.format("%02d:%02d", hourOfDay, minute)
                binding.startHourButton.text = arrivalTime
            }

            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            }
        }

        // The second argument of newInstance selects 24-hour mode, matching the "HH:mm" strings
        // stored in the fields.
        val timePickerDialog = TimePickerDialog.newInstance(timeSetListener, true)
        // With contract hours known, the picker is limited to that day's contract window and opens
        // at its start. Entry 0 must not be null here, because its hour is forced with !!.
        if (startDateContractTime.isNotEmpty()) {
            val mintime = startDateContractTime[0]
            mintime?.let { timePickerDialog.setMinTime(it.hour, it.minute, it.second) }
            timePickerDialog.setStartTime(mintime?.hour!!, mintime.minute)
            val maxTime = startDateContractTime[1]
            maxTime?.let { timePickerDialog.setMaxTime(it.hour, it.minute, it.second) }
        }
        timePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.primary))
        // One-hour and five-minute steps, so minutes can be picked only as 00, 05, 10 and so on.
        timePickerDialog.setTimeInterval(1, 5)

        timePickerDialog.show(supportFragmentManager, "timePickerDialog")
    }

    /**
     * Mirrors showStartTimePicker for the departure time, but opens at the contract's end instead
     * of its start.
     */
    private fun showEndTimePicker() {

        val timeSetListener = object : android.app.TimePickerDialog.OnTimeSetListener, TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog, hourOfDay: Int, minute: Int, second: Int) {
                departureTime = String.format("%02d:%02d", hourOfDay, minute)
                binding.endHourButton.text = departureTime
            }

            override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
            }
        }

        val timePickerDialog = TimePickerDialog.newInstance(timeSetListener, true)
        if (endDateContractTime.isNotEmpty()) {
            val mintime = endDateContractTime[0]
            mintime?.let { timePickerDialog.setMinTime(it.hour, it.minute, it.second) }
            val maxTime = endDateContractTime[1]
            maxTime?.let { timePickerDialog.setMaxTime(it.hour, it.minute, it.second) }
            // Entry 1 must not be null, because its hour is forced with !!.
            timePickerDialog.setStartTime(maxTime?.hour!!, maxTime.minute)
        }

        timePickerDialog.setAccentColor(ContextCompat.getColor(this, R.color.primary))
        timePickerDialog.setTimeInterval(1, 5)

        timePickerDialog.show(supportFragmentManager, "timePickerDialog")
    }

    /**
     * Prefills every field from an existing absence and disables the dates, times and full-day
     * switches, so only the comment, reason and attachments can change before updateAbsence.
     */
    private fun setupFromAbsence(absence: Absence) {
        absenceStartDate = absence.startsAt.let { startsAt ->
            LocalDate.parse(startsAt, DateTimeFormatter.ISO_DATE_TIME)
        }
        absenceEndDate = absence.endsAt.let { endsAt ->
            LocalDate.parse(endsAt, DateTimeFormatter.ISO_DATE_TIME)
        }
        // In an ISO date-time of the form yyyy-MM-ddTHH:mm..., characters 11 to 15 are the HH:mm
        // part, which is the format createAbsence expects.
        arrivalTime = absence.startsAt.substring(startIndex = 11, endIndex = 16)
        departureTime = absence.endsAt.substring(startIndex = 11, endIndex = 16)
        binding.startDateButton.text = DateTimeFormatter.ofPattern("dd MMM yyyy").format(absenceStartDate)
        binding.startDateButton.isEnabled = false
        binding.startDateButton.setTextColor(getColor(resources, R.color.grey_font, null))
        binding.endDateButton.text = DateTimeFormatter.ofPattern("dd MMM yyyy").format(absenceEndDate)
        binding.endDateButton.isEnabled = false
        binding.endDateButton.setTextColor(getColor(resources, R.color.grey_font, null))
        binding.commentEditText.setText(absence.comment)
        // A full day is inferred from the bounds: a start before 06:00 or an end after 20:00
        // counts, so an end at 23:59, which createAbsence sends for a full-day end, turns the end
        // switch on.
        binding.dateStartFullDaySwitch.isChecked = absence.startsAtLocalDateTime.toLocalTime().isBefore(LocalTime.of(6, 0))
        binding.dateStartFullDaySwitch.isEnabled = false
        binding.dateEndFullDaySwitch.isChecked = absence.endsAtLocalDateTime.toLocalTime().isAfter(LocalTime.of(20, 0))
        binding.dateEndFullDaySwitch.isEnabled = false
        binding.startHourButton.text = absence.startsAtLocalDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        binding.startHourButton.isEnabled = false
        binding.startHourButton.setTextColor(getColor(resources, R.color.grey_font, null))
        binding.endHourButton.text = absence.endsAtLocalDateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
        binding.endHourButton.isEnabled = false
        binding.endHourButton.setTextColor(getColor(resources, R.color.grey_font, null))
        binding.reasonButton.text = when (absence.reason2) {
            AbsenceReasons.Holiday.value -> getString(R.string.reason_absence_vacation)
            AbsenceReasons.Sickness.value -> getString(R.string.reason_absence_illness)
            else -> getString(R.string.reason_absence_others)
        }
        // Maps the stored reason2 code to the index used by showPopup: 1 stays 1, 2 becomes 0, and
        // any other code becomes 2.
        reason = when (absence.reason2) {
            1 -> 1
            2 -> 0
            else -> 2
        }

        // Existing attachments become UploadItems carrying only their mediaAttachmentId, so they
        // appear as rows and can be removed like new files.
        absence.mediaAttachments.forEach {
            val item = UploadItem(null, null, mediaAttachmentId = it.id)
            val documentItem = DocumentItem(this, it.filename, item, this)
            documentsList.add(item)
            binding.documentsListLinearLayout.addView(documentItem)
        }

        // Hiding the arrow, together with the missing click listener in edit mode, shows that the
        // child of an existing absence cannot be changed.
        binding.childArrowImageView.visibility = View.GONE
        // When called from onCreate, child has not been set yet, so the account's current child
        // provides the avatar, the name and the contract id.
        if (child != null) {
            userManager.managerScope?.let { managerScope ->
                contractChildId = managerScope.childContractId(child!!.id, child!!.schoolId.toString())
            }
            binding.childAvatarImageView.loadAvatar(child!!.mediaAttachmentAvatarId, child!!.id.toInt(),
                child!!.firstname.toString(), child!!.lastname.toString())
            binding.childNameTextView.text = child?.firstname
        } else {
            val currentChild = userManager.currentAccount.user?.currentChild
            currentChild?.let {
                binding.childAvatarImageView.loadAvatar(currentChild.mediaAttachmentAvatarId, it.id.toInt(),
                    currentChild.firstname.toString(), currentChild.lastname.toString())
                userManager.managerScope?.let { managerScope ->
                    contractChildId = managerScope.childContractId(it.id ?: "", it.schoolId.toString())
                }
                binding.childNameTextView.text = it.firstname
            }
        }
    }

    /**
     * Wires the child header to a full-screen popup listing the account's children, then fills the
     * header from the current selection. Choosing a child updates the child, its contract id, the
     * avatar and the shared news feed scope, saves the choice, and clears the dates and times,
     * because contract hours depend on the child.
     */
    private fun childGesture() {

        binding.childLayout.setOnClickListener {
            val inflater0 = LayoutInflater.from(this)
            val v0 = inflater0.inflate(R.layout.popup_child_view, binding.childLayout, false)
            // The "add" entry of the shared popup layout is hidden, so the popup only offers
            // existing children.
            v0.findViewById<RelativeLayout>(R.id.add).visibility = View.GONE
            val animationxx = R.style.Animation
            val linearLayoutParent = v0.findViewById<LinearLayout>(R.id.linear)

            val popupWindow = PopupWindow(v0, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            popupWindow.isOutsideTouchable = true
            popupWindow.animationStyle = animationxx
            popupWindow.isFocusable = true

            // Tapping the backdrop of the full-screen popup closes it without changing the child.
            v0.setOnClickListener { popupWindow.dismiss() }

            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
                if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children != null ) {
                    val children = userManager.currentAccount.user!!.children
                    for (i in 0 until children.size){
                        val inflater = LayoutInflater.from(this)
                        val view = inflater.inflate(R.layout.child_item, binding.root, false)

                        val avatar = view.findViewById<ImageView>(R.id.avatar)
                        val name = view.findViewById<TextView>(R.id.name)
                        val school = view.findViewById<TextView>(R.id.school)

                        val child = children[i]
                        avatar.loadAvatar(child.mediaAttachmentAvatarId, child.id.toInt(),
                            child.firstname.toString(), child.lastname.toString())
                        name.text = "%s %s".format(child.firstname, child.lastname)
                        val section = child.sections?.firstOrNull()
                        school.text = section?.name
                        // The index is captured per row so that each click listener selects and
                        // persists its own child position.
                        val finalI = i
                        view.setOnClickListener {
                            val selectedChild = children[finalI]
                            this@CreateAbsenceActivity.child = selectedChild
                            // Requires a manager scope; unlike other lookups in this file, a null
                            // scope throws here instead of being skipped.
                            contractChildId = userManager.managerScope!!.childContractId(selectedChild.id, selectedChild.schoolId.toString())
                            binding.childNameTextView.text = selectedChild.firstname
                            binding.childAvatarImageView.loadAvatar(selectedChild.mediaAttachmentAvatarId, selectedChild.id.toInt(),
                                selectedChild.firstname.toString(), selectedChild.lastname.toString())
                            NewsFeedViewModel.userScopeId = selectedChild.id.toInt()
                            // Saved before the form is reset so the same child is preselected next
                            // time.
                            chooseAndSaveChild(finalI)
                            absenceStartDate = null
                            arrivalTime = null
                            departureTime  = null
                            absenceEndDate = null
                            binding.startDateButton.text = getString(R.string.no_dates_selected)
                            binding.endDateButton.text = getString(R.string.no_dates_selected)
                            binding.startHourButton.text = "--:--"
                            binding.endHourButton.text = "--:--"

                            popupWindow.dismiss()
                        }
                        // Rows are inserted at their list index so the popup keeps the account's
                        // children order.
                        linearLayoutParent.addView(view, i)
                    }
                }
            }
            popupWindow.showAsDropDown(binding.childLayout)
        }
        // Shows the header only when a child is available; with neither child nor a current child,
        // childLayout keeps its layout visibility.
        if (child != null) {
            userManager.managerScope?.let { managerScope ->
                contractChildId = managerScope.childContractId(child!!.id, child!!.schoolId.toString())
            }
            binding.childAvatarImageView.loadAvatar(child!!.mediaAttachmentAvatarId, child!!.id.toInt(),
                child!!.firstname.toString(), child!!.lastname.toString())
            binding.childNameTextView.text = child?.firstname
            binding.childLayout.visibility = View.VISIBLE
        } else {
            val currentChild = userManager.currentAccount.user?.currentChild
            currentChild?.let {
                binding.childAvatarImageView.loadAvatar(currentChild.mediaAttachmentAvatarId, it.id.toInt(),
                    currentChild.firstname.toString(), currentChild.lastname.toString())
                userManager.managerScope?.let { managerScope ->
                    contractChildId = managerScope.childContractId(it.id ?: "", it.schoolId.toString())
                }
                binding.childNameTextView.text = it.firstname
                binding.childLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Stores the chosen index in memory and in a preferences file and key both named "child" plus
     * the user id. Any failure is swallowed, so the on-screen selection still holds even if it is
     * not persisted.
     */
    private fun chooseAndSaveChild(finalI: Int) {
        try {

            val u = TeltetiaApplication.globalInstance.userManager.currentAccount.user
            if (u != null) {
                u.currentChildPos = finalI
                val mPrefs = getSharedPreferences("child" + u.id, MODE_PRIVATE)
                mPrefs.edit().putInt("child" + u.id, finalI).apply()
            }

        } catch (_: Throwable) {
        }
    }

    /**
     * Combines a date and an "HH:mm" time in the device zone into an ISO string with milliseconds
     * and offset, e.g. 08:30 in a UTC+1 zone gives "...T08:30:00.000+01:00". Both arguments must
     * be non-null, or the parsing or LocalDateTime.of call throws.
     */
    private fun createIsoDateTimeString(localDate: LocalDate?, time: String?): String {
        val dateTimeString = LocalDateTime.of(
            localDate,
            LocalTime.parse(time, DateTimeFormatter.ofPattern("HH:mm"))
        )
            .atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
        return dateTimeString
    }

    /**
     * With attachments, only the upload starts here and validation plus creation continue in the
     * absenceFilesUploaded observer; without attachments, both run at once.
     */
    private fun onValidateClick() {
        if (documentsList.isNotEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            teltetiaManagerViewModel.handleMediaAttachments(documentsList)
        } else {
            Timber.tag("debug").d("startDate = $absenceStartDate endDate = $absenceEndDate reason = $reason arrivalTime = $arrivalTime departureTime = $departureTime")
            if (checkAllFields()) {
                createAbsence()
            }
        }
    }

    /**
     * Must only run after checkAllFields has succeeded, because child, the current user, the
     * manager scope and absenceStartDate are all forced with !! here.
     */
    private fun createAbsence() {
        binding.progressBar.visibility = View.VISIBLE
        val contractHolder = userManager.managerScope!!.getHolderId(
            child!!.schoolId.toString(), userManager.currentAccount.user!!.id)
        // A new absence sends a start that is date-only when the day is full or no arrival time is
        // set, and an end at the departure time or else at 23:59 on the end date.
        if (absence == null) {
            val startAtIsoDateTimeString: String =
                if(arrivalTime != null && !binding.dateStartFullDaySwitch.isChecked) {
                    createIsoDateTimeString(absenceStartDate, arrivalTime)
                } else {
                    absenceStartDate!!.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                }
            val endsAtIsodateTimeString: String =
                if (departureTime != null && !binding.dateEndFullDaySwitch.isChecked) {
                    createIsoDateTimeString(absenceEndDate, departureTime)
                } else {
                    // Both arguments of the format call come from 23:59, so this always passes
                    // "23:59" to createIsoDateTimeString.
                    createIsoDateTimeString(absenceEndDate, String.format("%02d:%02d", LocalDate.now().atTime(23, 59).hour, LocalDate.now().atTime(23, 59).minute))
                }
            teltetiaManagerViewModel.createAbsence(contractHolder, contractChildId, child!!.schoolId, startAtIsoDateTimeString, endsAtIsodateTimeString,
                binding.commentEditText.text.toString(), reason, documentsList)
        } else {
            // Edit mode sends only the comment, the reason and the attachments; the dates and
            // times of the existing absence are kept.
            teltetiaManagerViewModel.updateAbsence(absence!!, binding.commentEditText.text.toString(), reason, documentsList)
        }
    }

    /**
     * Shows a full-screen confirmation popup under the toolbar and hands it, together with this
     * activity, to SuccessAnimation, which is started before the popup is shown.
     */
    private fun successAnimation() {
        val inflater0 = LayoutInflater.from(this)
        val v0 = inflater0.inflate(R.layout.pop_up_validate, binding.root, false)
        val animation = R.style.Animation
        val popupWindow = PopupWindow(v0, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = animation
        popupWindow.isFocusable = true

        val successAnimation = SuccessAnimation(popupWindow, this)
        successAnimation.start()

        popupWindow.showAsDropDown(binding.toolbar)
    }

    /**
     * The list order defines the reason indices: illness 0, vacation 1, others 2.
     */
    private fun showPopup() {
        val items = arrayOf(
            getString(R.string.reason_declare_absence_illness),
            getString(R.string.reason_declare_absence_vacation),
            getString(R.string.reason_declare_absence_others)
        )
        // indexOf gives -1 when the button text matches none of the three labels, e.g. the initial
        // placeholder, and reason is then reset to -1 until an item is chosen.
        val currentItem = items.indexOf(binding.reasonButton.text.toString())
        reason = currentItem
        val modalBottomSheet = ModalBottomSheet(items, currentItem) { position, item ->
            reason = position
            binding.reasonButton.text = item
            binding.reasonButton.setTextColor(getColor(resources, R.color.black, null))
        }
        modalBottomSheet.show(supportFragmentManager, "ModalBottomSheet")
    }

    /**
     * Registered as a property initializer so that it exists before the activity starts, which the
     * Activity Result API requires.
     */
    private val selectDocumentCallback = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val uri = result?.data?.data
        uri?.let {
            // A file within the size limit is copied into a temp file, so the upload can read it
            // later without the picker's permission, and is then added to the list and shown as a
            // row. A larger file only triggers a warning dialog and nothing is added.
            if (Utils.checkFileSize(this, it, userManager.limits.size.attachments.manager.absences)) {
                val dFile = DocumentFile.fromSingleUri(TeltetiaApplication.instance, it)
                val tempFile = FileUtil.getTempFile(dFile?.name)

                dFile?.let { file ->
                    val uriDoc = file.uri
                    val inputStream = TeltetiaApplication.instance.contentResolver.openInputStream(uriDoc)
                    // If the stream cannot be opened, nothing is added and no message is shown.
                    inputStream?.use { input ->
                        FileOutputStream(tempFile).use { output ->
                            IOUtils.copy(input, output)
                        }

                        val document = UploadItem(uri = uriDoc, file = tempFile)
                        documentsList.add(document)

                        val fileName = getFileNameWithExtension(uri = uriDoc)
                        val documentItem = DocumentItem(this, fileName, document, this)
                        binding.documentsListLinearLayout.addView(documentItem)
                    }
                }
            } else {
                AlertDialog.Builder(this)
                .setTitle(getString(R.string.warning_limits_title))
                .setMessage(getString(R.string.warning_limits, userManager.limits.size.attachments.profilePicture / (1024 * 1024)))
                .setCancelable(true)
                .setNegativeButton(R.string.close) { dialog, _ ->
                    dialog.dismiss()
                }.create().show()
            }
        }
    }

    /**
     * Only the list entry is removed here, so a removed attachment is no longer part of the upload
     * or the update.
     */
    override fun onDocumentItemDeleted(item: UploadItem) {
        documentsList.remove(item)
    }

    override fun onDocumentItemClicked(mediaAttachmentId: Int, filename: String) {
    }

    /**
     * Reads the provider's display name, which includes the extension, for the row label. It
     * returns an empty string when the query gives no cursor, no rows or no display-name column.
     */
    private fun getFileNameWithExtension(uri : Uri) : String {
        val cursor = contentResolver.query(uri, null, null, null, null)
        val fileName = cursor?.use {
            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (it.moveToFirst() && nameIndex != -1) {
                it.getString(nameIndex)
            } else {
                null
            }
        }
        return fileName ?: ""
    }
}
