package com.teltetia.ui.activity.events.model

/**
 * A month of events with the users, sections and schools they refer to.
 */
data class EventsWithMeta(
    val events: List<EventObject> = listOf(),
    val meta: Meta = Meta()
)
