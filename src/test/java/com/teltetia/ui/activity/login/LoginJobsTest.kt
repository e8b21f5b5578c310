/*
 * Drives the login flows end to end under Robolectric. Each test starts a BackendServer stub and
 * hands it to an AppDriver, then walks the app through its screens with launch, enterCredentials,
 * click and await. It then asserts on texts, toasts, dialogs, or the logged-in state held by the
 * global application's userManager. The FreshProcess rule is applied to every test, and the server
 * is stopped after each one. Each email address leads to its own flow, as the awaited screens
 * show: a plain login, a two-factor code, or terms to accept first. Tests that relaunch the app
 * check that a login outlives the relaunch, even with the server stopped.
 */
package com.teltetia.ui.activity.login

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.google.android.material.textfield.TextInputLayout
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.maintenance.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * JUnit makes a new instance of the class for each test, so every test gets its own server,
     * which stop() closes after it.
     */
    private val server = BackendServer.start()
    /**
     * All screen steps go through this driver, which is built on this server; calls such as
     * server.stop() or setMaintenance change what the app then gets.
     */
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    @Test
    fun aGuardianLogsInToTheMainScreenAndStaysLoggedInOnTheNextStart() {
        // With no saved account the app opens the login screen.
        app.launch()
        app.await(LoginActivity::class.java)
        // The login screen is recognised by its field and button labels; containsAll ignores their
        // order and any other texts.
        assertTrue(app.texts().containsAll(listOf("Email", "Password", "Log in")))
        // On this small screen Sign up comes below Log in, not over it.
        with(app.screen) { assertTrue(findViewById<View>(R.id.loginButton).bottom <= findViewById<View>(R.id.signUpButton).top) }
        app.enterCredentials("guardian@example.com", "password")
        app.await(MainActivity::class.java)
        // Emma is the child expected on this account's main screen.
        assertTrue(app.texts().contains("Emma"))

        // A second launch with no new login must land on MainActivity directly, which shows the
        // session was kept.
        app.launch()
        app.await(MainActivity::class.java)
    }

    @Test
    fun aWrongPasswordOrAnEmptyFieldIsRefused() {
        app.launch()
        // A wrong password keeps the login screen and only raises a toast; settle lets the answer
        // arrive before the latest toast is read.
        app.enterCredentials("guardian@example.com", "wrong-password")
        app.settle()
        assertEquals(app.screen.getString(R.string.invalid_credentials), ShadowToast.getTextOfLatestToast())
        // A blank email is caught on the form itself: the error is set on the TextInputLayout, and
        // the activity stays a LoginActivity.
        app.enterCredentials("", "password")
        val email = app.screen.findViewById<TextInputLayout>(R.id.emailTextInputLayout)
        assertEquals(app.screen.getString(R.string.error_email_blank), email.error)
        assertTrue(app.screen is LoginActivity)
    }

    @Test
    fun aTwoFactorAccountIsRefusedAWrongCodeThenLogsInWithTheMailedOneAndAcceptsTheTerms() {
        app.launch()
        app.enterCredentials("secure.guardian@example.com", "password")
        app.await(TwoFactorAuthActivity::class.java)
        // The server refuses this code, so the test expects a toast and the same screen.
        app.type(R.id.codeTextInputEditText, "000000")
        app.click(R.id.validateButton)
        assertEquals(app.screen.getString(R.string.login_invalid2faCode), ShadowToast.getTextOfLatestToast())
        // The right code is the one the stub recorded as last mailed to that address.
        app.type(R.id.codeTextInputEditText, server.lastMailTo("secure.guardian@example.com"))
        app.click(R.id.validateButton)

        // After the code, this account must still accept the terms; the switch is ticked on the
        // view itself, then next leads to the main screen showing Hugo.
        val terms = app.await(TermsAndConditionsActivity::class.java)
        terms.findViewById<CompoundButton>(R.id.cguSwitch).isChecked = true
        app.click(R.id.nextButton)
        app.await(MainActivity::class.java)
        assertTrue(app.texts().contains("Hugo"))
    }

    @Test
    fun aDirectorAcceptsTheTermsOnceAndBackOnTheTermsLogsOut() {
        app.launch()
        app.enterCredentials("director@example.com", "password")
        app.await(TermsAndConditionsActivity::class.java)
        // Backing out of the terms asks for confirmation; button1 is the dialog's positive button,
        // which logs out.
        app.click(R.id.backButton)
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        app.settle()
        app.await(LoginActivity::class.java)
        // The logout must also clear the stored login state, not only change the screen.
        assertFalse(TeltetiaApplication.getGlobalInstance().userManager.isAlreadyLoggedIn)

        // The terms were never accepted, so logging in again shows them again; once they are
        // accepted, a relaunch goes straight to the main screen.
        app.enterCredentials("director@example.com", "password")
        app.await(TermsAndConditionsActivity::class.java).findViewById<CompoundButton>(R.id.cguSwitch).isChecked = true
        app.click(R.id.nextButton)
        app.await(MainActivity::class.java)
        app.launch()
        app.await(MainActivity::class.java)
    }

    @Test
    fun withTheServerDownTheSavedAccountStillOpensTheMainScreen() {
        app.launch()
        app.enterCredentials("guardian@example.com", "password")
        app.await(MainActivity::class.java)
        // The 2.5 s of quiet lets the main screen's delayed work finish before the server goes
        // away.
        app.settle(quietMillis = 2500)
        // With the server stopped, the relaunch can only open the main screen from the saved
        // account.
        server.stop()
        app.launch()
        app.await(MainActivity::class.java)
    }

    @Test
    fun helpWritesAMailToSupport() {
        app.launch()
        app.await(LoginActivity::class.java)
        // Help opens a popup window, not a dialog, so it is found through the application's shadow
        // as its latest popup.
        app.click(R.id.helpButton)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.confirmButton).performClick()
        app.settle()
        // The confirm button must send exactly one intent out (single() fails on none or several),
        // and the mail intent is carried inside it under EXTRA_INTENT.
        val mail = app.sentOut.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        assertTrue(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.isNotEmpty())
    }

    @Test
    fun theServerFieldOfTheLocalBuildPointsTheAppAtAnotherServer() {
        // A second stub server in maintenance lets the test tell which server the app talks to.
        val other = BackendServer.start()
        try {
            other.setMaintenance(true)
            app.launch()
            app.await(LoginActivity::class.java)
            // The URL typed into the local build's server field is kept across the relaunch that
            // follows.
            app.type(R.id.urlField, other.url())
            app.click(R.id.change)
            app.launch()
            app.enterCredentials("guardian@example.com", "password")
            // Only the other server is in maintenance, so reaching MaintenanceActivity shows that
            // the login went to it.
            app.await(MaintenanceActivity::class.java)
        } finally {
            // The finally block stops the extra server even when an await fails, since the class's
            // stop() only closes its own one.
            other.stop()
        }
    }

    @Test
    fun aDeletedSessionLogsOutAndAMaintenanceOpensItsScreen() {
        app.launch()
        app.enterCredentials("guardian@example.com", "password")
        app.await(MainActivity::class.java)
        // The main screen reloads its tab two seconds after the connectivity check: let it.
        app.settle(quietMillis = 2500)

        // With the sessions deleted on the server, the next authenticated call fails, and that
        // must log the user out.
        server.deleteSessions()
        // The reload is called directly, with the current activity as context, to make that call
        // happen now.
        TeltetiaApplication.getGlobalInstance().userManager.reloadCurrentUserFromServer(app.screen)
        app.await(LoginActivity::class.java)
        // The call's own callback logs out once more, after the interceptor did: let it open its login screen too.
        app.settle()
        assertFalse(TeltetiaApplication.getGlobalInstance().userManager.isAlreadyLoggedIn)

        // With maintenance on, a login leads to the maintenance screen instead of the main one.
        server.setMaintenance(true)
        app.enterCredentials("guardian@example.com", "password")
        val maintenance = app.await(MaintenanceActivity::class.java)
        // Once the server answers again, the screen leaves for the login screen, and its checks stop.
        server.setMaintenance(false)
        app.click(R.id.refreshButton)
        app.await(LoginActivity::class.java)
        // isFinishing shows that the maintenance activity closed itself rather than staying under
        // the login screen.
        assertTrue(maintenance.isFinishing)
    }
}
