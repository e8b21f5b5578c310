/*
 * Base class for the app's activities. On creation it takes the shared Global and UserManager from
 * the application and locks small and normal screens to portrait. It also tracks whether the
 * activity sits between onResume and onStop. Spinner dialogs built through spinner are kept in a
 * weakly keyed set, so onDestroy can dismiss any that are still referenced. The dialog builders
 * return a SafeAlertDialogBuilder, whose show only displays the dialog while that running flag is
 * set. Subclasses must call super.onCreate before reading global or userManager, since both are
 * lateinit.
 */
package com.teltetia.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.ResultReceiver
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.teltetia.R
import com.teltetia.global.Global
import com.teltetia.global.TeltetiaApplication
import com.teltetia.global.UserManager
import com.teltetia.util.localehelper.LocaleAwareCompatActivity
import java.util.Collections
import java.util.WeakHashMap

abstract class BaseActivity : LocaleAwareCompatActivity() {
    /**
     * The getter is renamed on the JVM because its default name would have the same signature as
     * the explicit getGlobal below.
     */
    @get:JvmName("globalProperty")
    protected lateinit var global: Global

    /**
     * Null until the first spinner is built, and filled only by getWeakSpinnerSet.
     */
    private var weakSpinnerSet: MutableSet<AlertDialog>? = null
    /**
     * Set in onResume and cleared in onStop, so it stays true while the activity is paused but
     * still visible.
     */
    private var isRunning = false
    /**
     * Renamed for the same JVM clash, this time with getUserManager.
     */
    @get:JvmName("userManagerProperty")
    protected lateinit var userManager: UserManager

    // Subclasses, Kotlin and Java, also read the two fields above through accessor calls.
    protected fun getGlobal(): Global = global
    protected fun getUserManager(): UserManager = userManager

    companion object {
        /**
         * Starts a fresh task, clears any existing one, and skips the transition animation.
         */
        const val LAUNCHING_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        const val SHARED_PREFERENCES_NAME = "first_pref"

        const val EMAIL_REGEX = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*@[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-+]+)*(\\.[A-Za-z]{2,})$"
        /**
         * There are three alternatives, each with an optional country code of one to three digits:
         * 3-3-4 such as (555) 123-4567, 3-3-3, or 3-2-2-2 such as +33 612 34 56 78.
         */
        const val PHONE_REGEX = "^(\\+\\d{1,3}( )?)?((\\(\\d{3}\\))|\\d{3})[- .]?\\d{3}[- .]?\\d{4}$|^(\\+\\d{1,3}( )?)?(\\d{3}[ ]?){2}\\d{3}$|^(\\+\\d{1,3}( )?)?(\\d{3}[ ]?)(\\d{2}[ ]?){2}\\d{2}$"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        global = TeltetiaApplication.getGlobalInstance()
        userManager = TeltetiaApplication.getGlobalInstance().userManager
        // The size buckets are ordered small < normal < large < xlarge, so undefined, small and
        // normal are locked to portrait.
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        requestedOrientation = if (screenSize < Configuration.SCREENLAYOUT_SIZE_LARGE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onResume() {
        isRunning = true
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        isRunning = false
    }

    override fun onDestroy() {
        super.onDestroy()

        // This stays null if spinner was never called.
        if (weakSpinnerSet != null) {
            for (alertDialog in weakSpinnerSet!!) {
                alertDialog.dismiss()
            }
        }
    }

    /**
     * Hide the soft keyboard
     */
    protected fun hideSoftKeyboard(resultReceiver: ResultReceiver? = null) {
        // With no focused view there is no window token, so nothing is hidden and the receiver is
        // never notified.
        if (currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0, resultReceiver)
        }
    }

    private // Using Collections.newSetFromMap(WeakHashMap) will create a weak HashSet.
    fun getWeakSpinnerSet(): MutableSet<AlertDialog> {
        if (weakSpinnerSet == null) {
            // Entries vanish once a dialog is no longer strongly reachable, so dialogs never have
            // to be removed by hand.
            weakSpinnerSet = Collections.newSetFromMap(WeakHashMap())
        }

        return weakSpinnerSet!!
    }

    /**
     * @param text The text shown with the spinner
     * @return The [AlertDialog] that has the spinner created so that calling process can dismiss it once operation has completed
     */
    fun spinner(text: CharSequence?): AlertDialog {
        // It is inflated with no parent because the dialog supplies the container.
        val customProgressView = layoutInflater.inflate(R.layout.custom_progress_layout, null)

        val textView = customProgressView.findViewById<TextView>(R.id.alertDialogTextView)
        textView.text = text

        val builder = AlertDialog.Builder(this)
        builder.setView(customProgressView)
        // The back key and outside taps cannot close it.
        builder.setCancelable(false)

        val alertDialog = builder.create()

        // It is registered so that onDestroy can dismiss it if the caller has not.
        getWeakSpinnerSet().add(alertDialog)

        return alertDialog
    }

    /**
     * It builds on the given activity, not this one, and shows without checking isRunning.
     */
    fun showAlertDialog(activity: Activity, title: String, message: String, closeText: String) {
        val alertDialog = AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(true)
            .setNegativeButton(closeText)
            { dialog, _ -> dialog.dismiss() }.create()

        alertDialog.show()
    }

    inner class SafeAlertDialogBuilder(context: Context) : AlertDialog.Builder(context) {
        override fun show(): AlertDialog {
            var alertDialog: AlertDialog? = null

            // Calls the outer activity's isRunning, which the inner class can reach.
            if (isRunning()) {
                alertDialog = super.show()
            } else {
                // When stopped, the dialog is created but not shown, and the caller may show it
                // later.
                alertDialog = create()
            }

            return alertDialog
        }
    }

    /**
     * The title argument becomes the dialog's message, and the button label is the dismiss string
     * resource.
     */
    private fun noticeDialogBuilder(title: CharSequence?): AlertDialog.Builder {
        return SafeAlertDialogBuilder(this).setMessage(title)
            .setPositiveButton(R.string.dismiss) { dialog, _ -> dialog.dismiss() }
    }

    fun noticeDialogBuilder(title: CharSequence?, closeText: CharSequence?): AlertDialog.Builder {
        return SafeAlertDialogBuilder(this).setMessage(title)
            .setPositiveButton(closeText) { dialog, _ -> dialog.dismiss() }
    }

    fun noticeDialogBuilder(titleResId: Int): AlertDialog.Builder {
        // Resolves the resource text, then delegates to the private overload.
        return noticeDialogBuilder(getText(titleResId))
    }

    /**
     * Only the Cancel button is set; callers add the message and the positive action.
     */
    fun confirmDialogBuilder(): AlertDialog.Builder {
        return SafeAlertDialogBuilder(this).setCancelable(true)
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar Up arrow acts as Back, and the call still falls through to super for the
        // return value.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    fun isRunning(): Boolean {
        return isRunning
    }
}
