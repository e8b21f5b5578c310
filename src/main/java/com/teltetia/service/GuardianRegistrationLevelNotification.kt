/*
 * Record of a school's optional guardian registration level alongside a float ratio and children
 * counts.
 */
package com.teltetia.service

data class GuardianRegistrationLevelNotification(
    val type: NotificationType,
    val createdAt: String,
    val schoolId: Int,
    val currentLevel: GuardianRegistrationLevel?,
    val ratio: Float,
    val childrenCount: Int,
    val childrenWithRelationships: Int
)
