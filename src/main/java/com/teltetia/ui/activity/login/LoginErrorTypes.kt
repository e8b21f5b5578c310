/*
 * Login error codes mapped from the JSON strings by SerializedName; Gson turns an unknown code
 * into null.
 */
package com.teltetia.ui.activity.login

import com.google.gson.annotations.SerializedName

enum class LoginErrorTypes {
    @SerializedName("TWO_FACTOR_LOGIN_REQUIRED")
    TWO_FACTOR_LOGIN_REQUIRED,
    @SerializedName("INVALID_OR_EXPIRED_TOKEN")
    INVALID_OR_EXPIRED_TOKEN,
    @SerializedName("UNAUTHORIZED_ACCOUNT_TYPE")
    UNAUTHORIZED_ACCOUNT_TYPE
}
