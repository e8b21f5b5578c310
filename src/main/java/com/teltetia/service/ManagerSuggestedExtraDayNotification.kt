/*
 * Push notification subclass pairing a manager-side SuggestedExtraDay slot with a contract Child.
 */
package com.teltetia.service

import com.teltetia.data.model.Child
import com.teltetia.ui.activity.manager.model.SuggestedExtraDay

data class ManagerSuggestedExtraDayNotification(
    val slot: SuggestedExtraDay,
    val contractChild: Child
) : PushNotification()
