/*
 * Shows one absence for the current child and lets the user edit it, cancel it, add it to the
 * device calendar or download its attached documents. onCreate reads the Absence from the
 * "absence" intent extra, renders it at once with setupFromAbsence and asks the view model to
 * fetch it again by id; the absenceResult observer re-renders whenever a fresh copy arrives,
 * including after an edit returns RESULT_OK. The absence field is the state that the menu, the
 * calendar button and the edit launcher all read. A confirmed cancellation goes to the view model,
 * and its result comes back through cancelAbsenceResult, which on success shows a short popup and
 * finishes with RESULT_OK. Tapping a document asks the view model for its download data, and the
 * mediaAttachment observer passes that to FileDownloader.
 */
package com.teltetia.ui.activity.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityAbsenceDetailsBinding
import com.teltetia.service.FileDownloader
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.AbsenceReasons
import com.teltetia.ui.activity.manager.model.AbsenceStatus
import com.teltetia.ui.activity.manager.model.DocumentItem
import com.teltetia.ui.activity.manager.model.DocumentItemListener
import com.teltetia.ui.activity.manager.model.UploadItem
import com.teltetia.util.localehelper.getCurrentLocale
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Implements DocumentItemListener so that each DocumentItem row built in setupFromAbsence reports
 * its taps back to this activity.
 */
class AbsenceDetailsActivity : BaseActivity(), DocumentItemListener {

    private lateinit var binding: ActivityAbsenceDetailsBinding
    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    private var child: Child? = null

    /**
     * Null until onCreate reads the intent extra, then replaced by every non-null absenceResult;
     * menu actions and the calendar button do nothing while it is null.
     */
    private var absence: Absence? = null
    private var contractChildId: Int = -1

