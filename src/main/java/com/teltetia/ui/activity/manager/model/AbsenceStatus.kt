/*
 * Maps integer status codes to absence states; a code outside 0 to 3, such as 7, falls back to
 * Submitted.
 */
package com.teltetia.ui.activity.manager.model

enum class AbsenceStatus(val value: Int) {
    Submitted(value = 0),
    CancellationPending(value = 1),
    Cancelled(value = 2),
    CancellationRejected(value = 3);

    companion object {
        fun fromInt(value: Int): AbsenceStatus = entries.firstOrNull { it.value == value } ?: Submitted
    }
}
