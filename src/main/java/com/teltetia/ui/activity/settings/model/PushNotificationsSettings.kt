/*
 * Pairs a notification type with its display title, subtitle and an on/off flag.
 */
package com.teltetia.ui.activity.settings.model

import com.teltetia.service.NotificationType

/**
 * enabled is a var and counts in equals/hashCode, so toggling it changes the hash.
 */
data class PushNotificationsSettings(val type: NotificationType, val title: String, val subtitle: String, var enabled: Boolean)
