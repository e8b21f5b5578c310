/*
 * Shows one extra-day request (an AskSlot) received through the launching intent, and lets the
 * user add it to the device calendar or ask to delete it. onCreate reads the AskSlot and fills in
 * the date, half-day, creation date, child name and status badge. It then observes the view
 * model's delete result and error LiveData. The options menu runs the delete flow, which first
 * checks whether the date is in the past and then checks the status and the billing window before
 * it calls SlotViewModel.deleteExtraDay. A delete result shows a confirmation popup and closes the
 * screen two seconds later. extraDay and slotViewModel must both be set in onCreate before the
 * click listener, the observers or the menu can use them.
 */
package com.teltetia.ui.activity.slot.extraDay

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.SlotStatus
import com.teltetia.databinding.ActivityEditExtraDayBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.slot.SlotViewModel
import com.teltetia.ui.activity.slot.absence.AbsenceRepository
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle

class EditExtraDayActivity : BaseActivity() {

    private lateinit var binding: ActivityEditExtraDayBinding
    /**
     * Assigned only once, in onCreate, from the intent extra. The calendar button, the status
     * rendering and the delete menu all read it, so nothing may touch it before that assignment.
     */
    private lateinit var extraDay: AskSlot
    /**
     * Created directly in onCreate with new AbsenceRepository and ExtraDayRepository instances, so
     * each onCreate gets its own instance. Its deleteExtraDayMutable and errorResponse LiveData
     * are observed below.
     */
    private lateinit var slotViewModel: SlotViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditExtraDayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val utils = Utils

