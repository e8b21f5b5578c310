/*
 * Extends PushNotification with the fields of a news item awaiting moderation.
 */
package com.teltetia.service

data class NewsPendingModerationNotification(
    val title: String,
    val createdAt: String,
    val resourceId: Int,
    val preview: String?,
    val fromEdition: Boolean,
    val owner: String
    ) : PushNotification()
