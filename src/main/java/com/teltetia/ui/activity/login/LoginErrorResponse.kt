/*
 * Gson target for a login error body; every field defaults to null, so missing JSON keys stay
 * null.
 */
package com.teltetia.ui.activity.login

import com.google.gson.annotations.SerializedName

data class LoginErrorResponse(
    @SerializedName("statusCode") var statusCode: Int? = null,
    @SerializedName("errorMessage") var errorMessage: String? = null,
    @SerializedName("errorCode") var errorCode: LoginErrorTypes? = null,
    @SerializedName("loginData") var loginData: LoginData? = null
)
