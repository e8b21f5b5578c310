package com.teltetia.ui.activity.maintenance

import android.content.Intent
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.settings.SettingsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaintenanceJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    @Test
    fun aMaintenanceKeepsTheAppOnItsScreenUntilTheServerAnswersAgain() {
        app.logIn("guardian@example.com")
        app.open(Intent(app.screen, SettingsActivity::class.java))
        // Maintenance is switched on only after login and the settings screen, so only the profile
        // tap and later calls meet it.
        server.setMaintenance(true)
        app.click(R.id.changeProfileBar)
        app.await(MaintenanceActivity::class.java)

        // A refresh while the server is still in maintenance must leave the app on this screen.
        app.click(R.id.refreshButton)
        assertTrue(app.screen is MaintenanceActivity)

        // Once maintenance is off, the next refresh alone must bring the app back to the main
        // screen.
        server.setMaintenance(false)
        app.click(R.id.refreshButton)
        app.await(MainActivity::class.java)
    }
}
