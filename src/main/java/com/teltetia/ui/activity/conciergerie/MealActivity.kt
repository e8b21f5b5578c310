/*
 * Books a meal reservation from a form with a date, a menu type, a number of people and a phone
 * number. The date comes from a bottom-sheet date picker that allows tomorrow through about three
 * months ahead, and the menu from a second bottom sheet whose two checkboxes set menuselected. The
 * send button checks the phone number, builds a year-month-day string, and passes the form to
 * viewModel.makeReservation with the current child id and school id. The mealSuccess observer then
 * closes the screen with RESULT_OK, or shows a failure toast and keeps the form open.
 */
package com.teltetia.ui.activity.conciergerie

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.teltetia.R
import com.teltetia.databinding.ActivityMealBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import droidninja.filepicker.views.SmoothCheckBox
import java.util.Calendar
import java.util.Date
import java.util.Objects

class MealActivity : BaseActivity() {
    lateinit var dialog            : BottomSheetDialog
    lateinit var dialogMenu        : BottomSheetDialog
    lateinit var validate          : TextView
    private lateinit var datePicker1: DatePicker
    private lateinit var normalLayout : RelativeLayout
    private lateinit var specialLayout : RelativeLayout
    private lateinit var binding: ActivityMealBinding
    lateinit var normal: TextView
    private lateinit var special: TextView
    lateinit var checkNormal : SmoothCheckBox
    lateinit var checkSpecial : SmoothCheckBox
    /**
     * Menu choice sent on submit: 0 sends "normal" and 1 sends "special". It starts at 0 to match
     * the normal checkbox, which initDialogs checks first.
     */
    var menuselected = 0

    var viewModel = ConciergerieViewModel()

    override fun onCreate (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMealBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // initDialogs must run before anything reads datePicker1, dialog or dialogMenu, because
        // these lateinit fields are assigned there.
        initDialogs()
        initInterface()
        initObserver()
    }

