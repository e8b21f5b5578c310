/*
 * Carries a publication's text, title, option strings, media attachment lists, sharings, and
 * reference type and id, plus an optional publish time and directory id. The secondary constructor
 * forwards the editor's arguments in the same order and always sets directoryId to null.
 */
package com.teltetia.ui.activity.dto

import com.teltetia.ui.activity.newsfeed.model.ReferenceType

/**
 * Only sharings lacks a default, so every caller must pass it, even if only as null.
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
) {
    /** The editor's names: text, propositions, separateFolderPermissions, reference_type/_id. */
    constructor(text: String, title: String, propositions: List<String>, separateFolderPermissions: Int, sharings: PostSharings?,
                mediaAttachments: List<String>, mediaAttachmentsId: List<String>, reference_type: ReferenceType, reference_id: Int,
                publishedAt: String?) :
            this(text, title, propositions, separateFolderPermissions, sharings, mediaAttachments, mediaAttachmentsId,
                reference_type, reference_id, publishedAt, null)
}
