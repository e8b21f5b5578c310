/*
 * Shows the mail notification switches for the signed-in user and saves each change through
 * SettingsViewModel. onCreate inflates the binding and then calls init, which uses the user's role
 * to reveal layouts, attach switch listeners and register the observers. Each onResume shows the
 * progress bar and asks the view model for the profile settings; the profileSettings observer
 * hides the bar and copies the values onto the switches. Mail changes come back through
 * profileSettingsChanged, handled by onChanged, and chat option changes through
 * chatUserOptionChanged; a null or false result shows a network error toast.
 */
package com.teltetia.ui.activity.settings

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.teltetia.R
import com.teltetia.databinding.ActivityChangeMailNotificationSettingsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.settings.model.ProfileSettings
import com.teltetia.ui.activity.settings.model.toBoolean
import com.teltetia.ui.activity.settings.model.toInt

/**
 * Implements Observer so the activity itself can be passed to profileSettingsChanged.observe in
 * init; onChanged below is the callback for that source only.
 */
class ChangeMailNotificationsSettingsActivity : BaseActivity(), Observer<ProfileSettings?> {

    // <editor-fold desc="Properties">

    private lateinit var binding: ActivityChangeMailNotificationSettingsBinding

    // </editor-fold>

    // <editor-fold desc="View Model">

    private val viewModel = SettingsViewModel()

    // </editor-fold>

