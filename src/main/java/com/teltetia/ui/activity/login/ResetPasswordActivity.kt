/*
 * Lets the user set a new password using a reset token read from the query string of the URI that
 * launched the activity. Text watchers on both password fields rerun checkPassword as the user
 * types, which colours each rule label and enables the validate button only when every rule passes
 * and both fields match. Submitting, by button or by the keyboard's Done action, builds a JSON
 * body, gets a reCAPTCHA token from SafetyNet and passes the body to the view model. The outcome
 * comes back through the resetPasswordResult observer registered in onCreate, which hides the
 * progress bar and shows either a dialog that closes the screen or a toast.
 */
package com.teltetia.ui.activity.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.safetynet.SafetyNet
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.databinding.ActivityResetPasswordBinding
import com.teltetia.ui.BaseActivity

class ResetPasswordActivity : BaseActivity() {

  private lateinit var binding : ActivityResetPasswordBinding
  /**
   * Stays null when the intent has no data URI or the URI lacks the parameter; onValidateClick
   * then refuses to send anything.
   */
  private var resetToken: String? = null
  /**
   * Constructed directly rather than obtained from a ViewModelProvider, so each activity instance
   * gets its own view model.
   */
  var resetPasswordViewModel = ResetPasswordViewModel()
  /**
   * Site key passed to verifyWithRecaptcha on every submit.
   */
  private val keysite = "YOUR_RECAPTCHA_SITE_KEY"

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityResetPasswordBinding.inflate(layoutInflater)
    setContentView(binding.root)

    //Get resetToken from URI
    val uri = intent?.data
    // For a URI ending in "?resetToken=abc" this yields the decoded value "abc", and null when the
    // parameter is absent.
    resetToken = uri?.getQueryParameter("resetToken")

    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayShowHomeEnabled(true)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // A false result covers both a non-successful response and any exception in the view model, so
    // network errors also show the invalid-token message.
    resetPasswordViewModel.resetPasswordResult.observe(this) {
      binding.progressBar.visibility = View.GONE
      if(it){
        noticeDialogBuilder(R.string.change_identity_successfully)
          .setPositiveButton(R.string.validate) { dialog, _ ->
            dialog.dismiss()
            // The screen closes only after the user acknowledges the dialog.
            finish()
          }
          .show()
      }else{
        Toast.makeText(this, getString(R.string.invalid_or_expired_token), Toast.LENGTH_LONG).show()
      }
    }

    binding.passwordTextInputEditText.addTextChangedListener(passwordChangeListener)
    binding.passwordConfirmTextInputEditText.addTextChangedListener(passwordConfirmChangeListener)

    binding.validateButton.setOnClickListener {
      onValidateClick()
    }

