/*
 * Runs the sign-in screen. It checks the email and password, asks LoginViewModel to log in, then
 * follows a chain of LiveData results (login status, account, brand, activated features). At the
 * end it sends the user to two-factor authentication, the terms screen or MainActivity. Each
 * observer in setupObservers stores its piece in the shared userManager.currentAccount and makes
 * the next view-model call, so the steps always run in the order login, meWithMeta, getBrand,
 * getActivatedFeatures, checkCGU. A ReactiveNetwork subscription keeps a global connectivity flag
 * that is read before each login attempt. Brand flags on global adjust the logo and buttons, and
 * the last email used is kept in shared preferences between visits.
 */
package com.teltetia.ui.activity.login

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.teltetia.R
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.teltetia.data.maper.AccountMapper
import com.teltetia.data.model.Account
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivityLoginBinding
import com.teltetia.global.Global
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.util.localehelper.LocaleHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The activity registers itself as the Observer of loginResult, so onChanged handles the first
 * step of each login attempt; every later result is handled by a lambda in setupObservers.
 */
class LoginActivity :
    BaseActivity(),
    Observer<LoginResponseTypes> {

    private lateinit var binding: ActivityLoginBinding

    /**
     * Constructed directly with the activity, so its LiveData and fields live only as long as this
     * activity object.
     */
    private val loginViewModel = LoginViewModel()

    /**
     * Holds the current connectivity subscription; checkForInternet replaces it on each call and
     * onDestroy disposes it.
     */
    private var internetDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Screens whose size class is large or bigger may rotate freely; small and normal screens
        // are locked to portrait.
        requestedOrientation = if ((resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding.loginButton.setOnClickListener { onLoginClick() }
        binding.signUpButton.setOnClickListener { onSignUpClick() }
        binding.forgetPassword.setOnClickListener { onForgotPasswordClick() }

        // setupView fills in the saved email before the observers are attached, and
        // checkForInternet starts updating the connectivity flag that onLoginClick reads.
        setupView()
        setupObservers()
        checkForInternet()
    }

    private fun setupObservers() {
        // The activity is both the lifecycle owner and the observer, so login statuses reach
        // onChanged only while the activity is active.
        loginViewModel.loginResult.observe(this, this)

        loginViewModel.accountResult.observe(this) {
            if (it != null) {
                // Map the received user data to an Account
                val account = AccountMapper.meWithMetaToAccount(it)
                // The mapped account replaces the shared current account and is saved before the
                // brand request, so every later step reads and extends this same object.
                TeltetiaApplication.globalInstance.userManager.currentAccount = account
                userManager.saveAccount()

                // scopeId chooses which school the brand request targets. With no user, or any
                // profile other than guardian, it is the current school id; for a guardian it is
                // the school of the currently selected child.
                loginViewModel.scopeId = when (account.user) {
                    null -> TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(this)
                    else -> when (account.user?.profile) {
                        Role.GUARDIAN -> TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).schoolId
                        else -> TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(this)
                    }
                }
                // Continues the chain; the answer arrives in brandResult.
                loginViewModel.getBrand()

            } else {
                // A null account ends the chain here: the spinner is hidden and a generic error is
                // shown.
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, resources.getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show()
            }
        }
        // Two-factor path: the email is still saved and the login data goes to
        // TwoFactorAuthActivity; no observer in this file starts the account, brand or features
        // steps here.
        loginViewModel.twoFactorAuth.observe(this) {
            binding.progressBar.visibility = View.GONE
            saveLocalPreference()
            val intent = Intent(this, TwoFactorAuthActivity::class.java)
            intent.putExtra("loginData", it.loginData)
            startActivity(intent)
            overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
        }
        // A null brand leaves the account brand and language unchanged, but features are requested
        // either way, so the chain still reaches modulesResult.
        loginViewModel.brandResult.observe(this) {
            if (it != null) {
                TeltetiaApplication.globalInstance.userManager.currentAccount.brand = it
                setLanguage(userManager.currentAccount.user, it)
            }
            loginViewModel.getActivatedFeatures()
        }
        // Last step of the chain; the progress bar is hidden here on both success and failure.
        loginViewModel.modulesResult.observe(this) {
            binding.progressBar.visibility = View.GONE
            if (it != null) {
                TeltetiaApplication.globalInstance.userManager.currentAccount.modules = it
                TeltetiaApplication.globalInstance.userManager.saveAccount()
                if (TeltetiaApplication.globalInstance.userManager.currentAccount.modules != null) {
                    // The news-feed morning-word flag becomes true only for a guardian whose
                    // account has daily enabled; every other case sets it to false.
                    if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null && TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN && TeltetiaApplication.globalInstance.userManager.currentAccount.isDailyEnabled) {
                        NewsFeedViewModel.showMorningWord = MutableLiveData(true)
                    } else {
                        NewsFeedViewModel.showMorningWord = MutableLiveData(false)
                    }

                    // A teacher or director whose features have communication off and daily on may
                    // not continue. The warning popup is shown, the account is replaced by an
                    // empty Account, the session cookies are cleared and that empty account is
                    // saved. The early return then skips checkCGU, so the user stays on this
                    // screen.
                    if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null && (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.TEACHER || TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.DIRECTOR)) {
                        if (it.featuresList?.communication?.enabled == false && it.featuresList?.daily?.enabled == true) {
                            binding.progressBar.visibility = View.GONE
                            showWarningPopup()
                            // reset the user account.

                            userManager.currentAccount = Account()
                            // The !! means cookieJarTeltetia must already be set before a login
                            // response arrives, or this throws.
                            Global.cookieJarTeltetia!!.clear()
                            Global.cookieJarTeltetia!!.clearSession()
                            TeltetiaApplication.globalInstance.userManager.saveAccount()
                            return@observe
                        }
                    }
                }
                // Reached for guardians and for every other profile and feature combination that
                // was not stopped above.
                checkCGU()

            } else {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show()
            }


        }
    }

    /**
     * Shows a full-screen, focusable popup explaining why sign-in was refused; LinkMovementMethod
     * makes the links in its two text views open on tap.
     */
    private fun showWarningPopup() {
        // Inflate the customized popup
        val inflater = LayoutInflater.from(this)

        // mainLayout is passed only to size the layout parameters; the view is not attached to it,
        // because the PopupWindow hosts it.
        val view: View = inflater.inflate(R.layout.popup_login_daily, binding.mainLayout, false)

        // get the popup's layout
        val textView = view.findViewById<TextView>(R.id.descriptionTextView)
        val moreAboutTeltetiaTextView = view.findViewById<TextView>(R.id.moreAboutTeltetiaTextView)
        val closeButton = view.findViewById<Button>(R.id.closeButton)


        // set the popup's existence
        // make the popup outside touchable
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true


        // dismiss the popup on close
        closeButton.setOnClickListener { popupWindow.dismiss() }

        // make the URLs in textViews clicked
        textView.movementMethod = LinkMovementMethod.getInstance()
        moreAboutTeltetiaTextView.movementMethod = LinkMovementMethod.getInstance()

        // show the popup
        popupWindow.showAsDropDown(binding.mainLayout)

    }

    /**
     * Routes a fully loaded account by whether the terms are accepted. Accepted goes to
     * MainActivity with the task cleared; anything else opens TermsAndConditionsActivity with this
     * screen still on the back stack.
     */
    private fun checkCGU() {
        val childId: Int?

        val userProfileDataCGU = TeltetiaApplication.globalInstance.userManager.currentAccount.userData

        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
            // A guardian's acceptance is tracked per child, so the selected child's id is used to
            // look up childCguStatuses.
            val selectedChildId: String = TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).id
            // A non-numeric id such as "a1" gives null, which sends the guardian to the terms
            // screen.
            childId = try {
                selectedChildId.toInt()
            } catch (e: Throwable) {
                null
            }
            if (childId != null && !userProfileDataCGU?.childCguStatuses.isNullOrEmpty() && userProfileDataCGU?.childCguStatuses?.get(childId) == true) {
                // Gives MainActivity a fresh refreshMenu value set to true before it starts.
                MainActivity.refreshMenu = MutableLiveData(true)
                val intent = Intent(this, MainActivity::class.java)
                // NEW_TASK together with CLEAR_TASK removes this login screen and everything under
                // it, so Back from MainActivity does not return here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // if the CGU is accepted we directly go to the main activity.
                startActivity(intent)

                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            } else {
                val i = Intent(this, TermsAndConditionsActivity::class.java)
                startActivity(i)
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            }
        } else {
            // log in for teacher and director
            if (userProfileDataCGU?.cguStatus == true) {
                // Covers every profile other than guardian, including a null user; a null userData
                // or a null cguStatus counts as not accepted and leads to the terms screen.
                MainActivity.refreshMenu = MutableLiveData(true)
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            } else {
                // if the CGU is not accepted we will redirect the user to the cgu activity
                val i = Intent(this, TermsAndConditionsActivity::class.java)
                startActivity(i)
                overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
            }
        }
    }


    /**
     * Stores the email under EMAIL_ADDRESS with spaces and newlines removed, so setupView can fill
     * it in next time; apply writes it asynchronously.
     */
    private fun saveLocalPreference() {
        val editor = userManager.sharedPreferences.edit()
        editor.putString(EMAIL_ADDRESS, binding.emailTextInputEditText.text.toString()
            .replace(" ", "")
            .replace("\n", ""))
        editor.apply()
    }

    private fun setupView() {

        // In a local build the server URL can be edited. The new value is written to the default
        // preferences under "url", the clients are rebuilt and the activity finishes.
        if (global.local) {
            binding.urlField.setText(global.serverAddress)
            binding.localServerChangeLayout.visibility = View.VISIBLE
            binding.change.setOnClickListener {
                val url = binding.urlField.text.toString()
                PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putString("url", url).apply()
                global.reInitAllClient()
                finish()
            }
        }

        // The fixtures spinner stays hidden unless handleDebugMode shows it.
        binding.spinnerCardView.visibility = View.GONE

        // Fills in the last saved email, or an empty string when none was stored.
        val email = userManager.sharedPreferences.getString(EMAIL_ADDRESS, "")
        binding.emailTextInputEditText.setText(email)

        // The brand blocks below are independent ifs, so when several flags are set, the values
        // from the last matching block win.
        if (global.teltetia) {
            binding.logo.scaleX = 1.25f
            binding.logo.scaleY = 1.25f
        }

        if (global.babilou || global.rigolo) {
            binding.logo.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.logo_login, null))
            binding.loginButton.setBackgroundResource(R.drawable.rounded_login_active)
        }

        if (global.armonea) {
            binding.logo.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.logo, null))
            binding.logo.scaleX = 1.2f
            binding.logo.scaleY = 1.2f
            binding.signUpButton.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#383C72"))
        }

        if (global.blossom) {
            binding.logo.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.logo, null))
            binding.logo.scaleX = 0.75f
            binding.logo.scaleY = 0.75f
        }

        if (global.petiteEnfance) {
            binding.logo.scaleX = 0.85f
            binding.logo.scaleY = 0.85f
        }

        if (global.apajh) {
            binding.logo.scaleX = 1f
            binding.logo.scaleY = 1f
            binding.signUpButton.setBackgroundResource(R.drawable.rounded_login_active)
        }

        if (global.emera || global.hoplakids || global.bebedu17) {
            binding.logo.scaleX = 1.25f
            binding.logo.scaleY = 1.25f
        }

        binding.helpButton.setOnClickListener {
            messageUs()
        }

        // The keyboard's Done action runs the same path as the login button; returning false
        // leaves the event unconsumed, so the default Done handling still runs.
        binding.passwordTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onLoginClick()
            }
            false
        }
    }

    /**
     * Help popup. Tapping close or the outer layout dismisses it; confirming dismisses it and
     * opens an email chooser prefilled for support.
     */
    private fun messageUs() {
        // Inflate the customized popup
        val inflater = LayoutInflater.from(this)

        val view: View = inflater.inflate(R.layout.popup_technical_help, binding.root, false)

        // get the popup's layout
        val layout = view.findViewById<FrameLayout>(R.id.outsideLayout)
        val confirmButton = view.findViewById<Button>(R.id.confirmButton)
        val closeButton = view.findViewById<Button>(R.id.closeButton)

        // set the popup's existence
        // make the popup outside touchable
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = R.style.Animation
        popupWindow.isFocusable = true

        // cancel the popup on close of outside click
        closeButton.setOnClickListener { popupWindow.dismiss() }
        layout.setOnClickListener { popupWindow.dismiss() }

        // send an email to the support
        confirmButton.setOnClickListener {
            popupWindow.dismiss()

            // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, and
            // EXTRA_EMAIL supplies the recipient.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            // The recipient depends on two flags: one address when isFamilizzApp is false;
            // otherwise familink picks one of the other two.
            if (TeltetiaApplication.globalInstance.isFamilizzApp) emailIntent.putExtra(
                Intent.EXTRA_EMAIL,
                if (!TeltetiaApplication.globalInstance.familink) arrayOf("support@family-app.example") else
                    arrayOf("help@family-portal.example")
            ) else {
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@school-app.example"))
            }
            // The body starts with the app name and a fixed version string, so the message
            // identifies the build.
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Application : " + getString(R.string.app_name) + " - Android\nVersion : 4.8.1\n\n")
            val subject = getString(R.string.contactUs)
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
            startActivity(Intent.createChooser(emailIntent, subject))
        }

        // show the popup
        popupWindow.showAsDropDown(binding.root)
    }

    // Validate and return the field states
    private fun fieldsAreValid(): Boolean {

        // Each call sets or clears the error text on both fields, so a failed check leaves
        // messages on the form and a passing check removes old ones.
        val emailValid: Boolean
        val passwordValid: Boolean

        // just in case they make some typos
        val email = binding.emailTextInputEditText.text.toString()
            .replace(" ", "")
            .replace("\n", "")

        // Whitespace is stripped only for checking. For example, "ab cde" becomes "abcde", which
        // has 5 characters and fails the six-character minimum.
        val password = binding.passwordTextInputEditText.text.toString()
            .replace(" ", "")
            .replace("\n", "")

        /********* Field control *********/
        // email field, 3 kinds of validation
        when {
            // 1. TextInputLayout is blank
            email.isEmpty() -> {
                binding.emailTextInputLayout.error = getString(R.string.error_email_blank)
                emailValid = false
            }

            // 2. TextInputLayout is not blank but does not meet pattern.
            else -> if (!Regex("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*(\\.[A-Za-z]{2,})$").matches(email)) {
                // The pattern wants runs of letters, digits, underscore, hyphen or plus, separated
                // by dots, on each side of one @, and it must end with a dot followed by at least
                // two letters. A domain with no dot fails, and so does one ending in a numeric
                // label.
                binding.emailTextInputLayout.error = getString(R.string.error_invalid_email)
                emailValid = false
            } else {
                binding.emailTextInputLayout.error = null
                emailValid = true
            }

        }


        // password field, 3 kinds of validation
        when {
            // 1. TextInputLayout is blank
            password.isEmpty() -> {
                binding.passwordTextInputLayout.error = getString(R.string.error_password_blank)
                passwordValid = false
            }
            // 2. TextInputLayout is not blank but does not meet minimum length requirement
            password.length < 6 -> {
                binding.passwordTextInputLayout.error = getString(R.string.error_invalid_password_login)
                passwordValid = false
            }
            // 3. TextInputLayout is valid.
            else -> {
                binding.passwordTextInputLayout.error = null
                passwordValid = true
            }
        }

        // are the field states valid?... Return the values
        return emailValid && passwordValid
    }

    // login click's purpose is hide the keyboard hiding soft keyboard, control the
    // field related dependencies observes such as field states, connection... etc.
    private fun onLoginClick() {

        // checkForInternet subscribes again, but its result comes back asynchronously, so the
        // isCONNECTED value read just after is the one the global flag already held.
        hideSoftKeyboard()
        // are the field states valid OR is there any connection?
        checkForInternet()
        if (TeltetiaApplication.globalInstance.isCONNECTED) {
            if (fieldsAreValid()) {

                // display the loading gif
                binding.progressBar.visibility = View.VISIBLE

                // grab email and password, whom are already validated above.
                val email = binding.emailTextInputEditText.text.toString()
                    .replace(" ", "")
                    .replace("\n", "")

                // The email is sent stripped, but the password is sent exactly as typed, spaces
                // included.
                val password = binding.passwordTextInputEditText.text.toString()

                // start the observing changes done on the api. Possible values are:
                // logging in ok (the user gets logged in)
                // incorrect username and password
                // unauthorized account type (teacher/director trying to get into parent side)
                // no internet connection
                // unexpected error
                loginViewModel.login(email, password)
            }
        } else {
            Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
        }
    }

    private fun checkForInternet() {
        // Disposing first keeps only one live subscription, because onCreate and every login click
        // both call this.
        internetDisposable?.dispose()
        // Checks run on the io scheduler and results arrive on the main thread, where they
        // overwrite the global isCONNECTED flag; a null emission would throw at the !!.
        internetDisposable = ReactiveNetwork.observeInternetConnectivity()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnectedToInternet: Boolean? ->
                TeltetiaApplication.globalInstance.isCONNECTED = isConnectedToInternet!!
            }
    }

    /**
     * Ends the connectivity subscription together with the activity, so it stops writing the
     * global flag.
     */
    override fun onDestroy() {
        internetDisposable?.dispose()
        internetDisposable = null
        super.onDestroy()
    }

    // set the language of the app according to either the account or the Location...
    private fun setLanguage(oldAccount: User?, newBrand: Brand) {

        // Maybe that's for this user (stored locally)
        if (oldAccount?.language != null) {
            // The user's stored language code is parsed with toInt and mapped through
            // Utils.getLanguage before updateLocale. When the user has no language, the brand's
            // language is applied by the setLocale call inside the else-if condition, whose body
            // is empty.
            updateLocale(Utils.getLanguage(oldAccount.language!!.toInt()), false)

            // maybe that's for another user (store by a request)
        } else if (newBrand.language != null && LocaleHelper.setLocale(TeltetiaApplication.instance, Locale(Utils.getLanguage(newBrand.language!!.toInt()))) != null) {

            // if neither of them is available (maybe first time use?) load from the Location
        } else {
            // Reached when the user has no language and the brand either has none or setLocale
            // returned null; the locale LocaleHelper already reports is applied again.
            LocaleHelper.setLocale(TeltetiaApplication.instance, LocaleHelper.getLocale(TeltetiaApplication.instance))
        }
    }

    // forgot password click directs the user to the forgot password page
    private fun onForgotPasswordClick() {
        // Passes the typed email to the forgot-password screen as the "email" extra.
        val intent = Intent(this, ForgotPasswordActivity::class.java)
        if (binding.emailTextInputEditText.toString() != "") intent.putExtra("email", binding.emailTextInputEditText.text.toString())
        startActivity(intent)
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
    }


    /**
     * Opens sign-up with the same slide animation used for every forward navigation on this
     * screen.
     */
    private fun onSignUpClick() {
        startActivity(Intent(this, NewSignUpActivity::class.java))
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left)
    }

    /**
     * Shows the fixtures spinner. Picking an item copies the email and password at the same
     * position from two parallel string arrays, so fixtures_titles, fixtures_emails and
     * fixtures_passwords must keep the same length and order.
     */
    private fun handleDebugMode() {
        binding.spinnerCardView.visibility = View.VISIBLE

        // Fixtures: Place the account information from web app database
        val titlesAdapter = ArrayAdapter.createFromResource(this, R.array.fixtures_titles,
            R.layout.simple_spinner_item)
        binding.debugSpinner.adapter = titlesAdapter
        binding.debugSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.emailTextInputEditText.setText(resources.getStringArray(R.array.fixtures_emails)[position])
                binding.passwordTextInputEditText.setText(resources.getStringArray(R.array.fixtures_passwords)[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // save preference (sharedPreference) and take to main activity in case things go smooth and user
    // doesn't need to do some 2 factor authentication.
    override fun onChanged(value: LoginResponseTypes) {
        // LOGIN_OK saves the email and starts the account step. Each failure hides the progress
        // bar and shows its own toast, and any other status falls through to the generic error
        // message.
        when (value) {
            LoginResponseTypes.LOGIN_OK -> {
                saveLocalPreference()
                loginViewModel.meWithMeta()
            }
            LoginResponseTypes.EMAIL_OR_PASSWORD_INCORRECT -> {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, resources.getString(R.string.invalid_credentials), Toast.LENGTH_LONG).show()
            }
            LoginResponseTypes.UNAUTHORIZED_ACCOUNT_TYPE -> {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, resources.getString(R.string.unauthorized_account_type), Toast.LENGTH_LONG).show()
            }
            LoginResponseTypes.NO_INTERNET_CONNECTION -> {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, resources.getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
            }
            else -> {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this, resources.getString(R.string.unexpected_error_format), Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * Preference key shared by saveLocalPreference and setupView for the remembered email.
         */
        const val EMAIL_ADDRESS = "EMAIL_ADDRESS"
    }
}
