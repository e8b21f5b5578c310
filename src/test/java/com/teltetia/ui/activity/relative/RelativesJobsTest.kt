package com.teltetia.ui.activity.relative

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.teltetia.ui.activity.postalcard.PreviewPostalCardActivity
import java.io.File
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.ServerUser
import com.teltetia.stub.BackendServer
import com.google.android.material.tabs.TabLayout
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.postalcard.CreatePostalCardActivity
import com.teltetia.ui.activity.postalcard.ViewPostalCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "h2000dp")
class RelativesJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** The guardian's postal cards tab (the relatives' fragment). */
    private fun openPostalCards(): View {
        val main = app.logIn("guardian@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.postalCards
        app.settle()
        return main.supportFragmentManager.fragments.single { it is RelativeFragment }.requireView()
    }

    private fun cards(tab: View) = tab.findViewById<RecyclerView>(R.id.postalCardsRecyclerView)

    @Test
    fun theRelativesTabListsTheChildsPostalCardsAndItsButtonOpensTheActions() {
        val tab = openPostalCards()
        assertEquals(2, cards(tab).adapter!!.itemCount)
        assertTrue(app.texts(tab).contains("Alice Martin"))

        app.screen.findViewById<View>(R.id.communAction).performClick()
        app.settle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.postalCardCardView).visibility)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.videoMessageCardView).visibility)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        popup.findViewById<View>(R.id.postalCardCardView).performClick()
        app.settle()
        app.await(CreatePostalCardActivity::class.java)
    }

    @Test
    fun aCardIsViewedThenDeletedByItsSender() {
        val tab = openPostalCards()
        cards(tab).getChildAt(0).performClick()
        app.settle()
        val card = app.await(ViewPostalCardActivity::class.java)
        assertTrue(app.texts().contains("Regarde la neige chez Mamie"))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.deleteButton).visibility)
        app.click(R.id.deleteButton)
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        app.settle()
        assertEquals("Carte postale suprimée", ShadowToast.getTextOfLatestToast())
        app.returnFromClosed()
        assertTrue(app.screen is MainActivity)
        assertEquals(404, ServerUser(server, "teacher@example.com").call("GET", "api/apizz/postal-cards/2").asJsonObject["statusCode"].asInt)
    }

    @Test
    fun theStaffFindsTheCardsInTheNewsTabAndOpeningOneMarksItSeen() {
        val main = app.logIn("teacher@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.newsfeed
        app.settle()
        val feed = main.supportFragmentManager.fragments.single { it is NewsFeedFragment }.requireView()
        val tabs = feed.findViewById<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(1))
        app.settle()
        val list = feed.findViewById<RecyclerView>(R.id.recyclerViewCP)
        assertEquals(2, list.adapter!!.itemCount)
        val teacher = ServerUser(server, "teacher@example.com")
        fun seen() = teacher.call("GET", "api/apizz/postal-cards/2").asJsonObject["newsList"].asJsonArray[0].asJsonObject["reference"].asJsonObject["viewed"].asBoolean
        assertEquals(false, seen())
        list.getChildAt(0).performClick()
        app.settle()
        app.await(ViewPostalCardActivity::class.java)
        assertTrue(app.texts().contains("Regarde la neige chez Mamie"))
        assertEquals(true, seen())
    }

    @Test
    fun aGuardianMakesAPhotoPostalCardForItsChild() {
        val tab = openPostalCards()
        app.screen.findViewById<View>(R.id.communAction).performClick()
        app.settle()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.postalCardCardView).performClick()
        app.settle()
        val create = app.await(CreatePostalCardActivity::class.java)
        // No photo yet: the card can't go on.
        shadowOf(create).clickMenuItem(R.id.submit)
        assertEquals(create.getString(R.string.choose_existing), ShadowToast.getTextOfLatestToast())

        // The photo comes from the picker the app asks for (another app), which answers with a picture.
        app.click(R.id.addImage)
        val pick = app.sentOut.last { it.action == Intent.ACTION_GET_CONTENT }
        val photo = File(create.cacheDir, "beach.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.settle()
        app.type(R.id.edittext, "Un bisou de Papi")
        shadowOf(create).clickMenuItem(R.id.submit)
        app.settle()

        app.await(PreviewPostalCardActivity::class.java)
        assertTrue(app.texts().contains("Un bisou de Papi"))
        app.click(R.id.sendCardButton)
        app.settle(quietMillis = 3000)
        app.await(MainActivity::class.java)
        val cards = ServerUser(server, "teacher@example.com").call("GET", "api/apizz/v2/news/feed/postal-cards?scope[schoolIds]=1&page=0")
            .asJsonObject["newsList"].asJsonArray.map { it.asJsonObject }
        val card = cards.first { it["reference"].asJsonObject["content"].asString == "Un bisou de Papi" }
        assertEquals(listOf(101), card["sharings"].asJsonObject["userIds"].asJsonArray.map { it.asInt })
        assertEquals("IMAGE", card["attachments"].asJsonArray[0].asJsonObject["attachment_type"].asString)
    }
}
