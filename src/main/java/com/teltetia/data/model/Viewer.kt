package com.teltetia.data.model

/**
 * A user who viewed a publication, as listed by ViewerAdapter. A missing firstname is kept as an
 * empty string; job stays null unless set.
 */
class Viewer(
    var id: String,
    var gender_cd: Int,
    firstname: String?,
    var lastname: String?,
    var avatar: String?,
    var mediaAttachmentAvatarId: Int?
) {
    /**
     * The constructor argument is normalized here, so this property is never null.
     */
    var firstname: String = firstname.orEmpty()
    var job: String? = null
}
