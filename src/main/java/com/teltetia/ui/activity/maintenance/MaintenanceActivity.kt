/*
 * Shows a maintenance screen and polls the server until maintenance ends. A single-thread
 * scheduler runs the check at once and then every 15 seconds, and the refresh button runs the same
 * check. Each check makes its request on an IO coroutine and, on a non-503 answer, switches to the
 * main thread to open LauncherActivity2 and finish this activity.
 */
package com.teltetia.ui.activity.maintenance

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.teltetia.databinding.ActivityMaintenanceBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.LauncherActivity2
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MaintenanceActivity : AppCompatActivity() {
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    lateinit var binding: ActivityMaintenanceBinding
    private val checkMaintenanceTask = Runnable { checkMaintenance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Schedule the periodic task
        executor.scheduleAtFixedRate(checkMaintenanceTask, 0, 15, TimeUnit.SECONDS)

        // Refresh button click listener
        binding.refreshButton.setOnClickListener {
            checkMaintenance()
        }
    }

    private fun checkMaintenance() {
        CoroutineScope(Dispatchers.IO).launch {
            if (isNotInMaintenance()) {
                withContext(Dispatchers.Main) {
                    val intent =
                        Intent(this@MaintenanceActivity, LauncherActivity2::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    startActivity(intent)
                    // Finishing leads to onDestroy, which stops the periodic polling.
                    finish()
                }
            }
        }
    }


    /**
     * Returns true for every status except 503, including errors such as 404 or 500; an exception
     * such as no network leaves false, so the screen stays.
     */
    private fun isNotInMaintenance(): Boolean {
        var isMaintenance = false
        try {
            val url = URL(TeltetiaApplication.globalInstance.serverAddress)
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()

            // Check the HTTP status code
            val responseCode = urlConnection.responseCode
            Timber.tag("RESPONSE CODE").d("Response code $responseCode")
            // Despite its name, this variable holds true when the server is reachable and not
            // answering 503.
            isMaintenance = responseCode != 503
        } catch (e: Exception) {
            Timber.tag("Maintenance exception").e(e)
        }

        return isMaintenance
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops further scheduled runs; a coroutine already launched still completes.
        executor.shutdown() // Ensure we clean up the scheduled tasks
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Prevent back press navigation
    }
}
