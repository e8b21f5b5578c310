package com.teltetia.service

/**
 * A representation of a daily transmission notification for a child
 */

data class DailyTransmissionForChildNotification(
    val createdAt: String,
    val resourceId: Int,
    val newsId: Int,
    val childId: Int,
    val childFirstname: String,
    val childLastname: String,
    val date: String
) : PushNotification()
