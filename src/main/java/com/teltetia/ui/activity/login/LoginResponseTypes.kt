/*
 * Outcomes the login view model posts to its login result after each attempt.
 */
package com.teltetia.ui.activity.login

enum class LoginResponseTypes {
    LOGIN_OK,
    EMAIL_OR_PASSWORD_INCORRECT,
    INVALID_OR_EXPIRED_TOKEN,
    UNAUTHORIZED_ACCOUNT_TYPE,
    NO_INTERNET_CONNECTION,
    UNEXPECTED_ERROR_FORMAT,
}
