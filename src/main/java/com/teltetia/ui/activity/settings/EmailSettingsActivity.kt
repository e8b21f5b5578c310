/*
 * Shows a screen where the user can change the account email, verify the current address and turn
 * email two-factor authentication on or off, all through SettingsViewModel. onCreate inflates the
 * binding and calls init, which sets up the listeners and the LiveData observers. The observers
 * update the views when the view model answers. onResume reloads the settings and, while a
 * validation token is pending, asks whether it has been validated. Three fields are shared between
 * callbacks: ignoreCheckedChangeListener keeps switch changes made by the code from reaching the
 * server, temporaryToken links a validation request to later checks, and currentIndex spaces out
 * resend attempts.
 */
package com.teltetia.ui.activity.settings

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton.OnCheckedChangeListener
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import com.teltetia.R
import com.teltetia.databinding.ActivityEmailSettingsBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.modules.FeatureManagementLevel
import com.teltetia.ui.activity.settings.model.ProfileSettings
import com.teltetia.ui.activity.settings.model.TwoFactorAuthMode

/**
 * Also acts as the Observer of mailChanged, so the result of an email change arrives in onChanged.
 */
class EmailSettingsActivity : BaseActivity(), Observer<ProfileSettings?> {
    private lateinit var binding: ActivityEmailSettingsBinding
    private val viewModel = SettingsViewModel()
    /**
     * Raised around every isChecked write made by the code, so that only real user toggles call
     * change2faSettings.
     */
    private var ignoreCheckedChangeListener = false
    /**
     * An empty value means no validation is pending. It is filled from a successful
     * askEmailValidation and cleared once the address is validated or reported as already
     * validated.
     */
    private var temporaryToken = ""

    /**
     * toMilliseconds adds both parts, so Duration(seconds = 30) gives 30000 and Duration(minutes =
     * 5) gives 300000.
     */
    data class Duration(val seconds: Long = 0, val minutes: Long = 0) {
        fun toMilliseconds(): Long = (seconds * 1000) + (minutes * 60 * 1000)
    }

    /**
     * Index into durations for the next resend wait. It starts at 0 and moves forward after each
     * successful validation request.
     */
    private var currentIndex = 0
    /**
     * Tied to the main looper so delayed callbacks can touch views; onDestroy clears its queue.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Waits before the resend button comes back: 10 s, 30 s, then 1, 5, 10 and 15 min. The
     * 20-minute last entry is never posted, because reaching that index disables the button
     * instead.
     */
    private val durations = listOf(
        Duration(seconds = 10),
        Duration(seconds = 30),
        Duration(minutes = 1),
        Duration(minutes = 5),
        Duration(minutes = 10),
        Duration(minutes = 15),
        Duration(minutes = 20)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        // Must run after setContentView, since init reads and wires the bound views.
        init()
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the screen comes back into view. If a token is still pending, the spinner
        // shows until isTemporaryTokenValidated answers.
        viewModel.getProfileSettings()
        if (temporaryToken != "") {
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.isTemporaryTokenValidated(temporaryToken)
        }
    }

