/*
 * Changes the user's password. The toolbar's confirm action runs local checks on the three fields.
 * Only when all pass is a loading dialog shown and the old and new passwords handed to
 * SettingsViewModel. The activity observes the view model's passwordChanged value. A 200 result
 * shows a notice whose button logs the user out and closes the screen, and any other result shows
 * a toast. The spinner field links the two halves: it is created when the request starts and
 * cancelled when a result arrives.
 */
package com.teltetia.ui.activity.settings

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.teltetia.R
import com.teltetia.databinding.ActivityChangePasswordBinding
import com.teltetia.ui.BaseActivity

class ChangePasswordActivity : BaseActivity(), Observer<Int?> {

    private lateinit var binding: ActivityChangePasswordBinding
    /**
     * Obtained lazily and scoped to this activity, so it is first created when init subscribes to
     * it.
     */
    private val viewModel: SettingsViewModel by lazy { ViewModelProvider(this).get(SettingsViewModel::class.java) }
    /**
     * Loading dialog for the pending request; stays null until changePassword runs.
     */
    private var spinner: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.init()
    }

    private fun init() {
        binding.passwordEyeImageView.setOnClickListener { this.togglePassword(binding.passwordEditText) }
        binding.passwordConfirmEyeImageView.setOnClickListener { this.togglePassword(binding.passwordConfirmEditText) }
        // The activity is its own observer, so each value posted to passwordChanged reaches
        // onChanged.
        viewModel.passwordChanged.observe(this, this)
    }

    /**
     * Checks run in order and stop at the first failure, so only the first failing field gets a
     * new error, and each passing check clears its own stale error. Example: a 5-character old
     * password sets an error on that field and leaves both new-password fields unchecked.
     */
    private fun checkPasswords() {
        if (binding.oldPasswordEditText.text.length < 6) {
            binding.oldPasswordEditText.error = getString(R.string.old_password_incorrect)
            return
        } else {
            binding.oldPasswordEditText.error = null
        }

        // The new password needs at least 12 characters: 11 fails and 12 passes.
        if (binding.passwordEditText.text.length < 12) {
            binding.passwordEditText.error = getString(R.string.error_invalid_password)
            return
        } else {
            binding.passwordEditText.error = null
        }

        val first = binding.passwordEditText.text.toString()
        val second = binding.passwordConfirmEditText.text.toString()
        // A plain string comparison, so case and trailing spaces count.
        if (first != second) {
            binding.passwordConfirmEditText.error = getString(R.string.error_password_not_identical)
            return
        } else {
            binding.passwordConfirmEditText.error = null
        }

        this.changePassword()
    }

    private fun changePassword() {
        val oldPassword = binding.oldPasswordEditText.text.toString()
        val newPassword = binding.passwordEditText.text.toString()
        // Kept in the field so onChanged can cancel it when the result arrives.
        spinner = this.spinner(getString(R.string.updating))
        spinner?.show()
        viewModel.changePassword(oldPassword, newPassword)
    }

    private fun togglePassword(view: EditText) {
        // A masked field switches to showing its text plainly, and any other transformation
        // switches back to masking.
        if (view.transformationMethod.equals(PasswordTransformationMethod.getInstance())) {
            view.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            view.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    // Receives the HTTP status of the password change; null means the request failed
    override fun onChanged(value: Int?) {
        // spinner is only assigned in changePassword, so it may be unset when a result reaches a
        // recreated screen.
        spinner?.cancel()
        when (value) {
            200 -> {
                // Logout and finish happen only after the user taps the notice's button, not when
                // the result arrives.
                this.noticeDialogBuilder(R.string.change_password_successfully).setPositiveButton(R.string.validate) { di, _ ->
                    di.dismiss()
                    this.global.userManager.logout(this)
                    finish()
                }.show()
            }
            // Any non-null status other than 200, for example 400 or 401, gets the generic
            // validation message.
            null -> Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
            else -> Toast.makeText(this, getString(R.string.validation_failed), Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        // Adds the confirm action, whose selection is routed to checkPasswords in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.confirm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.confirm -> {
                checkPasswords()
                return true
            }
            android.R.id.home -> {
                // The toolbar's up arrow acts like system back, and going through the dispatcher
                // lets registered back callbacks run.
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
