package com.teltetia.ui.activity.dto

/**
 * Account update payload; only the fields that are set are meant to change.
 */
data class AccountDto(
    var profilePictureMediaAttachmentId: Int? = null
)
