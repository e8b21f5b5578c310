/*
 * Shows the terms-and-conditions screen, loads the terms into a web view and records the user's
 * acceptance on the server before moving on to the main screen. init uses the signed-in account's
 * profile and the app flavour to choose which link and which switches appear. It fills the web
 * view with locally built terms, then asks the server (per child for guardians, the pro endpoint
 * otherwise) for a link and annex that may replace them. The two switch listeners share isAccept
 * and isRead and enable Next only when the required switches are on. onNextClick sends the
 * approval, stamps and saves the account, and opens MainActivity on a cleared task.
 */
package com.teltetia.ui.activity.cgu

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.teltetia.R
import com.teltetia.data.model.Account
import com.teltetia.databinding.ActivityTermsAndConditionsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.login.LoginActivity
import com.teltetia.util.CGU
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TermsAndConditionsActivity : BaseActivity() {

    private lateinit var binding: ActivityTermsAndConditionsBinding

    /**
     * When true, back simply closes the screen; when false, back asks for confirmation and then
     * logs the user out.
     */
    private var fromSignUp: Boolean = false

    /**
     * Mirrors the terms switch and is read by both switch listeners.
     */
    private var isAccept: Boolean = false

    /**
     * Mirrors the parental switch; init forces it to true when that switch is hidden, so the
     * combined check isAccept && isRead then depends on the terms switch alone.
     */
    private var isRead: Boolean = false

    /**
     * Set by init from the device locale, with "pt" widened to "pt-BR"; it picks the fallback PDF
     * here and is passed to CGU.getCGU.
     */
    var language: String? = null
    /**
     * Starts empty and is replaced only by a non-empty link from a server response, so the
     * per-language built-in PDF is opened until one arrives.
     */
    var cguLink: String? = ""

    private  val openCGU : View.OnClickListener  = View.OnClickListener { v ->

        var browserIntent: Intent
        if (cguLink!!.isEmpty()) {
            // The fallbacks are chained: each step keeps the previous choice unless the lowercased
            // language starts with its prefix. For example "pt-BR" becomes "pt-br", which matches
            // "pt" last and wins; "it" matches nothing and falls through to the English default.
            val defaultURI =
                Uri.parse("https://terms-files.example/cgu-en-2021.pdf")
            val frURI =
                if (this.language!!.lowercase(Utils.locale(resources)).startsWith("fr")) Uri.parse("https://terms-files.example/cgu-fr-2021.pdf") else defaultURI
            val deURL =
                if (this.language!!.lowercase(Utils.locale(resources)).startsWith("de")) Uri.parse("https://terms-files.example/cgu-de-2021.pdf") else frURI
            val esURL =
                if (this.language!!.lowercase(Utils.locale(resources)).startsWith("es")) Uri.parse("https://terms-files.example/cgu-es-2021.pdf") else deURL
            val ptURL =
                if (this.language!!.lowercase(Utils.locale(resources)).startsWith("pt")) Uri.parse("https://terms-files.example/cgu-pt-2021.pdf") else esURL
            browserIntent = Intent(
                Intent.ACTION_VIEW, ptURL
            )
        } else {
            browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse(cguLink)
            )
        }

        // ACTION_VIEW hands the URI to whichever installed app can display it.
        startActivity(browserIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before init runs, because init reads and configures its
        // views.
        binding = ActivityTermsAndConditionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    /**
     * A non-empty annex is loaded as given; a null or empty annex is replaced by HTML from
     * CGU.getCGU built from the language, the account name, and the first child's full name and
     * school name. The base URL is null and the encoding is UTF-8.
     */
    fun fillWebView(annex: String?) {
        val currentAccount = userManager.currentAccount

        val account = currentAccount.user

        if (!annex.isNullOrEmpty()) {
            binding.annexContent.loadDataWithBaseURL(
                null,
                annex,
                "text/html",
                "utf-8",
                null
            )
        } else {
            binding.annexContent.loadDataWithBaseURL(
                null,
                CGU.getCGU(
                    language,
                    account?.name,
                    account?.children?.firstOrNull()?.fullName,
                    account?.children?.firstOrNull()?.school_name,
                    annex
                ),
                "text/html",
                "utf-8",
                null
            )
        }

    }

    /**
     * With no signed-in user, this opens the login screen and does nothing else. Otherwise it
     * wires the links, switches and buttons, shows the local terms, and requests the server
     * version.
     */
    fun init() {
        val currentAccount = userManager.currentAccount

        val account = currentAccount.user

        if (account != null) {
            // Parents outside Familizz get the PDF link, everyone else the pro layout
            if (account.profile == Role.GUARDIAN && !TeltetiaApplication.globalInstance.isFamilizzApp()) {
                binding.cguPdfTextView.visibility = View.VISIBLE
                binding.cguPdfTextView.setOnClickListener(openCGU)
            } else {
                binding.cguPdfTextView.visibility = View.GONE
                binding.cguProLayout.visibility = View.VISIBLE
                binding.cguProLayout.setOnClickListener(openCGU)
            }

            // Must run before fillWebView and before any click on the PDF link, since both read
            // language.
            this.language = Utils.locale(resources).language

            // CGU and other langauge for pt (no pt_PT)
            if (TextUtils.equals(this.language, "pt")) {
                this.language = "pt-BR"
            }

            // Parental Switch changed
            binding.parentalSwitch.setOnCheckedChangeListener { _, isChecked ->
                isRead = isChecked
                // Check if parental switch is hidden
                if (binding.parentalSwitch.visibility == View.GONE) {
                    // With the parental switch hidden, only the terms switch decides whether Next
                    // is enabled.
                    showButton(isAccept)
                } else {
                    // Guardians in Familizz only need the terms switch. Everyone else must
                    // turn on both switches before Next is enabled.
                    showButton(if (TeltetiaApplication.globalInstance.isFamilizzApp() && account.profile == Role.GUARDIAN) isAccept else isAccept && isRead)
                }
            }

            // Next starts disabled only through the layout; showButton is called only from the
            // switch listeners.
            binding.nextButton.setOnClickListener { onNextClick() }
            binding.backButton.setOnClickListener { onBackClick() }

            // Cgu switch changed of value
            binding.cguSwitch.setOnCheckedChangeListener { _, isChecked ->
                isAccept = isChecked
                // Check if parental switch is hidden
                if (binding.parentalSwitch.visibility == View.GONE) {
                    showButton(isAccept)
                } else {
                    showButton(if (TeltetiaApplication.globalInstance.isFamilizzApp() && account.profile == Role.GUARDIAN) isAccept else isAccept && isRead)
                }
            }

            // Check if Account has Children or not
            if (userManager.currentAccount.user?.isGuardianAndHasChildren() != true
                    || TeltetiaApplication.globalInstance.isFamilizzApp()
            ) {
                binding.parentalSwitch.visibility = View.GONE
                isRead = true
            }

            if (global.isFamilizzApp()) {
                binding.cguSwitch.text = getString(R.string.thirdparty_right)
            } else {
                binding.cguSwitch.text = getString(R.string.parents_image_right)
            }
            binding.cguSwitch.visibility = View.VISIBLE

            // The local terms are shown first so the screen has content even if the request below
            // fails; a non-empty annex from the server overwrites them.
            fillWebView(null)

            when (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile) {
                Role.GUARDIAN -> {
                    // A guardian gets the terms for the current child; "0" is sent when that child
                    // has no id.
                    TeltetiaApplication.globalInstance.apiClient.getCGUForChild(TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).id ?: "0")
                        .enqueue(object : Callback<CguDtoResponse> {
                            // For guardians a failure only hides the progress bar, leaving the
                            // local text in place; the pro branch also shows a toast.
                            override fun onFailure(call: Call<CguDtoResponse>, t: Throwable) {
                                binding.progressBar.visibility = View.GONE
                            }

                            override fun onResponse(
                                call: Call<CguDtoResponse>,
                                response: Response<CguDtoResponse>
                            ) {
                                binding.progressBar.visibility = View.GONE
                                if (response.isSuccessful) {
                                    if (response.body() != null) {
                                        // Only a non-empty link or annex replaces the current one,
                                        // so a partial response keeps the local fallbacks.
                                        if (response.body()!!.link != null && response.body()!!.link!!.isNotEmpty() ) {
                                            cguLink = response.body()!!.link
                                        }
                                        if (response.body()!!.annex != null && response.body()!!.annex!!.isNotEmpty() ) {
                                            fillWebView(response.body()!!.annex)
                                        }
                                    }
                                }
                            }
                        })
                }
                else -> {
                    // Every profile other than guardian, including a null profile, uses the pro
                    // terms.
                    TeltetiaApplication.globalInstance.apiClient.getCguForPro()
                        .enqueue(object : Callback<CguDtoResponse> {
                            override fun onFailure(call: Call<CguDtoResponse>, t: Throwable) {
                                binding.progressBar.visibility = View.GONE
                                Toast.makeText(
                                    this@TermsAndConditionsActivity,
                                    getString(R.string.no_internet_connection),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                            override fun onResponse(
                                call: Call<CguDtoResponse>,
                                response: Response<CguDtoResponse>
                            ) {
                                binding.progressBar.visibility = View.GONE
                                if (response.isSuccessful) {
                                    if (response.body() != null) {
                                        if (response.body()!!.link != null && response.body()!!.link!!.isNotEmpty() ) {
                                            cguLink = response.body()!!.link
                                        }
                                        if ((response.body()!!.annex != null) && response.body()!!.annex!!.isNotEmpty() ) {
                                            fillWebView(response.body()!!.annex)
                                        }
                                    }
                                }
                            }
                        })
                }
            }
        } else {
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Both the opacity (1 versus 0.2) and the enabled state change, so a disabled Next both looks
     * dimmed and ignores taps.
     */
    private fun showButton(show: Boolean) {
        if (show) {
            binding.nextButton.alpha = 1f
            binding.nextButton.isEnabled = true
        } else {
            binding.nextButton.alpha = 0.2f
            binding.nextButton.isEnabled = false
        }
    }

    /**
     * Without fromSignUp, leaving the screen means logging out, and this happens only after the
     * user confirms with OK.
     */
    private fun onBackClick() {
        if (fromSignUp) {
            this.finish()
        } else {
            confirmDialogBuilder()
                .setTitle(R.string.confirm)
                .setMessage(R.string.confirm_logout)
                .setPositiveButton(R.string.ok) { _, _ -> userManager.logout(baseContext, true) }
                .show()
        }
    }

    private fun onNextClick() {
        // The progress bar is hidden again in every callback below, whether the call succeeds or
        // fails.
        binding.progressBar.visibility = View.VISIBLE
        when (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile) {
            Role.GUARDIAN -> {
                // Approval goes to the same child id that was used to fetch the guardian terms,
                // again falling back to "0".
                TeltetiaApplication.globalInstance.apiClient.approveCGUForChild(TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(this).id ?: "0")
                    .enqueue(object : Callback<String> {
                        // On failure the user stays on this screen and can tap Next again.
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(
                                this@TermsAndConditionsActivity,
                                getString(R.string.try_again),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                        ) {
                            binding.progressBar.visibility = View.GONE
                            // A non-successful response only hides the progress bar, with no
                            // message, and leaves the user here.
                            if (response.isSuccessful) {
                                // The current account is compared against a newly built Account();
                                // an account equal to that default one sends the user to login
                                // instead of the main screen.
                                if (userManager.currentAccount != Account()) {
                                    // The acceptance time is stored as the Calendar's toString
                                    // text and persisted right away with saveAccount.
                                    userManager.currentAccount.termsAcceptedAt =
                                        Calendar.getInstance().toString()
                                    userManager.saveAccount()

                                    val intent =
                                        Intent(this@TermsAndConditionsActivity, MainActivity::class.java)
                                    // NEW_TASK together with CLEAR_TASK empties the back stack, so
                                    // back from the main screen cannot return here.
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                                    startActivity(intent)
                                    overridePendingTransition(
                                        R.anim.anim_slide_in_left,
                                        R.anim.anim_slide_out_left
                                    )
                                } else {
                                    startActivity(Intent(baseContext, LoginActivity::class.java))
                                }
                                // The screen closes after any successful response, whichever
                                // screen was opened.
                                this@TermsAndConditionsActivity.finish()
                            }
                        }
                    })
            }
            else -> {
                // This mirrors the guardian branch but calls the pro approval endpoint, which
                // takes no child id.
                TeltetiaApplication.globalInstance.apiClient.approveCGUForPro()
                    .enqueue(object : Callback<String> {
                        override fun onFailure(call: Call<String>, t: Throwable) {
                            binding.progressBar.visibility = View.GONE
                            Toast.makeText(
                                this@TermsAndConditionsActivity,
                                getString(R.string.try_again),
                                Toast.LENGTH_LONG
                            ).show()
                        }

                        override fun onResponse(
                            call: Call<String>,
                            response: Response<String>
                        ) {
                            binding.progressBar.visibility = View.GONE
                            if (response.isSuccessful) {
                                if (userManager.currentAccount != Account()) {
                                    userManager.currentAccount.termsAcceptedAt =
                                        Calendar.getInstance().toString()
                                    userManager.saveAccount()

                                    val intent =
                                        Intent(this@TermsAndConditionsActivity, MainActivity::class.java)
                                    intent.flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                                    startActivity(intent)
                                    overridePendingTransition(
                                        R.anim.anim_slide_in_left,
                                        R.anim.anim_slide_out_left
                                    )
                                } else {
                                    startActivity(Intent(baseContext, LoginActivity::class.java))
                                }
                                this@TermsAndConditionsActivity.finish()
                            }
                        }
                    })
            }
        }


    }

    /**
     * System back is routed through onBackClick, so it follows the same close-or-logout rule as
     * the on-screen back button.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onBackClick()
    }
}
