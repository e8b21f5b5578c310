package com.teltetia.ui.activity.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.dewinjm.monthyearpicker.MonthFormat
import com.github.dewinjm.monthyearpicker.MonthYearPickerDialogFragment
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ActivitySuggestedExtraDaysBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.manager.adapter.SuggestedExtraDaysAdapter
import com.teltetia.ui.activity.manager.model.ManagerPutAlertDto
import com.teltetia.ui.activity.manager.model.SuggestedExtraDay
import com.teltetia.util.localehelper.getCurrentLocale
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale

class SuggestedExtraDaysActivity : BaseActivity(), SuggestedExtraDaysAdapter.Delegate {

    private lateinit var teltetiaManagerViewModel: TeltetiaManagerViewModel
    private lateinit var binding: ActivitySuggestedExtraDaysBinding
    private var child: Child? = null
    private var managerAlert: ManagerPutAlertDto? = null
    private val suggestedExtraDaysAdapter = SuggestedExtraDaysAdapter(this)
    private var suggestedExtraDays = arrayListOf<SuggestedExtraDay>()
    private var contractChildId = -1
    private var selectedSuggestedExtraDay: SuggestedExtraDay? = null

    private var selectedDate: LocalDate = MainActivity.suggestedExtraDayDate?.let {
        LocalDate.parse(
            it,
            DateTimeFormatter.ISO_DATE
        )
    } ?: LocalDate.now()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuggestedExtraDaysBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        teltetiaManagerViewModel = TeltetiaManagerViewModel(TeltetiaManagerRepository())

        initData()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = suggestedExtraDaysAdapter

        binding.currentMonthButton.text = selectedDate.format(DateTimeFormatter.ofPattern("MMMM yyyy"))
            .replaceFirstChar {
                it.uppercase(Locale.ROOT)
            }

        MainActivity.suggestedExtraDayDate = null
    }

    override fun onResume() {
        super.onResume()

        teltetiaManagerViewModel.getAlert(contractChildId, child?.schoolId ?: -1)

        teltetiaManagerViewModel.getSuggestedExtraDays(
            contractChildId,
            child?.schoolId ?: -1,
            selectedDate.monthValue,
            selectedDate.year
        )
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun initData() {
        userManager.currentAccount.user?.currentChild?.let { child ->
            userManager.managerScope?.let { m ->
                this.child = child
                contractChildId = m.childContractId(
                    this.child!!.id.toString(),
                    this.child!!.schoolId.toString()
                )

                teltetiaManagerViewModel.suggestedExtraDays.observe(
                    this
                ) {
                    binding.progressBar.visibility = View.GONE
                    // Keep only the days from today onwards
                    suggestedExtraDays = ArrayList(
                        it.filter { suggestedExtraDay ->
                            Utils.isEqualOrAfter(
                                suggestedExtraDay.dateLocalDate, LocalDate.now()
                            )
                        }
                    )
                    if (suggestedExtraDays.isNotEmpty()) {
                        suggestedExtraDaysAdapter.setItems(suggestedExtraDays)
                        binding.emptyView.visibility = View.GONE
                    } else {
                        suggestedExtraDaysAdapter.clear()
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }

                teltetiaManagerViewModel.alertResult.observe(this) { result ->
                    binding.progressBar.visibility = View.GONE
                    if (result.first) {
                        result.second?.let { alert ->
                            binding.manageAlertButton.text = getString(R.string.manager_alert_title_edit)
                            managerAlert = alert
                            suggestedExtraDaysAdapter.setAlert(alert)
                        }
                    }
                }
            }
        }

        binding.currentMonthButton.setOnClickListener {
            MonthYearPickerDialogFragment
                .getInstance(
                    this.selectedDate.monthValue - 1,
                    this.selectedDate.year,
                    "",
                    getCurrentLocale(this),
                    MonthFormat.LONG
                )
                .apply {
                    setOnDateSetListener { year, monthOfYear ->
                        selectedDate = LocalDate.of(year, monthOfYear + 1, 1)
                        binding.currentMonthButton.text = selectedDate.format(
                            DateTimeFormatter.ofPattern("MMMM yyyy")
                        ).replaceFirstChar {
                            it.uppercase(Locale.ROOT)
                        }

                        child?.let {
                            binding.progressBar.visibility = View.VISIBLE
                            suggestedExtraDaysAdapter.clear()
                            teltetiaManagerViewModel.getSuggestedExtraDays(
                                contractChildId,
                                child?.schoolId ?: -1,
                                monthOfYear + 1,
                                year
                            )
                        }
                    }
                }.show(this.supportFragmentManager, null)
        }

        binding.manageAlertButton.setOnClickListener {
            startActivity(Intent(this, ManageAlertActivity::class.java))
        }
    }

    override fun onItemClick(suggestedExtraDay: SuggestedExtraDay) {
        Timber.tag("suggestedExtraDay").d("suggestedExtraDay date : ${suggestedExtraDay.date}")
        selectedSuggestedExtraDay = suggestedExtraDay
        Timber.tag("selectedSuggestedExtraDay").d("selectedSuggestedExtraDay date : ${selectedSuggestedExtraDay?.date}")
        Intent(this, CreateExtraDayActivity::class.java).apply {
            putExtra("suggestedExtraDay", suggestedExtraDay)
            getCreateExtraDayResult.launch(this)
        }
    }

    private val getCreateExtraDayResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                Timber.tag("selectedSuggestedExtraDay").d("selectedSuggestedExtraDay date : ${selectedSuggestedExtraDay?.date}")
                selectedSuggestedExtraDay?.let { suggestedExtraDaysAdapter.addUsedSuggestedExtraDay(it) }
            }
        }
}
