/*
 * Lets a user request a password-reset email. The email field is pre-filled from the Intent and a
 * tinted header slides in. On tap, a SafetyNet reCAPTCHA runs first, and only a non-empty token
 * leads to askResetPassword, which posts the email and token through the REST client. A successful
 * response shows a dialog leading back to LoginActivity; an HTTP error turns the header red with
 * an invalid-email message; captcha problems and network failures show a toast. The progress bar
 * appears on tap and is hidden on each of these outcomes.
 */
package com.teltetia.ui.activity.login

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.gms.safetynet.SafetyNet
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.databinding.ActivityForgotPasswordBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivity : BaseActivity() {

    private lateinit var binding: ActivityForgotPasswordBinding

    /**
     * Read from the "email" extra; when it is null the field starts empty.
     */
    var email: String? = null

    // reCAPTCHA site key
    private val keysite = "YOUR_RECAPTCHA_SITE_KEY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        init()
    }

    private fun init() {
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        email = intent.getStringExtra("email")

        binding.emailEditText.setText(email)

        // Focusable in touch mode so that requestFocus takes effect on touch devices.
        binding.emailEditText.isFocusableInTouchMode = true
        binding.emailEditText.requestFocus()

        val colorPrimary = ResourcesCompat.getColor(resources, R.color.primary, null)
        // Keeps the primary color's RGB but sets alpha to 51 on the 0–255 scale, giving the header
        // a translucent primary tint.
        val headerTextColor = ColorUtils.setAlphaComponent(colorPrimary, 51)

        binding.headerTextView.background.setTint(headerTextColor)
        // The header is made visible 100 ms later on the main thread, then slides in from the left
        // over 600 ms; repeat(0) plays it once.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.headerTextView.visibility = View.VISIBLE
            val fadeInAnimation =
                YoYo.with(Techniques.FadeInLeft).duration(600).repeat(0)
            fadeInAnimation.playOn(binding.headerTextView)
        }, 100)

        binding.validateButton.setOnClickListener {
            onResetClick()
        }
    }

    private fun onResetClick() {
        // The spinner is shown before the captcha and hidden again if the captcha does not
        // succeed or returns an empty token.
        binding.progressBar.visibility = View.VISIBLE

        // Exactly one of the three listeners ends the captcha: success with a token goes on to the
        // request, while an empty token, failure or cancellation all go to onCaptchaFailed, so the
        // spinner is cleared on each path that skips the request.
        SafetyNet.getClient(this)
            .verifyWithRecaptcha(keysite)

            .addOnSuccessListener { response ->
                val token = response.tokenResult

                // A missing or empty token skips the reset request and reports an error.
                if (!token.isNullOrEmpty()) {
                    askResetPassword(token)
                } else {
                    onCaptchaFailed()
                }
            }
            .addOnFailureListener { onCaptchaFailed() }
            .addOnCanceledListener { onCaptchaFailed() }
    }

    /**
     * Shared by all captcha outcomes that do not reach the request, so a cancelled captcha also
     * shows the network-error toast.
     */
    private fun onCaptchaFailed() {
        binding.progressBar.visibility = View.GONE
        Toast.makeText(this, resources.getText(R.string.error_network), Toast.LENGTH_LONG).show()
    }

    private fun askResetPassword(recaptchaToken: String) {
        hideSoftKeyboard()

        val request = JsonObject()
        // Sends the field's current text, which may differ from the email passed in the Intent.
        request.addProperty("email", binding.emailEditText.text.toString())
        request.addProperty("token", recaptchaToken)
        request.addProperty("recaptchaSource", "android")

        // enqueue runs the call asynchronously; on Android, Retrofit delivers the callbacks on the
        // main thread, so they may update views directly.
        TeltetiaApplication.getGlobalInstance().restClient.askResetPassword(request)
            .enqueue(object : Callback<JsonElement> {
                override fun onResponse(
                    call: Call<JsonElement>,
                    response: Response<JsonElement>
                ) {
                    binding.progressBar.visibility = View.GONE

                    // isSuccessful covers only 2xx codes; any other status, server errors
                    // included, is reported as an invalid email.
                    if (response.isSuccessful) {
                        val imm =
                            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(binding.emailEditText.windowToken, 0)
                        noticeDialogBuilder(R.string.success)
                            .setMessage(R.string.reset_password)
                            .setPositiveButton(R.string.ok) { dialog, _ ->
                                dialog.dismiss()
                                // REORDER_TO_FRONT brings an existing LoginActivity in the task
                                // forward instead of creating another; this activity stays on the
                                // back stack.
                                startActivity(
                                    Intent(
                                        this@ForgotPasswordActivity,
                                        LoginActivity::class.java
                                    ).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                )
                            }.show()
                    } else {
                        val shakeAnimation =
                            YoYo.with(Techniques.Bounce).duration(800).repeat(0)
                        shakeAnimation.playOn(binding.headerTextView)

                        binding.headerTextView.text =
                            "\uD83E\uDD14 ${getString(R.string.error_invalid_email)}"
                        // Replaces the translucent primary tint set in init with a red background
                        // for the error state.
                        binding.headerTextView.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    this@ForgotPasswordActivity,
                                    R.color.md_red_50
                                )
                            )
                    }

                }

                // Reached when no usable HTTP response arrives, for example with no connection,
                // unlike HTTP error codes, which go to onResponse.
                override fun onFailure(call: Call<JsonElement>, t: Throwable) {
                    binding.progressBar.visibility = View.GONE

                    Toast.makeText(
                        this@ForgotPasswordActivity,
                        resources.getText(R.string.error_network),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }
}
