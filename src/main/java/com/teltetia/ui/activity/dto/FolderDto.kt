package com.teltetia.ui.activity.dto

/**
 * Folder create/update payload. createFolderText is the folder's name and mediaAttachment its
 * document; directoryId is only set when an existing folder is updated.
 */
data class FolderDto(
    var createFolderText: String,
    var sharings: PostSharings?,
    var separateFolderPermissions: Int,
    var postId: Int,
    var mediaAttachment: Int,
    var post_title: String,
    var publishedAt: String?,
    var directoryId: Int? = null
) {
    /** The offline replay's form: the title names the folder and coverImageId is its document. */
    constructor(title: String, sharings: PostSharings?, coverImageId: Int, publishedAt: String?) :
            this(title, sharings, 0, 0, coverImageId, "", publishedAt)
}
