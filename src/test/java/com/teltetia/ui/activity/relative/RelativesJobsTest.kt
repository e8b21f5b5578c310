/*
 * Drives the app under Robolectric against a stub backend to check the guardian's postal cards
 * tab, its requests tab and the staff's postal card feed from start to finish. JUnit builds a new
 * instance for each test, so each test gets its own BackendServer, started as the fields are set
 * and stopped in stop(), plus an AppDriver bound to it and a fresh process from the rule. Each
 * test acts only through views, popups, dialogs and intents. It then checks the result on the
 * screen, or on the server through ServerUser calls and the server's stored data. Popup windows,
 * dialogs and toasts are reached through Robolectric shadows because they sit outside the
 * activity's view tree.
 */
package com.teltetia.ui.activity.relative

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.widget.GridView
import android.widget.TextView
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import com.teltetia.ui.activity.postalcard.PreviewPostalCardActivity
import java.io.File
import java.net.Proxy
import java.net.URL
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
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.VideoResult
import com.teltetia.ui.activity.postalcard.CreateVideoCardActivity
import org.junit.Assert.assertArrayEquals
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
        // Logging in lands on MainActivity. Switching the bottom bar's selected item then shows
        // the fragment, and settle lets that fragment attach and load before the lookup.
        val main = app.logIn("guardian@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.postalCards
        app.settle()
        // single fails the test unless exactly one RelativeFragment is attached, which guards
        // against a stale fragment left from an earlier tab switch.
        return main.supportFragmentManager.fragments.single { it is RelativeFragment }.requireView()
    }

    private fun cards(tab: View) = tab.findViewById<RecyclerView>(R.id.postalCardsRecyclerView)

    @Test
    fun theRelativesTabListsTheChildsPostalCardsAndItsButtonOpensTheActions() {
        val tab = openPostalCards()
        // The backend stub starts with two postal cards for this guardian's child, so any other
        // count means the tab loaded the wrong list or none.
        assertEquals(2, cards(tab).adapter!!.itemCount)
        assertTrue(app.texts(tab).contains("Alice Martin"))

        // communAction belongs to the activity, not the fragment, so it is found through
        // app.screen and not through tab.
        app.screen.findViewById<View>(R.id.communAction).performClick()
        app.settle()
        // The actions open in a PopupWindow, not a dialog, so they are read from the application
        // shadow's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.postalCardCardView).visibility)
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.videoMessageCardView).visibility)
        // The media permissions are granted before the postal card tap, so the create screen can
        // open without a permission request in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        popup.findViewById<View>(R.id.postalCardCardView).performClick()
        app.settle()
        app.await(CreatePostalCardActivity::class.java)
    }

    @Test
    fun aCardIsViewedThenDeletedByItsSender() {
        val tab = openPostalCards()
        // The first row is the card the server calls 2. The 404 at the end checks exactly that
        // card.
        cards(tab).getChildAt(0).performClick()
        app.settle()
        val card = app.await(ViewPostalCardActivity::class.java)
        assertTrue(app.texts().contains("Regarde la neige chez Mamie"))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.deleteButton).visibility)
        app.click(R.id.deleteButton)
        // button1 is the positive button of the confirmation dialog. The card is only deleted once
        // it is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        app.settle()
        assertEquals("Carte postale suprimée", ShadowToast.getTextOfLatestToast())
        app.returnFromClosed()
        assertTrue(app.screen is MainActivity)
        // The check is made as another account (the teacher), so it shows the card is gone on the
        // server for everyone and not just hidden in the guardian's list.
        assertEquals(404, ServerUser(server, "teacher@example.com").call("GET", "api/apizz/postal-cards/2").asJsonObject["statusCode"].asInt)
    }

    @Test
    fun theStaffFindsTheCardsInTheNewsTabAndOpeningOneMarksItSeen() {
        val main = app.logIn("teacher@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.newsfeed
        app.settle()
        val feed = main.supportFragmentManager.fragments.single { it is NewsFeedFragment }.requireView()
        val tabs = feed.findViewById<TabLayout>(R.id.tabLayout)
        // Index 1 of the news feed's tabs is the one that fills recyclerViewCP with postal cards.
        tabs.selectTab(tabs.getTabAt(1))
        app.settle()
        val list = feed.findViewById<RecyclerView>(R.id.recyclerViewCP)
        assertEquals(2, list.adapter!!.itemCount)
        val teacher = ServerUser(server, "teacher@example.com")
        // Reads the viewed flag of card 2's first news entry straight from the server. Called
        // before and after the tap, it shows that opening the card is what flips the flag from
        // false to true.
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
        // sentOut holds the intents the app sent to other apps. The last GET_CONTENT is the picker
        // request, and the answer must be addressed to it.
        val pick = app.sentOut.last { it.action == Intent.ACTION_GET_CONTENT }
        val photo = File(create.cacheDir, "beach.png")
        // A real 40 by 30 PNG filled with blue is written, so the screen gets a file it can decode
        // as an image.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // receiveResult hands the picker's answer to the activity as though the other app had
        // returned it with RESULT_OK and the file's URI.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        app.settle()
        app.type(R.id.edittext, "Un bisou de Papi")
        shadowOf(create).clickMenuItem(R.id.submit)
        app.settle()

        app.await(PreviewPostalCardActivity::class.java)
        assertTrue(app.texts().contains("Un bisou de Papi"))
        app.click(R.id.sendCardButton)
        // settle is given a 3000 ms quiet period here, so the send's work can finish before
        // MainActivity is awaited.
        app.settle(quietMillis = 3000)
        app.await(MainActivity::class.java)
        // Reads the school's postal card feed as the teacher (school 1, first page). The new card
        // is picked out by its text, since other cards are in the feed too.
        val cards = ServerUser(server, "teacher@example.com").call("GET", "api/apizz/v2/news/feed/postal-cards?scope[schoolIds]=1&page=0")
            .asJsonObject["newsList"].asJsonArray.map { it.asJsonObject }
        val card = cards.first { it["reference"].asJsonObject["content"].asString == "Un bisou de Papi" }
        // The card must be shared with user 101 only, the same id the request tests use as
        // targetId.
        assertEquals(listOf(101), card["sharings"].asJsonObject["userIds"].asJsonArray.map { it.asInt })
        assertEquals("IMAGE", card["attachments"].asJsonArray[0].asJsonObject["attachment_type"].asString)
    }

    @Test
    fun theRequestsTabListsTheFamilysRequestsWithTheirStatesAndOneGoesToTheCalendar() {
        // The family asked for three slots; the school accepted one and refused another.
        val family = ServerUser(server, "guardian@example.com")
        // Seven days ahead keeps the slot in the future. The dd-MM-yy pattern is the date format
        // this request body uses.
        val day = LocalDate.now().plusDays(7)
        // Three requests are made in this order: conviviality 10:00, conviviality 14:00 and
        // visitation 11:00. Their indices 0, 1 and 2 are used below.
        for ((type, time) in listOf("conviviality" to "10:00", "conviviality" to "14:00", "visitation" to "11:00")) {
            // tzo=00 sends a zero offset, which is why the calendar times below are built with
            // ZoneOffset.UTC.
            family.call("POST", "api/apizz/slot-calendar/types/$type/request?tzo=00",
                """{"date":"${day.format(DateTimeFormatter.ofPattern("dd-MM-yy"))}","time":"$time","targetId":101,"structureId":1,"details":"Goûter $time"}""")
        }
        val stored = server.data("slotRequests").asJsonArray
        // The statuses are set straight in the server's data, not through the app: index 0 (10:00)
        // becomes accepted and index 2 (visitation) becomes denied. Index 1 keeps the status it
        // was created with.
        stored[0].asJsonObject.addProperty("status", "accepted")
        stored[2].asJsonObject.addProperty("status", "denied")

        val tab = openPostalCards()
        val tabs = tab.findViewById<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(1))
        app.settle()
        val list = tab.findViewById<RecyclerView>(R.id.demandsRecyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        val res = app.screen.resources
        val rows = (0 until 3).map { app.texts(list.getChildAt(it)) }
        // Rows are checked by index, so the list must show the requests in creation order. Row 0
        // must show the conviviality title, the child's name, its details and the accepted label.
        assertTrue(rows[0].containsAll(listOf(res.getString(R.string.conviviality_notification_settings_title), "Emma Martin", "Goûter 10:00", res.getString(R.string.extra_day_status_accepted))))
        assertTrue(rows[1].containsAll(listOf("Goûter 14:00", res.getString(R.string.extra_day_status_pending))))
        // A denied request is shown with the extra_day_status_refused label.
        assertTrue(rows[2].containsAll(listOf(res.getString(R.string.visite), res.getString(R.string.extra_day_status_refused))))

        // A row's menu puts the request in the person's own calendar (another app).
        list.getChildAt(0).findViewById<View>(R.id.menu).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.addtocalendar).performClick()
        app.settle()
        val insert = app.sentOut.last { it.action == Intent.ACTION_INSERT }
        // For a day D, the begin time is D at 10:00 UTC and the end is D at 11:00 UTC in epoch
        // millis. The 10:00 request therefore goes to the calendar as a one-hour event.
        assertEquals(day.atTime(10, 0).toInstant(ZoneOffset.UTC).toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertEquals(day.atTime(11, 0).toInstant(ZoneOffset.UTC).toEpochMilli(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    }

    @Test
    fun aGuardianCancelsARequestFromItsMenu() {
        val day = LocalDate.now().plusDays(7).format(DateTimeFormatter.ofPattern("dd-MM-yy"))
        ServerUser(server, "guardian@example.com").call("POST", "api/apizz/slot-calendar/types/visitation/request?tzo=00",
            """{"date":"$day","time":"11:00","targetId":101,"structureId":1}""")
        val tab = openPostalCards()
        val tabs = tab.findViewById<TabLayout>(R.id.tabLayout)
        tabs.selectTab(tabs.getTabAt(1))
        app.settle()
        val list = tab.findViewById<RecyclerView>(R.id.demandsRecyclerView)
        list.getChildAt(0).findViewById<View>(R.id.menu).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.tv_delete).performClick()
        app.settle()
        // Cancelling keeps the request on the server and sets its status to cancelled. The row
        // then shows the canceled label, read from the same child view that was tapped.
        assertEquals("cancelled", server.stored("slotRequests")[0].asJsonObject["status"].asString)
        assertTrue(app.texts(list.getChildAt(0)).contains(app.screen.getString(R.string.extra_day_status_canceled)))
    }

    @Test
    fun aGuardianRecordsAVideoPostalCard() {
        openPostalCards()
        // Media, camera and audio permissions are all granted before the video option is tapped,
        // so the recording screen opens without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        app.screen.findViewById<View>(R.id.communAction).performClick()
        app.settle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.videoMessageCardView).performClick()
        app.settle()
        val create = app.await(CreateVideoCardActivity::class.java)
        // Record (after its countdown), then stop.
        app.click(R.id.record)
        // A 5000 ms quiet period lets the countdown run out so that recording has begun before the
        // second tap stops it.
        app.settle(quietMillis = 5000)
        app.click(R.id.record)
        // The camera can't film here: it hands over the file a device would have recorded, through the library's own
        // callback of the end of a recording.
        val camera = create.findViewById<CameraView>(R.id.cam)
        // 2048 bytes counting 0 to 255 over and over give content that the byte-for-byte upload
        // check at the end can tell apart from an empty or cut-off file.
        val video = File(create.cacheDir, "hello.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // The stub's constructor is not public, so reflection opens it. The file set here is the
        // one the activity is handed as the finished recording.
        val result = VideoResult.Stub::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance().apply { file = video }
        // mCameraCallbacks is a private field of CameraView. dispatchOnVideoTaken on it delivers
        // the result to the listeners the activity registered, as the library would after a real
        // recording.
        val callbacks = CameraView::class.java.getDeclaredField("mCameraCallbacks").apply { isAccessible = true }.get(camera)
        callbacks.javaClass.getMethod("dispatchOnVideoTaken", VideoResult.Stub::class.java).apply { isAccessible = true }.invoke(callbacks, result)
        app.settle()
        // Next shows the children it goes to (Emma chosen), then Send.
        assertEquals(create.getString(R.string.next), create.findViewById<TextView>(R.id.send).text)
        app.click(R.id.send)
        // Emma taken off, the card goes to nobody: it doesn't go.
        val emma = create.findViewById<GridView>(R.id.grud).getChildAt(0)
        emma.performClick()
        app.click(R.id.send)
        // With no recipient the send is refused with this toast, and the screen stays open for the
        // second toggle.
        assertEquals("Vous devez choisir au moins un destinataire", ShadowToast.getTextOfLatestToast())
        emma.performClick()
        app.click(R.id.send)
        app.settle(quietMillis = 3000)
        app.returnFromClosed()

        val card = ServerUser(server, "teacher@example.com").call("GET", "api/apizz/v2/news/feed/postal-cards?scope[schoolIds]=1&page=0")
            .asJsonObject["newsList"].asJsonArray.map { it.asJsonObject }.first { it["reference"].asJsonObject["content"].asString == "Video" }
        assertEquals(listOf(101), card["sharings"].asJsonObject["userIds"].asJsonArray.map { it.asInt })
        val attachment = card["attachments"].asJsonArray[0].asJsonObject
        assertEquals("VIDEO", attachment["attachment_type"].asString)
        // The uploaded file is fetched as stored, from the server's address plus the attachment's
        // prefix and the file name. NO_PROXY keeps the request direct to the local stub.
        val uploaded = URL(server.url() + attachment["prefix_url"].asString + "hello.mp4").openConnection(Proxy.NO_PROXY).getInputStream().use { it.readBytes() }
        assertArrayEquals(video.readBytes(), uploaded)
        // The tab started with two cards, so three means the list reloaded after the send.
        assertEquals(3, app.screen.findViewById<RecyclerView>(R.id.postalCardsRecyclerView).adapter!!.itemCount)
    }
}
