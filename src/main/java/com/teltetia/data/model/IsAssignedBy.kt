/*
 * Parceler record with a required id and owner, plus optional owner, user and relationship fields.
 */
package com.teltetia.data.model

import com.teltetia.ui.activity.model.NewUser

import org.parceler.Parcel

@Parcel
data class IsAssignedBy(
    val id: Int,
    val ownerId: Int?,
    val owner: NewUser,
    val userId: Int?,
    val guardianRelationshipData: GuardianRelationshipData?
)
