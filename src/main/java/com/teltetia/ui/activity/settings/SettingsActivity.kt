/*
 * Settings screen that opens a separate screen for each settings bar and runs account deletion.
 * The mail notifications bar is hidden for sponsors. Deletion starts from a non-cancelable dialog:
 * guardians pass through a second confirmation popup, while other users delete at once and see a
 * progress bar. The viewModel's accountDeleted result closes the dialog, shows a toast and logs
 * guardians out.
 */
package com.teltetia.ui.activity.settings

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import android.widget.Toast
import com.teltetia.R
import com.teltetia.databinding.ActivitySettingsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role

class SettingsActivity : BaseActivity() {
    private lateinit var binding: ActivitySettingsBinding
    /**
     * Built directly, so each activity instance holds its own view model.
     */
    val viewModel = SettingsViewModel()
    /**
     * Both lateinit fields are assigned only when the delete dialog opens, which is why the
     * observer checks isInitialized first.
     */
    private lateinit var progress: ProgressBar
    private lateinit var updateAppDialog: Dialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        initObserver()
    }

    fun init() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        binding.changeEmailBar.setOnClickListener {
            val intent = Intent(this, EmailSettingsActivity::class.java)
            startActivity(intent)
        }
        binding.changeProfileBar.setOnClickListener {
            val intent = Intent(this, ChangeProfileActivity::class.java)
            startActivity(intent)
        }
        binding.changeLanguageBar.setOnClickListener {
            val intent = Intent(this, ChangeLanguageActivity::class.java)
            startActivity(intent)
        }
        binding.changePasswordBar.setOnClickListener {
            val intent = Intent(this, ChangePasswordActivity::class.java)
            startActivity(intent)
        }
        binding.notificationsBar.setOnClickListener {
            val intent = Intent(this, ChangeNotificationsSettingsActivity::class.java)
            startActivity(intent)
        }
        // A null user makes the comparison false, so the bar stays visible and clickable.
        val user = this.global.userManager.currentAccount.user
        if (user?.profile == Role.SPONSOR) {
            binding.mailNotificationsSettingsBar.visibility = View.GONE
        } else {
            binding.mailNotificationsSettingsBar.setOnClickListener {
                val intent = Intent(this, ChangeMailNotificationsSettingsActivity::class.java)
                startActivity(intent)
            }
        }

        binding.deleteAccountSettingsBar.setOnClickListener {
            // Each click builds a new dialog and replaces the field, so the observer dismisses the
            // latest one.
            updateAppDialog = Dialog(this)
            updateAppDialog.apply {
                this.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Only the two buttons can close this dialog.
                this.setCancelable(false)
                this.setContentView(R.layout.dialog_delete_account)
                val deleteAccountButton = this.findViewById<View>(R.id.delete_account_btn)
                val cancelButton = this.findViewById<View>(R.id.cancel_btn)
                progress = this.findViewById(R.id.progress)
                cancelButton.setOnClickListener {
                    updateAppDialog.dismiss()
                }
                deleteAccountButton.setOnClickListener {
                    val user = this@SettingsActivity.userManager.currentAccount.user
                    // Guardians only see the confirmation popup from here, and deletion starts
                    // from that popup's button.
                    if (user?.profile == Role.GUARDIAN) {
                        confirmationPopup()
                        updateAppDialog.dismiss()
                    } else {
                        // The dialog stays open with its progress bar showing until accountDeleted
                        // emits.
                        viewModel.deleteAccount(this@SettingsActivity.baseContext)
                        progress.visibility = View.VISIBLE
                    }
                }
                // A transparent window background lets the layout's own background shape show.
                this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this.show()
            }
        }
    }

    private fun initObserver() {
        // True shows the success toast and false shows the working toast. Both cases first hide
        // the progress bar and dismiss the dialog.
        viewModel.accountDeleted.observe(this) {
            // The dialog and its progress bar exist only once the delete dialog has been opened
            if (::progress.isInitialized && ::updateAppDialog.isInitialized) {
                progress.visibility = View.GONE
                updateAppDialog.dismiss()
            }
            if (it) {
                Toast.makeText(this, this.getString(R.string.delete_success), Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, this.getString(R.string.working), Toast.LENGTH_LONG).show()
            }
            // Guardians are logged out on every emission, whatever its value.
            val user = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
            if (user?.profile == Role.GUARDIAN) {
                this.userManager.logout(this)
            }
        }
    }

    private fun confirmationPopup() {
        Dialog(this).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(R.layout.dialog_confirmation_delete_account)
            this.setCancelable(false)
            val deleteAccountButton = this.findViewById<View>(R.id.delete_account_btn)
            val cancelButton = this.findViewById<View>(R.id.cancel_btn)
            // The progress bar comes from the first delete dialog, not from this popup, so the
            // observer hides that bar.
            progress = updateAppDialog.findViewById(R.id.progress)
            deleteAccountButton.setOnClickListener {
                // Deletion starts and the popup closes at once, with no progress shown here.
                viewModel.deleteAccount(this@SettingsActivity.baseContext)
                this.dismiss()
            }
            cancelButton.setOnClickListener {
                this.dismiss()
            }
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.show()
        }
    }
}