    /**
     * Registered as a field initializer because AndroidX needs registerForActivityResult to be
     * called before the activity reaches STARTED. Only RESULT_OK triggers a refetch by id, whose
     * result re-renders the screen through the absenceResult observer; any other result code
     * leaves the view as it is.
     */
    private val getEditAbsenceResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback {result ->
            run {
                if (result.resultCode == Activity.RESULT_OK) {
                    absence?.let {
                        teltetiaManagerViewModel.getAbsence(it.id)
                    }
                }
            }
        })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAbsenceDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Built directly rather than through a ViewModelProvider, so every creation of the
        // activity, for example after a rotation, gets a new instance and fetches again.
        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.absence,null)

        // Must run before the extra is read: it sets child, which setupFromAbsence uses for the
        // title, and it attaches the observers before getAbsence is called.
        initObservers()

        // From API 33 the typed overload is used; older versions use the untyped call plus a safe
        // cast, so an extra of the wrong type gives null and leads to the error dialog.
        absence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("absence", Absence::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("absence") as? Absence
        }

        // Rendering straight from the extra fills the screen while the fetch by id is still
        // running.
        if(absence != null) {
            teltetiaManagerViewModel.getAbsence(absence!!.id)
            setupFromAbsence(absence!!)
        } else {
            showErrorAndFinish()
        }

    }

    private fun initObservers() {

        // child is set only when both a current child and a manager scope exist; otherwise it
        // stays null.
        if (userManager.currentAccount.user?.currentChild != null && this.userManager.getManagerScope() != null) {
            child =  userManager.currentAccount.user!!.currentChild!!
            contractChildId =  this.userManager.getManagerScope()!!.childContractId(child!!.id.toString(), child!!.schoolId.toString())
        }

        // A null result is ignored, so the last rendered absence stays on screen.
        teltetiaManagerViewModel.absenceResult.observe(this) {
            if(it != null) {
                this.absence = it
                setupFromAbsence(absence!!)
            }
        }

        teltetiaManagerViewModel.cancelAbsenceResult.observe(this) {
            // Only the pair's boolean first element is read to decide between the success popup
            // and the error toast.
            if(it.first) {
                successAnimation()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.manager_cancellation_impossible),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Hides the progress bar that onDocumentItemClicked showed, whether or not the download
        // data arrived, then passes both pair elements to FileDownloader.
        teltetiaManagerViewModel.mediaAttachment.observe(this) {
            binding.progressBar.visibility = View.GONE

            if (it != null) {
                FileDownloader.downloadFile(this, it.first, it.second)
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.manager_cancellation_impossible),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.addToCalendarButton.setOnClickListener {
            absence?.let {
                addToCalendar(it)
            }
        }

    }

    /**
     * A null or empty comment hides the comment view, so no blank gap is left in the layout.
     */
    private fun handleAbsenceResult(comment: String?) {
        binding.commentTextview.visibility =
            if (comment.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.commentTextview.text = comment
    }


    /**
     * Used when the intent holds no usable Absence; pressing the dialog's only button closes it
     * and finishes the activity.
     */
    private fun showErrorAndFinish() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.error_E500)
            .setNegativeButton(R.string.pop_up_delete_validate) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_manager_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always returns true, so every item is reported as handled, including ids not matched below.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        hideSoftKeyboard()

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.delete -> {

                // Asks for confirmation first; only the positive button calls cancelAbsence, and
                // the outcome arrives asynchronously in the cancelAbsenceResult observer.
                absence?.let { abs ->

                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pop_up_delete_absence_title))
                        .setMessage(getString(R.string.pop_up_delete_absence_message))
                        .setCancelable(true)
                        .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.cancel() }
                        .setPositiveButton(R.string.delete) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            teltetiaManagerViewModel.cancelAbsence(abs.id)
                        }
                        .show()

                }

            }

            R.id.edit -> {
                absence?.let {
                    val intent = Intent(this, CreateAbsenceActivity::class.java)

                    // Sends the current absence, which may be the refreshed copy, so the edit
                    // screen starts from the latest data.
                    intent.putExtra("absence", absence)

                    getEditAbsenceResult.launch(intent)
                }
            }
        }

        return true
    }

    /**
     * Delete and edit stay visible only for Submitted or CancellationRejected absences that have
     * not started yet. For example, an absence starting tomorrow at 08:00 keeps both items, while
     * one that started at 08:00 today hides them from 08:00 on. When absence is null the items
     * keep the visibility they were inflated with.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        absence?.let {
            when (it.status) {
                AbsenceStatus.Submitted,
                AbsenceStatus.CancellationRejected -> {
                    menu?.findItem(R.id.delete)?.isVisible = it.startsAtLocalDateTime.isAfter(LocalDateTime.now())
                    menu?.findItem(R.id.edit)?.isVisible = it.startsAtLocalDateTime.isAfter(LocalDateTime.now())
                }
                AbsenceStatus.Cancelled,
                AbsenceStatus.CancellationPending -> {
                    menu?.findItem(R.id.delete)?.isVisible = false
                    menu?.findItem(R.id.edit)?.isVisible = false
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Runs on every render, both from the intent extra and from each refetch, so every view it
     * touches is set again from the given absence.
     */
    private fun setupFromAbsence(absence: Absence) {


        // Fixed day/month/year and 24-hour patterns are used for the creation stamp, unlike the
        // locale-aware format in showAbsenceDate.
        val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        val day = dateFormatter.format(absence.createdAtLocalDateTime)
        val time = timeFormatter.format(absence.createdAtLocalDateTime)

        binding.createdDateTextview.text = String.format(getString(R.string.manager_created_at),day, time)
        binding.titleTextView.text = String.format("%s %s", getString(R.string.title_absence_cell), child?.firstname)


        showAbsenceDate(absence)


        // The when is used as an expression over the enum, so it must cover every AbsenceReasons
        // value; adding a reason will not compile until it gets a string here.
        binding.reasonTextView.text = when (absence.reason) {
            AbsenceReasons.Sickness -> getString(R.string.reason_absence_illness)
            AbsenceReasons.Holiday -> getString(R.string.reason_absence_vacation)
            AbsenceReasons.Other -> getString(R.string.reason_absence_others)
        }

        handleAbsenceResult(absence.comment)

        // Clears earlier rows first, so a re-render does not add the same documents twice.
        binding.documentsListLinearLayout.removeAllViews()
        binding.documentsTextView.visibility = if(absence.mediaAttachments.isNotEmpty()) View.VISIBLE else View.GONE

        if (absence.mediaAttachments.isNotEmpty()) {
            // Picks the singular or plural string: 1 attachment uses s_document, and 3 use
            // s_documents filled with 3.
            if (absence.mediaAttachments.size == 1) {
                binding.documentsTextView.text =
                    String.format(getString(R.string.s_document), absence.mediaAttachments.size)
            } else {
                binding.documentsTextView.text =
                    String.format(getString(R.string.s_documents), absence.mediaAttachments.size)
            }
        }

        for (mediaAttachment in absence.mediaAttachments) {
            // Passing this as the listener sends taps on each row to onDocumentItemClicked with
            // the attachment id and filename.
            val v = DocumentItem(this, mediaAttachment.filename, mediaAttachment.id, this)
            binding.documentsListLinearLayout.addView(v)
        }

        // Submitted hides the status banner; each of the other three states sets the banner text,
        // background and icon and hides the calendar button.
        when (absence.status) {
            AbsenceStatus.Submitted -> binding.statusLayout.visibility = View.GONE
            AbsenceStatus.Cancelled -> {
                binding.statusTextView.text = getString(R.string.extra_day_status_canceled)
                binding.statusLayout.setBackgroundResource(R.drawable.rounded_canceled)
                binding.statusImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.delete_smaller,
                        null
                    )
                )
                binding.addToCalendarButton.visibility = View.GONE
            }
            AbsenceStatus.CancellationPending -> {
                binding.statusTextView.text = getString(R.string.manager_cancellation_pending)
                binding.statusLayout.setBackgroundResource(R.drawable.rounded_canceled)
                binding.statusImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.euro_smaller,
                        null
                    )
                )
                binding.addToCalendarButton.visibility = View.GONE
            }
            AbsenceStatus.CancellationRejected -> {
                binding.statusTextView.text = getString(R.string.manager_cancellation_rejected)
                binding.statusLayout.setBackgroundResource(R.drawable.rounded_refused)
                binding.statusImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.refused_smaller,
                        null
                    )
                )
                binding.addToCalendarButton.visibility = View.GONE
            }
        }

    }

    /**
     * A single-day absence shows a long localized date, plus hours only when the start is strictly
     * after 06:00 and the end strictly before 20:00: 09:00 to 11:30 shows "09:00 ➜ 11:30", while
     * 06:00 to 12:00 shows no hours.
     */
    private fun showAbsenceDate(absence: Absence) {


        val startTime = absence.startsAtLocalDateTime.toLocalTime()
        val endTime = absence.endsAtLocalDateTime.toLocalTime()

        val startDate = absence.startsAtLocalDateTime.toLocalDate()
        val endDate = absence.endsAtLocalDateTime.toLocalDate()

        val format = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)
            .withLocale(getCurrentLocale(this))

        // Hidden first so that a re-render of an absence without hours does not keep the hours of
        // an earlier render.
        binding.hoursTextView.visibility = View.GONE

        // Only the day of the year is compared, not the full date.
        if (absence.startsAtLocalDateTime.dayOfYear == absence.endsAtLocalDateTime.dayOfYear) {

            val date = startDate.format(format)

            // Hours are only shown for a partial day between 06:00 and 20:00
            if (startTime.isAfter(LocalTime.of(6, 0)) && endTime.isBefore(
                    LocalTime.of(
                        20, 0
                    )
                )
            ) {
                binding.hoursTextView.visibility = View.VISIBLE
                binding.hoursTextView.text = String.format(
                    "%s ➜ %s",
                    startTime.format(DateTimeFormatter.ofPattern("HH:mm")),
                    endTime.format(DateTimeFormatter.ofPattern("HH:mm"))
                )
            }

            binding.dateTextView.text =
                getString(R.string.the_s, date)

        } else {

            val startDateString = startDate.format(format)

            // In a range of several days, a start at 06:00 or earlier adds no time text and an end
            // at 20:00 or later uses the "included" string. For example, day 1 at 14:00 to day 3
            // at 20:00 shows a start time of 14:00 and an end marked as included.
            val startTimeString = if (startTime.isAfter(LocalTime.of(6, 0))) {
                getString(R.string.at_s, startTime.format(DateTimeFormatter.ofPattern("HH:mm")))
            } else {
                ""
            }

            val endDateString = endDate.format(format)

            val endTimeString = if (endTime.isBefore(LocalTime.of(20, 0))) {
                getString(R.string.at_s, endTime.format(DateTimeFormatter.ofPattern("HH:mm")))
            } else {
                getString(R.string.included)
            }

            val dates = getString(
                R.string.ss_to_ss,
                startDateString,
                startTimeString,
                endDateString,
                endTimeString
            )

            binding.dateTextView.text =
                getString(R.string.from_s, dates)

        }
    }


    /**
     * Shows a full-screen confirmation popup under the toolbar for about one second, then
     * dismisses it, sets RESULT_OK so the caller can refresh, and finishes.
     */
    private fun successAnimation() {
        val inflater: LayoutInflater = LayoutInflater.from(this)

        // The root is given as parent only so the layout params resolve; passing false keeps the
        // view out of the hierarchy, because the PopupWindow hosts it.
        val customView = inflater.inflate(R.layout.pop_up_validate, binding.root as ViewGroup, false)
        val popupWindow = PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true

        // Both the length and the tick interval are 1000 ms, so only onFinish matters.
        val timer = object: CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {} //Do Nothing

            override fun onFinish() {
                popupWindow.dismiss()
                setResult(RESULT_OK)
                finish()
            }
        }
        timer.start()
        popupWindow.showAsDropDown(binding.toolbar)
    }




    /**
     * Opens the calendar app's insert screen filled in with the absence; the local start and end
     * times are turned into epoch milliseconds in the device's default time zone.
     */
    private fun addToCalendar(absence: Absence) {
        val intent = Intent(Intent.ACTION_INSERT)
            .setData(CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, String.format("%s %s", getString(R.string.title_absence_cell), child?.fullName))
            .putExtra(
                CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                absence.startsAtLocalDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            )
            .putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                absence.endsAtLocalDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            )

        startActivity(intent)
    }

    /**
     * Shows the progress bar until the mediaAttachment observer hides it when the view model
     * answers.
     */
    override fun onDocumentItemClicked(mediaAttachmentId: Int, filename: String) {
        binding.progressBar.visibility = View.VISIBLE
        teltetiaManagerViewModel.getMediaAttachmentUrl(mediaAttachmentId, filename)
    }

    override fun onDocumentItemDeleted(item: UploadItem) {

    }


}
