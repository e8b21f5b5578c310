/*
 * Shows and edits the push-notification preferences of this device, keyed by its Firebase Cloud
 * Messaging token. At start the activity fetches the token and hands it to SettingsViewModel to
 * load the stored settings. For guardians with children it also uses a cached or freshly requested
 * manager scope to decide whether any child has a manager contract owned by the user. Either async
 * result may arrive first, so both paths end in setupSettingsView, which builds only once the
 * settings are known and lists just the types the user's role, app flavour and account flags
 * allow. Toggles, one at a time or all at once through a master switch, are sent back as a JSON
 * object holding the token and a type-to-boolean map.
 */
package com.teltetia.ui.activity.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.databinding.ActivityChangeNotificationSettingsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.NotificationType
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.settings.model.MobileNotificationSetting
import com.teltetia.ui.activity.settings.model.PushNotificationsSettings
import timber.log.Timber

/**
 * Registered as the Observer of the view model's settings LiveData in init, so loaded settings
 * reach onChanged below.
 */
class ChangeNotificationsSettingsActivity : BaseActivity(), Observer<MobileNotificationSetting?> {

    /**
     * Each activity object creates its own instance here; every network request and result on this
     * screen goes through it.
     */
    private val viewModel = SettingsViewModel()
    private lateinit var binding: ActivityChangeNotificationSettingsBinding
    /**
     * Rows currently shown. setupSettingsView clears and refills this list and passes the same
     * list object to the adapter. The bulk toggle sets the enabled flag on these row objects
     * before saving them.
     */
    private var availablePushNotificationsList = arrayListOf<PushNotificationsSettings>()
    /**
     * Null until the FCM token request succeeds. Both save methods do nothing while it is null, so
     * after a failed token fetch no change is ever sent.
     */
    private var token: String? = null
    /**
     * Last non-null settings from the server; setupSettingsView returns without doing anything
     * while this is null.
     */
    private var currentNotificationSettings: MobileNotificationSetting? = null
    /**
     * Assigned only in setupSettingsView and replaced by a new instance on every rebuild. The
     * save-result observer and the master-switch listener both read it through this property, so
     * they act on the latest adapter.
     */
    private lateinit var adapter: PushNotificationSettingsAdapter
    /**
     * Set to true once any child of the user has contract ids with the user's ownership in the
     * manager scope; nothing sets it back to false. Only the two guardian manager rows read it.
     */
    private var isManagerEnabledForAnyChild = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs after setContentView because init touches binding views, starting with the progress
        // bar, straight away.
        init()
    }

    fun init() {
        // Hidden again by onChanged, which hides it for null and non-null values alike, or by
        // either failure path of the token fetch.
        binding.progressBar.visibility = View.VISIBLE
        // Asynchronous: the settings request is sent from the token callback, so nothing below
        // waits for it.
        getFirebaseTokenForNotification()
        viewModel.notificationsSettings.observe(this, this)
        // Receives the result of each save. It clears checkAllSwitch, which marks the end of a
        // bulk change started by the master switch. It relies on adapter having been assigned by
        // setupSettingsView before any save result arrives.
        viewModel.notificationsSettingsChanged.observe(this) { state ->
            adapter.checkAllSwitch = false
            // A null result counts as a failed request and shows the network error toast. The rows
            // are not reverted, so they keep the state the user toggled.
            if (state == null) {
                Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
            }
        }

        // Receives a freshly requested scope; below it is requested only when none is cached. The
        // scope is stored in userManager so a later init finds it cached. The flag is then
        // recomputed and the view rebuilt, so the guardian manager rows appear even when the
        // settings loaded first.
        viewModel.managerScope.observe(this) { managerScope ->
            managerScope?.let {
                userManager.managerScope = managerScope
                // A child counts when the scope returns at least one contract id for the child's
                // school id, passed as a string, owned by the current user. any() stops at the
                // first match, and a null user or children list gives false through the == true
                // check.
                if (userManager.currentAccount.user?.children?.any { child ->
                        managerScope
                            .getContractIdsWithOwnership(
                                child.schoolId.toString(),
                                userManager.currentAccount.user!!.id
                            ).isNotEmpty()
                    } == true
                ) {
                    isManagerEnabledForAnyChild = true
                }
            }
            // Runs even when the scope is null, so pending settings still get displayed.
            // setupSettingsView returns early if the settings have not arrived yet.
            setupSettingsView()
        }
        // Only guardians with children need the scope, because the only rows that read the flag
        // are guardian rows; other profiles never request it.
        if (userManager.currentAccount.user?.isGuardianAndHasChildren == true) {
            // Use the cached manager scope, or request it when none is stored yet
            userManager.managerScope
                ?.apply {
                    // The same ownership test as in the managerScope observer, run at once on the
                    // cached scope, so the flag is set before the settings can arrive and no extra
                    // rebuild is needed. apply returns the non-null scope itself, so the elvis
                    // branch runs only when nothing is cached.
                    if (userManager.currentAccount.user?.children?.any { child ->
                            this
                                .getContractIdsWithOwnership(
                                    child.schoolId.toString(),
                                    userManager.currentAccount.user!!.id
                                ).isNotEmpty()
                        } == true
                    ) {
                        isManagerEnabledForAnyChild = true
                    }
                } ?: viewModel.getManagerScope()
        }
    }

    /**
     * Asks Firebase Messaging for this installation's registration token. That token is both the
     * key for loading the settings and the identity sent with every save.
     */
    private fun getFirebaseTokenForNotification() {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (!task.isSuccessful) {
                    // On failure the token stays null, so no settings load and both saves stay
                    // no-ops; only the spinner is hidden.
                    binding.progressBar.visibility = View.INVISIBLE
                    return@addOnCompleteListener
                }
                // Get new FCM registration token
                token = task.result
                // The token is stored before the request goes out, so saves made after the
                // settings arrive already have it.
                viewModel.getMobileNotificationsSettings(task.result)
                Timber.tag("TOKEN").d("Firebase token received")
            }
        } catch (e: Throwable) {
            // Catches exceptions thrown synchronously while getting the instance or attaching the
            // listener. Failures of the async task itself are handled by the isSuccessful check
            // above.
            Timber.tag("getFirebaseTokenForNotification()").d(e)
            binding.progressBar.visibility = View.INVISIBLE
        }
    }

    /**
     * Sends every visible row in one request shaped as {"token": token, "settings": {type value:
     * enabled, ...}}. Example: rows News=true and ChatMessage=false give a settings object with
     * those two keys. Types not shown to this user are not in the list, so they are left out of
     * the request.
     */
    private fun saveAllNotificationsSettings() {
        token?.let {
            val data = JsonObject()
            data.addProperty("token", it)
            val settings = JsonObject()
            for (setting in availablePushNotificationsList) {
                // Each type is in the list at most once, because setupSettingsView visits each
                // enum entry once, so no key overwrites another.
                settings.addProperty(setting.type.value, setting.enabled)
            }
            data.add("settings", settings)
            viewModel.changeNotificationsSettings(data)
        }
    }

    /**
     * Same payload shape as the bulk save but with a single key, so only the given type is sent.
     * Like the bulk save, it does nothing without a token.
     */
    fun saveOneNotificationsSettings(pushNotificationsSettings: PushNotificationsSettings) {
        token?.let {
            val data = JsonObject()
            data.addProperty("token", it)
            val settings = JsonObject()
            settings.addProperty(pushNotificationsSettings.type.value, pushNotificationsSettings.enabled)
            data.add("settings", settings)
            viewModel.changeNotificationsSettings(data)
        }
    }

    /**
     * The spinner is hidden for every delivery, but a null value keeps the previous settings and
     * rows unchanged.
     */
    override fun onChanged(value: MobileNotificationSetting?) {
        binding.progressBar.visibility = View.INVISIBLE
        value?.let {
            currentNotificationSettings = value
            setupSettingsView()
        }
    }

    /**
     * Rebuilds the rows, the adapter and the master switch from currentNotificationSettings and
     * the current user. It is called from onChanged and from the manager-scope observer; each call
     * clears the list and starts over, so rows never pile up.
     */
    private fun setupSettingsView() {
        currentNotificationSettings?.let { notificationsSettings ->
            availablePushNotificationsList.clear()
            // A null user gives a null profile. Rows gated on equality to a role are then hidden,
            // while rows gated only on inequality (NewEvent, EventReminder, NewsReactionLevel)
            // still appear.
            val currentProfile = userManager.currentAccount.user?.profile
            val currentUser = userManager.currentAccount.user
            // Familizz and Teltetia are the two build flavours. isTeltetiaApp is always the negation
            // of isFamilizzApp.
            val isFamilizzApp = TeltetiaApplication.getGlobalInstance().isFamilizzApp
            val isTeltetiaApp = !TeltetiaApplication.getGlobalInstance().isFamilizzApp
            val isConvivialityEnabled = userManager.currentAccount.isConvivialityEnabled

            // Rows follow the declaration order of NotificationType, and types without a case
            // below are never shown. A row is on only when the settings map holds exactly true for
            // the type's value; a missing key reads as off.
            NotificationType.entries.forEach { notificationType ->
                when (notificationType) {
                    // News and NewsProfessional share their title and subtitle strings. Role picks
                    // which one appears: guardians and children get News, teachers, directors and
                    // coordinators get NewsProfessional, so the same label maps to different
                    // server keys.
                    NotificationType.News -> {
                        if (currentProfile == Role.GUARDIAN || currentProfile == Role.CHILD) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.news_notification_settings_title),
                                    getString(R.string.news_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.News.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.NewsProfessional -> {
                        if (currentProfile == Role.TEACHER ||
                            currentProfile == Role.DIRECTOR ||
                            currentProfile == Role.COORDINATOR
                        ) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.news_notification_settings_title),
                                    getString(R.string.news_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.NewsProfessional.value] == true
                                )
                            )
                        }
                    }

                    // Needs both a director or coordinator profile and the moderator flag; a null
                    // user fails the flag check.
                    NotificationType.NewsPendingModeration -> {
                        if ((currentProfile == Role.DIRECTOR || currentProfile == Role.COORDINATOR) &&
                            currentUser?.isModerator == true
                        ) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.news_pending_moderation_notification_settings_title),
                                    getString(R.string.news_pending_moderation_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.NewsPendingModeration.value] == true
                                )
                            )
                        }
                    }

                    // NewEvent and EventReminder share a title but differ in exclusions:
                    // coordinators lose only NewEvent, while sponsors lose both.
                    NotificationType.NewEvent -> {
                        if (currentProfile != Role.COORDINATOR && currentProfile != Role.SPONSOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.event_notification_settings_title),
                                    getString(R.string.new_event_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.NewEvent.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.EventReminder -> {
                        if (currentProfile != Role.SPONSOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.event_notification_settings_title),
                                    getString(R.string.event_reminder_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.EventReminder.value] == true
                                )
                            )
                        }
                    }

                    // Flavour-gated: guardians see this row only in the Teltetia build, and the
                    // director row that follows is gated the same way.
                    NotificationType.DailyTransmissionForChild -> {
                        if (isTeltetiaApp && currentProfile == Role.GUARDIAN) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.daily_transmission_for_child_notification_settings_title),
                                    getString(R.string.daily_transmission_for_child_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.DailyTransmissionForChild.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.AutomaticDailyTransmissionPublished -> {
                        if (isTeltetiaApp && currentProfile == Role.DIRECTOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.automatic_daily_transmission_published_notification_settings_title),
                                    getString(R.string.automatic_daily_transmission_published_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.AutomaticDailyTransmissionPublished.value] == true
                                )
                            )
                        }
                    }

                    // The complement of the News audience: every profile except guardian and
                    // child, including a null profile.
                    NotificationType.NewsReactionLevel -> {
                        if (currentProfile != Role.GUARDIAN && currentProfile != Role.CHILD) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.news_reaction_level_notification_settings_title),
                                    getString(R.string.news_reaction_level_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.NewsReactionLevel.value] == true
                                )
                            )
                        }
                    }

                    // Director only, like the four manager rows further down.
                    NotificationType.GuardianRegistrationLevel -> {
                        if (currentProfile == Role.DIRECTOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.guardian_registration_level_notification_settings_title),
                                    getString(R.string.guardian_registration_level_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.GuardianRegistrationLevel.value] == true
                                )
                            )
                        }
                    }

                    // Depends on the user's messaging flag and not only on role; sponsors stay
                    // excluded even when messaging is on.
                    NotificationType.ChatMessage -> {
                        if (currentUser?.isMessagingEnabled == true && currentProfile != Role.SPONSOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.chat_message_notification_settings_title),
                                    getString(R.string.chat_message_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.ChatMessage.value] == true
                                )
                            )
                        }
                    }

                    // The three visitation rows share a title and the same gate, Familizz build
                    // plus guardian profile, and differ only in subtitle and key.
                    NotificationType.VisitationReservationConfirmed -> {
                        if (isFamilizzApp && currentProfile == Role.GUARDIAN) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.visitation_notification_settings_title),
                                    getString(R.string.visitation_reservation_confirmed_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.VisitationReservationConfirmed.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.VisitationReservationDenied -> {
                        if (isFamilizzApp && currentProfile == Role.GUARDIAN) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.visitation_notification_settings_title),
                                    getString(R.string.visitation_reservation_denied_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.VisitationReservationDenied.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.VisitationAlertBefore -> {
                        if (isFamilizzApp && currentProfile == Role.GUARDIAN) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.visitation_notification_settings_title),
                                    getString(R.string.visitation_alert_before_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.VisitationAlertBefore.value] == true
                                )
                            )
                        }
                    }

                    // The confirmed and denied rows need conviviality enabled on the account and a
                    // child profile, in either build. The alert-before row below also requires the
                    // Familizz build.
                    NotificationType.ConvivialityReservationConfirmed -> {
                        if (isConvivialityEnabled &&
                            currentProfile == Role.CHILD
                        ) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.conviviality_notification_settings_title),
                                    getString(R.string.conviviality_reservation_confirmed_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.ConvivialityReservationConfirmed.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ConvivialityReservationDenied -> {
                        if (isConvivialityEnabled &&
                            currentProfile == Role.CHILD
                        ) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.conviviality_notification_settings_title),
                                    getString(R.string.conviviality_reservation_denied_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.ConvivialityReservationDenied.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ConvivialityAlertBefore -> {
                        if (isFamilizzApp && currentProfile == Role.CHILD &&
                            isConvivialityEnabled
                        ) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.conviviality_notification_settings_title),
                                    getString(R.string.conviviality_alert_before_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.ConvivialityAlertBefore.value] == true
                                )
                            )
                        }
                    }

                    // The two extra-day rows use the same gate, Teltetia build plus guardian
                    // profile, and differ only in subtitle and key.
                    NotificationType.ExtraDaysStateAccepted -> {
                        if (isTeltetiaApp && currentProfile == Role.GUARDIAN) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.extra_days_notification_settings_title),
                                    getString(R.string.extra_days_state_accepted_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.ExtraDaysStateAccepted.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ExtraDaysStateRefused -> {
                        if (isTeltetiaApp && currentProfile == Role.GUARDIAN) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.extra_days_notification_settings_title),
                                    getString(R.string.extra_days_state_refused_notification_settings_subtitle),
                                    notificationsSettings.settings[NotificationType.ExtraDaysStateRefused.value] == true
                                )
                            )
                        }
                    }

                    // The director manager rows need no manager-scope check; only the two guardian
                    // rows below use isManagerEnabledForAnyChild.
                    NotificationType.ManagerNewAbsence -> {
                        if (currentProfile == Role.DIRECTOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.manager_notification_title_new_absence),
                                    getString(R.string.manager_notification_subtitle_new_absence),
                                    notificationsSettings.settings[NotificationType.ManagerNewAbsence.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ManagerAbsenceCancelled -> {
                        if (currentProfile == Role.DIRECTOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.manager_notification_title_absence_cancelled),
                                    getString(R.string.manager_notification_subtitle_absence_cancelled),
                                    notificationsSettings.settings[NotificationType.ManagerAbsenceCancelled.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ManagerNewExtraDay -> {
                        if (currentProfile == Role.DIRECTOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.manager_notification_title_new_extra_day),
                                    getString(R.string.manager_notification_subtitle_new_extra_day),
                                    notificationsSettings.settings[NotificationType.ManagerNewExtraDay.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ManagerExtraDayCancelled -> {
                        if (currentProfile == Role.DIRECTOR) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.manager_notification_title_extra_day_cancelled),
                                    getString(R.string.manager_notification_subtitle_extra_day_cancelled),
                                    notificationsSettings.settings[NotificationType.ManagerExtraDayCancelled.value] == true
                                )
                            )
                        }
                    }

                    // Guardian rows that appear only once a child has an owned manager contract.
                    // If the scope arrives after the settings, the rebuild from the managerScope
                    // observer is what makes them appear.
                    NotificationType.ManagerExtraDayStatusChange -> {
                        if (currentProfile == Role.GUARDIAN && isManagerEnabledForAnyChild) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.manager_notification_title_extra_day_status_change),
                                    getString(R.string.manager_notification_subtitle_extra_day_status_change),
                                    notificationsSettings.settings[NotificationType.ManagerExtraDayStatusChange.value] == true
                                )
                            )
                        }
                    }

                    NotificationType.ManagerNewSuggestion -> {
                        if (currentProfile == Role.GUARDIAN && isManagerEnabledForAnyChild) {
                            availablePushNotificationsList.add(
                                PushNotificationsSettings(
                                    notificationType,
                                    getString(R.string.manager_notification_title_new_suggestion),
                                    getString(R.string.manager_notification_subtitle_new_suggestion),
                                    notificationsSettings.settings[NotificationType.ManagerNewSuggestion.value] == true
                                )
                            )
                        }
                    }

                    else -> {}
                }
            }

            // Rows currently off. The master switch starts checked only when this is empty,
            // meaning every shown row is on; with no rows at all it is also empty, so the switch
            // starts checked. Example: three rows with one off leave one entry here and an
            // unchecked master switch.
            val checkAllSwitch = availablePushNotificationsList.filter { !it.enabled }
            // A new adapter on each rebuild, given the same list object that the bulk toggle later
            // changes, the initial all-on state, and this activity.
            adapter = PushNotificationSettingsAdapter(
                availablePushNotificationsList,
                checkAllSwitch.isEmpty(),
                this
            )
            // Set before the new listener is installed below, so the new listener does not handle
            // this assignment.
            binding.activeAllSwitch.isChecked = checkAllSwitch.isEmpty()
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
            // Bulk toggle. The guard compares with the adapter's allStatus, so when the observer
            // below pushes a value that already matches, nothing is sent again. Only a real change
            // sets checkAllSwitch, which stays true until a save result clears it in init.
            binding.activeAllSwitch.setOnCheckedChangeListener { _, b ->
                if (b != adapter.allStatus.value) {
                    adapter.checkAllSwitch = true
                    adapter.allStatus.value = b
                    for (setting in availablePushNotificationsList) {
                        // The flags are changed on the row objects first, because
                        // saveAllNotificationsSettings reads them from the list.
                        setting.enabled = b
                    }
                    saveAllNotificationsSettings()
                    // Every row changed, so the whole list is redrawn.
                    adapter.notifyDataSetChanged()
                }
            }
            // Keeps the master switch in line with the adapter's overall state; the listener's
            // guard stops this from coming back as another save.
            adapter.allStatus.observe(this) { isChecked ->
                binding.activeAllSwitch.isChecked = isChecked
            }
        }
    }
}
