/*
 * Push notification subclass pairing a manager-side Absence model with a contract Child.
 */
package com.teltetia.service

import com.teltetia.data.model.Child
import com.teltetia.ui.activity.manager.model.Absence

data class ManagerAbsenceNotification(
    val absence: Absence,
    val contractChild: Child
) : PushNotification()
