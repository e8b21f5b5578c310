/*
 * Push notification subclass pairing a manager-side ExtraDay model with a contract Child.
 */
package com.teltetia.service

import com.teltetia.data.model.Child
import com.teltetia.ui.activity.manager.model.ExtraDay

data class ManagerExtraDayNotification(
    val extraDay: ExtraDay,
    val contractChild: Child
) : PushNotification()
