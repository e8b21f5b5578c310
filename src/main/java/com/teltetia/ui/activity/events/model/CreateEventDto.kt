/*
 * Holds the fields for creating an event; dates and schedule are plain strings, sharings a raw
 * JSON object.
 */
package com.teltetia.ui.activity.events.model

import com.google.gson.JsonObject

class CreateEventDto(
    var title: String,
    var description: String?,
    var startsAt: String,
    var endsAt: String,
    var isAllDay: Boolean,
    var schedule: String,
    var sharings: JsonObject?,
    var color: Int,
    val alert: Alert?,
)
