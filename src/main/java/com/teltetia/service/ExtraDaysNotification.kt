/*
 * Immutable record of an extra-days request: slot status, timestamps, date range with half-day
 * flags, requestor and child ids.
 */
package com.teltetia.service

import com.teltetia.data.model.slot.SlotStatus

data class ExtraDaysNotification(
    val id: Int,
    val status: SlotStatus,

    val createdAt: String,
    val updatedAt: String,

    val dateFrom: String,
    val dateTo: String,

    val isAmFrom: Boolean,
    val isPmTo: Boolean,

    val requestorId: Int,
    val childId: Int,

    val uidExternal: String?
)
