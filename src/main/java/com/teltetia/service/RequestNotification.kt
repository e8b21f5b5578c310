/*
 * Holds a request id and its time as text, outside PushNotification.
 */
package com.teltetia.service

data class RequestNotification(
    val requestId: Int,
    val requestTime: String
)
