/*
 * Base of push payloads; its read-only fields stay null unless reflection sets them.
 */
package com.teltetia.service

open class PushNotification {
    val type: NotificationType? = null
    val switchToChildId: IntArray? = null
    val switchToSchoolId: IntArray? = null
}
