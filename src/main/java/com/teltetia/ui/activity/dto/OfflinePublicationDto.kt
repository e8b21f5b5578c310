package com.teltetia.ui.activity.dto

import com.teltetia.ui.activity.newsfeed.model.ReferenceType

/**
 * Every field except sharings has a default, so sharings must always be passed; publicationId 0
 * and targetMode -1 are the values left when none is given.
 */
data class OfflinePublicationDto(
    var content: String = "",
    var title: String = "",
    var options: List<String> = listOf(),
    var targetMode: Int = -1,
    var sharings: PostSharings?,
    var mediaAttachments: List<String> = listOf(),
    var mediaAttachmentsId: List<String> = listOf(),
    var type: ReferenceType = ReferenceType.POST,
    var publicationId: Int = 0,
    var publishedAt: String? = null,
    var directoryId: Int? = null
)
