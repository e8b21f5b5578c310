/*
 * Completes a two-factor login. On start it sends a code using the LoginData passed in the intent,
 * then lets the user resend the code after growing waits and submit a six-digit code. A valid code
 * starts a chain where each observer starts the next view-model call: account metadata, then brand
 * with a scope id, then activated features. Each step stores its result on the current account
 * held by the application's user manager, and a null result at any step hides the progress bar and
 * shows a generic error. The chain ends by signing out some teachers and directors, or by routing
 * to the main screen or the terms screen by CGU status.
 */
package com.teltetia.ui.activity.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.teltetia.R
import com.teltetia.data.maper.AccountMapper
import com.teltetia.data.model.Account
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivityTwoFactorAuthBinding
import com.teltetia.global.Global
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.settings.EmailSettingsActivity
import com.teltetia.util.localehelper.LocaleHelper
import java.util.Locale
import timber.log.Timber

class TwoFactorAuthActivity : BaseActivity() {

    private lateinit var binding: ActivityTwoFactorAuthBinding

    private var viewModel = LoginViewModel()
    /**
     * Set only when the intent carries a LoginData under "loginData". While it is null, resend
     * does nothing and validation returns before showing progress.
     */
    private var loginData: LoginData? = null

    /**
     * Main-thread handler used only to re-enable the resend button once a delay from durations has
     * passed.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTwoFactorAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observers and click listeners are registered before the first code request below.
        initObservers()

        // API 33 and above use the typed getParcelable, and older versions cast the result. The
        // outer let yields the inner let's result, so the error branch runs both when there are no
        // extras and when the extras hold no LoginData.
        intent.extras?.let {
            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                it.getParcelable("loginData", LoginData::class.java)
            else
                it.getParcelable<Parcelable>("loginData") as? LoginData

            data?.let {
                loginData = data

                // The first code is sent as soon as the screen opens, with no user action.
                viewModel.sendTwoFactorAuthCode(loginData!!)
                binding.validateButton.isEnabled = true
                return@let
            }

        } ?: run {
            binding.codeTextInputEditText.isEnabled = false
            Toast.makeText(this@TwoFactorAuthActivity, getString(R.string.error_try_again), Toast.LENGTH_LONG).show()
        }
    }

    private fun initObservers() {
        // The pair holds success in first and an HTTP-style status in second. Failures with codes
        // other than 400, 403 and 429 show nothing, and only 429 re-enables resend.
        viewModel.sendCodeResult.observe(this) { codeResult ->
            if (codeResult.first == false) {
                when (codeResult.second) {
                    400 -> Toast.makeText(
                        this@TwoFactorAuthActivity,
                        getString(R.string.login_unexpected2faMethod),
                        Toast.LENGTH_LONG
                    ).show()
                    403 -> Toast.makeText(
                        this@TwoFactorAuthActivity,
                        getString(R.string.login_invalid2faSession),
                        Toast.LENGTH_LONG
                    ).show()
                    429 -> {
                        binding.resendCodeButton.isEnabled = true

                        Toast.makeText(
                            this@TwoFactorAuthActivity,
                            getString(R.string.account_emailValidationWait),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            else {
                // On success, resend is locked until the next delay from durations has elapsed.
                binding.resendCodeButton.isEnabled = false

                // Once currentIndex reaches the last slot, the button is left disabled and no
                // timer is posted. For example, the first success waits 10 s and moves the index
                // to 1, and the second waits 30 s and moves it to 2.
                if (currentIndex == durations.lastIndex) {
                    binding.resendCodeButton.isEnabled = false
                    return@observe
                }

                val duration = durations[currentIndex]
                handler.postDelayed({
                    binding.resendCodeButton.isEnabled = true
                }, duration.toMilliseconds())

                // With seven entries the index reaches 6 after six successful sends, and the check
                // above then stops scheduling before the modulo can wrap.
                currentIndex = (currentIndex + 1) % durations.size // Incrémenter l'index en boucle
            }
        }

        binding.resendCodeButton.setOnClickListener {
            loginData?.let {
                viewModel.sendTwoFactorAuthCode(it)
            }
        }

        // On success the progress bar stays visible while the account, brand and features calls
        // run. On failure it is hidden, and codes other than 400 and 403 give no message.
        viewModel.login2fa.observe(this) { login2faResult ->
            if (login2faResult.first) {
                viewModel.meWithMeta()
            }
            else {
                binding.progressBar.visibility = View.GONE

                when (login2faResult.second) {
                    400 -> Toast.makeText(this, getString(R.string.login_invalid2faCode), Toast.LENGTH_LONG).show()
                    403 -> Toast.makeText(this, getString(R.string.login_invalid2faSession), Toast.LENGTH_LONG).show()
                }
            }
        }

        binding.validateButton.setOnClickListener { onValidateClick() }
        // The keyboard's Done action follows the same path as the button and consumes the event.
        // Other actions are passed on.
        binding.codeTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard()
                onValidateClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // A received brand is stored on the current account and drives the language choice.
        viewModel.brandResult.observe(this) { brand ->
            brand?.let {
                TeltetiaApplication.globalInstance.userManager.getCurrentAccount().brand = brand
                setLanguage(userManager.getCurrentAccount().user, brand)
            } ?: run {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    this,
                    resources.getString(R.string.unexpected_error_format),
                    Toast.LENGTH_LONG
                ).show()
            }

            // Runs whether or not a brand arrived, so features are still requested after the error
            // toast.
            viewModel.getActivatedFeatures()

            val user = TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user
            Timber.tag("USER ROLE").d("ROLE = ${user?.profile}")
        }

        // The mapped account replaces the current one and is saved before the scope id is chosen.
        // Guardians use the current child's school id, and every other case, including a null
        // user, uses the current school id.
        viewModel.accountResult.observe(this) { account ->
            account?.let {
                val account = AccountMapper.meWithMetaToAccount(it)
                TeltetiaApplication.globalInstance.userManager.setCurrentAccount(account)
                userManager.saveAccount()

                val scopeId = if (account.user != null) {
                    if (account.user?.profile == Role.GUARDIAN) {
                        TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).schoolId
                    }
                    else {
                        TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(this)
                    }
                } else {
                    TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(this)
                }

                viewModel.scopeId = scopeId
                viewModel.getBrand()
            } ?: run {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    this,
                    resources.getString(R.string.unexpected_error_format),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // The features result is stored on the current account and saved before any routing
        // decision.
        viewModel.modulesResult.observe(this) {modulesAndFeatures ->
            modulesAndFeatures?.let {
                TeltetiaApplication.globalInstance.userManager.getCurrentAccount().modules = modulesAndFeatures

                TeltetiaApplication.globalInstance.userManager.saveAccount()
                //Save an account

                if (TeltetiaApplication.globalInstance.userManager.getCurrentAccount().modules != null) {
                    val account =
                        TeltetiaApplication.globalInstance.userManager.getCurrentAccount()

                    // True only for a guardian whose account has daily enabled.
                    val showMorningWord = (
                            account.user != null
                                    && account.user?.profile == Role.GUARDIAN
                                    && account.isDailyEnabled
                            )

                    // A new LiveData object is assigned rather than a value set, so only observers
                    // attached to it afterwards see this value.
                    NewsFeedViewModel.showMorningWord = MutableLiveData(showMorningWord)

                    if (
                            TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user?.profile == Role.TEACHER
                            || TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user?.profile == Role.DIRECTOR
                    ) {
                        // Both flags must be explicitly set, because a null flag matches neither
                        // comparison. A teacher or director in this case sees the popup, gets an
                        // empty account, has cookies and session cleared, and never reaches the
                        // CGU check.
                        if (
                            modulesAndFeatures.featuresList?.communication?.enabled == false
                            && modulesAndFeatures.featuresList?.daily?.enabled == true
                        ) {
                            showWarningPopup()
                            userManager.setCurrentAccount(Account())

                            Global.cookieJarTeltetia!!.clear()
                            Global.cookieJarTeltetia!!.clearSession()

                            TeltetiaApplication.globalInstance.userManager.saveAccount()
                            return@observe
                        }
                    }
                }

                checkCGU()

            } ?: run {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(
                    this,
                    getString(R.string.unexpected_error_format),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Codes of any length other than exactly six characters are ignored without feedback.
     */
    private fun onValidateClick() {
        hideSoftKeyboard()

        val code = binding.codeTextInputEditText.text.toString()
        if (code.length == 6) {
            val data = loginData ?: return
            binding.progressBar.visibility = View.VISIBLE
            viewModel.loginWith2faCode(code, data)
        }
    }