    fun init() {
        // Filled first from the cached account; the profileSettings observer later replaces it
        // with the server value.
        binding.emailTextInputEditText.setText(getUserManager().getCurrentAccount()!!.email)
        binding.email2faTextView.text = getUserManager().getCurrentAccount()!!.email
        // The keyboard Done action submits just like the confirm menu item; other actions return
        // false and keep their default handling.
        binding.emailTextInputEditText.setOnEditorActionListener(OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                changeEmail()
                true
            } else {
                false
            }
        })

        // Checking sends the mode list ["email"] and unchecking sends an empty list; the spinner
        // runs until profileSettingsChanged answers.
        binding.email2faSwitch.setOnCheckedChangeListener(OnCheckedChangeListener { buttonView, isChecked ->
            if (!ignoreCheckedChangeListener) {
                viewModel.change2faSettings(
                    if (isChecked)
                        TwoFactorAuthMode(listOf("email"))
                    else
                        TwoFactorAuthMode(listOf())
                )
                binding.swipeRefreshLayout.isRefreshing = true
            }
        })

        binding.swipeRefreshLayout.setOnRefreshListener(OnRefreshListener {
            viewModel.getProfileSettings()
        })

        // Result of a 2FA change. The flag is raised so that bringing the switch in line with the
        // server does not send a second change.
        viewModel.profileSettingsChanged.observe(this) { profileSettings  ->
            ignoreCheckedChangeListener = true
            binding.swipeRefreshLayout.isRefreshing = false

            if (profileSettings != null) {

                // Only the first mode counts. A null list and an empty list both give null
                // (disabled); any other mode shows no toast and leaves the switch alone.
                when (profileSettings.account.twoFactorAuthMode?.firstOrNull()) {
                    "email" -> {
                        Toast.makeText(this, getString(R.string.account_twoFactorAuthEnabled), Toast.LENGTH_LONG).show()
                        if (!binding.email2faSwitch.isChecked) {
                            binding.email2faSwitch.isChecked = true
                        }
                    }

                    null -> {
                        Toast.makeText(this, getString(R.string.account_twoFactorAuthDisabled), Toast.LENGTH_LONG).show()
                        if (binding.email2faSwitch.isChecked) {
                            binding.email2faSwitch.isChecked = false
                        }
                    }
                }

            } else {
                Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
            }

            ignoreCheckedChangeListener = false
        }

        // Email editing is locked only for a TEACHER or DIRECTOR whose enabled management module
        // has a team access level of Disabled or ReadOnly. Other roles, a missing module or other
        // levels keep the field editable.
        val management =
            getUserManager().getCurrentAccount()!!.modules?.featuresList?.management
        val role = getUserManager().getCurrentAccount()!!.user?.profile
        if ((role == Role.TEACHER || role == Role.DIRECTOR) && management != null && management.enabled) {
            val teamAccessLevel =
                FeatureManagementLevel.fromInt(management.params?.teamAccessLevel)
            if (teamAccessLevel == FeatureManagementLevel.Disabled ||
                teamAccessLevel == FeatureManagementLevel.ReadOnly
            ) {
                binding.emailTextInputEditText.isEnabled = false
            }
        }

        binding.email2faButton.setOnClickListener {
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.askEmailValidation()
        }

        // The pair holds a success flag and a detail. On success the detail is the token to check
        // later; on failure it is an error code or null.
        viewModel.askEmailValidation.observe(this) { (first, second) ->
            @Suppress("SENSELESS_COMPARISON")
            if (first) {
                Toast.makeText(
                    this,
                    String.format(
                        getString(R.string.account_emailValidationSent),
                        getUserManager().getCurrentAccount()!!.email
                    ),
                    Toast.LENGTH_LONG
                ).show()

                // A null token keeps any earlier one, so checking goes on for the previous
                // request.
                if (second != null) {
                    temporaryToken = second
                }

                binding.swipeRefreshLayout.isRefreshing = false
                binding.email2faButton.text = getString(R.string.buttons_sendBack)
                binding.email2faButton.isEnabled = false

                // Example: the 1st success waits 10 s (index 0→1), the 2nd waits 30 s, and the 6th
                // waits 15 min (index 5→6). On the 7th, currentIndex equals lastIndex, so nothing
                // is posted and the button stays disabled while this activity instance lives.
                if (currentIndex == durations.lastIndex) {
                    binding.email2faButton.isEnabled = false
                } else {
                    val currentDuration = durations[currentIndex]
                    // When the wait ends, the token is checked once more if it is still pending,
                    // then resending is allowed again.
                    handler.postDelayed({
                        if (temporaryToken != "") {
                            viewModel.isTemporaryTokenValidated(temporaryToken)
                        }
                        binding.email2faButton.isEnabled = true
                    }, currentDuration.toMilliseconds())
                    currentIndex = (currentIndex + 1) % durations.size
                }
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
                // Only these two codes and null get handling. EMAIL_ALREADY_VALIDATED is treated
                // like a confirmed validation. Any other error code only stops the spinner.
                if (second == "TOO_EARLY_TO_REGENERATE") {
                    Toast.makeText(
                        this,
                        getString(R.string.account_emailValidationWait),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (second == "EMAIL_ALREADY_VALIDATED") {
                    temporaryToken = ""
                    binding.verifyEmailLayout.visibility = View.GONE
                    binding.verifiedEmailLayout.visibility = View.VISIBLE
                    binding.email2faSwitch.isEnabled = true
                } else if (second == null) {
                    Toast.makeText(this, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
                }
            }
        }

        // A true result switches to the verified layout and clears the token, which stops checks
        // from onResume and the delayed callback. A false result leaves the verify layout shown.
        viewModel.isTemporaryTokenValidated.observe(this) { value ->
            binding.swipeRefreshLayout.isRefreshing = false
            if (value) {
                temporaryToken = ""
                binding.verifyEmailLayout.visibility = View.GONE
                binding.verifiedEmailLayout.visibility = View.VISIBLE
                binding.email2faSwitch.isEnabled = true
            }
        }

        // Answers both onResume and pull-to-refresh, and copies the server email into all three
        // views.
        viewModel.profileSettings.observe(this) { profileSettings  ->
            binding.swipeRefreshLayout.isRefreshing = false
            if (profileSettings != null) {
                binding.emailTextInputEditText.setText(profileSettings.email)
                binding.emailVerifiedTextView.text = profileSettings.email
                binding.email2faTextView.text = profileSettings.email
                ignoreCheckedChangeListener = true
                binding.email2faSwitch.isChecked =
                    profileSettings.account.twoFactorAuthMode?.firstOrNull() == "email"
                ignoreCheckedChangeListener = false

                // A non-empty emailValidatedAt counts as verified, and only then is the 2FA switch
                // enabled here.
                if (!profileSettings.account.emailValidatedAt.isNullOrEmpty()) {
                    binding.verifiedEmailLayout.visibility = View.VISIBLE
                    binding.verifyEmailLayout.visibility = View.GONE
                    binding.email2faSwitch.isEnabled = true
                } else {
                    binding.verifiedEmailLayout.visibility = View.GONE
                    binding.verifyEmailLayout.visibility = View.VISIBLE
                }
            } else {
                Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
            }
        }
        // Passing this activity as the observer sends the change-email result to onChanged.
        viewModel.mailChanged.observe(this, this)
    }

    private fun changeEmail() {
        // Text equal to the cached email gets the already-used toast, and no request is sent.
        if (binding.emailTextInputEditText.text.toString() == getUserManager().getCurrentAccount()!!.email) {
            Toast.makeText(this, getString(R.string.mail_already_use), Toast.LENGTH_LONG).show()
        } else {
            val mail = binding.emailTextInputEditText.text.toString()
            binding.swipeRefreshLayout.isRefreshing = true
            viewModel.changeMail(mail)
        }
    }

    /**
     * Result of changeMail. A non-null value updates the cached account email, so later checks in
     * changeEmail compare against the new address, then shows a dialog whose button closes the
     * screen. A null value of any cause shows the already-used message.
     */
    override fun onChanged(value: ProfileSettings?) {
        binding.swipeRefreshLayout.isRefreshing = false
        if (value != null) {
            getGlobal().getUserManager().getCurrentAccount()!!.email = value.email
            noticeDialogBuilder(R.string.change_email_successfully)
                .setPositiveButton(R.string.validate) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                    finish()
                }.show()
        } else {
            Toast.makeText(this, getString(R.string.mail_already_use), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending resend callbacks so none runs against views of a destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }

    //TOP MENU
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Its confirm item calls changeEmail, the same path as the keyboard Done action.
        menuInflater.inflate(R.menu.confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.confirm) {
            changeEmail()
            return true
        } else if (id == android.R.id.home) {
            // The Up arrow goes through the back dispatcher, so it behaves like a system back
            // press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
