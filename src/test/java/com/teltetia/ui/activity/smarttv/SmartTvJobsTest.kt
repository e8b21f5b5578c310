/*
 * Checks the Smart TV pairing screen for a teacher: scan() sets the text the barcode scanner
 * returns, taps the scan button and gives back the latest dialog's message. Two codes pair, a
 * repeated code is refused and a scan with no text reports a read error.
 */
package com.teltetia.ui.activity.smarttv

import android.content.Intent
import android.widget.TextView
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SmartTvJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() {
        // scannedText is static, so it is cleared here, or a later test in the same JVM would read
        // this test's code.
        GmsBarcodeScanning.scannedText = null
        server.stop()
    }

    /** Holds the code in front of the camera, taps the scan button and reads the dialog the screen shows. */
    private fun scan(text: String?): String {
        // Null makes the scanner return no text.
        GmsBarcodeScanning.scannedText = text
        app.click(R.id.scanQrCodeButton)
        val dialog = ShadowDialog.getLatestDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message).text.toString()
        dialog.dismiss()
        return message
    }

    @Test
    fun aTeacherConnectsTwoSmartTvsByTheirQrCodesEachOnce() {
        app.logIn("teacher@example.com")
        app.open(Intent(app.screen, SmartTvActivity::class.java))
        app.await(SmartTvActivity::class.java)
        val success = app.screen.getString(R.string.smart_tv_success)

        assertEquals(success, scan("tv-3f9a1c"))
        assertEquals(success, scan("tv-77b2e0"))
        // The first code scanned again fails token validation, so each code pairs only once.
        assertEquals(app.screen.getString(R.string.smart_tv_error_validating_token), scan("tv-3f9a1c"))
        assertEquals(app.screen.getString(R.string.smart_tv_error_reading_qr_code), scan(null))
    }
}
