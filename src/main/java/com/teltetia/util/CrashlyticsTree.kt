/*
 * A Timber tree that keeps normal logcat output and also sends every log line to Firebase
 * Crashlytics as a breadcrumb. Any attached throwable is recorded as a non-fatal exception unless
 * it is a ConnectException.
 */
package com.teltetia.util

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.ConnectException
import timber.log.Timber

class CrashlyticsTree : Timber.DebugTree() {

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        super.log(priority, tag, message, t)
        val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.log(formattedMessage(priority, tag, message))
        // ConnectException and its subclasses still reach the breadcrumb log above but are not
        // recorded as exceptions.
        if (t != null && t !is ConnectException) {
            firebaseCrashlytics.recordException(t)
        }
    }

    /**
     * Builds the prefix from the priority name and tag. Log.WARN, "Net", "timeout" gives
     * "WARN/Net: timeout", and a null tag gives "WARN: timeout". An unknown priority with a blank
     * tag returns the message unchanged.
     */
    private fun formattedMessage(priority: Int, tag: String?, message: String): String {
        val priorityStr = priorityToString(priority)
        val tagStr = tag ?: ""
        var msg = message
        if (priorityStr.isNotBlank()) {
            msg = if (tagStr.isNotBlank()) {
                "$priorityStr/$tagStr: $msg"
            } else {
                "$priorityStr: $msg"
            }
        } else if (tagStr.isNotBlank()) {
            msg = "$tagStr: $msg"
        }
        return msg
    }

    /**
     * Priorities outside the six Log levels map to an empty string, which formattedMessage treats
     * as having no prefix.
     */
    private fun priorityToString(priority: Int) = when (priority) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        Log.ASSERT -> "ASSERT"
        else -> ""
    }
}
