package com.teltetia.ui.activity.login

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PasswordJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * This is the message text of the latest dialog.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun aForgottenPasswordIsResetFromTheMailedLinkAndTheNewOneLogsIn() {
        app.launch()
        app.click(R.id.forgetPassword)
        app.await(ForgotPasswordActivity::class.java)
        app.type(R.id.emailEditText, "teacher@example.com")
        app.click(R.id.validateButton)
        assertEquals(app.screen.getString(R.string.reset_password), dialogMessage())

        // The server mails the reset token, and the test builds the link from it.
        val link = Uri.parse("https://app.nursery.example/reset-password?resetToken=" + server.lastMailTo("teacher@example.com"))
        // The class name sends the link straight to the reset screen.
        app.open(Intent(Intent.ACTION_VIEW, link).setPackage(RuntimeEnvironment.getApplication().packageName)
            .setClassName(RuntimeEnvironment.getApplication(), ResetPasswordActivity::class.java.name))
        app.type(R.id.passwordTextInputEditText, "new-secret-1")
        app.type(R.id.passwordConfirmTextInputEditText, "new-secret-1")
        app.click(R.id.validateButton)
        assertEquals(app.screen.getString(R.string.change_identity_successfully), dialogMessage())

        // Only the new password is used, so a successful login shows the reset took effect.
        app.launch()
        app.enterCredentials("teacher@example.com", "new-secret-1")
        app.await(MainActivity::class.java)
    }
}