    /**
     * The user's own language wins. Otherwise the brand language is applied if setLocale returns
     * non-null, and failing that the currently stored locale is applied again. For example, a user
     * with no language and a brand with a language gets the brand locale.
     */
    private fun setLanguage(oldAccount: User?, brand: Brand) {
        if (oldAccount != null && oldAccount.language != null) {
            updateLocale(Utils.getLanguage(oldAccount.language!!), false)
        } else {

            brand.run {
                if (language != null &&
                        LocaleHelper.setLocale(TeltetiaApplication.instance, Locale(Utils.getLanguage(language!!))) != null
                ) {
                    return
                }
            }

            val locale = LocaleHelper.getLocale(TeltetiaApplication.instance)
            LocaleHelper.setLocale(TeltetiaApplication.instance, locale)
        }
    }

    private fun showWarningPopup() {
        val inflater = LayoutInflater.from(this)
        // Inflated against mainLayout for layout params but not attached, because PopupWindow
        // hosts the view.
        val popupView = inflater.inflate(R.layout.popup_login_daily, binding.mainLayout, false)

        val descriptionTextView = popupView.findViewById<TextView>(R.id.descriptionTextView)
        val moreAboutTeltetiaTextView = popupView.findViewById<TextView>(R.id.moreAboutTeltetiaTextView)
        val closeButton = popupView.findViewById<Button>(R.id.closeButton)

        // The popup fills the screen. Being focusable and outside-touchable, it takes input and
        // can be dismissed by an outside touch as well as by the close button.
        val popupWindow = PopupWindow(
            popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true

        closeButton.setOnClickListener {
            popupWindow.dismiss()
        }

        // Lets links in both texts respond to taps.
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()
        moreAboutTeltetiaTextView.movementMethod = LinkMovementMethod.getInstance()

        popupWindow.showAsDropDown(binding.root)
    }

    /**
     * Guardians are checked against the current child's CGU status, keyed by the child id parsed
     * as an Int. A non-numeric id or a missing entry gives null. Only an explicit true opens the
     * main screen, and anything else opens the terms screen.
     */
    private fun checkCGU() {
        val userData = TeltetiaApplication.globalInstance.userManager.getCurrentAccount().userData

        val cguStatus: Boolean? = when (TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user?.profile) {
            Role.GUARDIAN -> {
                val childId: String = TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).id
                runCatching { childId.toInt() }.getOrNull()?.let { id ->
                    userData?.childCguStatuses?.get(id)
                }
            }
            else -> userData?.cguStatus
        }

        if (cguStatus == true) {
            // Clearing the task with a new task means back cannot return to the login screens.
            MainActivity.refreshMenu = MutableLiveData(true)
            startActivity(
                Intent(this, MainActivity::class.java)
                    .apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
            )
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            return
        }

        // This activity is not finished here, so it stays beneath the terms screen.
        startActivity(Intent(this, TermsAndConditionsActivity::class.java))
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
    }

    /**
     * Position in durations of the next wait. It advances only after a successful send.
     */
    private var currentIndex = 0
    /**
     * Waits before resend is re-enabled, growing from 10 seconds to 20 minutes and converted with
     * toMilliseconds when posted.
     */
    private val durations = listOf(
        EmailSettingsActivity.Duration(seconds = 10),
        EmailSettingsActivity.Duration(seconds = 30),
        EmailSettingsActivity.Duration(minutes = 1),
        EmailSettingsActivity.Duration(minutes = 5),
        EmailSettingsActivity.Duration(minutes = 10),
        EmailSettingsActivity.Duration(minutes = 15),
        EmailSettingsActivity.Duration(minutes = 20)
    )
}
