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
) {
    // The editor calls the content `text`; the offline replay calls the media ids contentMediasIds
    // and the post id `id`. Parameter orders differ only to keep the JVM signatures apart.
    constructor(sharings: PostSharings?, text: String, mediaAttachments: List<Int>?, postId: Int, publishedAt: String?) :
            this(text, sharings, mediaAttachments, postId, publishedAt)
    constructor(contentMediasIds: List<Int>?, content: String, sharings: PostSharings?, id: Int = 0, publishedAt: String? = null) :
            this(content, sharings, contentMediasIds, id, publishedAt)
}
