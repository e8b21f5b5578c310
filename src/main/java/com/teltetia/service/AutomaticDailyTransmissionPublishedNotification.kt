/*
 * Holds the type, creation time, resource, school and date of this notification.
 */
package com.teltetia.service

data class AutomaticDailyTransmissionPublishedNotification(
    val type: NotificationType,
    val createdAt: String,
    val resourceId: Int,
    val schoolId: Int,
    val date: String
) {

}
