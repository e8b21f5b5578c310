package com.teltetia.ui

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import android.view.animation.AnimationUtils
import com.teltetia.R
import com.teltetia.databinding.ActivitySignUpBinding
import com.teltetia.ui.fragment.signUp.FragmentSignUpCode
import com.teltetia.util.SignUpInterface

/**
 * Hosts the sign-up screens in R.id.frame, starting with the code screen. With the "Adding" extra
 * it adds a child to the account that is logged in instead of creating an account.
 */
class NewSignUpActivity : BaseActivity(), SignUpInterface {

    private lateinit var binding: ActivitySignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Adding = intent.getBooleanExtra("Adding", false)
        binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame, FragmentSignUpCode(), "ONE").commit()
        }
    }

    override fun animateHeader(tv: TextView?) {
        tv?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fadein))
    }

    /** Shows the error in the screen's header, in red, and as a toast. */
    override fun handleError(error: String?, tv: TextView?) {
        hideKeyboard()
        if (tv != null) {
            tv.text = error
            tv.setTextColor(ContextCompat.getColor(this, android.R.color.holo_red_dark))
            animateHeader(tv)
        } else {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show()
        }
    }

    override fun requestFocus(et: EditText?) {
        et ?: return
        et.isFocusableInTouchMode = true
        et.requestFocus()
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(et, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun hideKeyboard() {
        hideSoftKeyboard()
    }

    /** The sign-up state the screens share, read and written from Kotlin and Java. */
    companion object {
        @JvmField var email: String? = null
        /** True when a logged-in user adds a child (intent extra "Adding"). */
        @JvmField var Adding = false
        /** The code's email policy from the server: "none", "optional" or mandatory. */
        @JvmField var emailPolicy: String? = null
        /** The token of the validated email (FragmentSignUpEmail2fa). */
        @JvmField var token: String? = null
    }
}
