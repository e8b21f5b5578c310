/*
 * Wraps a list of two-factor authentication mode names, kept as plain strings with no check on
 * their values.
 */
package com.teltetia.ui.activity.settings.model

data class TwoFactorAuthMode(
    val twoFactorAuthModes: List<String>
)
