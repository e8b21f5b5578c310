package com.teltetia.accesor

import com.google.gson.JsonObject
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.NewSignUpActivity
import com.teltetia.ui.fragment.signUp.FragmentSignUpCode
import com.teltetia.ui.fragment.signUp.FragmentSignUpPassword
import com.teltetia.ui.fragment.signUp.FragmentSignUpProfile
import com.teltetia.ui.fragment.signUp.FragmentSignUpRelatives
import retrofit2.Callback

/**
 * The sign-up requests. Besides their arguments they send the state the sign-up screens share:
 * the code (FragmentSignUpCode.code), the child being registered
 * (FragmentSignUpRelatives.correctedChild), the email (NewSignUpActivity.email), the password
 * (FragmentSignUpPassword.px) and the guardian's profile (FragmentSignUpProfile).
 */
object SignUpAccessor {

    /**
     * The reCAPTCHA token, then the validator the server returns for it; sent as the bearer of
     * every registration request.
     */
    @JvmStatic
    var token: String? = null

    /**
     * Rebuilt on every read, so a token set later is picked up. A null token is written as the
     * text "null".
     */
    val authorization get() = "Bearer $token"

    private val apiClient get() = TeltetiaApplication.globalInstance.apiClient

    /** The child typed or picked in the sign-up screens, with the given birthday. */
    private fun childJson(birthday: String?) = JsonObject().apply {
        addProperty("code", FragmentSignUpCode.code)
        addProperty("firstname", FragmentSignUpRelatives.correctedChild?.firstname)
        addProperty("lastname", FragmentSignUpRelatives.correctedChild?.lastname)
        addProperty("birthday", birthday)
        addProperty("positionCd", FragmentSignUpProfile.positionCd)
    }

    /** Checks a child or group code, with the reCAPTCHA token in [token]. */
    @JvmStatic
    fun NewCheckCodeAndCaptchaRegister(code: String, callback: Callback<JsonObject>) {
        // Only the code goes in the body. The token travels in the Authorization header.
        val json = JsonObject().apply { addProperty("code", code) }
        apiClient.checkCodeAndCaptchaExistRegister(json, authorization).enqueue(callback)
    }

    /** Children of the group code already known with this birthday (body: "children"). */
    @JvmStatic
    fun checkForExistingChild(birthday: String?, callback: Callback<JsonObject>) {
        apiClient.checkForExistingChild(childJson(birthday), authorization).enqueue(callback)
    }

    /** Creates the guardian's account linked to the child (body: "childId"). */
    @JvmStatic
    fun CreateGuardianFromCode(birthday: String?, callback: Callback<JsonObject>) {
        // Starts from the child fields and adds the guardian's email, password and names, all read
        // from the sign-up screens.
        val json = childJson(birthday).apply {
            addProperty("email", NewSignUpActivity.email)
            addProperty("password", FragmentSignUpPassword.px)
            addProperty("guardianFirstname", FragmentSignUpProfile.firstname)
            addProperty("guardianLastname", FragmentSignUpProfile.lastname)
        }
        apiClient.createGuardianFromCode(json, authorization).enqueue(callback)
    }

    /** Adds the child to the account that is logged in. */
    @JvmStatic
    fun addChildToRegisterUser(birthday: String?, callback: Callback<JsonObject>) {
        // Unlike the calls above, this one sends no registration bearer.
        apiClient.addChildToLogUser(childJson(birthday)).enqueue(callback)
    }

    @JvmStatic
    fun login(email: String?, password: String?, callback: Callback<JsonObject>) {
        val json = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
        }
        // Goes through restClient rather than apiClient, and sends no bearer header.
        TeltetiaApplication.globalInstance.restClient.login(json).enqueue(callback)
    }
}
