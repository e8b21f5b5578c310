package com.teltetia.ui.activity.slot.absence

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.slot.AbsenceReasonEnum
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.databinding.ActivityEditAbsenceBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.slot.SlotViewModel
import com.teltetia.ui.activity.slot.extraDay.ExtraDayRepository
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.TextStyle
import org.json.JSONObject

class EditAbsenceActivity : BaseActivity() {

    private lateinit var slotViewModel: SlotViewModel
    private lateinit var binding: ActivityEditAbsenceBinding
    private lateinit var absence: AskSlot
    private var absenceId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditAbsenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (intent.getParcelableExtra<AskSlot>("absence") != null) {
            absence = intent.getParcelableExtra("absence")!!
        } else {
            finish()
            return
        }

        absenceId = absence.id
        slotViewModel = SlotViewModel(AbsenceRepository(), ExtraDayRepository())


        binding.addAbsenceButton.setOnClickListener {
            val intent = Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)

            intent.putExtra(CalendarContract.Events.TITLE, binding.textViewTitleAbsence.text.toString())

            if (absence.isAmFrom && absence.isPmTo) {
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    absence.localDateFrom.atTime(12, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                ).putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)

                if (absence.localDateFrom != absence.localDateTo) {
                    intent.putExtra(
                        CalendarContract.EXTRA_EVENT_END_TIME,
                        absence.localDateTo.atTime(12, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                            .toEpochMilli()
                    )
                }

                startActivity(intent)
            } else if (!absence.isAmFrom && absence.isPmTo) {
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    absence.localDateFrom.atTime(13, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                )

                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    absence.localDateTo.atTime(17, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                )

                startActivity(intent)
            } else {
                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    absence.localDateFrom.atTime(9, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                )

                intent.putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    absence.localDateTo.atTime(13, 0, 0).atZone(ZoneId.systemDefault()).toInstant()
                        .toEpochMilli()
                )

