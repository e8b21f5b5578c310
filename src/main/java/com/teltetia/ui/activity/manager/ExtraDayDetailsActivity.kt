package com.teltetia.ui.activity.manager

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivityExtraDayDetailsBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.ExtraDayStatus
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ExtraDayDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityExtraDayDetailsBinding
    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    private var extraDay: ExtraDay? = null
    private var child: Child? = null
    private var contractChildId: Int = -1

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityExtraDayDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        val statusBarColorId =
            ResourcesCompat.getColor(resources, R.color.extra_days, null)
        window.statusBarColor = statusBarColorId

        initObservers()

        val extraDay = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("extraDay", ExtraDay::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("extraDay") as? ExtraDay
        }
        if (extraDay != null) {
            this.extraDay = extraDay
            teltetiaManagerViewModel.getExtraDay(extraDay.id)
            setupFromExtraDay(extraDay)
        } else {
            showErrorAndFinish()
        }
    }

    private fun initObservers() {
        if (getUserManager().getCurrentAccount().user?.currentChild != null && getUserManager().getManagerScope() != null) {
            child = getUserManager().getCurrentAccount().user!!.currentChild!!
            val scope = getUserManager().getManagerScope()!!
            contractChildId =
                scope.childContractId(child!!.id.toString(), child!!.schoolId.toString())
        }

        teltetiaManagerViewModel.extraDayResult.observe(this) {
            if (it != null) {
                setupFromExtraDay(it)
            }
        }

        teltetiaManagerViewModel.cancelExtraDayResult.observe(this) {
            if (it.first) {
                successAnimation()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.manager_cancellation_impossible),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        binding.addToCalendarButton.setOnClickListener {
            extraDay?.let { addToCalendar(it) }
        }
    }

    private val getEditExtraDayResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                handleExtraDayResult(result.data?.getStringExtra("comment"))
            }
        }

    private fun handleExtraDayResult(result: String?) {
        if (result != null && result.isNotEmpty()) {
            binding.commentTextview.visibility = View.VISIBLE
        } else {
            binding.commentTextview.visibility = View.GONE
        }

        binding.commentTextview.text = result
    }

    private fun showErrorAndFinish() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_E500)
            .setNegativeButton(R.string.pop_up_delete_validate) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_manager_details, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideSoftKeyboard()

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.delete -> {
                extraDay?.let { day ->
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                        .setMessage(getString(R.string.pop_up_delete_extra_day_message))
                        .setCancelable(true)
                        .setNegativeButton(
                            R.string.cancel
                        ) { dialog, _ -> dialog.cancel() }
                        .setPositiveButton(R.string.validate) { dialog, _ ->
                            dialog.dismiss()

                            teltetiaManagerViewModel.cancelExtraDay(day.id)
                        }
                        .show()
                }
            }

            R.id.edit -> {
                extraDay?.let { day ->
                    val intent = Intent(this, CreateExtraDayActivity::class.java).apply {
                        putExtra("extraDay", day)
                    }
                    getEditExtraDayResult.launch(intent)
                }
            }
        }
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        extraDay?.let {
            when (it.status) {
                ExtraDayStatus.Pending -> {
                    menu?.findItem(R.id.delete)?.isVisible =
                        it.startsAtLocalDateTime.isAfter(LocalDateTime.now())
                    menu?.findItem(R.id.edit)?.isVisible =
                        it.startsAtLocalDateTime.isAfter(LocalDateTime.now())
                }

                ExtraDayStatus.Accepted -> {
                    menu?.findItem(R.id.delete)?.isVisible =
                        it.startsAtLocalDateTime.isAfter(LocalDateTime.now())
                    menu?.findItem(R.id.edit)?.isVisible =
                        it.startsAtLocalDateTime.isAfter(LocalDateTime.now())
                }

                ExtraDayStatus.Rejected -> {
                    menu?.findItem(R.id.delete)?.isVisible = false
                    menu?.findItem(R.id.edit)?.isVisible = false
                }

                ExtraDayStatus.Cancelled -> {
                    menu?.findItem(R.id.delete)?.isVisible = false
                    menu?.findItem(R.id.edit)?.isVisible = false
                }

                ExtraDayStatus.CancelledButInvoiced -> {
                    menu?.findItem(R.id.delete)?.isVisible = false
                    menu?.findItem(R.id.edit)?.isVisible = false
                }

            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    private fun setupFromExtraDay(extraDay: ExtraDay) {
        val formatterDay = DateTimeFormatter.ofPattern("dd MMMM yyyy")
        val day: String = formatterDay.format(extraDay.startsAtLocalDateTime)
        val formatterDate = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        val createdAt = extraDay.createdAtLocalDateTime
        val date = createdAt?.let(formatterDate::format)
        val formatterTime = DateTimeFormatter.ofPattern("HH:mm")
        val time = createdAt?.let(formatterTime::format)
        // HH:mm part of the timestamp strings
        val startsAt = extraDay.startsAt.substring(11, 16)
        val endsAt = extraDay.endsAt.substring(11, 16)

        binding.titleTextView.text = String.format(
            getString(R.string.manager_extra_day_for),
            extraDay.contractChild?.firstname ?: "..."
        )
        binding.dateTextView.text = String.format(getString(R.string.manager_date), day)
        binding.hoursTextView.text = String.format("%s \u279c %s", startsAt, endsAt)
        // Without a creation timestamp the line stays empty.
        binding.createdDateTextview.text =
            if (date == null) "" else String.format(getString(R.string.manager_created_at), date, time)

        handleExtraDayResult(extraDay.comment)

        when (extraDay.status) {
            ExtraDayStatus.Pending -> {
                binding.statusTextView.text = getString(R.string.extra_day_status_pending)
                binding.statusLayout.setBackgroundResource(R.drawable.rounded_pending)
                binding.statusImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_manager_pending,
                        null
                    )
                )
                binding.addToCalendarButton.visibility = View.VISIBLE
            }

            ExtraDayStatus.Accepted -> {
                binding.statusTextView.text =
                    getString(R.string.extra_day_status_accepted)
                binding.statusLayout.setBackgroundResource(R.drawable.rounded_validate)
                binding.statusImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.validate_smaller,
                        null
                    )
                )
                binding.addToCalendarButton.visibility = View.VISIBLE
            }

            ExtraDayStatus.Rejected -> {
                binding.statusTextView.text = getString(R.string.extra_day_status_refused)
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

            ExtraDayStatus.Cancelled -> {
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

            ExtraDayStatus.CancelledButInvoiced -> {
                binding.statusTextView.text =
                    getString(R.string.manager_extra_day_status_canceled_but_invoiced)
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

            else -> {}
        }
    }

    private fun successAnimation() {
        val inflater = LayoutInflater.from(this)
        val layout =
            inflater.inflate(R.layout.pop_up_validate, binding.root as ViewGroup, false)
        val window = PopupWindow(
            layout, RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        window.isOutsideTouchable = true
        window.animationStyle = R.style.Animation
        window.isFocusable = true

        object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                window.dismiss()
                setResult(RESULT_OK)
                finish()
            }
        }.start()

        window.showAsDropDown(binding.toolbar as View)
    }

    private fun addToCalendar(extraDay: ExtraDay) {

        val intent = Intent(Intent.ACTION_INSERT).apply {
            data = CalendarContract.Events.CONTENT_URI
        }

        val title = String.format(
            "%s %s", getString(R.string.add_to_calendar_title_extra_day), child?.fullName
        )

        intent.apply {
            putExtra(CalendarContract.Events.TITLE, title)
            putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, extraDay.startsAtLocalDateTime
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli())
            putExtra(CalendarContract.EXTRA_EVENT_END_TIME, extraDay.endsAtLocalDateTime
                .atZone(ZoneId.systemDefault())
                .toInstant()
                .toEpochMilli())
        }

        startActivity(intent)
    }
}
