package com.teltetia.ui.activity.events.model

/**
 * An event alert: number units ("minutes", "hours" or "days", see EAlertUnit) before the start.
 */
data class Alert(
    val number: Int,
    val unit: String
)
