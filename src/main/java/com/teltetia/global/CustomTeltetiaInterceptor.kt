/*
 * Checks each HTTP response passing through OkHttp and reacts to two server states before handing
 * the response on. A 401 whose body contains "TOKEN_DELETED" logs the user out through the global
 * user manager. A 503 opens MaintenanceActivity unless the top activity of the front task already
 * is it. Reading the body consumes it, so the response is rebuilt from the text that was read.
 */
package com.teltetia.global

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.teltetia.ui.activity.maintenance.MaintenanceActivity

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import timber.log.Timber

class CustomTeltetiaInterceptor: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response: Response = chain.proceed(chain.request())


        // Reads the whole body into memory once, so both checks and the rebuilt body share this
        // text.
        val responseBodyString: String = response.body.string()
        when {
            response.code == 401 && responseBodyString.contains("TOKEN_DELETED") -> {
                TeltetiaApplication.globalInstance.userManager.logout(TeltetiaApplication.instance)
            }
            response.code == 503 -> {
                val am = TeltetiaApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val taskInfo = am.getRunningTasks(1)
                val activityName = taskInfo.firstOrNull()?.topActivity
                // A null top activity also passes this check, so the maintenance screen opens then
                // too.
                if (activityName?.className != MaintenanceActivity::class.java.name) {
                    Timber.tag("CLASS NAME").d(activityName?.className)
                    val intent = Intent(TeltetiaApplication.instance, MaintenanceActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    TeltetiaApplication.instance.startActivity(intent)
                }
            }
        }

        // The body was consumed above, so it is rebuilt from the read string
        val newResponseBody: ResponseBody = responseBodyString.toResponseBody(response.body.contentType())
        return response.newBuilder().body(newResponseBody).build()
    }
}
