/*
 * Turns Firebase Cloud Messaging traffic into local Android notifications and keeps the server
 * told of this device's push token. onNewToken sends the token, a persistent install id and a
 * language code through the API client. onMessageReceived reads the JSON under the data key
 * json_string, parses it once to learn its type and again into the matching payload class, then
 * hands it to one show* method. Each show* method fills a NotificationCompat.Builder with
 * localized text, intents and actions, and ends in showNotification, which creates the channel and
 * posts under an id taken from the payload. News previews and chat avatars defer that post to a
 * Picasso callback on the main thread.
 */
package com.teltetia.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.CalendarContract

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.data.model.slot.AbsenceReasonEnum
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.SlotType
import com.teltetia.global.Global
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.MainActivity.MenuSection
import com.teltetia.ui.activity.manager.ExtraDayDetailsActivity
import com.teltetia.ui.activity.manager.model.ExtraDayStatus
import com.teltetia.util.DateFormats
import com.teltetia.util.JsonBuilder
import com.teltetia.util.localehelper.LocaleHelper
import com.teltetia.util.localehelper.getCurrentLocale
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle

import java.util.UUID

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

/**
 * Runs as the app's FirebaseMessagingService, so the system calls onNewToken and onMessageReceived
 * on it. The show* methods are private and reached only through onMessageReceived.
 * uploadRegistrationIdToServer and offlineNotification are public, and showNotification and
 * getLauncherIconBitmap are internal, so all four are visible outside the class.
 */
class PushNotificationsService : FirebaseMessagingService() {

    private var lastToken: String? = null
    /**
     * Used by every PendingIntent built here. FLAG_ONE_SHOT lets each one be sent once.
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent that matches on request code and Intent
     * (action, data and component, with extras not compared), so the new extras take effect.
     * FLAG_IMMUTABLE stops the receiver from filling in the Intent, and API 31 and later require
     * an explicit mutability flag.
     */
    private val pendingIntentFlags =
        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * FCM calls this whenever the registration token is created or rotated. The new token goes to
     * the server at once, tagged with the language of the app's current locale, so the server
     * always holds the latest token for this install.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        Timber.tag("NOTIFICATION").d("ON NEW TOKEN : $token")