                startActivity(intent)
            }
        }

        val month1: String? =
            absence.localDateFrom.month?.getDisplayName(TextStyle.SHORT, Utils.locale(resources))

        binding.eventDate1MonthTextView.text = month1

        val monthFrom =
            absence.localDateFrom.month?.getDisplayName(TextStyle.FULL, Utils.locale(resources))


        val monthTo =
            absence.localDateTo.month?.getDisplayName(TextStyle.FULL, Utils.locale(resources))


        val date1 = absence.localDateFrom.dayOfMonth.toString()

        var extraString1 = ""

        var extraString2 = ""

        if (absence.localDateFrom != absence.localDateTo) {
            val date2 = absence.localDateTo.dayOfMonth.toString()

            if (!absence.isAmFrom) {
                extraString1 = getString(R.string.afternoon)
            }

            if (!absence.isPmTo) {
                extraString2 = getString(R.string.morning)
            }

            if (!absence.isAmFrom && absence.isPmTo) {
                extraString1 = getString(R.string.afternoon)
                extraString2 = getString(R.string.afternoon)
            }

            if (absence.isAmFrom && !absence.isPmTo) {
                extraString1 = getString(R.string.morning)
                extraString2 = getString(R.string.morning)
            }

            if (absence.isAmFrom && absence.isPmTo) {
                if (monthTo != monthFrom) {
                    binding.textViewDate.text = java.lang.String.format(
                        "%s %s %s %s %s %s",
                        getString(R.string.period_start_absence),
                        date1,
                        monthFrom,
                        getString(R.string.period_end_absence),
                        date2,
                        monthTo
                    )
                } else {
                    binding.textViewDate.text = java.lang.String.format(
                        "%s %s %s %s %s",
                        getString(R.string.period_start_absence),
                        date1,
                        getString(R.string.period_end_absence),
                        date2,
                        monthFrom
                    )
                }
            } else {
                if (monthTo != monthFrom) {
                    binding.textViewDate.text = java.lang.String.format(
                        "%s %s %s %s %s %s %s %s",
                        getString(R.string.period_start_absence),
                        date1,
                        extraString1,
                        monthFrom,
                        getString(R.string.period_end_absence),
                        date2,
                        extraString2,
                        monthTo
                    )
                } else {
                    binding.textViewDate.text = java.lang.String.format(
                        "%s %s %s %s %s %s %s",
                        getString(R.string.period_start_absence),
                        date1,
                        extraString1,
                        getString(R.string.period_end_absence),
                        date2,
                        extraString2,
                        monthFrom,
                    )
                }
            }
        } else {
            if (absence.isAmFrom) {
                extraString1 = getString(R.string.morning)
            }

            if (absence.isPmTo) {
                extraString1 = getString(R.string.afternoon)
            }

            if (absence.isAmFrom && absence.isPmTo) {
                binding.textViewDate.text = java.lang.String.format(
                    "%s %s %s",
                    getString(R.string.single_period_date),
                    date1,
                    monthFrom
                )
            } else {
                binding.textViewDate.text = java.lang.String.format(
                    "%s %s %s %s",
                    getString(R.string.single_period_date),
                    date1,
                    monthFrom,
                    extraString1
                )
            }
        }

        when (absence.reason) {
            AbsenceReasonEnum.VACATION ->
                binding.textViewReason.text = getString(R.string.reason_absence_vacation)
            AbsenceReasonEnum.OTHERS -> binding.textViewReason.text =
                getString(R.string.reason_absence_others)
            AbsenceReasonEnum.ILLNESS -> binding.textViewReason.text =
                getString(R.string.reason_absence_illness)
            else -> {}
        }

        binding.textViewComment.text = absence.comment

        if (absence.comment != null && absence.comment!!.isEmpty()) {
            binding.textViewComment.text = getString(R.string.no_comment)
        }


        val monthAbsenceRegistered = absence.localCreatedAt.month.getDisplayName(TextStyle.FULL, Utils.locale(resources))

        val dateAbsenceRegistered = absence.localCreatedAt.dayOfMonth.toString()

        val yearRegistration = absence.localCreatedAt.year.toString()

        binding.textViewDateRegistered.text = java.lang.String.format(
            "%s %s %s %s",
            getString(R.string.date_registered),
            dateAbsenceRegistered,
            monthAbsenceRegistered,
            yearRegistration
        )
        val child1 = getChildrenForId(absence.childId)

        binding.textViewTitleAbsence.text = java.lang.String.format("%s %s", getString(R.string.title_absence_cell), child1?.fullName)

        slotViewModel.deleteAbsenceMutable.observe(this, { validateGesture() })
        slotViewModel.errorResponse.observe(this, { error: JSONObject? ->
            if (error != null && error.has("errorCode")) {
                val errorCode = error.getString("errorCode")
                if (errorCode == "S404") {
                    Toast.makeText(this, R.string.error_S404, Toast.LENGTH_LONG).show()
                }
                if (errorCode == "S500") {
                    Toast.makeText(this, R.string.error_S500, Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    private fun getChildrenForId(id: Int?): Child? {
        id ?: return null

        val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        val children = user?.children
        if (children != null && children.size > 0) {
            for (child in children) {
                if (child.id == id.toString()) {
                    return child
                }
            }
        }
        return null
    }

    private fun validateGesture() {
        val layoutInflater = LayoutInflater.from(this)
        val popupValidate: View = layoutInflater.inflate(R.layout.pop_up_validate, null)
        val popupWindowValidate = PopupWindow(
            popupValidate,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        popupWindowValidate.isOutsideTouchable = true
        popupWindowValidate.animationStyle = R.style.Animation
        popupWindowValidate.isFocusable = true

        GestureCountdown(popupWindowValidate, this).start()

        popupWindowValidate.showAsDropDown(binding.toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_delete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideSoftKeyboard()

        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.deleteButton) {
            val modules = TeltetiaApplication.globalInstance.userManager.currentAccount.modules
            // Minimum notice in days required to cancel an absence
            val maxDaysByEductor =
                modules?.featuresList?.kitaone_sync?.params?.constraints?.absences?.cancelation?.all?.days
                    ?: 15
            val currentDay = LocalDate.now()

            if (absence.localDateFrom.isBefore(currentDay)) {
                AlertDialog.Builder(this@EditAbsenceActivity)
                    .setTitle(getString(R.string.pop_up_delete_absence_error_title))
                    .setMessage(getString(R.string.pop_up_delete_absence_past_message))
                    .setNegativeButton(
                        getString(R.string.pop_up_delete_validate)
                    ) { dialog: DialogInterface, _ -> dialog.dismiss() }.show()
            } else {
                val absenceDay = currentDay.plusDays(maxDaysByEductor.toLong())

                if (absenceDay.isAfter(absence.localDateFrom)) {
                    AlertDialog.Builder(this@EditAbsenceActivity)
                        .setTitle(getString(R.string.pop_up_delete_absence_error_title))
                        .setMessage(String.format(getString(R.string.pop_up_delete_absence_days_before_message), maxDaysByEductor))
                        .setNegativeButton(getString(R.string.pop_up_delete_validate)) { dialog: DialogInterface, _ ->
                            dialog.dismiss()
                        }.show()
                } else {
                    AlertDialog.Builder(this@EditAbsenceActivity)
                        .setTitle(getString(R.string.pop_up_delete_absence_title))
                        .setMessage(getString(R.string.pop_up_delete_absence_message))
                        .setCancelable(true)
                        .setNegativeButton(
                            R.string.cancel
                        ) { dialog: DialogInterface, _ -> dialog.cancel() }
                        .setPositiveButton(R.string.delete) { dialog: DialogInterface, _ ->
                            dialog.dismiss()
                            absenceId?.let {
                                slotViewModel.deleteAbsence(it)
                            }
                        }.show()
                }
            }
        }

        return true
    }
}
