package com.teltetia.data.model

/**
 * A user who viewed a publication, as listed by ViewerAdapter; job stays null unless set.
 */
data class Viewer(
    var id: String,
    var gender_cd: Int,
    var firstname: String,
    var lastname: String?,
    var avatar: String?,
    var mediaAttachmentAvatarId: Int?
) {
    var job: String? = null
}