    private fun initObserver() {
        // A true result ends the activity and reports success to the caller. A false result leaves
        // the form as it is so the user can retry.
        viewModel.mealSuccess.observe(this) {
            if (it) {
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, "La réservation a échoué", Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * The code enforces two length rules. A number with a leading "0" must have exactly 10
     * characters. Any other number needs at least 11, so "+33612345678" (12 characters) passes
     * this step. A number that passes either rule must also be non-empty and match Patterns.PHONE.
     * Only the 10-character branch shows the error view here; the caller shows it for every false
     * result.
     */
    private fun checkPhoneNumber(): Boolean {
        // A number starting with "0" must be 10 characters long; otherwise the error shows and the
        // check fails.
        if (binding.phone.text
                .toString().startsWith("0")) {
            if (Objects
                    .requireNonNull(binding.phone.text)
                    .length != 10) {
                binding.phoneErrorTextView
                    .visibility = View.VISIBLE
                return false
            }
        } else if (Objects
                .requireNonNull(binding.phone.text)
                .length < 11) {
            return false
        }
        if ((!TextUtils.isEmpty(binding.phone.text)
                    ) && (Patterns.PHONE
                .matcher(binding.phone.text)
                .matches()
                    )
        ) return true
        return false
    }

    private fun initInterface() {
        binding.sendButton.setOnClickListener {
            if (!checkPhoneNumber()) {
                binding.phoneErrorTextView
                    .visibility = View.VISIBLE
            } else {
                // DatePicker months are zero-based, so one is added. Month index 2 and day 7
                // become "03" and "07", giving "year-03-07".
                var month = (datePicker1.month + 1).toString()
                var day = addZeroFirst(datePicker1.dayOfMonth.toString() + "")
                month = addZeroFirst(month)
                var date = "${datePicker1.year}-$month-$day"
                val mealType = if (menuselected == 1) "special" else "normal"
                // The people count is read from the text field, which the less and plus buttons
                // keep between 1 and 12. The school id is passed as null when the current account
                // has no user.
                viewModel.makeReservation(
                    binding.number.text.toString().toInt(),
                    date,
                    mealType,
                    binding.phone.text.toString(),
                    TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).id.toInt(),
                    null,
                    userManager.currentAccount.user?.schoolId)
            }
        }

        binding.less.setOnClickListener {
            var number = binding.number.text.toString().toInt()
            // Sets the lower bound: the count never drops below 1.
            if (number > 1) {
                number -= 1
                binding.number.setText("$number")
            }
        }
        binding.plus.setOnClickListener {
            var number = binding.number.text.toString().toInt()
            // Sets the upper bound at 12. A tap at 12 leaves the count unchanged and shows a
            // toast.
            if (number < 12) {
                number += 1
                binding.number.setText("$number")
            } else {
                Toast.makeText(
                    this,
                    "Vous nous pouvez pas réserver pour davantage de personnes",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
        }

        binding.menu.setOnClickListener {
            dialogMenu.show()
        }
    }

    /**
     * Pads only a single character: "7" becomes "07", while "12" and "" come back unchanged.
     */
    private fun addZeroFirst(s: String): String {
        return if (s.length == 1) "0$s" else s
    }

    private fun initDialogs() {
        val li = layoutInflater
        val dialogView: View = li.inflate(R.layout.date_picker_bottom, null)
        dialog = BottomSheetDialog(this)
        validate = dialogView.findViewById(R.id.validate)
        datePicker1 = dialogView.findViewById(R.id.datePicker1)
        dialog.setContentView(dialogView)
        // Reservations are possible from tomorrow up to 90 days after
        datePicker1.apply {
            val date = Date()
            val cal: Calendar = Calendar.getInstance()
            cal.setTime(date)
            cal.add(Calendar.DATE, 1)
            val dateOneDayAhad = cal.time
            // The minimum is now plus one calendar day, keeping the current time of day.
            minDate = dateOneDayAhad.time

            val maxCal = Calendar.getInstance()
            // Counting 90 days from tomorrow sets the maximum date 91 days from today.
            maxCal.time = dateOneDayAhad
            maxCal.add(Calendar.DATE, 90)
            val time: Date = maxCal.time
            maxDate = time.time
        }

        var month = (datePicker1.month + 1).toString()
        var day = addZeroFirst(datePicker1.dayOfMonth.toString() + "")
        month = addZeroFirst(month)
        // The label shows the picker's initial date as "le dd/mm/yyyy" before the user opens the
        // sheet.
        binding.dateTextView.text = "le $day" + "/" + month + "/" + datePicker1.year

        // The validate button copies the picker's current value into the label and closes the date
        // sheet.
        validate.setOnClickListener {
            showDate()
        }
        showDate()
        binding.selectedDateLayout.setOnClickListener {
            dialog.show()
        }

        /*
        *    Menu Builder
        * */
        val li2 = layoutInflater
        val dialogViewMenu: View = li2.inflate(R.layout.menu_picker_bottom, null)
        dialogMenu = BottomSheetDialog(this)
        normal = dialogViewMenu.findViewById(R.id.normal)
        special = dialogViewMenu.findViewById(R.id.special)

        checkNormal = dialogViewMenu.findViewById(R.id.selectionnormal)
        // The normal menu starts checked, which matches menuselected = 0.
        checkNormal.setChecked(true, false)
        checkSpecial = dialogViewMenu.findViewById(R.id.selectionspectial)
        normalLayout = dialogViewMenu.findViewById(R.id.normalLayout)
        specialLayout = dialogViewMenu.findViewById(R.id.specialLayout)

        dialogMenu.setContentView(dialogViewMenu)

        // Any change to either checkbox closes the menu sheet. Only a check (not an uncheck)
        // clears the other box, sets menuselected and updates the menu label, so the two boxes act
        // as a single choice.
        checkSpecial.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox , isChecked: Boolean) {
                dialogMenu.dismiss()
                if (isChecked) {
                    checkNormal.setChecked(false)
                    menuselected = 1
                    binding.menuTextView.text = "Menu spécial"
                }
            }
        })
        checkNormal.setOnCheckedChangeListener(object : SmoothCheckBox.OnCheckedChangeListener {
            override fun onCheckedChanged(checkBox: SmoothCheckBox , isChecked: Boolean) {
                dialogMenu.dismiss()
                if (isChecked) {
                    checkSpecial.setChecked(false)
                    menuselected = 0
                    binding.menuTextView.text = "Menu du jour"
                }
            }
        })


        // A tap on either row checks that row's box, which runs the checkbox listeners above.
        normalLayout.setOnClickListener {
            checkNormal.setChecked(true, true)
        }

        specialLayout.setOnClickListener {
            checkSpecial.setChecked(true, true)
        }

    }

    /**
     * The label uses the same day/month padding as initInterface but in dd/mm/yyyy order, not the
     * year-month-day string sent to the view model.
     */
    private fun showDate() {


        binding.dateTextView.visibility = View.VISIBLE
        var month = (datePicker1.month + 1).toString()
        var day = addZeroFirst(datePicker1.dayOfMonth.toString() + "")
        month = addZeroFirst(month)
        binding.dateTextView.text = "le $day" + "/" + month + "/" + datePicker1.year
        dialog.dismiss()
    }
}
