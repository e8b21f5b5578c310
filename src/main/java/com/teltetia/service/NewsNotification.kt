/*
 * Push notification carrying a news title, resource id, timestamp and nullable preview.
 */
package com.teltetia.service

data class NewsNotification(
    val title: String,
    val createdAt: String,
    val resourceId: Int,
    val preview: String?
) : PushNotification()
