/*
 * Lists the units of time, minutes to days, that an alert may use.
 */
package com.teltetia.ui.activity.events.model

enum class EAlertUnit {
    minutes,
    hours,
    days
}
