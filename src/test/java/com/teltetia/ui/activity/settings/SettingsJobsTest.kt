/*
 * Checks the settings screens end to end under Robolectric against a stub backend: email,
 * two-factor login, profile, language, password, push and mail notifications, and account
 * deletion. Each test gets a fresh process from the rule, its own BackendServer (stopped after the
 * test) and an AppDriver that logs in, opens screens, taps, types and waits. openSettings starts
 * every test by logging in and opening SettingsActivity. The private helpers always act on
 * app.screen, whatever screen is in front when they are called. Results are checked on the screen,
 * against the logged-in account read fresh through account, or in the server's stored data.
 */
package com.teltetia.ui.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.FirebaseMessaging
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.holderAt
import com.teltetia.global.TeltetiaApplication
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.login.LoginActivity
import com.teltetia.ui.activity.login.TwoFactorAuthActivity
import com.teltetia.util.localehelper.LocaleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * A getter rather than a stored value, so each read sees the account the user manager holds at
     * that moment, after edits or a new login.
     */
    private val account get() = TeltetiaApplication.getGlobalInstance().userManager.currentAccount

    /** Logs in and opens the settings as the menu's entry does. */
    private fun openSettings(email: String): SettingsActivity {
        app.logIn(email)
        // Opened by intent from the screen in front, as the menu entry would do, so back() on a
        // child settings screen returns to SettingsActivity.
        app.open(Intent(app.screen, SettingsActivity::class.java))
        return app.await(SettingsActivity::class.java)
    }

    private fun confirm() {
        // The confirm action is invoked on the screen in front through a fake menu item, so it
        // works even where no options menu was inflated.
        app.screen.onOptionsItemSelected(RoboMenuItem(R.id.confirm))
        app.settle()
    }

    private fun okOnDialog() {
        // button1 is the positive button of the latest dialog, the one a save or change asks for.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        app.settle()
    }

    private fun switch(id: Int) = app.screen.findViewById<CompoundButton>(id)

    private fun toast() = ShadowToast.getTextOfLatestToast()

    private fun string(id: Int) = app.screen.getString(id)

    /** The rows of a list of the screen in front, each as its texts. */
    private fun rows(list: Int): List<View> {
        val view = app.screen.findViewById<RecyclerView>(list)
        // Only the rows the RecyclerView has laid out are returned, not every adapter item, so a
        // short screen yields fewer rows.
        return (0 until view.childCount).map { view.getChildAt(it) }
    }

    private fun back() {
        // Finishing the front screen and settling brings the previous settings screen back in
        // front before the next tap.
        app.screen.finish()
        app.settle()
    }

    @Test
    fun aGuardianChangesHerEmailButNotToAnAddressInUse() {
        openSettings("guardian@example.com")
        app.click(R.id.changeEmailBar)
        app.await(EmailSettingsActivity::class.java)
        assertEquals("guardian@example.com", app.screen.findViewById<EditText>(R.id.emailTextInputEditText).text.toString())

        // Confirming the unchanged address is refused like any address in use, because it already
        // belongs to this account.
        confirm()
        assertEquals(string(R.string.mail_already_use), toast())
        app.type(R.id.emailTextInputEditText, "teacher@example.com")
        confirm()
        assertEquals(string(R.string.mail_already_use), toast())

        app.type(R.id.emailTextInputEditText, "alice.martin@example.com")
        confirm()
        okOnDialog()
        app.await(SettingsActivity::class.java)
        assertEquals("alice.martin@example.com", account.email)
        app.click(R.id.changeEmailBar)
        assertEquals("alice.martin@example.com", app.screen.findViewById<EditText>(R.id.emailTextInputEditText).text.toString())
    }

    @Test
    fun aGuardianValidatesHerEmailThroughTheMailedLinkThenTurnsOnTwoFactorLogin() {
        openSettings("guardian@example.com")
        app.click(R.id.changeEmailBar)
        app.await(EmailSettingsActivity::class.java)
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.verifyEmailLayout).visibility)
        assertFalse(switch(R.id.email2faSwitch).isEnabled)

        app.click(R.id.email2faButton)
        // The string's placeholder is filled with the address the mail went to.
        assertEquals(string(R.string.account_emailValidationSent).format("guardian@example.com"), toast())
        assertFalse(app.screen.findViewById<View>(R.id.email2faButton).isEnabled)
        // The person opens the link of the mail; ten seconds later the screen checks it.
        URL(server.url() + "validate-email?token=" + server.lastMailTo("guardian@example.com")).readText()
        // Advances the main looper's clock by ten seconds so the screen's delayed check runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        app.settle()
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.verifiedEmailLayout).visibility)
        assertTrue(switch(R.id.email2faSwitch).isEnabled)

        switch(R.id.email2faSwitch).isChecked = true
        app.settle()
        assertEquals(string(R.string.account_twoFactorAuthEnabled), toast())

        // The next login asks for the mailed code.
        TeltetiaApplication.getGlobalInstance().userManager.logout(app.screen)
        app.launch()
        app.enterCredentials("guardian@example.com", "password")
        app.await(TwoFactorAuthActivity::class.java)
    }

    @Test
    fun aTeacherChangesHisProfileAndAnEmptyNameIsRefused() {
        openSettings("teacher@example.com")
        app.click(R.id.changeProfileBar)
        app.await(ChangeProfileActivity::class.java)
        assertEquals("Bruno", app.screen.findViewById<EditText>(R.id.firstnameEditText).text.toString())
        assertEquals("Teacher", app.screen.findViewById<EditText>(R.id.jobEditText).text.toString())
        assertTrue(switch(R.id.allowControlByAdministratorSwitch).isChecked)

        // An empty first name is refused with a toast and nothing is sent, so the later values are
        // the first saved.
        app.type(R.id.firstnameEditText, "")
        confirm()
        assertEquals(string(R.string.validation_failed), toast())

        app.type(R.id.firstnameEditText, "Benoit")
        app.type(R.id.jobEditText, "Head teacher")
        switch(R.id.showPhoneNumberSwitch).isChecked = true
        confirm()
        okOnDialog()
        app.await(SettingsActivity::class.java)
        assertEquals("Benoit", account.user?.firstname)
        app.click(R.id.changeProfileBar)
        assertEquals("Head teacher", app.screen.findViewById<EditText>(R.id.jobEditText).text.toString())
        assertTrue(switch(R.id.showPhoneNumberSwitch).isChecked)
    }

    @Test
    fun aGuardianChoosesGermanAndTheAppStartsAgainInItThenFrenchAndItsTextsAreFrench() {
        openSettings("guardian@example.com")
        app.click(R.id.changeLanguageBar)
        app.await(ChangeLanguageActivity::class.java)
        val names = rows(R.id.languagesRecyclerView).map { app.texts(it) }
        assertTrue(names.toString(), names.containsAll(listOf(listOf("Français"), listOf("English"), listOf("Deutsch"))))

        rows(R.id.languagesRecyclerView).first { "Deutsch" in app.texts(it) }.performClick()
        app.settle()
        app.await(MainActivity::class.java)
        assertEquals("de", LocaleHelper.getLocale(app.screen).language)
        // The account stores the language as a number, 4 after choosing German.
        assertEquals(4, account.user?.language)

        // The server keeps it: the next start, with the account read again, is in German too, whose texts are English.
        app.launch()
        app.await(MainActivity::class.java)
        assertEquals("de", LocaleHelper.getLocale(app.screen).language)
        app.open(Intent(app.screen, SettingsActivity::class.java))
        app.click(R.id.changeLanguageBar)
        app.await(ChangeLanguageActivity::class.java)
        assertTrue(app.texts().toString(), "Language" in app.texts())

        // French, the app's first language, has its own texts.
        rows(R.id.languagesRecyclerView).first { "Français" in app.texts(it) }.performClick()
        app.settle()
        app.await(MainActivity::class.java)
        app.open(Intent(app.screen, SettingsActivity::class.java))
        app.click(R.id.changeLanguageBar)
        app.await(ChangeLanguageActivity::class.java)
        assertTrue(app.texts().toString(), "Langue" in app.texts())
    }

    @Test
    fun aGuardianChangesHerPasswordAfterTheCodeChecksItThenLogsInWithIt() {
        openSettings("guardian@example.com")
        app.click(R.id.changePasswordBar)
        app.await(ChangePasswordActivity::class.java)
        val old = app.screen.findViewById<EditText>(R.id.oldPasswordEditText)
        val new = app.screen.findViewById<EditText>(R.id.passwordEditText)
        val again = app.screen.findViewById<EditText>(R.id.passwordConfirmEditText)

        old.setText("pass")
        confirm()
        // A too-short old password is flagged on its own field, whereas the plausible but wrong
        // one below gets past these checks and ends in the validation_failed toast.
        assertEquals(string(R.string.old_password_incorrect), old.error)
        old.setText("password")
        new.setText("short")
        confirm()
        assertEquals(string(R.string.error_invalid_password), new.error)
        // The new password holds spaces, a digit and mixed case, and it is long enough to pass the
        // check that refused short.
        new.setText("A longer passw0rd")
        again.setText("A longer passw0rd!")
        confirm()
        assertEquals(string(R.string.error_password_not_identical), again.error)

        old.setText("wrong-password")
        again.setText("A longer passw0rd")
        confirm()
        assertEquals(string(R.string.validation_failed), toast())

        old.setText("password")
        confirm()
        // After the dialog the app is at the login form, since the credentials are entered without
        // a relaunch.
        okOnDialog()
        // The login sends the password with its spaces, as it was set.
        app.enterCredentials("guardian@example.com", "A longer passw0rd")
        app.await(MainActivity::class.java)
    }

    /**
     * The device registered with Firebase Messaging before (which takes Google Play services, absent here): Firebase
     * keeps its token, as it stores it, and hands it out again.
     */
    private fun deviceHasPushToken(token: String) {
        val context = RuntimeEnvironment.getApplication()
        // The mark Firebase leaves on the device beside its store (without it, it takes the store for a restored one).
        File(context.noBackupFilesDir, "com.google.android.gms.appid-no-backup").createNewFile()
        // As in a new process: Firebase keeps its token store in a static, which would still read an earlier test's files.
        val store = Class.forName("com.google.firebase.messaging.Store").getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(context)
        // The field is static, so null is passed as the receiver. This replaces the store for this
        // test only.
        FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, store)
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        val entry = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        // The entry is stored under a key built around the sender id from resources. commit writes
        // synchronously, so it is there before the app asks for its token.
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", entry.toString()).commit()
    }

    /** A guardian's device with a push token opens the push notification settings from the settings. */
    private fun openPushSettings() {
        // The token must be in place before login, because the settings screen reads it when it
        // loads.
        deviceHasPushToken("device-token-1")
        openSettings("guardian@example.com")
        app.click(R.id.notificationsBar)
        app.await(ChangeNotificationsSettingsActivity::class.java)
    }

    @Test
    fun aGuardianTurnsPushNotificationsOnOneByOneAndAllOff() {
        openPushSettings()
        val titles = rows(R.id.recyclerView).flatMap { app.texts(it) }
        assertTrue(titles.toString(), titles.containsAll(listOf(string(R.string.news_notification_settings_title),
            string(R.string.event_notification_settings_title))))
        // With every push setting off at the start, the all switch is off.
        assertFalse(switch(R.id.activeAllSwitch).isChecked)

        val reminder = rows(R.id.recyclerView).first { string(R.string.event_reminder_notification_settings_subtitle) in app.texts(it) }
        // Turning on a single row is enough to turn on the all switch.
        reminder.findViewById<CompoundButton>(R.id.notificationSwitch).isChecked = true
        app.settle()
        assertTrue(switch(R.id.activeAllSwitch).isChecked)

        back()
        app.click(R.id.notificationsBar)
        assertTrue(switch(R.id.activeAllSwitch).isChecked)
        switch(R.id.activeAllSwitch).isChecked = false
        app.settle()
        back()
        app.click(R.id.notificationsBar)
        // Turning the all switch off clears every row's switch, and the state survives reopening
        // the screen.
        assertTrue(rows(R.id.recyclerView).none { it.findViewById<CompoundButton>(R.id.notificationSwitch).isChecked })
    }

    // A short screen, with the text measured as on a device (as from the app's start): scrolling the list reuses its rows.
    @Config(qualifiers = "h240dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun scrollingThePushSettingsChangesNone() {
        openPushSettings()
        val list = app.screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The news turned off, then the list scrolled without a tap: the server keeps what was chosen.
        holderAt(list, 0).itemView.findViewById<CompoundButton>(R.id.notificationSwitch).isChecked = false
        app.settle()
        // A text snapshot of what the server stored after the one real change, compared after the
        // scrolls.
        val saved = server.stored("mobileNotificationSettings").toString()
        // Down to the end and back up, twice, as a finger does.
        repeat(4) { pass -> repeat(20) { list.scrollBy(0, if (pass % 2 == 0) 20 else -20); shadowOf(Looper.getMainLooper()).idle() } }
        app.settle()
        assertEquals(saved, server.stored("mobileNotificationSettings").toString())
    }

    @Test
    fun aTeacherChoosesWhichMailsHeGets() {
        openSettings("teacher@example.com")
        app.click(R.id.mailNotificationsSettingsBar)
        app.await(ChangeMailNotificationsSettingsActivity::class.java)
        // The weekly mail options are hidden for the teacher, just as the birthday ones are hidden
        // for the guardian below.
        assertEquals(View.GONE, app.screen.findViewById<View>(R.id.weeklyLayout).visibility)
        assertTrue(switch(R.id.birthdaySwitch).isChecked)
        assertFalse(switch(R.id.postalCardSwitch).isChecked)
        assertFalse(switch(R.id.privateMessageSwitch).isChecked)

        // One switch after the other, each once the screen shows the server's answer to the last.
        for (id in listOf(R.id.birthdaySwitch, R.id.postalCardSwitch, R.id.privateMessageSwitch)) {
            // toggle flips each switch from the state the server sent. The assertions after
            // reopening expect each one inverted.
            switch(id).toggle()
            app.settle()
        }
        back()
        app.click(R.id.mailNotificationsSettingsBar)
        assertFalse(switch(R.id.birthdaySwitch).isChecked)
        assertTrue(switch(R.id.postalCardSwitch).isChecked)
        assertTrue(switch(R.id.privateMessageSwitch).isChecked)
    }

    @Test
    fun aGuardianChoosesHerWeeklyMail() {
        openSettings("guardian@example.com")
        app.click(R.id.mailNotificationsSettingsBar)
        app.await(ChangeMailNotificationsSettingsActivity::class.java)
        assertEquals(View.GONE, app.screen.findViewById<View>(R.id.birthdayLayout).visibility)
        assertTrue(switch(R.id.weeklySwitch).isChecked)
        assertFalse(switch(R.id.newGuardianOnReferentChildSwitch).isChecked)

        // Each toggle is settled before the next, so the server answers one change at a time.
        switch(R.id.weeklySwitch).toggle()
        app.settle()
        switch(R.id.newGuardianOnReferentChildSwitch).toggle()
        app.settle()
        back()
        app.click(R.id.mailNotificationsSettingsBar)
        assertFalse(switch(R.id.weeklySwitch).isChecked)
        assertTrue(switch(R.id.newGuardianOnReferentChildSwitch).isChecked)
    }

    @Test
    fun aGuardianDeletesHerAccountAfterTwoConfirmationsAndIsLoggedOut() {
        openSettings("guardian@example.com")
        app.click(R.id.deleteAccountSettingsBar)
        // Cancelling the first dialog leaves the account untouched and the settings screen in
        // front.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_btn).performClick()
        app.settle()
        assertTrue(app.screen is SettingsActivity)

        app.click(R.id.deleteAccountSettingsBar)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_account_btn).performClick()
        app.settle()
        // For the guardian a second dialog follows the first confirmation. Only its delete button
        // completes the deletion and the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_account_btn).performClick()
        app.settle()
        assertEquals(string(R.string.delete_success), toast())
        app.await(LoginActivity::class.java)
        assertFalse(TeltetiaApplication.getGlobalInstance().userManager.isAlreadyLoggedIn)
    }

    @Test
    fun aTeacherAsksToDeleteHisAccountAtOnceAndStaysLoggedIn() {
        openSettings("teacher@example.com")
        app.click(R.id.deleteAccountSettingsBar)
        // For the teacher a single confirmation is enough. It shows the same success toast, while
        // the account stays logged in and SettingsActivity stays in front.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.delete_account_btn).performClick()
        app.settle()
        assertEquals(string(R.string.delete_success), toast())
        assertTrue(app.screen is SettingsActivity)
        assertTrue(TeltetiaApplication.getGlobalInstance().userManager.isAlreadyLoggedIn)
    }
}
