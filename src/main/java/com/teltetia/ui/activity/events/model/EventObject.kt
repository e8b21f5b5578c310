package com.teltetia.ui.activity.events.model

import android.os.Parcelable
import com.teltetia.data.model.Child
import kotlinx.parcelize.Parcelize

/**
 * One calendar entry, passed to EventActivity as the "event" extra. type is "event" (event set)
 * or "birthday" (child set).
 */
@Parcelize
data class EventObject(
    val id: Int? = null,
    val startsAt: String = "",
    val endsAt: String = "",
    val type: String? = null,
    val child: Child? = null,
    val event: Event? = null,
    // True for an occurrence of a repeating event (the API's flag).
    val isRecurrence: Boolean = false
) : Parcelable {

    /**
     * The event itself; alert_number and alert_unit say how long before the start alert_at falls.
     */
    @Parcelize
    data class Event(
        val id: Int? = null,
        val owner_id: Int? = null,
        val title: String? = null,
        val description: String? = null,
        val all_day: Boolean? = null,
        val alert_at: String? = null,
        val alert_number: Int? = null,
        val alert_unit: String? = null,
        val schedule: String? = null,
        val sharingList: List<SharingList>? = null
    ) : Parcelable
}