        // Passes the application context rather than the service itself, so the context used for
        // preferences and the API client does not depend on the service's lifetime.
        uploadRegistrationIdToServer(
            token,
            this@PushNotificationsService.applicationContext,
            this@PushNotificationsService.applicationContext.getCurrentLocale().language
        )
    }

    /**
     * Entry point for each data message. Only the data entry json_string is read, so a message
     * without it is dropped with no log. The payload is parsed twice: first into PushNotification
     * just to read type, then into the class that type calls for. Malformed JSON makes Gson throw,
     * and nothing in this method catches it.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.data["json_string"]?.let { pushMessage ->
            Timber.tag("NOTIFICATION").d(pushMessage)
            // The locale comes from LocaleHelper and is applied to a new context. The returned
            // context, not the service, is passed to every show* method, so all their getString
            // lookups go through it.
            val locale = LocaleHelper.getLocale(this@PushNotificationsService.applicationContext)
            val context = LocaleHelper.setLocale(this, locale)
            // Gson yields a null field for a type string that NotificationType does not list,
            // which is why null is a branch of the when below. An empty JSON string makes fromJson
            // return null, which push?.let then skips.
            val push: PushNotification? = Gson().fromJson(pushMessage, PushNotification::class.java)
            push?.let {
                // Several types share a payload class. EventNotification serves both event types,
                // RequestNotification serves all six visitation and conviviality types, and the
                // manager absence and extra-day classes serve two and three types. The type alone
                // picks the show* method and so the wording. Any value with no branch falls to the
                // empty else and posts nothing.
                when (it.type) {
                    // A null type is only logged with the whole parsed object, and no notification
                    // is shown.
                    null -> Timber.tag("error push notif")
                        .e("push.type is null : $push")
                    // News and professional news are rendered the same way; only the type value
                    // differs.
                    NotificationType.News, NotificationType.NewsProfessional -> {
                        val newsNotification: NewsNotification =
                            Gson().fromJson(pushMessage, NewsNotification::class.java)
                        showNewsNotification(context, newsNotification)
                    }
                    NotificationType.NewsPendingModeration -> {
                        val newsPendingModerationNotification: NewsPendingModerationNotification =
                            Gson().fromJson(pushMessage, NewsPendingModerationNotification::class.java)
                        showNewsPendingModerationNotification(context, newsPendingModerationNotification)
                    }
                    NotificationType.NewEvent -> {
                        val eventNotification: EventNotification =
                            Gson().fromJson(pushMessage, EventNotification::class.java)
                        showNewEventNotification(context, eventNotification)
                    }
                    NotificationType.EventReminder -> {
                        val eventNotification: EventNotification =
                            Gson().fromJson(pushMessage, EventNotification::class.java)
                        showEventReminderNotification(context, eventNotification)
                    }
                    NotificationType.DailyTransmissionForChild -> {
                        val dailyNotification: DailyTransmissionForChildNotification =
                            Gson().fromJson(pushMessage, DailyTransmissionForChildNotification::class.java)
                        showDailyTransmissionForChildNotification(context, dailyNotification)
                    }
                    NotificationType.AutomaticDailyTransmissionPublished -> {
                        val dailyNotification: AutomaticDailyTransmissionPublishedNotification =
                            Gson().fromJson(pushMessage, AutomaticDailyTransmissionPublishedNotification::class.java)
                        showAutomaticDailyTransmissionPublishedNotification(context, dailyNotification)
                    }
                    NotificationType.NewsReactionLevel -> {
                        val reactionLevelNotification: NewsReactionLevelNotification =
                            Gson().fromJson(pushMessage, NewsReactionLevelNotification::class.java)
                        showNewsReactionLevelNotification(context, reactionLevelNotification)
                    }
                    NotificationType.GuardianRegistrationLevel -> {
                        val registrationLevelNotification: GuardianRegistrationLevelNotification =
                            Gson().fromJson(pushMessage, GuardianRegistrationLevelNotification::class.java)
                        showGuardianRegistrationLevelNotification(
                            context, registrationLevelNotification
                        )
                    }
                    NotificationType.ChatMessage -> {
                        val chatMessageNotification: ChatMessageNotification =
                            Gson().fromJson(pushMessage, ChatMessageNotification::class.java)
                        showChatMessageNotification(context, chatMessageNotification)
                    }
                    NotificationType.VisitationReservationConfirmed -> {
                        val visitationNotification: RequestNotification =
                            Gson().fromJson(pushMessage, RequestNotification::class.java)
                        showVisitationReservationConfirmedNotification(context, visitationNotification)
                    }
                    NotificationType.VisitationReservationDenied -> {
                        val visitationNotification: RequestNotification =
                            Gson().fromJson(pushMessage, RequestNotification::class.java)
                        showVisitationReservationDeniedNotification(context, visitationNotification)
                    }
                    NotificationType.VisitationAlertBefore -> {
                        val visitationNotification: RequestNotification =
                            Gson().fromJson(pushMessage, RequestNotification::class.java)
                        showVisitationAlertBeforeNotification(context, visitationNotification)
                    }
                    NotificationType.ConvivialityReservationConfirmed -> {
                        val convivialityNotification: RequestNotification =
                            Gson().fromJson(pushMessage, RequestNotification::class.java)
                        showConvivialityReservationConfirmedNotification(
                            context, convivialityNotification
                        )
                    }
                    NotificationType.ConvivialityReservationDenied -> {
                        val convivialityNotification: RequestNotification =
                            Gson().fromJson(pushMessage, RequestNotification::class.java)
                        showConvivialityReservationDeniedNotification(
                            context, convivialityNotification
                        )
                    }
                    NotificationType.ConvivialityAlertBefore -> {
                        val convivialityNotification: RequestNotification =
                            Gson().fromJson(pushMessage, RequestNotification::class.java)
                        showConvivialityAlertBeforeNotification(context, convivialityNotification)
                    }
                    NotificationType.ExtraDaysStateAccepted -> {
                        val extraDaysNotification: ExtraDaysNotification =
                            Gson().fromJson(pushMessage, ExtraDaysNotification::class.java)
                        showExtraDaysStateAcceptedNotification(context, extraDaysNotification)
                    }
                    NotificationType.ExtraDaysStateRefused -> {
                        val extraDaysNotification: ExtraDaysNotification =
                            Gson().fromJson(pushMessage, ExtraDaysNotification::class.java)
                        showExtraDaysStateRefusedNotification(context, extraDaysNotification)
                    }
                    NotificationType.ManagerNewAbsence -> {
                        val absence: ManagerAbsenceNotification =
                            Gson().fromJson(pushMessage, ManagerAbsenceNotification::class.java)
                        showManagerNewAbsenceNotification(context, absence)
                    }
                    NotificationType.ManagerAbsenceCancelled -> {
                        val absence: ManagerAbsenceNotification =
                            Gson().fromJson(pushMessage, ManagerAbsenceNotification::class.java)
                        showManagerAbsenceCancelledNotification(context, absence)
                    }
                    NotificationType.ManagerNewExtraDay -> {
                        val extraDay: ManagerExtraDayNotification =
                            Gson().fromJson(pushMessage, ManagerExtraDayNotification::class.java)
                        showManagerNewExtraDayNotification(context, extraDay)
                    }
                    NotificationType.ManagerExtraDayCancelled -> {
                        val extraDay: ManagerExtraDayNotification =
                            Gson().fromJson(pushMessage, ManagerExtraDayNotification::class.java)
                        showManagerExtraDayCancelledNotification(context, extraDay)
                    }
                    NotificationType.ManagerExtraDayStatusChange -> {
                        val extraDay: ManagerExtraDayNotification =
                            Gson().fromJson(pushMessage, ManagerExtraDayNotification::class.java)
                        showManagerExtraDayStatusChangeNotification(context, extraDay)
                    }
                    NotificationType.ManagerNewSuggestion -> {
                        val suggestion: ManagerSuggestedExtraDayNotification =
                            Gson().fromJson(pushMessage, ManagerSuggestedExtraDayNotification::class.java)
                        showManagerNewSuggestionNotification(context, suggestion)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Cached per service instance, so SharedPreferences is read at most once per instance. The
     * persisted value survives restarts until the app's data is cleared.
     */
    private var uniqueID: String? = null
    /**
     * Returns the install id sent as identification in the registration payload. The first call
     * reads it from the private preferences file; if no value is found, a random UUID is
     * generated, cached and written. Later calls, and later launches, return that same value.
     */
    private fun getUniqueId(context: Context): String? {
        if (uniqueID == null) {
            // The same constant is both the preferences file name and the key inside it.
            val sharedPrefs = context.getSharedPreferences(PREF_UNIQUE_ID, MODE_PRIVATE)
            uniqueID = sharedPrefs.getString(PREF_UNIQUE_ID, null)
            if (uniqueID == null) {
                uniqueID = UUID.randomUUID().toString()
                val editor = sharedPrefs.edit()
                editor.putString(PREF_UNIQUE_ID, uniqueID)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, so a second read in this process already sees the new id.
                editor.apply()
            }
        }
        Timber.tag("UNIQUEID").d("UniqueID : $uniqueID")
        return uniqueID
    }

    /**
     * Registers this device's push token with the server. The language argument is a Locale
     * language such as fr or pt, and it is reduced to a server code. The call is fire-and-forget:
     * both Retrofit callbacks are empty, so neither an error response nor a network failure is
     * retried or reported.
     */
    fun uploadRegistrationIdToServer(regId: String?, context: Context, language: String) {

        lastToken = regId

        // app_id is normally the running package name. When the global rigolo flag is set, a fixed
        // package name is sent instead, so the server gets that value whatever build is installed.
        val packageName =
            if (TeltetiaApplication.globalInstance.rigolo) "com.partnerbrand.app" else context.packageName
        // Matched by prefix, with the first match winning, though the six prefixes cannot overlap.
        // For example fr gives FR, nl gives NL_BE and pt gives PT, while en, ja or an empty string
        // all fall through to EN.
        val languageCode = if (language.startsWith("fr")) "FR" else
            if (language.startsWith("es")) "ES" else
                if (language.startsWith("de")) "DE" else
                    if (language.startsWith("it")) "IT" else
                        if (language.startsWith("nl")) "NL_BE" else
                            if (language.startsWith("pt")) "PT" else "EN"

        Timber.tag("Language formateur :").d(language)
        // identification carries the install id from getUniqueId, which stays the same when the
        // token rotates, while token carries the value that changes.
        val playerId = getUniqueId(context)
        // token_type is always gcm and is_sandbox is always false. model comes from
        // Global.deviceName. The builder's jsonObject is asserted non-null at the upload call.
        val jsonRegistrationId = JsonBuilder("mobile_device")
            .put("token", regId)
            .put("token_type", "gcm")
            .put("model", Global.deviceName)
            .put("is_sandbox", false)
            .put("identification", playerId)
            .put("language", languageCode)
            .put("app_id", packageName)
            .jsonObject
        TeltetiaApplication
            .globalInstance
            .apiClient
            .uploadRegistrationID(jsonRegistrationId!!)
            .enqueue(object : Callback<Void> {
                // The response is ignored whatever its HTTP status, so the server's answer never
                // changes any local state.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {}
                override fun onFailure(call: Call<Void>, t: Throwable) {}
            })
    }

    /**
     * Posts a news item; tapping it opens MainActivity on the NEWS section. resourceId is both the
     * PendingIntent request code and the notification id, so a second push for the same news item
     * replaces the first.
     */
    private fun showNewsNotification(context: Context, newsNotification: NewsNotification) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.NEWS as Parcelable)
        // Only the first element of switchToChildId is sent as ChildId, and the same holds for
        // switchToSchoolId as SchoolID below. When a list is null the extra is left out.
        newsNotification.switchToChildId?.let {
            currentIntent.putExtra("ChildId", it[0])
        }
        newsNotification.switchToSchoolId?.let {
            currentIntent.putExtra("SchoolID", it[0])
        }
        val pIntent = PendingIntent.getActivity(
            context,
            newsNotification.resourceId,
            currentIntent,
            pendingIntentFlags
        )
        // The See action reuses pIntent. With FLAG_ONE_SHOT, whichever of the tap or the action is
        // used first consumes it.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Text is set before the style is chosen, because the style depends on whether a preview
        // image arrives.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setLargeIcon(
                getLauncherIconBitmap(context)
            )
            .setContentTitle(context.getString(R.string.notif_news_title))
            .setContentText(newsNotification.title.take(200))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .addAction(
                R.drawable.eye,
                context.getString(R.string.notif_see),
                pIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)

        // With a preview URL the notification is posted only after Picasso finishes, on the main
        // thread because Picasso targets must be set from there. Either callback posts it, so it
        // shows with or without the image. Picasso holds targets weakly, so this anonymous target
        // is kept in pendingTargets until a callback fires.
        if (newsNotification.preview != null) {
            Handler(Looper.getMainLooper()).post {
                // The placeholder only reaches onPrepareLoad, which ignores it, so the
                // notification never shows the placeholder image.
                Picasso.get().load(newsNotification.preview).placeholder(R.drawable.bottom_newsfeed)
                    .into(object : Target {
                        init { pendingTargets.add(this) }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            pendingTargets.remove(this)
                            // The downloaded image becomes the expanded view, and the truncated
                            // title is its summary line. take(200) keeps at most the first 200
                            // characters, so a 250-character title shows 200 and a 40-character
                            // title shows whole.
                            notificationBuilder.setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setSummaryText(newsNotification.title.take(200))
                            )
                            showNotification(context, notificationBuilder, newsNotification.resourceId)
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            pendingTargets.remove(this)
                            // On failure the notification falls back to the same BigTextStyle as
                            // the no-preview branch, so it looks as if no preview had been sent.
                            notificationBuilder.setStyle(
                                NotificationCompat.BigTextStyle().bigText(newsNotification.title.take(200))
                            )
                            showNotification(context, notificationBuilder, newsNotification.resourceId)
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    })
            }
        } else {
            // Without a preview the title goes into a BigTextStyle so the expanded view can show
            // it across several lines.
            notificationBuilder.setStyle(
                NotificationCompat.BigTextStyle().bigText(newsNotification.title.take(200))
            )
            showNotification(context, notificationBuilder, newsNotification.resourceId)
        }
    }

    /**
     * Asks a moderator to review a news item. It follows showNewsNotification, but the text puts a
     * subtitle naming the owner before the title, and NewsPendingModerationId tells MainActivity
     * which item to open. resourceId again is the request code and notification id, the same id
     * space as ordinary news notifications.
     */
    private fun showNewsPendingModerationNotification(
        context: Context,
        newsNotification: NewsPendingModerationNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.NEWS as Parcelable)
        newsNotification.switchToSchoolId?.let {
            currentIntent.putExtra("SchoolID", it[0])
        }
        currentIntent.putExtra("NewsPendingModerationId", newsNotification.resourceId)
        val pIntent = PendingIntent.getActivity(
            context,
            newsNotification.resourceId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.notif_news_pending_moderation_title))

        // The format resource receives the owner as its only argument. The full text is the
        // subtitle, a space, then the whole title, which here is not truncated.
        val subtitle = String.format(
            context.getString(R.string.notif_news_pending_moderation_subtitle),
            newsNotification.owner
        )
        val text = "$subtitle ${newsNotification.title}"

        // BigTextStyle is set before any download, so it is already in place if the preview fails.
        notificationBuilder
            .setContentText(text)
            .setLargeIcon(getLauncherIconBitmap(context))
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .addAction(
                R.drawable.ic_eye_blue,
                context.getString(R.string.notif_see),
                pIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)

        // Unlike showNewsNotification, the failure callback can post as it is, and the success
        // callback only swaps in the picture with the full text as summary. pendingTargets keeps
        // each anonymous target alive until one callback fires.
        if (newsNotification.preview != null) {
            Handler(Looper.getMainLooper()).post {
                Picasso.get().load(newsNotification.preview).placeholder(R.drawable.bottom_newsfeed)
                    .into(object : Target {
                        init { pendingTargets.add(this) }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            pendingTargets.remove(this)
                            notificationBuilder.setStyle(
                                NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                                    .setSummaryText(text)
                            )
                            showNotification(context, notificationBuilder, newsNotification.resourceId)
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            pendingTargets.remove(this)
                            showNotification(context, notificationBuilder, newsNotification.resourceId)
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    })
            }
        } else {
            showNotification(context, notificationBuilder, newsNotification.resourceId)
        }
    }

    /**
     * Announces a new event. eventId is the request code of both PendingIntents and the
     * notification id. showEventReminderNotification uses the same id, so a later reminder for
     * this event replaces this notification.
     */
    private fun showNewEventNotification(context: Context, eventNotification: EventNotification) {

        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.EVENTS as Parcelable)
        eventNotification.switchToSchoolId?.let {
            currentIntent.putExtra("SchoolID", it[0])
        }
        eventNotification.switchToChildId?.let {
            currentIntent.putExtra("ChildId", it[0])
        }
        // EventId lets MainActivity open the event itself within EVENTS. SchoolID and ChildId come
        // from the first entries of their switch lists when those lists are present.
        currentIntent.putExtra("EventId", eventNotification.eventId)
        val pIntent = PendingIntent.getActivity(
            context,
            eventNotification.eventId,
            currentIntent,
            pendingIntentFlags
        )

        // ACTION_INSERT on the Events URI opens the calendar app's new-event screen, prefilled
        // with title and times; nothing is stored until the user saves. The begin and end extras
        // are epoch milliseconds from parseNewsFeedDate applied to startsAt and endsAt.
        val addToCalendarIntent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, eventNotification.title)
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    DateFormats.parseNewsFeedDate(eventNotification.startsAt).time
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    DateFormats.parseNewsFeedDate(eventNotification.endsAt).time
                )
        // Each calendar PendingIntent uses its notification's id as request code, so with
        // FLAG_CANCEL_CURRENT it is only replaced together with the notification sharing that id.
        val addToCalendarPendingIntent =
            PendingIntent.getActivity(context, eventNotification.eventId, addToCalendarIntent, pendingIntentFlags)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.notif_new_event_title))

        // The title and the event's date summary go on separate lines. getEventDateSummary
        // receives the localized context.
        val text =
            eventNotification.title + "\n" + eventNotification.getEventDateSummary(context)

        // Tapping opens the event, while the only action inserts it into the calendar, so the two
        // use different PendingIntents.
        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .addAction(
                R.drawable.icon_daily_calendar,
                context.getString(R.string.add_to_calendar),
                addToCalendarPendingIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, eventNotification.eventId)
    }

    /**
     * Same notification as showNewEventNotification except for its title string. It keeps the same
     * extras, intents and eventId, so it replaces any new-event notification still shown for that
     * event.
     */
    private fun showEventReminderNotification(
        context: Context,
        eventNotification: EventNotification
    ) {

        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.EVENTS as Parcelable)
        eventNotification.switchToSchoolId?.let {
            currentIntent.putExtra("SchoolID", it[0])
        }
        eventNotification.switchToChildId?.let {
            currentIntent.putExtra("ChildId", it[0])
        }
        currentIntent.putExtra("EventId", eventNotification.eventId)
        val pIntent = PendingIntent.getActivity(
            context,
            eventNotification.eventId,
            currentIntent,
            pendingIntentFlags
        )

        val addToCalendarIntent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, eventNotification.title)
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    DateFormats.parseNewsFeedDate(eventNotification.startsAt).time
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_END_TIME,
                    DateFormats.parseNewsFeedDate(eventNotification.endsAt).time
                )
        // This and pIntent share the eventId request code but differ in action, data and
        // component. FLAG_CANCEL_CURRENT therefore does not make one cancel the other.
        val addToCalendarPendingIntent =
            PendingIntent.getActivity(context, eventNotification.eventId, addToCalendarIntent, pendingIntentFlags)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.notif_event_reminder_title))

        // Same two-line text as the new-event notice, so only the title tells the user it is a
        // reminder.
        val text =
            eventNotification.title + "\n" + eventNotification.getEventDateSummary(context)

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .addAction(
                R.drawable.icon_daily_calendar,
                context.getString(R.string.add_to_calendar),
                addToCalendarPendingIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, eventNotification.eventId)
    }

    /**
     * Tells a guardian that a child's daily log is ready. It opens NEWS with dailyLogDate so
     * MainActivity can show that day, and newsId is both request code and notification id.
     */
    private fun showDailyTransmissionForChildNotification(
        context: Context,
        dailyNotification: DailyTransmissionForChildNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.NEWS as Parcelable)
        dailyNotification.switchToChildId?.let {
            currentIntent.putExtra("ChildId", it[0])
        }
        // date is passed as received in the payload; this method neither parses nor checks it.
        currentIntent.putExtra("dailyLogDate", dailyNotification.date)
        val pIntent = PendingIntent.getActivity(
            context,
            dailyNotification.newsId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.daily_transmission_for_child_notification_settings_title))

        // The child's first and last names are joined with one space and passed as the single
        // format argument.
        val text = String.format(
            context.getString(R.string.notif_daily_transmission_for_child_title),
            "${dailyNotification.childFirstname} ${dailyNotification.childLastname}"
        )

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .addAction(
                R.drawable.eye,
                context.getString(R.string.notif_see),
                pIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, dailyNotification.newsId)
    }

    /**
     * Notice that the automatic daily log went out. Its text uses fixed strings only, with no
     * payload fields. The request code is resourceId but the notification id is schoolId, so a
     * newer notice for the same school replaces the older one even when the resource differs.
     */
    private fun showAutomaticDailyTransmissionPublishedNotification(
        context: Context,
        dailyNotification: AutomaticDailyTransmissionPublishedNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.NEWS as Parcelable)
        val pIntent = PendingIntent.getActivity(
            context,
            dailyNotification.resourceId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.daily_transmission_for_child_notification_settings_title))
            .setContentText(context.getString(R.string.notif_automatic_daily_transmission_published_title))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(context.getString(R.string.notif_automatic_daily_transmission_published_title))
            )
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, dailyNotification.schoolId)
    }

    /**
     * Milestone notice about reactions on a news item. The text depends on step, on isFamilizzApp
     * and on count. newsId is both request code and notification id, so a later step replaces an
     * earlier one for the same news item.
     */
    private fun showNewsReactionLevelNotification(
        context: Context,
        reactionLevelNotification: NewsReactionLevelNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.NEWS as Parcelable)
        reactionLevelNotification.switchToSchoolId?.let {
            currentIntent.putExtra("SchoolID", it[0])
        }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.news_reaction_level_notification_settings_title))

        // Always the first 20 characters followed by three dots, even for shorter titles: Hi
        // becomes Hi..., and a 30-character title is cut to 20 characters plus the dots.
        val mNewsSubtitle = reactionLevelNotification.title.take(20) + "..."
        val pIntent = PendingIntent.getActivity(
            context,
            reactionLevelNotification.newsId,
            currentIntent,
            pendingIntentFlags
        )
        // Steps 1 to 7 each pick their own string, and any other value, such as 0, 8 or a
        // negative, falls to the step 8 string. Steps 2 and 6 also have two variants chosen by
        // isFamilizzApp. Every variant takes the truncated title and then count as format
        // arguments, so step 3 with count 25 formats the step 3 string with the subtitle and 25.
        val text = when (reactionLevelNotification.step) {
            1 -> {
                String.format(
                    context.getString(R.string.notif_news_reaction_step_1_title),
                    mNewsSubtitle,
                    reactionLevelNotification.count
                )
            }
            2 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    String.format(
                        context.getString(R.string.notif_news_reaction_step_2_familizz_title),
                        mNewsSubtitle,
                        reactionLevelNotification.count
                    )
                } else {
                    String.format(
                        context.getString(R.string.notif_news_reaction_step_2_teltetia_title),
                        mNewsSubtitle,
                        reactionLevelNotification.count
                    )
                }
            }
            3 -> {
                String.format(
                    context.getString(R.string.notif_news_reaction_step_3_title),
                    mNewsSubtitle,
                    reactionLevelNotification.count
                )
            }
            4 -> {
                String.format(
                    context.getString(R.string.notif_news_reaction_step_4_title),
                    mNewsSubtitle,
                    reactionLevelNotification.count
                )
            }
            5 -> {
                String.format(
                    context.getString(R.string.notif_news_reaction_step_5_title),
                    mNewsSubtitle,
                    reactionLevelNotification.count
                )
            }
            6 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    String.format(
                        context.getString(R.string.notif_news_reaction_step_6_familizz_title),
                        mNewsSubtitle,
                        reactionLevelNotification.count
                    )
                } else {
                    String.format(
                        context.getString(R.string.notif_news_reaction_step_6_teltetia_title),
                        mNewsSubtitle,
                        reactionLevelNotification.count
                    )
                }
            }
            7 -> {
                String.format(
                    context.getString(R.string.notif_news_reaction_step_7_title),
                    mNewsSubtitle,
                    reactionLevelNotification.count
                )
            }
            else -> {
                String.format(
                    context.getString(R.string.notif_news_reaction_step_8_title),
                    mNewsSubtitle,
                    reactionLevelNotification.count
                )
            }
        }

        // Unlike the news notices, no view action is added; tapping opens NEWS, switching school
        // when SchoolID is present.
        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, reactionLevelNotification.newsId)
    }

    /**
     * Milestone notice about the share of children with registered guardians. Its text is picked
     * from the level alone, with no payload values inserted.
     */
    private fun showGuardianRegistrationLevelNotification(
        context: Context,
        registrationLevelNotification: GuardianRegistrationLevelNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.NEWS as Parcelable)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.guardian_registration_level_notification_settings_title))

        // The request code is fixed at 0, and the notification id is schoolId, so a newer level
        // for the same school replaces the older one.
        val pIntent = PendingIntent.getActivity(context, 0, currentIntent, pendingIntentFlags)

        // The when is exhaustive over the enum, so adding a level without a branch fails
        // compilation. A null level (a wire value not listed in the enum) shows no notification.
        val text = when (registrationLevelNotification.currentLevel) {
            null -> return
            // Each of the eight levels has two strings, picked by isFamilizzApp, and none of them
            // takes format arguments.
            GuardianRegistrationLevel.ChildrenRatio5 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_5_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_5_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio15 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_15_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_15_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio30 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_30_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_30_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio50 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_50_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_50_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio70 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_70_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_70_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio80 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_80_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_80_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio90 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_90_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_90_teltetia_title)
                }
            }
            GuardianRegistrationLevel.ChildrenRatio100 -> {
                if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                    context.getString(R.string.notif_registration_level_100_familizz_title)
                } else {
                    context.getString(R.string.notif_registration_level_100_teltetia_title)
                }
            }
        }

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        // The return on a null level happens before this line, so no empty notification is ever
        // posted for an unknown level.
        showNotification(context, notificationBuilder, registrationLevelNotification.schoolId)
    }

    /**
     * New chat message. referenceChannelId is the request code, the channelId extra and the
     * notification id, so each conversation keeps one notification showing its latest message.
     */
    private fun showChatMessageNotification(
        context: Context,
        chatMessageNotification: ChatMessageNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.MESSAGES as Parcelable)
        currentIntent.putExtra(
            "channelId",
            chatMessageNotification.referenceChannelId
        )
        val pIntent = PendingIntent.getActivity(
            context,
            chatMessageNotification.referenceChannelId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Collapsed, the full message shows as content text. Expanded, the first 200 characters
        // plus three dots show, and the dots are added even when the message is shorter.
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(
                String.format(
                    context.getString(R.string.notif_message_title),
                    chatMessageNotification.authorName
                )
            )
            .setContentText(chatMessageNotification.text)
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(chatMessageNotification.text.take(200) + "...")
            )
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pIntent)
            .setDefaults(Notification.DEFAULT_ALL)
        // A null or empty avatar URL skips the download and uses the launcher icon. Otherwise
        // posting waits for Picasso on the main thread, with pendingTargets holding the target as
        // in showNewsNotification.
        if (chatMessageNotification.authorAvatarUrl != null && chatMessageNotification.authorAvatarUrl.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post {
                Picasso.get().load(chatMessageNotification.authorAvatarUrl)
                    .placeholder(R.drawable.bottom_newsfeed)
                    .into(object : Target {
                        init { pendingTargets.add(this) }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            pendingTargets.remove(this)
                            // The avatar becomes the large icon; the style stays the text style
                            // set above.
                            notificationBuilder.setLargeIcon(bitmap)
                            showNotification(
                                context,
                                notificationBuilder,
                                chatMessageNotification.referenceChannelId
                            )
                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            pendingTargets.remove(this)
                            // A failed avatar load falls back to the launcher icon, so the message
                            // posts either way.
                            notificationBuilder.setLargeIcon(getLauncherIconBitmap(context))
                            showNotification(
                                context,
                                notificationBuilder,
                                chatMessageNotification.referenceChannelId
                            )
                        }

                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    })
            }
        } else {
            notificationBuilder
                .setLargeIcon(getLauncherIconBitmap(context))
            showNotification(
                context,
                notificationBuilder,
                chatMessageNotification.referenceChannelId
            )
        }
    }

    /**
     * Confirmed visit reservation. The calendar action and the tap intent both use requestId as
     * request code, and tapping opens RELATIVES with redirectToDemands set. Confirmed, denied and
     * alert notices for one request share requestId as notification id, so each replaces the
     * previous one for that request.
     */
    private fun showVisitationReservationConfirmedNotification(
        context: Context,
        visitationNotification: RequestNotification
    ) {
        // Only a begin time goes to the calendar, so the calendar app applies its own end.
        // requestTime is read with parseGmtFULL here, while the alert-before notices read theirs
        // with parseGmtShort.
        val addToCalendarIntent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, context.getString(R.string.visite))
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    DateFormats.parseGmtFULL(visitationNotification.requestTime).time
                )
        val addToCalendarPendingIntent =
            PendingIntent.getActivity(context, visitationNotification.requestId, addToCalendarIntent, pendingIntentFlags)
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.RELATIVES as Parcelable)
        currentIntent.putExtra("redirectToDemands", true)
        val pIntent = PendingIntent.getActivity(
            context,
            visitationNotification.requestId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.visitation_notification_settings_title))

        // The same requestTime is parsed again and rendered by format24H in the context's locale.
        // That string is the only argument of the confirmation text.
        val dateString = DateFormats.format24H(
            DateFormats.parseGmtFULL(visitationNotification.requestTime),
            true,
            context.getCurrentLocale()
        )
        val text = String.format(
            context.getString(R.string.notif_visitation_reservation_confirmed_title),
            dateString
        )

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .addAction(
                R.drawable.icon_daily_calendar,
                context.getString(R.string.add_to_calendar),
                addToCalendarPendingIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, visitationNotification.requestId)
    }

    /**
     * Denied visit, with no calendar action. The See reason action reuses the tap intent, so both
     * open the demands list in RELATIVES.
     */
    private fun showVisitationReservationDeniedNotification(
        context: Context,
        visitationNotification: RequestNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.RELATIVES as Parcelable)
        currentIntent.putExtra("redirectToDemands", true)
        val pIntent = PendingIntent.getActivity(
            context,
            visitationNotification.requestId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.visitation_notification_settings_title))

        val dateString = DateFormats.format24H(
            DateFormats.parseGmtFULL(visitationNotification.requestTime),
            true,
            context.getCurrentLocale()
        )
        val text = String.format(
            context.getString(R.string.notif_visitation_reservation_denied_title),
            dateString
        )

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .addAction(
                R.drawable.eye,
                context.getString(R.string.notif_see_reason),
                pIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, visitationNotification.requestId)
    }

    /**
     * Reminder before a visit. It works as showVisitationReservationConfirmedNotification does,
     * but requestTime goes through parseGmtShort for both the calendar begin time and the date
     * shown.
     */
    private fun showVisitationAlertBeforeNotification(
        context: Context,
        visitationNotification: RequestNotification
    ) {
        val addToCalendarIntent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, context.getString(R.string.visite))
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    DateFormats.parseGmtShort(visitationNotification.requestTime).time
                )
        val addToCalendarPendingIntent =
            PendingIntent.getActivity(context, visitationNotification.requestId, addToCalendarIntent, pendingIntentFlags)
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.RELATIVES as Parcelable)
        currentIntent.putExtra("redirectToDemands", true)
        val pIntent = PendingIntent.getActivity(
            context,
            visitationNotification.requestId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.visitation_notification_settings_title))

        val dateString =
            DateFormats.format24H(
                DateFormats.parseGmtShort(visitationNotification.requestTime),
                true,
                context.getCurrentLocale()
            )
        val text =
            String.format(context.getString(R.string.notif_visitation_alert_before_title), dateString)

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .addAction(
                R.drawable.icon_daily_calendar,
                context.getString(R.string.add_to_calendar),
                addToCalendarPendingIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, visitationNotification.requestId)
    }

    /**
     * Conviviality version of the visitation confirmation. The calendar title is the conviviality
     * settings title instead of R.string.visite, and requestTime is parsed with parseGmtFULL.
     */
    private fun showConvivialityReservationConfirmedNotification(
        context: Context,
        convivialityNotification: RequestNotification
    ) {
        val addToCalendarIntent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(
                    CalendarContract.Events.TITLE,
                    context.getString(R.string.conviviality_notification_settings_title)
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    DateFormats.parseGmtFULL(
                        convivialityNotification.requestTime
                    ).time
                )
        val addToCalendarPendingIntent =
            PendingIntent.getActivity(context, convivialityNotification.requestId, addToCalendarIntent, pendingIntentFlags)
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.RELATIVES as Parcelable)
        currentIntent.putExtra("redirectToDemands", true)
        val pIntent = PendingIntent.getActivity(
            context,
            convivialityNotification.requestId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.conviviality_notification_settings_title))
        val dateString =
            DateFormats.format24H(
                DateFormats.parseGmtFULL(convivialityNotification.requestTime),
                true,
                context.getCurrentLocale()
            )
        val text = String.format(
            context.getString(R.string.notif_conviviality_reservation_confirmed_title),
            dateString
        )

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .addAction(
                R.drawable.icon_daily_calendar,
                context.getString(R.string.add_to_calendar),
                addToCalendarPendingIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, convivialityNotification.requestId)
    }

    private fun showConvivialityReservationCancelledNotification(
        context: Context,
        convivialityNotification: RequestNotification
    ) {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.conviviality_notification_settings_title))
        val dateString =
            DateFormats.format24H(
                DateFormats.parseGmtFULL(convivialityNotification.requestTime),
                true,
                context.getCurrentLocale()
            )
        val text = String.format(
            context.getString(R.string.notif_conviviality_reservation_cancelled_title),
            dateString
        )

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, convivialityNotification.requestId)
    }

    /**
     * Conviviality denial, the same as showVisitationReservationDeniedNotification but with
     * conviviality strings; its requestId replaces any earlier notice for that request.
     */
    private fun showConvivialityReservationDeniedNotification(
        context: Context,
        convivialityNotification: RequestNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.RELATIVES as Parcelable)
        currentIntent.putExtra("redirectToDemands", true)
        val pIntent = PendingIntent.getActivity(
            context,
            convivialityNotification.requestId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.conviviality_notification_settings_title))

        val dateString =
            DateFormats.format24H(
                DateFormats.parseGmtFULL(convivialityNotification.requestTime),
                true,
                context.getCurrentLocale()
            )
        val text = String.format(
            context.getString(R.string.notif_conviviality_reservation_denied_title),
            dateString
        )

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .addAction(
                R.drawable.eye,
                context.getString(R.string.notif_see_reason),
                pIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, convivialityNotification.requestId)
    }

    /**
     * Conviviality reminder, the same as showVisitationAlertBeforeNotification; requestTime is
     * parsed with parseGmtShort for both the calendar and the text.
     */
    private fun showConvivialityAlertBeforeNotification(
        context: Context,
        convivialityNotification: RequestNotification
    ) {
        val addToCalendarIntent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(
                    CalendarContract.Events.TITLE,
                    context.getString(R.string.conviviality_notification_settings_title)
                )
                .putExtra(
                    CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    DateFormats.parseGmtShort(
                        convivialityNotification.requestTime
                    ).time
                )
        val addToCalendarPendingIntent =
            PendingIntent.getActivity(context, convivialityNotification.requestId, addToCalendarIntent, pendingIntentFlags)
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.RELATIVES as Parcelable)
        currentIntent.putExtra("redirectToDemands", true)
        val pIntent = PendingIntent.getActivity(
            context,
            convivialityNotification.requestId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.conviviality_notification_settings_title))
        val dateString =
            DateFormats.format24H(
                DateFormats.parseGmtShort(convivialityNotification.requestTime),
                true,
                context.getCurrentLocale()
            )
        val text =
            String.format(context.getString(R.string.notif_conviviality_alert_before_title), dateString)

        notificationBuilder
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .setContentIntent(pIntent)
            .setSound(defaultSoundUri)
            .addAction(
                R.drawable.icon_daily_calendar,
                context.getString(R.string.add_to_calendar),
                addToCalendarPendingIntent
            )
            .setDefaults(Notification.DEFAULT_ALL)
            .setLargeIcon(getLauncherIconBitmap(context))

        showNotification(context, notificationBuilder, convivialityNotification.requestId)
    }

    /**
     * Tells a guardian their extra-day request was accepted. An AskSlot rebuilt from the payload
     * travels as the AskSlot extra, with MainActivity opened on EVENTS for the payload's childId.
     * type and reason are fixed to EXTRA_DAY and EXTRA_DAYS, and startHour is null.
     */
    private fun showExtraDaysStateAcceptedNotification(
        context: Context,
        extraDaysNotification: ExtraDaysNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.EVENTS as Parcelable)
        currentIntent.putExtra("ChildId", extraDaysNotification.childId)
        currentIntent.putExtra(
            "AskSlot",
            AskSlot(
                id = extraDaysNotification.id,
                status = extraDaysNotification.status,
                from = extraDaysNotification.dateFrom,
                to = extraDaysNotification.dateTo,
                isAmFrom = extraDaysNotification.isAmFrom,
                isPmTo = extraDaysNotification.isPmTo,
                type = SlotType.EXTRA_DAY,
                startHour = null,
                reason = AbsenceReasonEnum.EXTRA_DAYS,
                childUidExternal = extraDaysNotification.uidExternal,
                createdAt = extraDaysNotification.createdAt,
                updatedAt = extraDaysNotification.updatedAt,
                requestorId = extraDaysNotification.requestorId,
                childId = extraDaysNotification.childId
            )
        )
        // requestorId, not the request's own id, is both request code and notification id.
        // Accepted and refused notices for the same requestor therefore replace each other.
        val pIntent = PendingIntent.getActivity(
            context,
            extraDaysNotification.requestorId,
            currentIntent,
            pendingIntentFlags
        )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.title_request))
        // All parsing and formatting happen inside the try. A dateFrom that LocalDate.parse
        // rejects, since it expects ISO yyyy-MM-dd, is logged and nothing is posted. The intent
        // and AskSlot above are built outside the try.
        try {
            val date = LocalDate.parse(extraDaysNotification.dateFrom)
            // Day of month, full month name in the context's locale, then year, joined by single
            // spaces. A day written as 05 in dateFrom shows as 5, with no leading zero.
            val text = date.dayOfMonth.toString() + " " + date.month.getDisplayName(
                TextStyle.FULL,
                context.getCurrentLocale()
            ) + " " + date.year
            // Only dateFrom appears in the text; dateTo reaches the app only through the AskSlot
            // extra.
            val title = String.format(
                context.getString(R.string.notif_extra_days_state_accepted_title),
                text
            )

            notificationBuilder.setContentText(title)
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(title)
                )
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setSound(defaultSoundUri)
                .addAction(
                    R.drawable.eye,
                    context.getString(R.string.notif_see),
                    pIntent
                )
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, extraDaysNotification.requestorId)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error ExtraDaysStateAcceptedNotification")
        }
    }

    /**
     * Refusal version of showExtraDaysStateAcceptedNotification; only the format string differs.
     */
    private fun showExtraDaysStateRefusedNotification(
        context: Context,
        extraDaysNotification: ExtraDaysNotification
    ) {
        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.EVENTS as Parcelable)
        currentIntent.putExtra("ChildId", extraDaysNotification.childId)
        currentIntent.putExtra(
            "AskSlot",
            AskSlot(
                id = extraDaysNotification.id,
                status = extraDaysNotification.status,
                from = extraDaysNotification.dateFrom,
                to = extraDaysNotification.dateTo,
                isAmFrom = extraDaysNotification.isAmFrom,
                isPmTo = extraDaysNotification.isPmTo,
                type = SlotType.EXTRA_DAY,
                startHour = null,
                reason = AbsenceReasonEnum.EXTRA_DAYS,
                childUidExternal = extraDaysNotification.uidExternal,
                createdAt = extraDaysNotification.createdAt,
                updatedAt = extraDaysNotification.updatedAt,
                requestorId = extraDaysNotification.requestorId,
                childId = extraDaysNotification.childId
            )
        )
        val pIntent =
            PendingIntent.getActivity(
                context,
                extraDaysNotification.requestorId,
                currentIntent,
                pendingIntentFlags
            )
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(
                context.getString(R.string.title_request)
            )
        // As in the accepted variant, a parse failure is logged under its own message and no
        // notification appears.
        try {
            val date = LocalDate.parse(extraDaysNotification.dateFrom)
            val text = date.dayOfMonth.toString() + " " + date.month.getDisplayName(
                TextStyle.FULL,
                context.getCurrentLocale()
            ) + " " + date.year
            val title = String.format(
                context.getString(R.string.notif_extra_days_state_refused_title),
                text
            )

            notificationBuilder
                .setContentText(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(title))
                .setAutoCancel(true)
                .setContentIntent(pIntent)
                .setSound(defaultSoundUri)
                .addAction(
                    R.drawable.eye,
                    context.getString(R.string.notif_see),
                    pIntent
                )
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, extraDaysNotification.requestorId)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error ExtraDaysStateRefusedNotification")
        }
    }

    /**
     * Tells a manager that a child has a new absence. No content intent is set, so the
     * notification opens nothing in the app. absence.id is the notification id.
     */
    private fun showManagerNewAbsenceNotification(
        context: Context,
        managerAbsenceNotification: ManagerAbsenceNotification
    ) {
        val absence = managerAbsenceNotification.absence
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.manager_notification_title_new_absence))

        try {
            // FormatStyle.FULL gives the longest localized date form, in the context's locale.
            @Suppress("LocalVariableName") val formatter =
                DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                    .withLocale(context.getCurrentLocale())
            val startsAt = formatter.format(absence.startsAtLocalDate)
            val endsAt = formatter.format(absence.endsAtLocalDate)
            // The one-day wording is chosen by comparing the formatted strings, which are equal
            // exactly when both dates fall on the same day. Otherwise the range string gets the
            // first name, the start and the end.
            val text =
                if (startsAt == endsAt) context.getString(
                    R.string.manager_notification_new_absence_one_day,
                    managerAbsenceNotification.contractChild.firstname,
                    startsAt
                ) else context.getString(
                    R.string.manager_notification_new_absence,
                    managerAbsenceNotification.contractChild.firstname,
                    startsAt,
                    endsAt
                )

            notificationBuilder
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, absence.id)
        } catch (e: Exception) {
            // Any failure while formatting, such as a missing date, is logged, and no notification
            // appears for this absence.
            Timber.tag("Notification").e(e, "Error showManagerNewAbsenceNotification")
        }
    }

    /**
     * Cancellation version of showManagerNewAbsenceNotification with its own strings. It uses the
     * same absence.id, so it replaces the new-absence notice for that absence.
     */
    private fun showManagerAbsenceCancelledNotification(
        context: Context,
        managerAbsenceNotification: ManagerAbsenceNotification
    ) {
        val absence = managerAbsenceNotification.absence
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.manager_notification_title_absence_cancelled))

        try {
            @Suppress("LocalVariableName") val formatter =
                DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                    .withLocale(context.getCurrentLocale())
            val startsAt = formatter.format(absence.startsAtLocalDate)
            val endsAt = formatter.format(absence.endsAtLocalDate)
            val text =
                if (startsAt == endsAt) context.getString(
                    R.string.manager_notification_absence_cancelled_one_day,
                    managerAbsenceNotification.contractChild.firstname,
                    startsAt
                ) else context.getString(
                    R.string.manager_notification_absence_cancelled,
                    managerAbsenceNotification.contractChild.firstname,
                    startsAt,
                    endsAt
                )

            notificationBuilder
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, absence.id)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error showManagerAbsenceCancelledNotification")
        }
    }

    /**
     * New extra day for a manager. Only the start is shown, formatted from startsAtLocalDateTime
     * as a full localized date, so the time of day is dropped.
     */
    private fun showManagerNewExtraDayNotification(
        context: Context,
        managerExtraDayNotification: ManagerExtraDayNotification
    ) {
        val extraDay = managerExtraDayNotification.extraDay
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.manager_notification_title_new_extra_day))

        try {
            val startDate = DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL)
                .withLocale(context.getCurrentLocale())
                .format(extraDay.startsAtLocalDateTime)
            val text =
                context.getString(
                    R.string.manager_notification_new_extra_day,
                    managerExtraDayNotification.contractChild.firstname,
                    startDate
                )

            notificationBuilder
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, extraDay.id)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error showManagerNewExtraDayNotification")
        }
    }

    /**
     * Cancellation version of showManagerNewExtraDayNotification. Because it shares extraDay.id,
     * it replaces the earlier new-extra-day notice.
     */
    private fun showManagerExtraDayCancelledNotification(
        context: Context,
        managerExtraDayNotification: ManagerExtraDayNotification
    ) {
        val extraDay = managerExtraDayNotification.extraDay
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.manager_notification_title_extra_day_cancelled))

        try {
            val startDate = DateTimeFormatter
                .ofLocalizedDate(FormatStyle.FULL)
                .withLocale(context.getCurrentLocale())
                .format(extraDay.startsAtLocalDateTime)
            val text =
                context.getString(
                    R.string.manager_notification_extra_day_cancelled,
                    managerExtraDayNotification.contractChild.firstname,
                    startDate
                )

            notificationBuilder
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, extraDay.id)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error showManagerExtraDayCancelledNotification")
        }
    }

    /**
     * Status change of an extra day. Unlike the other manager notices, it has a view action that
     * opens ExtraDayDetailsActivity with the extraDay extra. No content intent is set, so only the
     * action opens it. extraDay.id is request code and notification id, shared with the new and
     * cancelled notices.
     */
    private fun showManagerExtraDayStatusChangeNotification(
        context: Context,
        managerExtraDayNotification: ManagerExtraDayNotification
    ) {
        val extraDay = managerExtraDayNotification.extraDay
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.manager_notification_title_extra_day_status_change))

        val currentIntent = Intent(context, ExtraDayDetailsActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.EXTRA_DAY_DETAILS as Parcelable)
        managerExtraDayNotification.switchToChildId?.let {
            currentIntent.putExtra("ChildId", it[0])
        }
        currentIntent.putExtra("extraDay", extraDay)
        val pIntent = PendingIntent.getActivity(
            context,
            extraDay.id,
            currentIntent,
            pendingIntentFlags
        )

        try {
            // The when covers ExtraDayStatus with no else, so adding a status without a string
            // fails compilation. Rejected maps to the refused string.
            val status = when (extraDay.status) {
                ExtraDayStatus.Pending -> context.getString(R.string.extra_day_status_pending)
                ExtraDayStatus.Accepted -> context.getString(R.string.extra_day_status_accepted)
                ExtraDayStatus.Rejected -> context.getString(R.string.extra_day_status_refused)
                ExtraDayStatus.Cancelled -> context.getString(R.string.extra_day_status_canceled)
                ExtraDayStatus.CancelledButInvoiced -> context.getString(R.string.manager_extra_day_status_canceled_but_invoiced)
            }

            // The format gets the child's first name and the localized status name, and no date.
            val text =
                context.getString(
                    R.string.manager_notification_extra_day_status_change,
                    managerExtraDayNotification.contractChild.firstname,
                    status
                )

            notificationBuilder
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .addAction(
                    R.drawable.eye,
                    context.getString(R.string.manager_notification_see_request),
                    pIntent
                )
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, extraDay.id)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error showManagerExtraDayStatusChangeNotification")
        }
    }

    /**
     * Suggested extra day for a manager. The view action opens MainActivity on MENU with
     * suggestedExtraDayDate, and slot.id is both request code and notification id.
     */
    private fun showManagerNewSuggestionNotification(
        context: Context,
        managerSuggestedExtraDayNotification: ManagerSuggestedExtraDayNotification
    ) {
        val slot = managerSuggestedExtraDayNotification.slot
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val channelId = context.getString(R.string.default_notification_channel_id)
        val notificationBuilder = NotificationCompat.Builder(
            context,
            channelId
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setContentTitle(context.getString(R.string.manager_notification_title_new_suggestion))

        val currentIntent = Intent(context, MainActivity::class.java)
        currentIntent.putExtra("MenuSection", MenuSection.MENU as Parcelable)
        // slot.date goes into the intent as received, while the text below formats dateLocalDate
        // instead.
        currentIntent.putExtra("suggestedExtraDayDate", slot.date)
        managerSuggestedExtraDayNotification.switchToChildId?.let {
            currentIntent.putExtra("ChildId", it[0])
        }
        val pIntent =
            PendingIntent.getActivity(context, slot.id, currentIntent, pendingIntentFlags)

        try {
            @Suppress("LocalVariableName") val formatter =
                DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
                    .withLocale(context.getCurrentLocale())
            // Formatting is inside the try, so a slot date that cannot be formatted is logged and
            // nothing is posted.
            val startsAt = formatter.format(slot.dateLocalDate)
            val text =
                context.getString(
                    R.string.manager_notification_new_suggestion,
                    managerSuggestedExtraDayNotification.contractChild.firstname,
                    startsAt
                )

            notificationBuilder
                .setContentText(text)
                .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(Notification.DEFAULT_ALL)
                .addAction(
                    R.drawable.eye,
                    context.getString(R.string.manager_notification_see_suggestion),
                    pIntent
                )
                .setLargeIcon(getLauncherIconBitmap(context))

            showNotification(context, notificationBuilder, slot.id)
        } catch (e: Exception) {
            Timber.tag("Notification").e(e, "Error showManagerNewSuggestionNotification")
        }
    }

    /**
     * Posts a plain local notification with a header and message from the caller, with no intent,
     * action or download. Its id is always 1, so each call replaces the previous one, as well as
     * any other notification posted here with id 1.
     */
    fun offlineNotification(context: Context, header: String?, message: String?) {
        val notificationBuilder = NotificationCompat.Builder(
            context,
            context.getString(R.string.default_notification_channel_id)
        )
            .setSmallIcon(R.drawable.icon_notification)
            .setLargeIcon(getLauncherIconBitmap(context))
            .setContentTitle(header)

        notificationBuilder
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_ALL)

        showNotification(context, notificationBuilder, 1)
    }

    /**
     * The only posting point for every notification here. The channel is created and set on the
     * builder before build, because on API 26 and later a notification needs an existing channel.
     * notify replaces any notification of this app already shown with the same id. Any Throwable
     * is caught and dropped, so a failed post shows nothing and returns normally.
     */
    internal fun showNotification(
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
        notificationId: Int
    ) {
        // Get an instance of the NotificationManager service
        try {
            val notificationManager =
                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            createNotificationChannel(context, notificationBuilder, notificationManager)
            notificationManager.notify(notificationId, notificationBuilder.build())
        } catch (th: Throwable) {}
    }

    /**
     * Called before every post. createNotificationChannel with an existing id keeps the importance
     * the channel was first created with and only updates its name and description, so repeating
     * the call adds no channels.
     */
    private fun createNotificationChannel(
        context: Context,
        notificationBuilder: NotificationCompat.Builder,
        notificationManager: NotificationManager
    ) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channelId = context.getString(R.string.default_notification_channel_id)
        // The channel's user-visible name and description are fixed literals rather than localized
        // resources.
        val channelName = "nestly"
        // IMPORTANCE_HIGH lets notifications on this channel appear as heads-up banners, unless
        // the user has lowered the channel's importance.
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
        channel.description = "nestly"
        notificationManager.createNotificationChannel(channel)
        // Every notification built here ends up on this one channel, whatever its type.
        notificationBuilder.setChannelId(channelId)
    }

    /**
     * decodeResource returns null when the resource is not a bitmap, as with an adaptive icon
     * defined in XML. In that case the same resource is drawn through the drawable path instead.
     */
    internal fun getLauncherIconBitmap(context: Context): Bitmap {
        val largeIcon = BitmapFactory.decodeResource(
            context.resources,
            R.mipmap.ic_launcher
        )
        if (largeIcon != null) {
            return largeIcon
        }

        // Fallback
        return getBitmapFromVectorDrawable(context,
            R.mipmap.ic_launcher
        )
    }

    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap. A drawable of 108 by
     * 108 intrinsic pixels gives a 108 by 108 bitmap.
     */
    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, drawableId)

        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // The bounds must be set before draw, or the drawable paints into its previous bounds,
        // often empty, leaving the bitmap transparent.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)

        return bitmap
    }

    companion object {
        /**
         * Names both the SharedPreferences file and the key inside it that holds the install id.
         */
        private const val PREF_UNIQUE_ID = "PREF_UNIQUE_ID"

        // Strong references to Picasso targets still loading; touched on the main thread only.
        private val pendingTargets = HashSet<Target>()
    }
}
