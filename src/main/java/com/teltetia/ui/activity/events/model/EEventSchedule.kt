/*
 * Lists the repeat schedules an event may have, from none to yearly.
 */
package com.teltetia.ui.activity.events.model

enum class EEventSchedule {
    none,
    daily,
    weekly,
    monthly,
    yearly

}
