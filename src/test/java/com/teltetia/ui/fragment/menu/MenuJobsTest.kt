/*
 * Exercises the menu's jobs end to end under Robolectric, against a BackendServer that is created
 * and stopped around each test. The jobs are listing a family's children and their other
 * guardians, mailing a guardian, sharing a child's code, switching schools and changing the
 * profile picture. The tests go through the menu entries by their shown text with openMenuEntry.
 * Outgoing intents are read from app.sentOut, errors from the latest toast, and the upload's
 * effect from the server's own data.
 */
package com.teltetia.ui.fragment.menu

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.clickRow
import com.teltetia.listTexts
import com.teltetia.stub.BackendServer
import com.teltetia.ui.SchoolListActivity
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.invite.InviteActivity
import com.teltetia.ui.activity.menu.OtherGuardiansListActivity
import com.teltetia.ui.activity.menu.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MenuJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * A fresh server for each test instance; stop() shuts it down after each test, whatever the
     * outcome.
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * Opens the menu, then clicks the row in the menu list whose text matches, so callers pass the
     * localized label.
     */
    private fun openMenuEntry(text: String) {
        app.click(R.id.menu)
        app.clickRow(R.id.menuRecyclerView, text)
    }

    @Test
    fun aGuardianSeesTheirChildrenWithTheirCodesAndEachChildsOtherGuardians() {
        app.logIn("family@example.com")
        openMenuEntry(app.screen.getString(R.string.my_children))
        app.await(ProfileActivity::class.java)
        val children = app.listTexts(R.id.recycler)
        // containsAll checks names and codes without fixing their order.
        assertTrue(children.toString(), children.containsAll(listOf("Lea Bernard", "LEA-7Q4K", "Tom Bernard", "TOM-3ZP8")))

        app.clickRow(R.id.recycler, "Lea Bernard")
        app.await(OtherGuardiansListActivity::class.java)
        val guardians = app.listTexts(R.id.recycler)
        assertTrue(guardians.toString(), guardians.containsAll(listOf("Sophie Bernard", "Marc Bernard", "marc.bernard@example.com")))
        assertEquals("Lea Bernard", app.screen.findViewById<Toolbar>(R.id.toolbar).title)
        val rows = app.screen.findViewById<RecyclerView>(R.id.recycler)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.guardianEmail) }
            .single { it.text.toString() == "marc.bernard@example.com" }.performClick()
        app.settle()
        // The last sent intent carries the mail intent in EXTRA_INTENT, and the recipient is read
        // from inside it.
        val mail = app.sentOut.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf("marc.bernard@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }

    @Test
    fun anotherFamilysChildShowsAnError() {
        val main = app.logIn("family@example.com")
        // Child 101 is opened directly by id, skipping the list. The screen answers with the
        // generic error toast.
        app.open(Intent(main, OtherGuardiansListActivity::class.java).putExtra("childId", 101))
        assertEquals(main.getString(R.string.unexpected_error_format), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGuardianSharesTheCurrentChildsCode() {
        app.logIn("family@example.com")
        openMenuEntry(app.screen.getString(R.string.invite))
        app.await(InviteActivity::class.java)
        app.click(R.id.inviteButton)
        val share = app.sentOut.last()
        assertEquals(Intent.ACTION_SEND, share.action)
        val text = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // The shared text must name the current child and include that child's code.
        assertTrue(text, text.contains("Lea") && text.contains("LEA-7Q4K"))
    }

    @Test
    fun aChildWithoutCodeCantBeShared() {
        app.logIn("guardian@example.com")
        openMenuEntry(app.screen.getString(R.string.invite))
        app.await(InviteActivity::class.java)
        app.click(R.id.inviteButton)
        // For this account the invite button ends in the generic error toast instead of a share
        // intent.
        assertEquals(app.screen.getString(R.string.unexpected_error_format), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aProfessionalOfTwoSchoolsSwitchesSchool() {
        app.logIn("two.schools@example.com")
        openMenuEntry(app.screen.getString(R.string.schools))
        val schools = app.await(SchoolListActivity::class.java)
        // The school list's title shows the current school. Reopening it after the switch proves
        // the choice took effect.
        assertEquals("Les Petits Pas", schools.supportActionBar!!.title)
        app.clickRow(R.id.schoolsRecyclerView, "Les Grands Arbres")
        app.await(MainActivity::class.java)
        app.settle()
        app.click(R.id.menu)
        app.clickRow(R.id.menuRecyclerView, app.screen.getString(R.string.schools))
        assertEquals("Les Grands Arbres", app.await(SchoolListActivity::class.java).supportActionBar!!.title)
    }

    @Test
    fun aGuardianChangesTheirPictureFromTheMenu() {
        app.logIn("family@example.com")
        app.click(R.id.menu)
        // The menu's own avatar (the feed under it has avatars of the same id).
        app.tap(MainActivity.currentFragment!!.requireView().findViewById<View>(R.id.avatarImageView))
        val pick = app.sentOut.last()
        // Comparing a pair checks the action and the MIME type in one assertion.
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", pick.action to pick.type)
        // The gallery answers with a content address, as pickers do; here the app's own file provider shares the file.
        val context = RuntimeEnvironment.getApplication()
        // Reads the provider with this authority from the app's manifest, so the URI below
        // resolves through the same configuration.
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
            .providers.single { it.authority == "com.blossom.com.provider" }
        // Creates the FileProvider with that info, so a content URI for the authority can be
        // opened during the test.
        Robolectric.buildContentProvider(FileProvider::class.java).create(info)
        val picture = File(context.cacheDir, "portrait.png")
        // Writes a 40×40 PNG into the cache directory for the provider to share.
        picture.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returns the picked URI to the activity as the gallery's RESULT_OK answer to the pick
        // intent.
        shadowOf(app.screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(context, info.authority, picture)))
        // Settles with quietMillis of 3000, where the other calls use the default, so the upload
        // can complete first.
        app.settle(quietMillis = 3000)

        val attachment = server.data("mediaAttachments").asJsonArray.last().asJsonObject
        val user = server.data("users").asJsonArray.first { it.asJsonObject["id"].asInt == 61 }.asJsonObject
        // The newest attachment on the server must now be user 61's avatar.
        assertEquals(attachment["id"], user["mediaAttachmentAvatarId"])
        // The progress view is hidden again once the upload is done.
        assertEquals(View.GONE, app.screen.findViewById<View>(R.id.progress).visibility)
    }
}
