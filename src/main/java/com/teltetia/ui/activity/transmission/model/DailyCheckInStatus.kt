/*
 * Gives each check-in rating a fixed Int code, from Good 0 to Bad 2.
 */
package com.teltetia.ui.activity.transmission.model

enum class DailyCheckInStatus(val value: Int) {
    Good(0),
    Medium(1),
    Bad(2)
}
