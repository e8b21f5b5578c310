/*
 * Shows the about screen: the app version, the date the terms of use were accepted, and an HTML
 * annex, with a tap on the PDF row opening the terms document in a viewer. The current user is
 * read before the observers are set up, because their setup picks the terms request from the
 * user's profile. Results arrive through the view model's LiveData, and the profile-settings
 * request always runs.
 */
package com.teltetia.ui.activity.about

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import com.teltetia.R
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivityAboutUsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.util.DateFormats
import java.text.SimpleDateFormat
import timber.log.Timber

class AboutActivity : BaseActivity() {

    private lateinit var binding: ActivityAboutUsBinding
    private lateinit var viewModel: AboutActivityViewModel

    private var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.appVersion.text = "Version : 4.8.1"
        initToolbar()

        initVar()
        initViewModel()
        initListener()
        initObserver()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    private fun initVar() {
        try {
            // An Error here is logged and leaves user null, which sends the screen to the pro
            // terms request.
            user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        } catch (e: Error) {
            Timber.e(e)
        }
    }

    private fun initViewModel() {
        viewModel = AboutActivityViewModel(AboutRepository())
    }

    private fun initListener() {
        binding.pdfTextView.setOnClickListener { v -> openDefaultPdrCgu() }
    }

    private fun initObserver() {
        viewModel.acceptedCguLiveData.observe(this) {
            // The view model posts an empty string when settings are missing or the request fails;
            // INVISIBLE hides the row but keeps its space.
            if (it.isNotEmpty()) {
                if (!user?.children.isNullOrEmpty()) {
                    binding.cguRow.text =
                        getString(R.string.cgu_child, userManager.getCurrentChildInstance(this).firstname)
                }

                binding.cguRow.visibility = View.VISIBLE
                binding.acceptedCgu.text = formatDate(it)
            } else {
                binding.cguRow.visibility = View.INVISIBLE
            }
        }

        viewModel.annexLiveData.observe(this) {
            if(!it.isNullOrEmpty()) {
                binding.annexTitle.visibility = View.VISIBLE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.annexContent.text = Html.fromHtml(it, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    binding.annexContent.text = Html.fromHtml(it)
                }
            } else {
                binding.annexTitle.visibility = View.INVISIBLE
            }
        }
        // Guardians with children get the current child's CGU, other profiles the pro CGU
        if (user?.profile == Role.GUARDIAN && !user?.children.isNullOrEmpty()) {
            viewModel.getCgu(userManager.getCurrentChildInstance(this))
        } else if (user?.profile != Role.GUARDIAN) {
            viewModel.getCguPro()
        }

        viewModel.getProfileSettings()

    }

    private fun openDefaultPdrCgu() {
        val uri = Uri.parse(viewModel.getLink())
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun onResume() {
        super.onResume()
        // Refreshes user each time the screen returns to the foreground; the terms request chosen
        // in onCreate is not repeated.
        initVar()
    }

    private fun formatDate(dateString: String): String {
        return try {
            // A parse failure or a null date is caught below and yields an empty label.
            val date = DateFormats.parseNewsFeedDate(dateString)!!

            val dateFormat = SimpleDateFormat("dd MMMM yyyy", resources.configuration.locale)
            val timeFormat = SimpleDateFormat("%02d:%02d", resources.configuration.locale)

            // The string resource gets the day-month-year text and a zero-padded time, e.g. hour 9
            // and minute 5 become 09:05.
            String.format(
                getString(R.string.date_format),
                dateFormat.format(date),
                String.format(timeFormat.toPattern(), date.hours, date.minutes)
            )
        } catch (e: Exception) {
            ""
        }
    }
}
