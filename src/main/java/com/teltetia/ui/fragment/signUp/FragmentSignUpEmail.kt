/*
 * Collects a sign-up email, checks its shape locally and then asks the view model whether it is
 * already registered, moving to the next sign-up screen based on the reply. A tap on the next
 * button runs validateEmail and then checkEmailExist, which stores the cleaned address in
 * NewSignUpActivity.email, shows the progress bar, sets awaitingEmailResult and sends the request.
 * The observer registered in initObserver handles the reply, hides the progress bar and replaces
 * the content of R.id.frame. initObserver runs in onViewCreated, so the observer exists before any
 * request can be sent.
 */
package com.teltetia.ui.fragment.signUp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.teltetia.R
import com.teltetia.databinding.FragmentSignUpEmailBinding
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.util.SignUpInterface
import java.util.regex.Pattern
import timber.log.Timber

class FragmentSignUpEmail : Fragment() {

    private var _binding: FragmentSignUpEmailBinding? = null
    /**
     * Nullable getter, so every access uses ?. and does nothing once onDestroyView has cleared the
     * binding.
     */
    private val binding get() = _binding
    /**
     * Built directly with the fragment object, so its emailResult outlives each recreated view of
     * this fragment.
     */
    val viewModel = SignUpViewModel()
    /**
     * Set just before a request and cleared by the first reply handled, so each request is handled
     * at most once.
     */
    private var awaitingEmailResult = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): RelativeLayout? {
        _binding = FragmentSignUpEmailBinding.inflate(inflater, container, false)
        return binding?.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Callbacks that arrive after this see a null binding and skip their view updates.
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as SignUpInterface).requestFocus(binding?.emailField)
        (activity as SignUpInterface).animateHeader(binding?.headerTextView)
        initObserver()

        binding?.nextButton?.setOnClickListener {
            // Spaces and newlines are stripped before validation, using the same cleanup as the
            // value that is later stored.
            if (validateEmail(binding?.emailField?.text.toString().replace(" ", "").replace("\n", ""))){
                checkEmailExist()
            }else{
                (activity as SignUpInterface).handleError(requireContext().resources.getString(R.string.inscription_email_error), binding?.headerTextView)
            }
        }
    }
    private fun initObserver() {
        viewModel.emailResult.observe(viewLifecycleOwner) { response ->
            // A value kept from an earlier request is replayed when the view is recreated; only
            // a response to a request sent from this screen is handled.
            if (!awaitingEmailResult) return@observe
            awaitingEmailResult = false
            binding?.progressBar14?.visibility = View.GONE
            try {
                if (response.isSuccessful) {
                    // A missing body or key counts as false, so such a reply is treated as a new,
                    // unregistered email.
                    val exist =  response.body()?.get("exists")?.asBoolean ?: false
                    val isGuardian = response.body()?.get("isGuardian")?.asBoolean ?: false
                    // An existing guardian account opens the account-exists screen, any other
                    // existing account shows an error, and a new email continues to the next
                    // sign-up step.
                    if (exist) {
                        if (isGuardian) {
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.frame,
                                    FragmentSignUpAccountExist(),
                                    "THREE"
                                )
                                .addToBackStack("TWO").commitAllowingStateLoss()
                        } else {
                            (requireActivity() as SignUpInterface).handleError(
                                requireActivity().resources.getString(R.string.inscription_email_error_pro), binding?.headerTextView
                            )
                        }
                    } else {
                        // Any policy other than the exact string "none" goes through the email 2FA
                        // step first.
                        if (NewSignUpActivity.emailPolicy != "none") {
                            NewSignUpActivity.email =
                                binding?.emailField?.text.toString().replace(" ", "")
                                    .replace("\n", "")
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.frame,
                                    FragmentSignUpEmail2fa(),
                                    "TwoFA"
                                )
                                .addToBackStack("TWO").commitAllowingStateLoss()
                        } else {
                            NewSignUpActivity.email =
                                binding?.emailField?.text.toString().replace(" ", "").replace("\n", "")
                            requireActivity().supportFragmentManager.beginTransaction()
                                .replace(
                                    R.id.frame,
                                    FragmentSignUpPassword(),
                                    "THREE"
                                )
                                .addToBackStack("TWO").commitAllowingStateLoss()
                        }


                    }
                } else {
                    (activity as SignUpInterface).handleError(requireActivity().resources.getString(R.string.inscription_email_error), binding?.headerTextView
                    )
                }
            } catch (e: Throwable) {
                // Failures here are only logged, and the progress bar is already hidden.
                Timber.tag("FragmentSignUpEmail").e(e, "Error CheckEmailExist OnResponse")
            }
        }

        binding?.emailField?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val inputText = editable.toString()
                // Only a space triggers the rewrite. setText fires this callback again, but the
                // filtered text has no space, so the loop stops after one pass.
                if (inputText.contains(" ")) {
                    val filteredText = inputText.replace(" ", "").replace("\n", "")
                    binding?.emailField?.setText(filteredText)
                    // setText resets the cursor, so it is moved back to the end of the text.
                    binding?.emailField?.setSelection(filteredText.length)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }

    private fun checkEmailExist() {
        NewSignUpActivity.email = binding?.emailField?.text.toString().replace(" ", "").replace("\n", "")
        binding?.progressBar14?.visibility = View.VISIBLE
        // Validation has already passed, so this is normally not taken.
        if (NewSignUpActivity.email.isNullOrEmpty()) return
        awaitingEmailResult = true
        // The !! relies on the null-or-empty check just above it.
        viewModel.checkEmailExist(NewSignUpActivity.email!!)
    }
    private fun validateEmail(email: String?): Boolean {
        val pattern = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"
        // A null input returns false without matching.
        return email?.let { Pattern.matches(pattern, it) } ?: false
    }

}
