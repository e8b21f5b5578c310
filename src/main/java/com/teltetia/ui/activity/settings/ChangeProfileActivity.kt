/*
 * Loads the signed-in user's profile settings into an editable form and sends the edited values
 * back through SettingsViewModel. onCreate sets up the toolbar and calls initObservers.
 * initObservers shows a progress dialog, requests the profile, and fills the fields when
 * profileSettings delivers it, hiding or locking fields based on the account's role and
 * team-access level. The confirm menu item runs changeProfile, which shows a new progress dialog
 * and submits the form. The activity itself observes profileChanged, so onChanged receives the
 * result, copies it into the cached user and closes the screen on success.
 */
package com.teltetia.ui.activity.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.teltetia.R
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivityChangeProfileBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.modules.FeatureManagementLevel
import com.teltetia.ui.activity.modules.ManagementInfos
import com.teltetia.ui.activity.settings.model.ProfileSettings

class ChangeProfileActivity : BaseActivity(), Observer<ProfileSettings?> {


    /**
     * Constructed directly, so each new activity instance gets a new view model and makes a new
     * profile request.
     */
    private val viewModel = SettingsViewModel()
    private lateinit var binding: ActivityChangeProfileBinding
    /**
     * Replaced with a fresh dialog on each request; hide and cancel act on whichever dialog was
     * assigned last.
     */
    private lateinit var spinner: AlertDialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        initObservers()
    }


    private fun initObservers() {
        // Runs once per profileSettings delivery; a null value is treated as a failed load.
        viewModel.profileSettings.observe(this, {
            spinner.hide()

            if (it != null) {
                binding.firstnameEditText.setText(it.firstname)
                binding.lastnameEditText.setText(it.lastname)
                binding.phoneEditText.setText(it.phone_number_1)
                binding.jobEditText.setText(it.job_title)
                // Comparing with true makes a null flag show as unchecked.
                binding.showPhoneNumberSwitch.isChecked = it.account.showPhoneNumberInContacts == true
                binding.allowControlByAdministratorSwitch.isChecked = it.account.allowControlByAdministrator

                val management: ManagementInfos? = userManager.currentAccount.modules?.featuresList?.management
                val role = userManager.currentAccount.user?.profile
                // Guardians and children get no job-title field.
                if (role == Role.GUARDIAN || role == Role.CHILD) {
                    binding.jobEditText.visibility = View.GONE
                }
                // Only teachers, directors and coordinators can choose whether their phone number
                // shows in contacts. For everyone else the switch is hidden, which later makes
                // changeProfile send null for that setting.
                if (role != Role.TEACHER && role != Role.DIRECTOR && role != Role.COORDINATOR) {
                    binding.showPhoneNumberSwitch.visibility = View.GONE
                }

                // Staff whose team access is disabled or read-only cannot edit their profile
                if ((role == Role.TEACHER || role == Role.DIRECTOR) && management != null && management.enabled) {
                    // fromInt is given the possibly null access level. When it maps to Disabled or
                    // ReadOnly, every profile field is locked, while the administrator-control
                    // switch stays editable. If the management module is missing or disabled,
                    // nothing is locked.
                    if (FeatureManagementLevel.fromInt(management.params?.teamAccessLevel) == FeatureManagementLevel.Disabled
                            || FeatureManagementLevel.fromInt(management.params?.teamAccessLevel) == FeatureManagementLevel.ReadOnly) {

                        binding.firstnameEditText.isEnabled = false
                        binding.lastnameEditText.isEnabled = false
                        binding.phoneEditText.isEnabled = false
                        binding.jobEditText.isEnabled = false
                        binding.showPhoneNumberSwitch.isEnabled = false
                    }
                }
            }
            else {
                // The form stays empty in this case.
                Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
            }
        })

        // LiveData delivers to the observer above only once the activity is started, which is
        // after this dialog has been assigned.
        spinner = spinner(getString(R.string.updating))
        spinner.show()
        viewModel.getProfileSettings()
        // Passing this routes each profileChanged value to onChanged below.
        viewModel.profileChanged.observe(this, this)
    }


    private fun changeProfile() {
        val firstname = binding.firstnameEditText.text.toString()
        val lastname = binding.lastnameEditText.text.toString()
        val jobTitle = binding.jobEditText.text.toString()
        val phoneNumber = binding.phoneEditText.text.toString()
        // Example: a guardian never sees the switch, so null is sent instead of its checked state.
        val showPhoneNumber: Boolean? = if (binding.showPhoneNumberSwitch.isVisible) binding.showPhoneNumberSwitch.isChecked else null
        val allowControlByAdministrator = binding.allowControlByAdministratorSwitch.isChecked

        // A new dialog per submit; onChanged cancels this one.
        spinner = spinner(getString(R.string.updating))
        spinner.show()

        viewModel.changeProfile(firstname, lastname, jobTitle, phoneNumber, showPhoneNumber, allowControlByAdministrator)
    }


    private fun saveProfileLocally(profile: ProfileSettings?) {
        // Only the four text fields are copied into the cached user; the two switch settings are
        // not. With no current user, the safe calls make this do nothing.
        global.userManager.currentAccount.user?.firstname = profile?.firstname
        global.userManager.currentAccount.user?.lastname = profile?.lastname
        global.userManager.currentAccount.user?.jobTitle = profile?.job_title
        global.userManager.currentAccount.user?.phoneNumber1 = profile?.phone_number_1
    }


    override fun onChanged(value: ProfileSettings?) {
        // Closes the dialog shown by changeProfile before reporting the result.
        spinner.cancel()

        if (value != null) {
            // Keeps the in-memory account in line with the returned profile before the screen
            // closes.
            saveProfileLocally(value)

            noticeDialogBuilder(R.string.change_identity_successfully)
                .setPositiveButton(R.string.validate) { dialog, _ ->
                    dialog.dismiss()
                    // Leaves the screen only after the user acknowledges the success notice.
                    finish()
                }
                .show()
        } else {
            // The activity stays open with the edited values, so the user can submit again.
            Toast.makeText(this, getString(R.string.validation_failed), Toast.LENGTH_LONG).show()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Adds the confirm action that triggers changeProfile.
        menuInflater.inflate(R.menu.confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.confirm -> {
                changeProfile()
                return true
            }
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
