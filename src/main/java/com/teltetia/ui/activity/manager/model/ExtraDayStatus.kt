/*
 * The status of an extra day, keyed by the integer the API sends; unknown integers map to
 * Accepted.
 */
package com.teltetia.ui.activity.manager.model

enum class ExtraDayStatus(val value: Int) {

    Pending(0),
    Accepted(1),
    Cancelled(2),
    CancelledButInvoiced(3),
    Rejected(4);

    companion object {
        fun fromInt(value: Int): ExtraDayStatus {
            return values().firstOrNull { it.value == value } ?: Accepted
        }
    }

}
