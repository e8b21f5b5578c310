package com.teltetia.ui.activity.topics.model

import com.teltetia.data.model.chatUser.FamilyOption
import com.teltetia.ui.activity.cgu.Role

/**
 * Not parcelable; the defaults let callers set only the fields they have.
 */
class SharingViewObjectPlus(
    var name: String = "",
    var type: Int = 0,
    var id: Int = 0,
    var avatar: String = "",
    var newscanbedisplayed: Boolean = true,
    var role: Role = Role.UNKNOWN,
    var jobTitle: String? = "",
    var mediaAttachmentAvatarId: Int? = 0,
    var family: FamilyOption? = FamilyOption(),
    var schoolId: Int? = null,
) {
    /**
     * The topic screen's names: pic is the avatar and avatarId its attachment id. An entity
     * (section, school) row cannot be selected, like the section rows of ParticipantsVM.
     */
    constructor(name: String, type: Int, id: Int, pic: String, isEntity: Boolean, role: Role = Role.UNKNOWN,
                jobTitle: String? = "", avatarId: Int? = 0, family: FamilyOption?) :
            this(name, type, id, pic, !isEntity, role, jobTitle, avatarId, family, null)
}
