package com.teltetia.ui.activity.events

import android.os.CountDownTimer
import android.widget.PopupWindow

/**
 * Timer of the validation popup shown over the request list once a request is deleted: after one
 * second it dismisses the popup.
 */
class ValidateGesture(private val window: PopupWindow) : CountDownTimer(1000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        window.dismiss()
    }
}
