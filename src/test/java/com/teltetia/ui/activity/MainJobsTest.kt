/*
 * Drives the main screen through the app as each role sees it, with AppDriver logging in against a
 * local BackendServer. The tests check the bottom tabs and the screens behind them, the update and
 * forced-update prompts, the offline banner, the notification permission request, and intents that
 * open extra-day details or pick a school. The last test checks the rating prompt's timing.
 * Outgoing intents are read from app.sentOut, toasts and dialogs from Robolectric's shadows, and
 * the shown screen from the MainActivity companion that FreshProcess resets after each test.
 * Server data is edited in place between launches to change what the app gets.
 */
package com.teltetia.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.clickRow
import com.teltetia.global.TeltetiaApplication
import com.teltetia.listTexts
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity.MenuSection
import com.teltetia.ui.activity.contacts.ContactsFragment
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.folders.DocumentsFragment
import com.teltetia.ui.activity.login.LoginActivity
import com.teltetia.ui.activity.manager.ExtraDayDetailsActivity
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.rate.RateApplicationActivity
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.activity.topics.TopicsFragment
import com.teltetia.ui.fragment.menu.MenuFragment
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class MainJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /**
     * The tab titles in menu order, compared below with string resources so the check holds in any
     * language.
     */
    private fun tabs(main: MainActivity): List<String> {
        val menu = main.findViewById<BottomNavigationView>(R.id.navigationBar).menu
        return (0 until menu.size()).map { menu.getItem(it).title.toString() }
    }

    private fun selectedTab(main: MainActivity) = main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId

    /**
     * Follows the app in short steps until the screen in front shows that text (a snackbar lasts a few seconds), read
     * anew at each step: the main screen applies the account's language.
     */
    private fun awaitText(text: () -> String): Boolean = app.until { app.texts().contains(text()) }

    /**
     * Depth-first search of the view tree: it returns the first TextView whose text equals the
     * string, or null when none does.
     */
    private fun viewWithText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * Unlike app.logIn, this does not wait for the main screen, so prompts shown while the app
     * starts can still be seen.
     */
    private fun logInWithoutWaiting(email: String) {
        app.launch()
        app.enterCredentials(email, "password")
    }

    @Test
    fun eachRoleGetsItsTabsAndEachTabOpensItsScreen() {
        // The family account gets five tabs. Each tab is clicked in turn, and both the fragment
        // that MainActivity keeps in its companion and the bar's selected item must follow; the
        // last one returns to the news feed.
        var main = app.logIn("family@example.com")
        assertEquals(listOf(R.string.news, R.string.messages, R.string.postalCards, R.string.events, R.string.menu).map(main::getString), tabs(main))
        for ((tab, screen) in listOf(
            R.id.messages to TopicsFragment::class.java, R.id.postalCards to RelativeFragment::class.java,
            R.id.events to EventFragment::class.java, R.id.menu to MenuFragment::class.java,
            R.id.newsfeed to NewsFeedFragment::class.java
        )) {
            app.click(tab)
            assertTrue("$tab shows ${MainActivity.currentFragment}", screen.isInstance(MainActivity.currentFragment))
            assertEquals(tab, selectedTab(main))
        }
        app.click(R.id.menu)
        // Menu entries are list rows, so the list's texts are added to the screen's texts.
        val menu = app.texts() + app.listTexts(R.id.menuRecyclerView)
        assertTrue(menu.toString(), menu.containsAll(listOf("Sophie Bernard") + listOf(R.string.guardian, R.string.my_children, R.string.invite, R.string.settings, R.string.about).map(main::getString)))

        // Log out from the menu, then a teacher without chat gets contacts and documents.
        app.clickRow(R.id.menuRecyclerView, main.getString(R.string.logOut))
        // button1 is the confirmation dialog's positive button; the app must then reach the login
        // screen.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        app.settle()
        app.await(LoginActivity::class.java)
        main = app.logIn("two.schools@example.com")
        assertEquals(listOf(R.string.news, R.string.contacts, R.string.documents, R.string.events, R.string.menu).map(main::getString), tabs(main))
        app.click(R.id.contacts)
        assertTrue(MainActivity.currentFragment is ContactsFragment)
        app.click(R.id.documents)
        assertTrue(MainActivity.currentFragment is DocumentsFragment)
    }

    @Test
    fun aSponsorOrAGuardianWithoutChatGetsTheirOwnTabs() {
        // The sponsor gets only news, events and the menu, and the menu shows the name and role
        // but not the children entry.
        val main = app.logIn("sponsor@example.com")
        assertEquals(listOf(R.string.news, R.string.events, R.string.menu).map(main::getString), tabs(main))
        app.click(R.id.menu)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Victor Garnier", main.getString(R.string.sponsor), "Smart TV")))
        assertFalse(app.texts().contains(main.getString(R.string.my_children)))

        // Logs out directly through the user manager instead of the menu, before the second
        // account logs in.
        TeltetiaApplication.globalInstance.userManager.logout(main)
        app.settle()
        val other = app.logIn("marc.bernard@example.com")
        assertEquals(listOf(R.string.news, R.string.postalCards, R.string.documents, R.string.events, R.string.menu).map(other::getString), tabs(other))
    }

    @Test
    fun aNewerVersionOffersTheStoreAndAForcedOneLeavesNoOtherWay() {
        // The test edits the server's appVersion object in place, and the app reads the changed
        // version on its next start.
        val version = server.data("appVersion").asJsonObject
        version.addProperty("current_version", "4.9.0")
        logInWithoutWaiting("guardian@example.com")
        assertTrue(awaitText { app.screen.getString(R.string.update, "4.9.0") })
        viewWithText(app.screen.window.decorView, app.screen.getString(R.string.update_third))!!.performClick()
        app.settle()
        assertTrue(app.sentOut.last().dataString!!.startsWith("market://details?id="))

        // With force_update set, the dialog can't be cancelled; its delete_account_btn is the way
        // forward, and it closes the dialog and opens the store too.
        version.addProperty("force_update", true)
        app.launch()
        app.await(MainActivity::class.java)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.delete_account_btn).performClick()
        app.settle()
        assertFalse(dialog.isShowing)
        assertTrue(app.sentOut.last().dataString!!.startsWith("market://details?id="))

        // A version the app can't read shows an error instead of a prompt.
        version.addProperty("current_version", "4.9.x")
        app.launch()
        app.await(MainActivity::class.java)
        app.settle()
        // "4.9.x" can't be read as a version, so a toast with unexpected_error_format shows
        // instead of a prompt.
        assertEquals(app.screen.getString(R.string.unexpected_error_format), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOfflineBannerShowsWhileTheInternetCantBeReached() {
        val main = app.logIn("guardian@example.com")
        val banner = main.findViewById<View>(R.id.offline)
        assertFalse(banner.isShown)
        // The connectivity check reaches an outside host; those calls now go to a closed port.
        val online = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI): List<Proxy> =
                if (uri.host == "127.0.0.1") listOf(Proxy.NO_PROXY) else listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 1)))

            // Failures are expected here, so nothing is done with them.
            override fun connectFailed(uri: URI, address: SocketAddress, e: IOException) {}
        })
        assertTrue(awaitText { main.getString(R.string.no_internet_connection) })
        assertTrue(banner.isShown)
        // With the default selector back, the check succeeds again and the banner must hide.
        ProxySelector.setDefault(online)
        assertTrue(app.until { !banner.isShown })
    }

    @Test
    fun theMainScreenAsksToNotifyUnlessAllowed() {
        val main = app.logIn("guardian@example.com")
        // Without the permission, the main screen asks for POST_NOTIFICATIONS on its first start.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        app.launch()
        val again = app.await(MainActivity::class.java)
        // Once the permission is granted, a new start asks for nothing, so no request is recorded.
        assertNull(shadowOf(again).lastRequestedPermission)
    }

    @Test
    fun anExtraDayIntentOpensItsDetailsOverTheMenuTab() {
        val main = app.logIn("family@example.com")
        val extraDay = Gson().fromJson(
            """{"id": 31, "status": 0, "startsAt": "2026-12-15T08:00:00", "endsAt": "2026-12-15T18:00:00", "createdAt": "2026-12-12T09:00:00",
               "contractChildId": 5, "contractId": 2}""", ExtraDay::class.java
        )
        // The cast to Parcelable picks putExtra's Parcelable overload, since an enum is also
        // Serializable; the ExtraDay parsed above goes along as the extraDay extra.
        app.open(Intent(main, MainActivity::class.java).putExtra("MenuSection", MenuSection.EXTRA_DAY_DETAILS as Parcelable).putExtra("extraDay", extraDay))
        val details = app.await(ExtraDayDetailsActivity::class.java)
        assertEquals(31, details.intent.getParcelableExtra("extraDay", ExtraDay::class.java)!!.id)
        // Under it, the main screen shows the menu tab and its screen (not an index past the screens' list).
        assertTrue(MainActivity.currentFragment is MenuFragment)
    }

    @Test
    fun aSchoolIntentSelectsThatSchoolOfAProfessional() {
        // After login, the professional's first school (id 1) is selected; SchoolID 2 switches the
        // selection to the school with id 2.
        val main = app.logIn("two.schools@example.com")
        assertEquals(1, MainActivity.selectedSchool!!.id)
        app.open(Intent(main, MainActivity::class.java).putExtra("SchoolID", 2).putExtra("MenuSection", MenuSection.NEWS as Parcelable))
        assertEquals("Les Grands Arbres", MainActivity.selectedSchool!!.name)
        // An unknown school changes nothing.
        app.open(Intent(main, MainActivity::class.java).putExtra("SchoolID", 99))
        assertEquals("Les Grands Arbres", MainActivity.selectedSchool!!.name)
    }

    @Test
    fun theRatePromptComesDaysAfterTheFirstStartAndAgainLongAfterARating() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ratedate", Context.MODE_PRIVATE)
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        val day = 24 * 3600 * 1000L
        // A first start recorded three days ago is enough for the rating screen to open on this
        // start.
        prefs.edit().putLong("first", System.currentTimeMillis() - 3 * day).commit()
        logInWithoutWaiting("guardian@example.com")
        app.await(RateApplicationActivity::class.java)
        assertTrue(app.texts().contains(app.screen.getString(R.string.rate_teltetia, "Teltetia")))
        app.click(R.id.gotIdeaButton)
        // gotIdeaButton sends a chooser whose EXTRA_INTENT is a mailto: intent; five stars open
        // the store page for this package.
        val mail = app.sentOut.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", mail.dataString)
        app.click(R.id.star5)
        assertEquals("http://play.google.com/store/apps/details?id=${app.screen.packageName}", app.sentOut.last().dataString)

        // Rated now: no prompt on the next start; 91 days later, it comes again.
        app.launch()
        app.await(MainActivity::class.java)
        // A rating recorded 91 days ago brings the prompt back; two stars show a thanks toast and
        // return to the main screen.
        prefs.edit().putLong("rated", System.currentTimeMillis() - 91 * day).commit()
        app.launch()
        app.await(RateApplicationActivity::class.java)
        app.click(R.id.star2)
        assertEquals(app.screen.getString(R.string.rate_thanks), ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen is MainActivity)
    }
}
