package com.teltetia.ui.activity.manager

import android.app.Activity
import android.os.CountDownTimer
import android.widget.PopupWindow

/**
 * Timer used by the success animation of CreateAbsenceActivity: after one second it dismisses
 * the popup and finishes the activity with RESULT_OK.
 */
class SuccessAnimation(private val window: PopupWindow, private val activity: CreateAbsenceActivity) : CountDownTimer(1000, 1000) {
    /**
     * Only onFinish matters: the interval equals the whole one-second run, so no tick needs any
     * work.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        window.dismiss()
        // The result is set before finish() so the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
