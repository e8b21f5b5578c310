package com.teltetia.ui.activity.dto

/**
 * Only content and sharings must be given; mediaAttachments holds Int ids and may be null.
 */
data class PostDto (
    var content: String,
    var sharings: PostSharings?,
    var mediaAttachments: List<Int>?,
    var postId: Int = 0,
    var publishedAt: String? = null
)
