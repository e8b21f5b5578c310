/*
 * Collects a sign-up code, gets a SafetyNet reCAPTCHA token, then sends the code and token through
 * SignUpAccessor for server checking. If the reply confirms the code and carries a validator
 * token, that token replaces the reCAPTCHA token in SignUpAccessor and the frame moves to the
 * profile or email step, chosen by NewSignUpActivity.Adding. What the reply reveals is kept in
 * static state that outlives this fragment: the companion fields code, isGroupCode and child, plus
 * NewSignUpActivity.emailPolicy. Errors reach the user through the host's
 * SignUpInterface.handleError or through toasts.
 */
package com.teltetia.ui.fragment.signUp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.teltetia.R
import com.teltetia.accesor.SignUpAccessor
import com.teltetia.data.model.Child
import com.teltetia.databinding.FragmentSignUpCodeBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.util.SignUpInterface
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The host activity must implement SignUpInterface, because the code casts requireActivity() to it
 * with no check.
 */
class FragmentSignUpCode : Fragment() {

    /**
     * Every view access goes through binding with safe calls, so if this is null those calls do
     * nothing instead of throwing.
     */
    private var _binding: FragmentSignUpCodeBinding? = null
    internal val binding: FragmentSignUpCodeBinding?
        get() = _binding

    /**
     * The return type is narrowed to RelativeLayout because that is the type of the binding's
     * root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout? {
        _binding = FragmentSignUpCodeBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as SignUpInterface).animateHeader(binding?.headerTextView)

        val manager: InputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(binding?.codeEditText, InputMethodManager.SHOW_IMPLICIT)

        binding?.codeEditText?.requestFocus()

        binding?.nextButton?.setOnClickListener {
            // Length is counted before spaces are stripped, so "12 34" (5 characters) is rejected
            // while "12 345" (6) passes and later becomes "12345".
            if (binding?.codeEditText?.text == null || binding?.codeEditText?.text.toString().length < 6) {

                (requireActivity() as SignUpInterface).handleError(
                    getString(R.string.inscription_first),
                    binding?.headerTextView
                )
                return@setOnClickListener
            }
            onNextClick()
        }

    }


    /**
     * Shows the spinner and starts the reCAPTCHA check; every later path hides the spinner in a
     * listener or callback.
     */
    private fun onNextClick() {
        binding?.progress1?.visibility = View.VISIBLE
        // Keysite is the site key given to verifyWithRecaptcha; the outcome arrives only through
        // the success and failure listeners attached below.
        val task: Task<SafetyNetApi.RecaptchaTokenResponse> = SafetyNet.getClient(requireContext())
            .verifyWithRecaptcha(Keysite)
        task.addOnSuccessListener { response: SafetyNetApi.RecaptchaTokenResponse ->
            val userResponseToken: String? = response.tokenResult
            // A missing or empty token hides the spinner and reports an error.
            if (!userResponseToken.isNullOrEmpty()) {
                // Writes the companion code before the server replies, removing every space, e.g.
                // "12 345" becomes "12345".
                code = binding?.codeEditText?.text.toString().replace(" ".toRegex(), "")
                SignUpAccessor.token = userResponseToken
                SignUpAccessor.NewCheckCodeAndCaptchaRegister(
                    code,
                    object : Callback<JsonObject> {
                        override fun onResponse(
                            call: Call<JsonObject>,
                            response: Response<JsonObject>
                        ) {
                            try {
                                binding?.progress1?.visibility = View.GONE

                                var code = false
                                var token: String? = null
                                if (response.body() != null) {
                                    val jsonObject = response.body()
                                    // Other keys are read only when "exists" is present; otherwise
                                    // code stays false and token null, which leads to the error
                                    // branch.
                                    if (jsonObject!!["exists"] != null) {
                                        code = jsonObject["exists"].asBoolean
                                        // Whether childInfo is present decides the kind of code:
                                        // with it the child is parsed into Child through Gson,
                                        // without it the code counts as a group code.
                                        if (jsonObject["childInfo"] != null) {
                                            isGroupCode = false
                                            val childInfoJson = jsonObject["childInfo"].asJsonObject
                                            child = GsonBuilder().create().fromJson(
                                                childInfoJson,
                                                Child::class.java
                                            )
                                        } else {
                                            isGroupCode = true
                                        }
                                        if (jsonObject["recaptchaJwtValidator"] != null) token = jsonObject["recaptchaJwtValidator"].asString
                                        if (jsonObject["isAlreadyLinked"] != null) {
                                            // show toast => already added
                                            if (jsonObject["isAlreadyLinked"].asBoolean) {
                                                Toast.makeText(
                                                    TeltetiaApplication.getInstance(), TeltetiaApplication.getInstance().getString(R.string.already_added), Toast.LENGTH_LONG
                                                ).show()
                                                return
                                            }
                                        }
                                        if (jsonObject["emailPolicy"] != null) {
                                            NewSignUpActivity.emailPolicy = jsonObject["emailPolicy"].asString
                                        }
                                    }
                                }
                                // All three conditions must hold, e.g. "exists": true with no
                                // recaptchaJwtValidator still goes to the error branch.
                                if (code && response.isSuccessful && token != null) {
                                    SignUpAccessor.token = token
                                    // Returns quietly if the fragment no longer has an activity to
                                    // navigate in.
                                    val manager: FragmentManager = activity?.supportFragmentManager ?: return
                                    // Both branches replace R.id.frame with tag "TWO" and
                                    // back-stack name "ONE"; commitAllowingStateLoss avoids an
                                    // exception if the activity has already saved its state.
                                    if (NewSignUpActivity.Adding) {
                                        val fragment: FragmentSignUpProfile = FragmentSignUpProfile()
                                        manager.beginTransaction().replace(R.id.frame, fragment, "TWO")
                                            .addToBackStack("ONE").commitAllowingStateLoss()
                                    } else {
                                        FragmentSignUpCode.code = binding?.codeEditText?.text.toString().replace(" ".toRegex(), "")
                                        val fragment: FragmentSignUpEmail = FragmentSignUpEmail()
                                        manager.beginTransaction().replace(R.id.frame, fragment, "TWO")
                                            .addToBackStack("ONE").commitAllowingStateLoss()
                                    }
                                } else if (isAdded) {
                                    // Picks the error text by the app flavour flag on the global
                                    // instance.
                                    if (TeltetiaApplication.getGlobalInstance().isFamilizzApp) {
                                        (requireActivity() as SignUpInterface).handleError(
                                            resources
                                                .getString(R.string.inscription_first_error_familizz),
                                            binding?.headerTextView
                                        )
                                    } else {
                                        (requireActivity() as SignUpInterface).handleError(
                                            resources
                                                .getString(R.string.inscription_first_error),
                                            binding?.headerTextView
                                        )
                                    }
                                } else {
                                    // Uses the application context because the fragment may be
                                    // detached here; the string is read from it as well.
                                    Toast.makeText(
                                        TeltetiaApplication.getInstance(),
                                        TeltetiaApplication.getInstance().getString(R.string.error_try_again), Toast.LENGTH_LONG
                                    ).show()
                                }
                            } catch (e: JsonParseException) {
                                // Only Gson parse errors are caught; they are logged and no
                                // message is shown, and the spinner was already hidden.
                                Timber.tag("SignUpActivity").w(e, "Failed to parse returned json")
                            }
                        }

                        // Network failure: the spinner is hidden and a short toast is shown;
                        // the application context is used since the fragment may be detached.
                        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                            // The spinner is hidden through binding so nothing happens if the view
                            // is gone.
                            binding?.progress1?.visibility = View.GONE
                            Toast.makeText(
                                TeltetiaApplication.getInstance(),
                                TeltetiaApplication.getInstance().getString(R.string.error_network), Toast.LENGTH_SHORT
                            ).show()
                        }
                    })
            } else {
                binding?.progress1?.visibility = View.GONE
                errorOnUIThread()
            }
        }
            .addOnFailureListener { e ->
                binding?.progress1?.visibility = View.GONE
                // An ApiException's status code is turned into its readable name for the log.
                if (e is ApiException) {
                    // An error occurred when communicating with the SafetyNet reCAPTCHA API.
                    val apiError = e.statusCode
                    Timber.tag("FragmentSignUpCode")
                        .e(e, "ApiError : %s", CommonStatusCodes.getStatusCodeString(apiError))
                } else {
                    Timber.tag("FragmentSignUpCode").e("Error : %s", e.message)
                }
                errorOnUIThread()
            }
    }


    /**
     * Does nothing when no activity is attached; otherwise the network error toast is posted to
     * the UI thread.
     */
    private fun errorOnUIThread() {
        if (activity != null) {
            requireActivity().runOnUiThread {
                Toast.makeText(
                    context,
                    resources.getString(R.string.error_network),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }


    companion object {
        /**
         * Passed to verifyWithRecaptcha as the site key.
         */
        const val Keysite = "YOUR_RECAPTCHA_SITE_KEY"
        @JvmField var code = ""
        @JvmField var isGroupCode = false
        @JvmField var child: Child? = null
    }
}
