package com.teltetia.service.client

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The unauthenticated calls: logging in (with or without a two-factor code) and resetting a
 * password. A successful login sets the session cookies that ApiClient's calls then carry.
 */
interface RestClient {

    /** Body: email, password. A TWO_FACTOR_LOGIN_REQUIRED error carries the loginData for 2FA. */
    @POST("api/login")
    fun login(@Body body: JsonObject): Call<JsonObject>

    /** Body: key, method (from loginData). Sends the code to the user. */
    @POST("api/login/two-factor/send-code")
    fun sendTwoFactorAuthCode(@Body body: JsonElement): Call<Void>

    /** Body: key, code. */
    @POST("api/login/two-factor")
    fun loginWith2faCode(@Body body: JsonElement): Call<JsonObject>

    /** Body: email, token (reCAPTCHA), recaptchaSource. */
    @POST("api/password/ask-reset")
    fun askResetPassword(@Body body: JsonObject): Call<JsonElement>

    /** Body: the reset token of the deep link and the new password. */
    @POST("api/password/reset")
    fun resetPassword(@Body body: JsonElement): Call<JsonElement>
}