        // On récupère extraDay envoyé dans l'intent
        val extraDayFromIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extraDay", AskSlot::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extraDay") as? AskSlot
        }
        // If the intent carries no AskSlot, finish() only schedules the close, so onCreate returns
        // before extraDay, which was never assigned, is read.
        extraDayFromIntent?.let { extraDay = it } ?: return finish()
        // Null when extraDay has no childId or when no child of the current user matches it. Every
        // later use reads it through children?.fullName.
        val children = getChildrenForId(extraDay.childId)

        slotViewModel = SlotViewModel(AbsenceRepository(), ExtraDayRepository())

        // Builds an ACTION_INSERT intent for CalendarContract events, titled with the extra-day
        // label and the child's name. The begin and end times are set from the half-day flags
        // below.
        binding.addExtraDayButton.setOnClickListener {

            val calIntent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)

            val title = String.format(
                "%s %s",
                getString(R.string.add_to_calendar_title_extra_day),
                children?.fullName
            )

            calIntent.putExtra(CalendarContract.Events.TITLE, title)


            // Both flags set means a full day: an all-day event that starts at 12:00 on
            // localDateFrom, with no end time given. The times in all three branches are local
            // wall-clock times in the system zone, converted to epoch milliseconds.
            if (extraDay.isAmFrom && extraDay.isPmTo) {

                calIntent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    extraDay.localDateFrom.atTime(12, 0, 0).atZone(ZoneId.systemDefault())
                        .toInstant().toEpochMilli()
                ).putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                startActivity(calIntent)

            } else if (!extraDay.isAmFrom && extraDay.isPmTo) {

                calIntent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    extraDay.localDateFrom.atTime(13, 0, 0).atZone(ZoneId.systemDefault())
                        .toInstant().toEpochMilli()
                )
                calIntent.putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    extraDay.localDateTo.atTime(17, 0, 0).atZone(ZoneId.systemDefault())
                        .toInstant().toEpochMilli()
                )
                startActivity(calIntent)

            } else {

                calIntent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    extraDay.localDateFrom.atTime(9, 0, 0).atZone(ZoneId.systemDefault())
                        .toInstant().toEpochMilli()
                )
                calIntent.putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    extraDay.localDateTo.atTime(13, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                )
                startActivity(calIntent)
            }
        }

        // Short month name for the date badge, in the locale that Utils.locale returns for these
        // resources. The line below uses the full name.
        val month = extraDay.localDateFrom.month?.getDisplayName(
            TextStyle.SHORT,
            utils.locale(resources)
        )
        binding.eventDate1MonthTextView.text = month

        // Construction de la période Extraday
        val extraDayMonth = extraDay.localDateFrom.month?.getDisplayName(
            TextStyle.FULL,
            utils.locale(resources)
        )
        val dayOfExtraDay = extraDay.localDateFrom.dayOfMonth.toString()

        // isAmFrom gives "morning", and isPmTo then overrides it with "afternoon". For example,
        // isAmFrom true with isPmTo false keeps morning. With both flags false, dayHalf stays an
        // empty string.
        var dayHalf = when {
            extraDay.isAmFrom -> getString(R.string.morning)
            else -> ""
        }
        if (extraDay.isPmTo) {
            dayHalf = getString(R.string.afternoon)
        }
        // A full day (both flags set) prints only the day and month. Every other case appends
        // dayHalf as a fourth field.
        if (extraDay.isAmFrom && extraDay.isPmTo) {
            binding.textViewDate.text = String.format(
                "%s %s %s",
                getString(R.string.single_period_date),
                dayOfExtraDay,
                extraDayMonth
            )

        } else {
            binding.textViewDate.text = String.format(
                "%s %s %s %s",
                getString(R.string.single_period_date),
                dayOfExtraDay,
                extraDayMonth,
                dayHalf
            )

        }

        // Construction de la date de création de l'extraday
        val createdAtMonth = extraDay.localCreatedAt.month?.getDisplayName(
            TextStyle.FULL,
            utils.locale(resources)
        )
        val dayCreatedAt = extraDay.localCreatedAt.dayOfMonth.toString()
        val yearCreatedAt = extraDay.localCreatedAt.year.toString()

        // Shows the creation date as day, full month name and year, all taken from localCreatedAt.
        binding.textViewDateRegistered.text =
            String.format(
                "%s %s %s %s",
                getString(R.string.date_registered),
                dayCreatedAt,
                createdAtMonth,
                yearCreatedAt
            )


        binding.textViewTitleExtraDay.text = String.format(
            "%s %s",
            getString(R.string.title_extra_day_cell),
            children?.fullName
        )

        // Construction du button d'extraday dans le layout
        when (extraDay.status) {
            // Pending requests hide the billing text. Accepted and canceled requests show it, and
            // refused ones hide it.
            SlotStatus.PENDING -> {
                binding.buttonStatus.text = getString(R.string.extra_day_status_pending)
                binding.buttonStatus.setBackgroundResource(R.drawable.rounded_pending)
                binding.buttonStatus.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.wait_smaller,
                    0
                )
                binding.textViewBilling.visibility = View.GONE
            }

            SlotStatus.ACCEPTED -> {
                binding.buttonStatus.text = getString(R.string.extra_day_status_accepted)

                binding.buttonStatus.setBackgroundResource(R.drawable.rounded_validate)
                binding.buttonStatus.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.validate_smaller,
                    0
                )
                binding.textViewBilling.visibility = View.VISIBLE
            }

            SlotStatus.REFUSED -> {
                binding.buttonStatus.text = getString(R.string.extra_day_status_refused)
                // Refused is the only status that resizes the badge. The values are raw pixels set
                // on the existing layout params, and requestLayout makes the new size take effect.
                // Statuses not listed leave the badge as the layout defines it.
                val layoutParams = binding.buttonStatus.layoutParams
                layoutParams.width = 350
                layoutParams.height = 50
                binding.buttonStatus.requestLayout()
                binding.buttonStatus.setBackgroundResource(R.drawable.rounded_refused)
                binding.buttonStatus.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.refused_smaller,
                    0
                )
                binding.textViewBilling.visibility = View.GONE

            }

            SlotStatus.CANCELED -> {
                binding.buttonStatus.text = getString(R.string.extra_day_status_canceled)
                binding.buttonStatus.setBackgroundResource(R.drawable.rounded_canceled)
                binding.buttonStatus.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.delete_smaller,
                    0
                )
                binding.textViewBilling.visibility = View.VISIBLE

            }

            else -> {}
        }

        // Any emission, whatever its value, counts as a successful delete and starts the
        // popup-and-close sequence.
        slotViewModel.deleteExtraDayMutable.observe(this) {
            validateGesture()
        }

        // Only errors with an errorCode field are handled. S404 and S500 show a toast, E450 and
        // E500 show a dialog, and any other code is ignored. A code can match at most one of these
        // checks.
        slotViewModel.errorResponse.observe(this) { errorResponse ->
            if (errorResponse != null && errorResponse.has("errorCode")) {
                val errorCode = errorResponse.getString("errorCode")

                if (errorCode == "S404") {
                    Toast.makeText(this, R.string.error_S404, Toast.LENGTH_LONG).show()
                }

                if (errorCode == "S500") {
                    Toast.makeText(this, R.string.error_S500, Toast.LENGTH_LONG).show()
                }
                if (errorCode == "E450") {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pop_up_cancel_extra_day_error_title))
                        .setMessage(R.string.error_E450)
                        .setCancelable(true)
                        .setPositiveButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
                if (errorCode == "E500") {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pop_up_cancel_extra_day_error_title))
                        .setMessage(R.string.error_E500)
                        .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .show()
                }
            }
        }
    }


    /**
     * Fills the whole window with a confirmation layout anchored under the toolbar. A 2000 ms
     * CountDownTimer then dismisses the popup and finishes the activity. Its tick interval is
     * unused, because onTick does nothing.
     */
    private fun validateGesture() {
        val validateView: View =
            LayoutInflater.from(this).inflate(R.layout.pop_up_validate, null)

        val popup = PopupWindow(validateView, RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT)

        popup.isOutsideTouchable = true
        popup.animationStyle = R.style.Animation
        popup.isFocusable = true

        // Ferme la pop-up de validation puis l'écran une fois le délai écoulé
        val nextPostTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The popup is dismissed before finish(), so it closes along with the screen.
                popup.dismiss()
                finish()
            }
        }
        nextPostTimer.start()

        popup.showAsDropDown(binding.toolbar)
    }

    /**
     * Looks up the child among the current account user's children. Ids are compared as strings,
     * so childId 42 matches id "42" but not "042". The first match wins, and a null childId, a
     * null list or an empty list all give null.
     */
    private fun getChildrenForId(childId: Int?): Child? {

        childId ?: return null

        val children = TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children

        if ((children != null) && (children.count() > 0)) {
            for (oneChild in children) {
                if (oneChild.id == childId.toString()) {
                    return oneChild
                }
            }
        }
        return null
    }

    // MENU
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Always returns true, so every item counts as consumed, including ones that match no branch.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideSoftKeyboard()
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.deleteButton -> {
                // Today's date in the system default zone, compared below with the request's start
                // date.
                val currentDate = LocalDate.now()

                // Only dates strictly before today are refused here. A request starting today goes
                // on to the status checks.
                if (extraDay.localDateFrom.isBefore(currentDate)) {
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pop_up_cancel_extra_day_error_title))
                        .setMessage(getString(R.string.pop_up_delete_extra_day_past_message))
                        .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                            dialog.dismiss()

                        }
                        .show()
                } else {
                    when (extraDay.status) {
                        // A pending request can be deleted after confirmation. If childId is null,
                        // no request is sent. The section id comes from the account's current
                        // child, not from extraDay, and falls back to 0 when that child has no
                        // section ids.
                        SlotStatus.PENDING -> {
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                .setMessage(getString(R.string.pop_up_delete_extra_day_message))
                                .setCancelable(true)
                                .setNegativeButton(R.string.cancel) { dialog, _ ->
                                    dialog.cancel()
                                }
                                .setPositiveButton(R.string.validate) { dialog, _ ->
                                    dialog.dismiss()
                                    val absenceId = extraDay.id
                                    extraDay.childId?.let {
                                        slotViewModel.deleteExtraDay(
                                            absenceId, it,
                                            userManager.currentAccount.user?.currentChild?.childSectionIds?.firstOrNull() ?: 0
                                        )
                                    }

                                }.show()
                        }
                        // An accepted request can still be deleted, but the confirmation text
                        // changes when the start date falls inside the billed cancellation window.
                        SlotStatus.ACCEPTED -> {
                            // Délai en jours avant lequel l'annulation reste facturée
                            val extraDayConstraints =
                                TeltetiaApplication.globalInstance.userManager.currentAccount.modules?.featuresList?.kitaone_sync?.params?.constraints?.extraDays
                            // The window is beforeDayNbr days taken from the account's module
                            // constraints, or 3 when any link in that chain is null.
                            val daysInAdvanceForSlotModification =
                                extraDayConstraints?.cancelation?.invoided?.beforeDayNbr?.toLong()
                                    ?: 3L


                            // This test is true when the start date is fewer than N days away.
                            // With N = 3 and today as day 10, 10 + 3 = 13. A start on day 12 is
                            // before day 13, so the billing message shows. A start on day 13 is
                            // not, so the ordinary message shows.
                            if (currentDate.plusDays(daysInAdvanceForSlotModification)
                                    .isAfter(extraDay.localDateFrom)
                            ) {
                                AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                    .setMessage(getString(R.string.pop_up_delete_extra_day_billing_message))
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    .setPositiveButton(R.string.validate) { dialog, _ ->
                                        dialog.dismiss()
                                        // Same delete call as for pending requests. Only the
                                        // confirmation text differs between the two branches.
                                        val absenceId = extraDay.id
                                        extraDay.childId?.let {
                                            slotViewModel.deleteExtraDay(
                                                absenceId, it,
                                                userManager.currentAccount.user?.currentChild?.childSectionIds?.firstOrNull()
                                                    ?: 0
                                            )
                                        }
                                    }.show()
                            } else {
                                AlertDialog.Builder(this)
                                    .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                    .setMessage(getString(R.string.pop_up_delete_extra_day_message))
                                    .setCancelable(true)
                                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    .setPositiveButton(R.string.validate) { dialog, _ ->
                                        dialog.dismiss()
                                        val absenceId = extraDay.id
                                        extraDay.childId?.let {
                                            slotViewModel.deleteExtraDay(
                                                absenceId, it,
                                                userManager.currentAccount.user?.currentChild?.childSectionIds?.firstOrNull()
                                                    ?: 0
                                            )
                                        }
                                    }.show()
                            }
                        }
                        // Refused and canceled requests cannot be deleted. Both show an
                        // information dialog and call nothing on the view model.
                        SlotStatus.REFUSED -> {
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                .setMessage(getString(R.string.pop_up_cancel_extra_day_error_message))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }

                        SlotStatus.CANCELED -> {
                            AlertDialog.Builder(this)
                                .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                .setMessage(getString(R.string.pop_up_cancel_extra_day_error_message))
                                .setCancelable(true)
                                .setPositiveButton(getString(R.string.pop_up_delete_validate)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }

                        else -> {}
                    }
                }

            }
        }
        // Returning true without calling super stops any further handling of the selected item.
        return true
    }
}
