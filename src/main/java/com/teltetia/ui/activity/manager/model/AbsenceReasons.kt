/*
 * Maps integer reason codes to named reasons; any code other than 0, 1 or 2 becomes Other.
 */
package com.teltetia.ui.activity.manager.model

enum class AbsenceReasons(val value: Int) {
    Other(value = 0),
    Holiday(value = 1),
    Sickness(value = 2);

    companion object {
        fun fromInt(value: Int): AbsenceReasons = entries.firstOrNull { it.value == value } ?: Other
    }
}
