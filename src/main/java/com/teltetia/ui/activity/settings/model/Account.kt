/*
 * Maps the account JSON's snake_case keys onto camelCase properties through Gson's SerializedName.
 * The fields ending in CD or Cd, and some others, are integer codes whose meanings are not defined
 * here. Only the last three fields are declared nullable. Gson can still leave a non-null property
 * null when its key is missing, because it does not run Kotlin's constructor checks.
 */
package com.teltetia.ui.activity.settings.model

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("terms_accepted_at")
    val termsAcceptedAt: String,
    @SerializedName("notifications_status_cd")
    val notificationsStatusCD: Int,
    @SerializedName("private_message_notifications_cd")
    val privateMessageNotificationsCD: Int,
    @SerializedName("birthday_notifications_cd")
    val birthdayNotificationsCD: Int,
    @SerializedName("new_postal_card_notification_cd")
    val newPostalCardNotificationCd: Int,
    @SerializedName("allow_control_by_administrator")
    val allowControlByAdministrator: Boolean,
    @SerializedName("new_guardian_on_referent_child_cd")
    val newGuardianOnReferentChild: Int,
    @SerializedName("email_moderation_cd")
    val emailModeration: Int,
    @SerializedName("email_validated_at")
    val emailValidatedAt: String?,
    @SerializedName("two_factor_auth_mode")
    val twoFactorAuthMode: List<String>?,
    @SerializedName("show_phone_number_in_contacts")
    val showPhoneNumberInContacts: Boolean?

)
