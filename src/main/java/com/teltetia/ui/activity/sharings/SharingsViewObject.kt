package com.teltetia.ui.activity.sharings

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Plain holder for one sharing entry; every field defaults to empty or zero.
 */
@Entity(tableName = "sharings")
class SharingsViewObject (
    var name: String = "",
    var type: Int = 0,
    var id: Int = 0,
    var mediaAttachmentAvatarId: Int = 0,
    var schoolId: Int = 0,
    @PrimaryKey(autoGenerate = true)
    val keyid: Int = 0
)
