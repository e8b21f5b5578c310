/*
 * Robolectric tests of the about screen for three kinds of user. Each test logs in against its own
 * BackendServer, opens AboutActivity through an Intent, and checks the terms row and the date
 * shown for the terms acceptance. The teacher and guardian cases match a fixed day and year. The
 * director accepts the terms in TermsAndConditionsActivity during the test, so only the shape of
 * that date is checked. The server is stopped after each test.
 */
package com.teltetia.ui.activity.about

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * JUnit builds a new instance for each test method, so every test starts its own server here,
     * and stop() ends it.
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** Logs in and opens the about screen as the menu's entry does. */
    private fun openAbout(email: String): AboutActivity {
        // text() reads from app.screen, so the helpers below rely on the awaited AboutActivity
        // being the screen in front.
        app.logIn(email)
        app.open(Intent(app.screen, AboutActivity::class.java))
        return app.await(AboutActivity::class.java)
    }

    /**
     * The result of findViewById is used as non-null, so an id that is missing from the screen
     * throws before any assertion runs.
     */
    private fun text(id: Int) = app.screen.findViewById<TextView>(id).text.toString()

    @Test
    fun aTeacherSeesWhenHeAcceptedTheTermsAndOpensTheirPdf() {
        openAbout("teacher@example.com")
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.cgu_row).visibility)
        // The date and time in the user's language (French), as the format puts them.
        assertTrue(text(R.id.accepted_cgu), text(R.id.accepted_cgu).matches(Regex("06 \\p{L}+ 2026 à \\d\\d:00")))

        app.click(R.id.pdf_text_view)
        // The last intent the app sent out is the one the tap on the PDF text produced.
        val browse = app.sentOut.last()
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://app.nursery.example/terms", browse.data.toString())
    }

    @Test
    fun aDirectorWhoAcceptsTheTermsInTheAppSeesWhen() {
        // The director goes through launch and credentials rather than logIn, so the flow passes
        // through the terms screen.
        app.launch()
        app.enterCredentials("director@example.com", "password")
        // The switch must be on before nextButton is tapped; the acceptance date shown later comes
        // from this step.
        app.await(TermsAndConditionsActivity::class.java).findViewById<CompoundButton>(R.id.cguSwitch).isChecked = true
        app.click(R.id.nextButton)
        app.open(Intent(app.await(MainActivity::class.java), AboutActivity::class.java))
        app.await(AboutActivity::class.java)
        // The acceptance happens while the test runs, so every part of the date is matched
        // loosely.
        assertTrue(text(R.id.accepted_cgu), text(R.id.accepted_cgu).matches(Regex("\\d\\d \\p{L}+ \\d{4} à \\d\\d:\\d\\d")))
    }

    @Test
    fun aGuardianSeesTheTermsOfHerChild() {
        openAbout("guardian@example.com")
        // For a guardian, the row names the child through the cgu_child string formatted with her
        // first name.
        assertEquals(app.screen.getString(R.string.cgu_child, "Emma"), text(R.id.cgu_row))
        assertTrue(text(R.id.accepted_cgu), text(R.id.accepted_cgu).matches(Regex("05 \\p{L}+ 2026 à \\d\\d:30")))
    }
}
