/*
 * Notification settings for one token, kept as a map whose keys and flags may be null.
 */
package com.teltetia.ui.activity.settings.model

data class MobileNotificationSetting(
    val id: Int,
    val token: String,
    val settings: Map<String?, Boolean?>,
    val createdAt: String,
    val updatedAt: String,
    val userId: Int
)
