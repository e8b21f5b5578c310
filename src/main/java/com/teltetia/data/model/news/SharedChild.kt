/*
 * A Parcel-enabled person shared in a section, with names, role and guardian ids.
 */
package com.teltetia.data.model.news

import java.util.ArrayList
import org.parceler.Parcel

@Parcel
data class SharedChild(
    var id: Int = 0,
    var firstname: String? = null,
    var lastname: String? = null,
    var type: String? = null,
    var mediaAttachmentAvatarId: Int? = null,
    var jobTitle: String? = null,
    var role: String? = null,
    var guardianIds: ArrayList<Int>? = null
) {

    /**
     * Uppercases the first letter of each name and joins them with a space, so "ann" and "lee"
     * give "Ann Lee".
     */
    val fullName:String
        get() = "${firstname?.replaceFirstChar { it.uppercaseChar() }} " +
                lastname?.replaceFirstChar { it.uppercaseChar() }
}