    // <editor-fold desc="Transitions">

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before init runs, because every branch of init reads views from
        // it.
        binding = ActivityChangeMailNotificationSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Listeners and observers are set up once here, before any settings have loaded; the
        // values themselves arrive from onResume.
        init()
    }

    // </editor-fold>

    // <editor-fold desc="LifeCycle">

    override fun onResume() {
        super.onResume()
        // The bar stays visible until the profileSettings observer in init hides it, on success or
        // failure alike.
        binding.progressBar.visibility = View.VISIBLE
        // Runs on every resume, so the switches are re-read from the server each time the screen
        // comes back.
        viewModel.getProfileSettings()
    }

    // </editor-fold>

    // <editor-fold desc="Governance">

    fun init() {
        // A missing user gives a null role, which falls to the else branch: no layout is shown,
        // but the observers below are still registered.
        val role = global.userManager.currentAccount.user?.profile
        when (role) {
            Role.GUARDIAN -> {
                binding.weeklyLayout.visibility = View.VISIBLE
                // Each mail switch sends its own key and the checked state converted by toInt from
                // the settings model.
                binding.weeklySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "weeklyNotifications",
                        isChecked.toInt()
                    )
                }

                // This second switch is shown and wired only when isFamilizzApp() returns false;
                // otherwise it stays hidden with no listener.
                if (!global.isFamilizzApp()) {
                    binding.newGuardianOnReferentChildLayout.visibility = View.VISIBLE

                    binding.newGuardianOnReferentChildSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                        viewModel.changeMailNotificationsSettings(
                            "newGuardianOnReferentChildNotifications",
                            isChecked.toInt()
                        )
                    }
                }
            }
            // Children get only the weekly switch, with the same key as guardians.
            Role.CHILD -> {
                binding.weeklyLayout.visibility = View.VISIBLE

                binding.weeklySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "weeklyNotifications",
                        isChecked.toInt()
                    )
                }
            }
            // Teachers see birthday, postal card and private message switches, but not moderation.
            Role.TEACHER -> {
                binding.birthdayLayout.visibility = View.VISIBLE
                binding.postalCardLayout.visibility = View.VISIBLE
                binding.privateMessageLayout.visibility = View.VISIBLE

                // Only the label changes here; the key sent for the postal card switch is the same
                // in both cases.
                if (TeltetiaApplication.getGlobalInstance().isFamilizzApp()) {
                    binding.postalCardTextView.text =
                        getString(R.string.new_postal_card_notifications_familizz)
                }


                binding.birthdaySwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "birthdayNotifications",
                        isChecked.toInt()
                    )
                }

                binding.postalCardSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "newPostalCardNotifications",
                        isChecked.toInt()
                    )
                }

                // The private message switch uses a separate view model call that takes the
                // Boolean directly, and its result is reported on chatUserOptionChanged rather
                // than profileSettingsChanged.
                binding.privateMessageSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeChatUserOption(isChecked)
                }
            }
            // Directors get all four of the staff switches, including moderation.
            Role.DIRECTOR -> {
                binding.birthdayLayout.visibility = View.VISIBLE
                binding.moderationLayout.visibility = View.VISIBLE
                binding.postalCardLayout.visibility = View.VISIBLE
                binding.privateMessageLayout.visibility = View.VISIBLE

                if (TeltetiaApplication.getGlobalInstance().isFamilizzApp())
                    binding.postalCardTextView.text =
                        getString(R.string.new_postal_card_notifications_familizz)

                binding.birthdaySwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "birthdayNotifications",
                        isChecked.toInt()
                    )
                }

                binding.moderationSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "emailModerationNotifications",
                        isChecked.toInt()
                    )
                }

                binding.postalCardSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "newPostalCardNotifications",
                        isChecked.toInt()
                    )
                }

                binding.privateMessageSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeChatUserOption(isChecked)
                }
            }
            // Coordinators get moderation, postal card and private message, but not the birthday
            // switch.
            Role.COORDINATOR -> {
                binding.moderationLayout.visibility = View.VISIBLE
                binding.postalCardLayout.visibility = View.VISIBLE
                binding.privateMessageLayout.visibility = View.VISIBLE

                if (TeltetiaApplication.getGlobalInstance().isFamilizzApp())
                    binding.postalCardTextView.text =
                        getString(R.string.new_postal_card_notifications_familizz)


                binding.moderationSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "emailModerationNotifications",
                        isChecked.toInt()
                    )
                }

                binding.postalCardSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeMailNotificationsSettings(
                        "newPostalCardNotifications",
                        isChecked.toInt()
                    )
                }

                binding.privateMessageSwitch.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.changeChatUserOption(isChecked)
                }
            }
            else -> Unit
        }

        // A null result from getProfileSettings is treated as a network failure; the progress bar
        // is hidden first in either case.
        viewModel.profileSettings.observe(this) { profileSettings: ProfileSettings? ->
            binding.progressBar.visibility = View.GONE
            if (profileSettings != null) {
                updateSwitchesValues(profileSettings)
            } else {
                Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
            }
        }

        // Only a false result is reported; a successful chat option change shows nothing.
        viewModel.chatUserOptionChanged.observe(this) {
            if (!it) Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG)
                .show()
        }

        // Passing this routes these updates to onChanged instead of a lambda.
        viewModel.profileSettingsChanged.observe(this, this)
    }

    private fun updateSwitchesValues(profileSettings: ProfileSettings) {
        // The role is read again on every update rather than kept from init.
        val role = global.userManager.currentAccount.user?.profile
        // Guardian and child set both of their switches even if the second one was left hidden in
        // init; every other role, including a null one, takes the else branch.
        if (role == Role.GUARDIAN || role == Role.CHILD) {
            binding.weeklySwitch.isChecked =
                toBoolean(profileSettings.account.notificationsStatusCD)
            binding.newGuardianOnReferentChildSwitch.isChecked =
                toBoolean(profileSettings.account.newGuardianOnReferentChild)
        } else {
            // All four staff switches are set for every non-guardian, non-child role, even those
            // whose layouts init left hidden.
            binding.birthdaySwitch.isChecked =
                toBoolean(profileSettings.account.birthdayNotificationsCD)
            binding.moderationSwitch.isChecked = toBoolean(profileSettings.account.emailModeration)
            binding.postalCardSwitch.isChecked =
                toBoolean(profileSettings.account.newPostalCardNotificationCd)
            // This value comes from the chat user options object, not from the account fields used
            // above, and is already a Boolean.
            binding.privateMessageSwitch.isChecked =
                profileSettings.chatUserOptions.jsonb.sendEmailOnMessage
        }
    }

    // </editor-fold>

    // <editor-fold desc="Virtual Calls">

    override fun onChanged(value: ProfileSettings?) {
        // Unlike the profileSettings observer, this path does not touch the progress bar, since no
        // load is pending when a change result arrives.
        if (value == null) {
            Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
        } else {
            updateSwitchesValues(value)
        }
    }

    // </editor-fold>
}
