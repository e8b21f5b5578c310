package com.teltetia.ui.activity.dto

/**
 * Gallery (album) create/update payload; galleryId is 0 for a new gallery.
 */
data class GalleryDto(
    var sharings: PostSharings?,
    var gallery_title: String,
    var galleryId: Int = 0,
    var mediaAttachments: List<Int>,
    var publishedAt: String?
) {
    /** The offline replay's names; the parameter order only keeps the JVM signatures apart. */
    constructor(id: Int = 0, publishedAt: String?, title: String, sharings: PostSharings?, contentMediasIds: List<Int>) :
            this(sharings, title, id, contentMediasIds, publishedAt)
}
