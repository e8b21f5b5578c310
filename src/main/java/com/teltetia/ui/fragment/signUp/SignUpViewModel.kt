package com.teltetia.ui.fragment.signUp

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.teltetia.accesor.SignUpAccessor
import com.teltetia.global.TeltetiaApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * The email steps of sign-up. Each call posts the server's response to its LiveData; a network
 * failure is only logged.
 */
class SignUpViewModel : ViewModel() {

    /** Body: "exists", "isGuardian". */
    val emailResult = MutableLiveData<Response<JsonObject>>()
    /** Body: "token" of the validation email sent. */
    val validateEmailResult = MutableLiveData<Response<JsonObject>>()
    /** Body: "validated". */
    val isEmailValidatedResult = MutableLiveData<Response<JsonObject>>()

    /**
     * Read on each call, so a client the application has rebuilt is the one used.
     */
    private val apiClient get() = TeltetiaApplication.globalInstance.apiClient

    fun checkEmailExist(email: String) {
        val json = JsonObject().apply { addProperty("email", email) }
        // The authorization is read from SignUpAccessor at call time.
        apiClient.emailExist(json, SignUpAccessor.authorization).enqueue(callback(emailResult))
    }

    /** Sends the validation email for [email], registering with [code]. */
    fun validateEmail(email: String?, code: String?) {
        val json = JsonObject().apply {
            addProperty("email", email)
            addProperty("code", code)
        }
        apiClient.validateEmail(json, SignUpAccessor.authorization).enqueue(callback(validateEmailResult))
    }

    fun isEmailValidated(token: String) {
        apiClient.isEmailValidated(token, "emailValidation").enqueue(callback(isEmailValidatedResult))
    }

    /**
     * One callback per LiveData. Every HTTP status, error codes included, is posted, so observers
     * must check isSuccessful.
     */
    private fun callback(result: MutableLiveData<Response<JsonObject>>) = object : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // postValue works from any thread; several posts before the main thread runs reach
            // observers only as the last one.
            result.postValue(response)
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            // Nothing is posted on a failure, so an observer waiting for an answer receives none.
            Timber.tag("SignUpViewModel").e(t)
        }
    }
}
