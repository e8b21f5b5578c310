/*
 * Checks that messages reaching the app's Firebase messaging service become the notifications a
 * user sees, and that tapping them opens the matching screen. Each test logs in through AppDriver
 * against its own BackendServer, then hands JSON payloads to the service with push, which builds
 * the service from the manifest and lets the app settle. Notifications are read back by id from
 * Robolectric's NotificationManager shadow, and their PendingIntents are followed with
 * AppDriver.open. The tests expect the id to come from a payload field: resourceId, newsId,
 * eventId, referenceChannelId, requestorId, requestId, schoolId or the nested object's id,
 * depending on the type.
 */
package com.teltetia.service

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import org.json.JSONObject
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.slot.extraDay.EditExtraDayActivity
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.events.detail.EventActivity
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.relative.RelativeFragment
import com.teltetia.ui.activity.topics.TopicDetailsActivity
import com.teltetia.ui.activity.topics.TopicsFragment
import com.teltetia.util.localehelper.LocaleHelper
import com.teltetia.ui.fragment.menu.MenuFragment
import org.junit.After
import java.time.LocalDate
import java.time.Month
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    /**
     * A JUnit rule, so FreshProcess wraps every test method of this class.
     */
    @get:Rule
    val process = FreshProcess()

    /**
     * JUnit makes a new instance for each test, so each test starts its own server; it must exist
     * before AppDriver, whose constructor points the app's clients, proxy and preferences at it.
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)
    private val context = RuntimeEnvironment.getApplication()

    /** A text of the app in the user's language, as the notifications take it. */
    private fun string(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * Each test started a server in its fields, so each one stops it here.
     */
    @After
    fun stop() = server.stop()

    /** The service the manifest declares for Firebase's messaging events, created as the system creates it. */
    private fun service(): PushNotificationsService {
        // The action Firebase uses to deliver messages; setPackage limits the query to this app's
        // manifest.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName)
        // distinct folds repeated entries, and the filter drops Firebase's own service, so exactly
        // one app service must remain or single throws.
        val name = context.packageManager.queryIntentServices(intent, 0).map { it.serviceInfo.name }.distinct()
            .single { !it.startsWith("com.google.") }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<out Service>
        // create runs onCreate as the system would; every call builds a new instance, so nothing
        // but process-wide state carries from one push to the next.
        return Robolectric.buildService(type, intent).create().get() as PushNotificationsService
    }

    /** Hands the service a message as the Firebase library does: a RemoteMessage over the data the server sent. */
    private fun push(json: String) {
        service().onMessageReceived(RemoteMessage(Bundle().apply {
            // The id is derived from the payload, so two different payloads get different ids and
            // the same payload the same id.
            putString("google.message_id", "0:${json.hashCode()}")
            // The service reads the server's payload from this single "json_string" entry; a
            // message without it is tested at the end.
            putString("json_string", json)
        }))
        // A 300 ms quiet window lets main-thread and network work started by the service finish
        // before notifications are read.
        app.settle(quietMillis = 300)
    }

    /**
     * Returns null when nothing was posted under that id, which the tests use to check that a
     * message showed nothing.
     */
    private fun shown(id: Int): Notification? =
        shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(id)

    /**
     * A missing title gives the text "null", since toString is called on a nullable CharSequence.
     */
    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    /** Taps a notification (or one of its buttons) and follows the screen it opens. */
    private fun tap(intent: PendingIntent) = app.open(shadowOf(intent).savedIntent)

    /**
     * The bottom navigation's selected item tells which tab a tap left in front.
     */
    private fun selectedTab(main: MainActivity) =
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.navigationBar).selectedItemId

    /**
     * The device registered with Firebase Messaging before (which takes Google Play services, absent here): Firebase
     * keeps its token, as it stores it, and hands it out again.
     */
    private fun deviceHasPushToken(token: String) {
        FirebaseMessaging.getInstance()
        @Suppress("DEPRECATION")
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        // The stored entry carries the installed app's versionCode and the current time next to
        // the token.
        val entry = JSONObject().put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis())
        // The key joins the sender id from the app's resources with a wildcard scope, in the
        // preferences file Firebase reads its token from.
        context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE).edit()
            .putString("|T|" + context.getString(R.string.gcm_defaultSenderId) + "|*", entry.toString()).commit()
    }

    /** The device the server keeps for the guardian's user, once the app has sent it. */
    private fun device(): JsonObject {
        // The user with id 1 is the one the token test logs in as; the wait below polls this same
        // object.
        val user = server.data("users").asJsonArray.first { it.asJsonObject["id"] == JsonPrimitive(1) }.asJsonObject
        // The result of until is ignored; if no device arrives within its limit, the next line
        // fails on the missing field.
        app.until { user.has("mobileDevice") }
        return user["mobileDevice"].asJsonObject
    }

    /** Follows the app until the screen in front shows that text. */
    private fun awaitText(text: String): Boolean = app.until { app.texts().contains(text) }

    @Test
    fun theDevicesTokenIsSentWhenTheNewsOpenAndAgainWhenFirebaseRenewsIt() {
        // Seeded before login, so the token is already there when the app asks Firebase for it at
        // startup.
        deviceHasPushToken("token-one")
        app.logIn("guardian@example.com")
        assertEquals("token-one", device()["token"].asString)

        // Firebase calls onNewToken when it renews the token; the app must send the new one to the
        // server without a new login.
        service().onNewToken("token-two")
        app.settle()
        assertEquals("token-two", device()["token"].asString)
        assertEquals(context.packageName, device()["app_id"].asString)
        // The user's language (French for the seed's users) picks the code.
        assertEquals("FR", device()["language"].asString)
    }

    @Test
    fun newsNotificationsOpenTheNewsOfTheirChild() {
        app.logIn("family@example.com")
        // Notification ids follow the payloads: 501 to 503 from resourceId, 1 from the daily
        // transmission's schoolId and 2 from the registration level's schoolId.
        push("""{"type": "news", "title": "Spring party photos", "createdAt": "2026-12-12T09:00:00.000Z", "resourceId": 501,
                 "switchToChildId": [162], "switchToSchoolId": [1]}""")
        push("""{"type": "news-pending-moderation", "title": "Menu of the week", "createdAt": "2026-12-12T09:00:00.000Z",
                 "resourceId": 502, "fromEdition": false, "owner": "Bruno Petit", "switchToSchoolId": [1]}""")
        push("""{"type": "news-reaction-level", "createdAt": "2026-12-12T09:00:00.000Z", "newsId": 503, "resourceId": 503,
                 "title": "Our walk in the park this morning", "step": 3, "count": 10}""")
        push("""{"type": "automatic-daily-transmission-published", "createdAt": "2026-12-12T18:00:00.000Z", "resourceId": 504,
                 "schoolId": 1, "date": "2026-12-12"}""")
        push("""{"type": "guardian-registration-level", "createdAt": "2026-12-12T18:00:00.000Z", "schoolId": 2,
                 "currentLevel": "children-level-ratio-0-5", "ratio": 0.5, "childrenCount": 20, "childrenWithRelationships": 10}""")

        val news = shown(501)!!
        assertEquals(string(R.string.notif_news_title) to "Spring party photos", news.title() to news.text())
        val moderation = shown(502)!!
        assertEquals(string(R.string.notif_news_pending_moderation_title), moderation.title())
        assertEquals(string(R.string.notif_news_pending_moderation_subtitle, "Bruno Petit") + " Menu of the week", moderation.text())
        // The title is cut to its first 20 characters plus "...": "Our walk in the park this
        // morning" has 33, so it shows as "Our walk in the park...".
        assertEquals(string(R.string.notif_news_reaction_step_3_title, "Our walk in the park...", 10), shown(503)!!.text())
        assertEquals(string(R.string.notif_automatic_daily_transmission_published_title), shown(1)!!.text())
        // Level "children-level-ratio-0-5" with ratio 0.5 picks the 50 % text; an unknown level
        // shows nothing (last test).
        assertEquals(string(R.string.notif_registration_level_50_teltetia_title), shown(2)!!.text())

        // Opening the news switches to the feed of child 162, whose first name, Tom, the feed
        // shows once loaded.
        tap(news.contentIntent)
        assertTrue(MainActivity.currentFragment is NewsFeedFragment)
        assertTrue(awaitText("Tom"))
        tap(moderation.contentIntent)
        // The moderation notification hands its resourceId to MainActivity for the feed to open.
        assertEquals(502, MainActivity.newsPendingModerationId)
        val main = tap(shown(2)!!.contentIntent) as MainActivity
        assertEquals(R.id.newsfeed, selectedTab(main))
    }

    @Test
    fun eventAndChatNotificationsOpenTheEventsTabOrTheChannel() {
        app.logIn("family@example.com")
        push("""{"type": "new-event", "title": "Christmas show", "startsAt": "2026-12-20T09:00:00.000Z",
                 "endsAt": "2026-12-20T11:00:00.000Z", "eventId": 601, "allDay": false, "switchToChildId": [161]}""")
        push("""{"type": "event-reminder", "title": "Pyjama day", "startsAt": "2026-12-21T00:00:00.000Z",
                 "endsAt": "2026-12-21T00:00:00.000Z", "eventId": 602, "allDay": true}""")
        push("""{"type": "chat-message", "title": "Chat", "text": "See you tomorrow", "authorName": "Bruno Petit",
                 "authorAvatarUrl": null, "updatedAt": "2026-12-12T09:00:00.000Z", "referenceId": 9, "referenceChannelId": 12,
                 "previewUrl": null}""")

        // The id is eventId; the chat notification below uses referenceChannelId (12), not
        // referenceId (9).
        val event = shown(601)!!
        assertEquals(string(R.string.notif_new_event_title), event.title())
        // The title comes first, then a newline and the rest of the event's text.
        assertTrue(event.text(), event.text().startsWith("Christmas show\n"))
        assertEquals(string(R.string.notif_event_reminder_title), shown(602)!!.title())
        // Its one button wraps a calendar insert intent that carries the event's title.
        val calendar = shadowOf(event.actions.single().actionIntent).savedIntent
        assertEquals(Intent.ACTION_INSERT to "Christmas show", calendar.action to calendar.getStringExtra("title"))
        tap(event.contentIntent)
        assertTrue(MainActivity.currentFragment is EventFragment)
        // The events tab opens first, then the event itself with its eventId as the "id" extra.
        assertEquals(601, app.await(EventActivity::class.java).intent.getIntExtra("id", 0))

        val chat = shown(12)!!
        assertEquals(string(R.string.notif_message_title, "Bruno Petit") to "See you tomorrow", chat.title() to chat.text())
        tap(chat.contentIntent)
        assertTrue(MainActivity.currentFragment is TopicsFragment)
        assertEquals(12, app.await(TopicDetailsActivity::class.java).intent.getIntExtra("channelId", 0))
    }

    @Test
    fun aDailyReportNotificationTellsWhoseDayLogIsReady() {
        app.logIn("family@example.com")
        push("""{"type": "daily-transmission-for-child", "createdAt": "2026-12-10T18:00:00.000Z", "resourceId": 70, "newsId": 701,
                 "childId": 162, "childFirstname": "Tom", "childLastname": "Bernard", "date": "2026-12-10", "switchToChildId": [162]}""")
        // Id 701 is the newsId, not resourceId 70; the child's first and last names fill the text.
        val daily = shown(701)!!
        assertEquals(string(R.string.daily_transmission_for_child_notification_settings_title) to string(R.string.notif_daily_transmission_for_child_title, "Tom Bernard"),
            daily.title() to daily.text())
    }

    @Test
    fun bookingAndExtraDayNotificationsOpenTheRequestsOrTheEvents() {
        app.logIn("family@example.com")
        // The id is requestId; the time, given with a zone, is expected as "18 <month> 10:00".
        push("""{"type": "visitation-reservation-confirmed", "requestId": 801, "requestTime": "2026-12-18T10:00:00.000Z"}""")
        // A time without a zone is shown as written: 15:30.
        push("""{"type": "conviviality-alert-before", "requestId": 802, "requestTime": "2026-12-19T15:30:00"}""")
        push("""{"type": "extra-days-state-accepted", "id": 41, "status": "accepted", "createdAt": "2026-12-01T10:00:00.000Z",
                 "updatedAt": "2026-12-02T10:00:00.000Z", "dateFrom": "2026-12-22", "dateTo": "2026-12-22", "isAmFrom": true,
                 "isPmTo": true, "requestorId": 61, "childId": 161, "uidExternal": null}""")
        // A date the notification can't read shows nothing.
        push("""{"type": "extra-days-state-refused", "id": 42, "status": "refused", "createdAt": "2026-12-01T10:00:00.000Z",
                 "updatedAt": "2026-12-02T10:00:00.000Z", "dateFrom": "22/12/2026", "dateTo": "22/12/2026", "isAmFrom": true,
                 "isPmTo": true, "requestorId": 62, "childId": 161, "uidExternal": null}""")

        val visit = shown(801)!!
        assertEquals(string(R.string.visitation_notification_settings_title), visit.title())
        // Month names follow the language LocaleHelper returns, so the expected texts are built
        // the same way.
        val december = Month.DECEMBER.getDisplayName(TextStyle.FULL, LocaleHelper.getLocale(context))
        assertEquals(string(R.string.notif_visitation_reservation_confirmed_title, "18 $december 10:00"), visit.text())
        assertEquals(string(R.string.notif_conviviality_alert_before_title, "19 $december 15:30"), shown(802)!!.text())
        // An extra-day notification's id is its requestorId, 61 here, and dateFrom "2026-12-22"
        // shows as "22 <month> 2026".
        val extraDay = shown(61)!!
        assertEquals(string(R.string.title_request) to string(R.string.notif_extra_days_state_accepted_title, "22 $december 2026"),
            extraDay.title() to extraDay.text())
        // The refused request's dd/MM/yyyy dates can't be read, so no notification takes id 62.
        assertNull(shown(62))

        tap(visit.contentIntent)
        assertTrue(MainActivity.currentFragment is RelativeFragment)
        // The events tab opens, then the extra day's request.
        tap(extraDay.contentIntent)
        assertTrue(MainActivity.currentFragment is EventFragment)
        val request = app.await(EditExtraDayActivity::class.java)
        // The edit screen receives the request as a parcelable AskSlot whose id is the payload's
        // id, 41.
        assertEquals(41, request.intent.getParcelableExtra("extraDay", AskSlot::class.java)!!.id)
    }

    @Test
    fun managerNotificationsTellTheStaffAndOpenTheSuggestion() {
        app.logIn("family@example.com")
        push("""{"type": "manager-new-absence", "absence": {"id": 51, "status": 0, "startsAt": "2026-12-21T00:00:00",
                 "endsAt": "2026-12-23T00:00:00", "createdAt": "2026-12-12T09:00:00", "contractChildId": 5, "schoolId": 1,
                 "guardianId": 61, "contractId": 2, "reason": 1}, "contractChild": {"id": "161", "firstname": "Lea"}}""")
        push("""{"type": "manager-extra-day-status-change", "extraDay": {"id": 31, "status": 1, "startsAt": "2026-12-15T08:00:00",
                 "createdAt": "2026-12-12T09:00:00", "endsAt": "2026-12-15T18:00:00", "contractChildId": 5, "contractId": 2},
                 "contractChild": {"id": "161", "firstname": "Lea"}, "switchToChildId": [161]}""")
        push("""{"type": "manager-new-suggestion", "slot": {"id": 71, "date": "2026-12-24", "schoolId": 1},
                 "contractChild": {"id": "161", "firstname": "Lea"}, "switchToChildId": [161]}""")

        // The id is the absence's own id, 51; both its dates are formatted with the locale's full
        // date style.
        val absence = shown(51)!!
        assertEquals(string(R.string.manager_notification_title_new_absence), absence.title())
        val day = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(LocaleHelper.getLocale(context))
        assertEquals(string(R.string.manager_notification_new_absence, "Lea", day.format(LocalDate.of(2026, 12, 21)), day.format(LocalDate.of(2026, 12, 23))), absence.text())
        // A new-absence notification opens nothing when tapped.
        assertNull(absence.contentIntent)
        val status = shown(31)!!
        // Status 1 is shown with the "accepted" wording.
        assertEquals(string(R.string.manager_notification_extra_day_status_change, "Lea", string(R.string.extra_day_status_accepted)), status.text())
        assertEquals(string(R.string.manager_notification_see_request), status.actions.single().title)

        val suggestion = shown(71)!!
        assertEquals(string(R.string.manager_notification_new_suggestion, "Lea", day.format(LocalDate.of(2026, 12, 24))), suggestion.text())
        // The suggestion's one button opens the menu tab and leaves the slot's date in
        // MainActivity for the extra-day screen.
        val main = tap(suggestion.actions.single().actionIntent) as MainActivity
        assertEquals(R.id.menu, selectedTab(main))
        assertTrue(MainActivity.currentFragment is MenuFragment)
        assertEquals("2026-12-24", MainActivity.suggestedExtraDayDate)
    }

    @Test
    fun aMessageOfUnknownTypeOrWithoutPayloadShowsNothing() {
        app.logIn("family@example.com")
        // A known-looking type with no handling and a made-up type both must show nothing.
        push("""{"type": "new-postal-card", "resourceId": 5}""")
        push("""{"type": "something-new", "resourceId": 6}""")
        // A registration level that the app doesn't know.
        push("""{"type": "guardian-registration-level", "createdAt": "2026-12-12T18:00:00.000Z", "schoolId": 2,
                 "currentLevel": "children-level-ratio-0-6", "ratio": 0.6, "childrenCount": 20, "childrenWithRelationships": 12}""")
        // A message without "json_string" is handed over directly, without settling, and must post
        // nothing either; the check covers all five messages.
        service().onMessageReceived(RemoteMessage(Bundle().apply { putString("other", "x") }))
        assertTrue(shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }
}
