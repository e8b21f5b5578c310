/*
 * Tests sign-up in NewSignUpActivity step by step: a child or group code, the email, the password,
 * the profile, sometimes the child's details, then the terms and the main screen. Each helper
 * fills one step and presses next. A wrong input is checked by the text the header then shows, so
 * the helpers must be called in the order the steps come. The stub server both answers the app and
 * records mails, whose tokens the tests read to validate an email. A logged-in guardian goes
 * through the same activity from her profile to add a child.
 */
package com.teltetia.ui.fragment.signUp

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import com.caltator.codeedittext.CodeEditText
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.listTexts
import com.teltetia.stub.BackendServer
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.TermsAndConditionsActivity
import com.teltetia.ui.activity.login.LoginActivity
import com.teltetia.ui.activity.menu.ProfileActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignUpJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * The header is where each step shows its prompt or its error, so most checks read it.
     */
    private fun header() = app.screen.findViewById<TextView>(R.id.headerTextView).text.toString()

    private fun string(id: Int) = app.screen.getString(id)

    private fun openSignUp() {
        app.launch()
        app.await(LoginActivity::class.java)
        app.click(R.id.signUpButton)
        app.await(NewSignUpActivity::class.java)
    }

    private fun code(code: String) {
        // The code is set on the CodeEditText directly rather than typed.
        app.screen.findViewById<CodeEditText>(R.id.codeEditText).setText(code)
        app.click(R.id.nextButton)
    }

    private fun email(email: String) {
        app.type(R.id.emailField, email)
        app.click(R.id.nextButton)
    }

    private fun password(password: String) {
        app.type(R.id.passwordField, password)
        app.click(R.id.nextButton)
    }

    private fun profile(first: String, last: String) {
        app.type(R.id.firstnameEditText, first)
        app.type(R.id.lastnameEditText, last)
        app.screen.findViewById<Spinner>(R.id.relationSpinner).setSelection(1)
        app.screen.findViewById<CompoundButton>(R.id.conditionSwitch).isChecked = true
        app.click(R.id.nextButton)
    }

    /** The person opens the link of the validation mail sent to that address. */
    private fun openMailedLink(email: String) {
        // readText makes a real HTTP GET to the stub, as opening the link would, using the token
        // the server last mailed to that address.
        URL(server.url() + "validate-email?token=" + server.lastMailTo(email)).readText()
    }

    /** After the account is made: the child's terms to accept, then the main screen showing the child. */
    private fun acceptTermsThenSeeChild(child: String) {
        app.await(TermsAndConditionsActivity::class.java).findViewById<CompoundButton>(R.id.cguSwitch).isChecked = true
        app.click(R.id.nextButton)
        app.await(MainActivity::class.java)
        // The screen's texts are the failure message, so a miss shows what was there.
        assertTrue(app.texts().toString(), child in app.texts())
    }

    // As from the app's start (AppStart): a picked photo is decoded for real.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aParentSignsUpWithHisChildsCodeAfterValidatingHisEmail() {
        openSignUp()
        // A three-letter code keeps the first prompt, an unknown code gives the first error, and
        // HUGO22 lets the flow go on.
        code("HUG")
        assertEquals(string(R.string.inscription_first), header())
        code("ZZZZ99")
        assertEquals(string(R.string.inscription_first_error), header())
        code("HUGO22")

        // An address with no dot in its domain is refused, then a professional one, before a valid
        // address passes.
        email("marie.moreau@example")
        assertEquals(string(R.string.inscription_email_error), header())
        email("teacher@example.com")
        assertEquals(string(R.string.inscription_email_error_pro), header())
        email("marie.moreau@example.com")

        // The e-mail must be validated first: the screen checks every five seconds.
        assertFalse(app.screen.findViewById<View>(R.id.nextButton).isEnabled)
        openMailedLink("marie.moreau@example.com")
        // Advancing the main looper by five seconds runs the next check, which finds the address
        // validated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        app.settle()
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.verifiedEmailLayout).visibility)
        app.click(R.id.nextButton)

        // A password with no capital gives err2, an eleven-character one gives err5, and twelve
        // characters with a capital, a digit and a sign pass.
        password("abcdefgh1!xy")
        assertEquals(string(R.string.inscription_mdp_err2), header())
        password("Abcdefgh1!x")
        assertEquals(string(R.string.inscription_mdp_err5), header())
        password("Abcdefgh1!xy")

        // An empty first name gives the profile's first error.
        profile("", "Moreau")
        assertEquals(string(R.string.inscription_profil_err1), header())
        profile("Marie", "Moreau")

        // The code's child is filled in.
        assertEquals("Hugo", app.screen.findViewById<TextView>(R.id.firstNameField).text.toString())
        // A picked photo that can't be read leaves the avatar as it was, and the form usable.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        app.click(R.id.avatar)
        // Sixty-four zero bytes named as a JPEG can't be decoded, and the progress bar must be
        // hidden again afterwards.
        app.reply(Intent().setData(app.sharedFile("broken.jpg", ByteArray(64))))
        assertEquals(View.GONE, app.screen.findViewById<View>(R.id.progressBar14).visibility)
        app.click(R.id.nextButton)
        acceptTermsThenSeeChild("Hugo")
    }

    @Test
    fun aParentWithAGroupCodeConfirmsTheMatchedChildAmongTwo() {
        openSignUp()
        code("BABY11")
        email("paul.bernard@example.com")
        // An optional validation: he goes on without it.
        assertEquals(View.VISIBLE, app.screen.findViewById<View>(R.id.optionalTextView).visibility)
        app.click(R.id.nextButton)
        password("Abcdefgh1!xy")
        profile("Paul", "Bernard")

        // A one-letter first name is refused with the relative error.
        app.type(R.id.firstNameField, "L")
        app.type(R.id.lastNameField, "Bernard")
        app.click(R.id.nextButton)
        assertEquals(string(R.string.inscription_relative_err1), header())
        app.type(R.id.firstNameField, "Lea")
        app.click(R.id.birthday)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero based, so 4 is May and the birthday is the 14th of May
        // 2023.
        picker.updateDate(2023, 4, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        app.click(R.id.nextButton)

        // Two children of the group share that birthday.
        assertEquals("Emma Martin", app.screen.findViewById<TextView>(R.id.childname).text.toString())
        assertEquals("Léa Bernard", app.screen.findViewById<TextView>(R.id.childname2).text.toString())
        // child2 picks the second match, Léa, whom the main screen then shows.
        app.click(R.id.child2)
        app.click(R.id.nextButton)
        acceptTermsThenSeeChild("Léa")
    }

    @Test
    fun aGuardianWithAnAccountLogsInFromTheSignUp() {
        openSignUp()
        code("EMMA23")
        email("guardian@example.com")
        password("wrong-password")
        // An existing address with a wrong password gives a toast, and the right one logs straight
        // in.
        assertEquals(string(R.string.wrong_password), ShadowToast.getTextOfLatestToast())
        password("password")
        app.await(MainActivity::class.java)
        assertTrue(app.texts().contains("Emma"))
    }

    /** From her children's screen, a logged-in guardian goes through the adding of a child with its code. */
    private fun addChild(childCode: String) {
        // open starts ProfileActivity from the current screen.
        app.open(Intent(app.screen, ProfileActivity::class.java))
        app.click(R.id.addChildLayout)
        app.await(NewSignUpActivity::class.java)
        code(childCode)
        // Her own names are filled in.
        assertEquals("Alice", app.screen.findViewById<TextView>(R.id.firstnameEditText).text.toString())
        profile("Alice", "Martin")
        // In this flow the password step checks the account's own password, so a wrong one gives
        // the not-match error.
        password("passw")
        assertEquals(string(R.string.error_password_not_match), header())
        password("password")
        app.click(R.id.nextButton)
    }

    @Test
    fun aLoggedInGuardianAddsAChildOnceFromHerChildren() {
        app.logIn("guardian@example.com")
        addChild("LEA151")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(string(R.string.child_added_success), dialog.findViewById<TextView>(android.R.id.message).text.toString())
        // button1 closes the success dialog; the app may then show either the main screen or the
        // terms, and until waits for either one.
        dialog.findViewById<View>(android.R.id.button1).performClick()
        app.settle()
        app.until { app.screen is MainActivity || app.screen is TermsAndConditionsActivity }
        assertTrue(app.screen.toString(), app.screen is MainActivity || app.screen is TermsAndConditionsActivity)
        // The account read again holds both children.
        val children = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user?.children.orEmpty()
        // The order matters: Emma first, then the added Léa.
        assertEquals(listOf("Emma", "Léa"), children.map { it.firstname })
        // Her children's screen lists both.
        app.open(Intent(app.screen, ProfileActivity::class.java))
        // listTexts reads the texts of the recycler's rows.
        val rows = app.listTexts(R.id.recycler)
        assertTrue(rows.toString(), rows.containsAll(listOf("Emma Martin", "Léa Bernard")))

        // Emma was hers already.
        addChild("EMMA23")
        // A code already linked to the account is refused with a toast.
        assertEquals(string(R.string.error_child_code_already_added), ShadowToast.getTextOfLatestToast())
    }
}
