package com.teltetia.ui.activity.slot.absence

import android.app.Activity
import android.os.CountDownTimer
import android.widget.PopupWindow

/**
 * Timer of the validation popup shown once an absence is deleted: after two seconds it dismisses
 * the popup and closes the screen, as EditExtraDayActivity does.
 */
class GestureCountdown(private val window: PopupWindow, private val activity: Activity) : CountDownTimer(2000, 1000) {
    /**
     * It ticks once a second, but only the end of the countdown matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * The popup is dismissed before the activity finishes, while its window still exists.
     */
    override fun onFinish() {
        window.dismiss()
        activity.finish()
    }
}
