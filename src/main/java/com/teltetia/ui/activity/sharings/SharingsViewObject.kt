package com.teltetia.ui.activity.sharings

/**
 * Plain holder for one sharing entry; every field defaults to empty or zero.
 */
class SharingsViewObject (
    var name: String = "",
    var type: Int = 0,
    var id: Int = 0,
    var mediaAttachmentAvatarId: Int = 0,
    var schoolId: Int = 0,
    val keyid: Int = 0
)
