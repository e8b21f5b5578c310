/*
 * Runs the sign-up email validation step: it asks the server to send a validation email, keeps the
 * token from the reply, and checks that token until the server reports the address validated. The
 * check runs on load, on resume, on pull-to-refresh, and in a main-thread loop every 5 seconds.
 * The loop starts only after a send succeeds, and stops once the next button is enabled or the
 * fragment pauses. A send button lets the user resend, with growing waits from the durations list.
 * When the address is validated, the token moves to NewSignUpActivity and the next button opens
 * the password step.
 */
package com.teltetia.ui.fragment.signUp

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltetia.R
import com.teltetia.databinding.FragmentSignUpEmail2faBinding
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.ui.activity.settings.EmailSettingsActivity.Duration
import com.teltetia.util.SignUpInterface

class FragmentSignUpEmail2fa : Fragment() {

    private var _binding: FragmentSignUpEmail2faBinding? = null
    private val binding get() = _binding
    /**
     * Index into durations for the next resend wait. It moves forward after each successful send.
     * Once it reaches lastIndex, the resend button stays disabled.
     */
    private var currentIndex = 0
    private var token: String? = null
    val viewModel: SignUpViewModel = SignUpViewModel()
    private val handler = Handler(Looper.getMainLooper())

    // Waiting times before the validation email may be sent again
    private val durations = listOf(
        Duration(seconds = 10L),
        Duration(seconds = 30L),
        Duration(minutes = 1L),
        Duration(minutes = 5L),
        Duration(minutes = 10L),
        Duration(minutes = 15L),
        Duration(minutes = 20L)
    )

    // Polls every 5 seconds until the email is validated
    private val checkEmailValidatedRunnable = object : Runnable {
        override fun run() {
            // An enabled next button is the stop signal for the loop. It is set when the server
            // reports the address validated, or at start when the email policy is optional.
            if (binding?.nextButton?.isEnabled == true) {
                handler.removeCallbacks(this)
            } else {
                token?.let {
                    binding?.swipeRefreshLayout?.isRefreshing = true
                    viewModel.isEmailValidated(it)
                }
                handler.postDelayed(this, 5000)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): SwipeRefreshLayout? {
        _binding = FragmentSignUpEmail2faBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as SignUpInterface
        activity.animateHeader(binding?.headerTextView)

        initObserver()

        binding?.swipeRefreshLayout?.isRefreshing = true

        binding?.email2faTextView?.text = NewSignUpActivity.email
        binding?.emailVerifiedTextView?.text = NewSignUpActivity.email

        // With an optional policy, the user can go on without validating.
        if (NewSignUpActivity.emailPolicy == "optional") {
            binding?.optionalTextView?.visibility = View.VISIBLE
            binding?.nextButton?.isEnabled = true
        }

        // Sends the first validation email at once. The refresh spinner shown above is cleared by
        // the validateEmailResult observer.
        viewModel.validateEmail(NewSignUpActivity.email, FragmentSignUpCode.code)
    }

    override fun onResume() {
        super.onResume()
        // Runs only one check. The 5-second loop removed in onPause is not posted again here, so
        // it restarts only after the next successful send.
        token?.let {
            binding?.swipeRefreshLayout?.isRefreshing = true
            viewModel.isEmailValidated(it)
        }
    }

    private fun initObserver() {
        binding?.swipeRefreshLayout?.setOnRefreshListener {
            token?.let {
                binding?.swipeRefreshLayout?.isRefreshing = true
                viewModel.isEmailValidated(it)
            }
        }

        binding?.sendBackButton?.setOnClickListener {
            binding?.swipeRefreshLayout?.isRefreshing = true
            viewModel.validateEmail(NewSignUpActivity.email, FragmentSignUpCode.code)
        }

        viewModel.validateEmailResult.observe(viewLifecycleOwner) { response ->
            binding?.swipeRefreshLayout?.isRefreshing = false
            if (response.isSuccessful) {
                if (response.body()?.get("token") != null) {
                    token = response.body()!!.get("token").asString
                    binding?.sendBackButton?.isEnabled = false
                    // Removing the loop before posting it again keeps repeated sends from running
                    // several loops at once.
                    handler.removeCallbacks(checkEmailValidatedRunnable)
                    handler.postDelayed(checkEmailValidatedRunnable, 5000)
                    // Example: the first success uses index 0, so the resend button re-enables
                    // after 10 s and the index becomes 1. The next success waits 30 s, and so on.
                    if (currentIndex == durations.lastIndex) {
                        binding?.sendBackButton?.isEnabled = false
                    } else {
                        val duration = durations[currentIndex]
                        handler.postDelayed({
                            token?.let {
                                // When the wait ends, the code checks the address once more before
                                // letting the user resend.
                                viewModel.isEmailValidated(token!!)
                            }
                            binding?.sendBackButton?.isEnabled = true
                        }, duration.toMilliseconds())
                        currentIndex = (currentIndex + 1) % durations.size
                    }
                }
            } else {
                // A failed send re-enables resend and shows a message asking the user to wait.
                binding?.sendBackButton?.isEnabled = true
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.account_emailValidationWait),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        viewModel.isEmailValidatedResult.observe(viewLifecycleOwner) { response ->
            binding?.swipeRefreshLayout?.isRefreshing = false
            if (response.isSuccessful) {
                // A reply without a true "validated" flag changes nothing, and polling goes on.
                if (response.body()?.get("validated")?.asBoolean == true) {
                    NewSignUpActivity.token = token
                    binding?.nextButton?.isEnabled = true
                    binding?.verifyEmailLayout?.visibility = View.GONE
                    binding?.verifiedEmailLayout?.visibility = View.VISIBLE
                }
            }
        }

        binding?.nextButton?.setOnClickListener {
            val fragmentManager: FragmentManager = requireActivity().supportFragmentManager
            // Moves to the password step and adds it to the back stack. commitAllowingStateLoss
            // lets the commit go through even after the activity's state has been saved.
            fragmentManager.beginTransaction().replace(R.id.frame, FragmentSignUpPassword(), "THREE")
                    .addToBackStack("TWO").commitAllowingStateLoss()
        }
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(checkEmailValidatedRunnable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes every later binding?. call in pending callbacks do nothing.
        _binding = null
        handler.removeCallbacks(checkEmailValidatedRunnable)
    }
}