    // Done on the confirmation field runs the full rule check, which also requires both fields to
    // match. Returning false leaves the event unconsumed, so the default editor action handling
    // still runs.
    binding.passwordConfirmTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_DONE){
        if(checkPassword(binding.passwordTextInputEditText.text.toString())){
          onValidateClick()
        }
        hideSoftKeyboard()
      }
      return@setOnEditorActionListener false
    }
  }

  /**
   * The password is read from the confirmation field; the watchers enable the button only while it
   * matches the first field.
   */
  private fun onValidateClick() {

    hideSoftKeyboard()

    val passwordData = JsonObject()
    passwordData.addProperty("password", binding.passwordConfirmTextInputEditText.text.toString())
    passwordData.addProperty("recaptchaSource", "android")
    // Without a token no request is made and the progress bar is never shown.
    if (resetToken != null){
      passwordData.addProperty("resetToken",resetToken)
      binding.progressBar.visibility = View.VISIBLE
      // Asynchronous: passwordData is captured by the listener and gains the "token" property only
      // on success. Every error path hides the progress bar itself.
      SafetyNet.getClient(this).verifyWithRecaptcha(keysite)
        .addOnSuccessListener { response ->
          // Indicates communication with reCAPTCHA service was
          // successful.
          val userResponseToken = response.tokenResult
          // An empty or null token is reported like a network error.
          if (!userResponseToken.isNullOrEmpty()) {
            //Send token to backend for validation
            passwordData.addProperty("token", userResponseToken)
            // The progress bar stays visible until the resetPasswordResult observer receives the
            // outcome.
            resetPasswordViewModel.resetPassword(passwordData)
          } else {
            binding.progressBar.visibility = View.GONE
            Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_LONG).show()
          }
      }
        .addOnFailureListener { e ->
          binding.progressBar.visibility = View.GONE
          // Falls back to toString when the exception has no localized message.
          Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show()
        }
    }else{
      Toast.makeText(this, getString(R.string.invalid_or_expired_token), Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Applies five rules, colours each rule label and the title, then also requires the two fields
   * to match. For example, "Abcdefghijk1!" has 13 characters, an uppercase letter, a lowercase
   * letter, a digit and a listed symbol, so it passes all five rules.
   */
  private fun checkPassword(password: String): Boolean {
    var valid = true
    if (!password.matches(".*[A-Z].*".toRegex())) {
      binding.passwordRulesMaj.setTextColor(ContextCompat.getColor(this,R.color.redColor))
      valid = false
    }else{
      binding.passwordRulesMaj.setTextColor(ContextCompat.getColor(this,R.color.green))
    }

    if (!password.matches(".*[a-z].*".toRegex())) {
      binding.passwordRulesMin.setTextColor(ContextCompat.getColor(this,R.color.redColor))
      valid = false
    }else{
      binding.passwordRulesMin.setTextColor(ContextCompat.getColor(this,R.color.green))
    }

    if (!password.matches(".*[1-9].*".toRegex())) {
      binding.passwordRulesNumber.setTextColor(ContextCompat.getColor(this,R.color.redColor))
      valid = false
    }else{
      binding.passwordRulesNumber.setTextColor(ContextCompat.getColor(this,R.color.green))
    }

    // Length counts UTF-16 chars, so 11 characters turns the size rule red.
    if (password.length < 12) {
      binding.passwordRulesSize.setTextColor(ContextCompat.getColor(this,R.color.redColor))
      valid = false
    }else{
      binding.passwordRulesSize.setTextColor(ContextCompat.getColor(this,R.color.green))
    }

    // The hyphen is last inside the class, so it is matched literally along with the other listed
    // symbols.
    if (!password.matches(".*[!@#%&;)*(+=._^$-].*".toRegex())) {
      binding.passwordRulesSpecial.setTextColor(ContextCompat.getColor(this,R.color.redColor))
      valid = false
    }else{
      binding.passwordRulesSpecial.setTextColor(ContextCompat.getColor(this,R.color.green))
    }

    if(valid){
      binding.passwordRulesTitle.setTextColor(ContextCompat.getColor(this,R.color.green))
    }else{
      binding.passwordRulesTitle.setTextColor(ContextCompat.getColor(this,R.color.redColor))
    }

    // Both fields are read again here, so the match check ignores the argument. A mismatch returns
    // false after the labels and title have already been coloured from the rules alone.
    val password = binding.passwordTextInputEditText.text.toString()
    val confirmedPassword = binding.passwordConfirmTextInputEditText.text.toString()
    if (password != confirmedPassword) {
      return false
    }
    return valid
  }

  /**
   * Runs the rule check on each edit of the first field; s holds that field's current text.
   */
  private val passwordChangeListener = object : TextWatcher {
    override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      val validate =  checkPassword(s.toString())
      binding.validateButton.isEnabled = validate
    }

    override fun afterTextChanged(s: Editable?) {
    }
  }

  private val passwordConfirmChangeListener = object : TextWatcher {
    override fun beforeTextChanged(
      s: CharSequence?,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      // An empty confirmation clears the error and disables the button without rechecking, so the
      // rule label colours keep their previous state.
      if (binding.passwordConfirmTextInputEditText.text.toString().isEmpty()){
        binding.passwordConfirmTextInputLayout.error = null
        binding.validateButton.isEnabled = false
        return
      }

      val password = binding.passwordTextInputEditText.text.toString()
      val confirmedPassword = binding.passwordConfirmTextInputEditText.text.toString()

      // The error text is shown only while the two fields differ.
      if (password != confirmedPassword) {
        binding.passwordConfirmTextInputLayout.error = getString(R.string.passwords_must_match)
        binding.validateButton.isEnabled = false
      }else{
        binding.passwordConfirmTextInputLayout.error = null
        val validate =  checkPassword(binding.passwordTextInputEditText.text.toString())
        binding.validateButton.isEnabled = validate
      }
    }

    override fun afterTextChanged(s: Editable?) {
    }
  }
}
