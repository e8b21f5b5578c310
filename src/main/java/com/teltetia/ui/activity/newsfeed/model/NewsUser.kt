/*
 * Parceler-serializable feed user with profile fields and child/guardian links by id.
 */
package com.teltetia.ui.activity.newsfeed.model

import com.teltetia.ui.activity.cgu.Role
import org.parceler.Parcel

@Parcel
class NewsUser{
    var avatar:String? = null
    /**
     * Nullable yet defaulted to an empty set, so both null and empty can mean no children.
     */
    var childIds: Set<Int>? = emptySet()
    var childSectionId:Int? = null
    var firstname:String? = null
    var guardianIds: Set<Int>? = emptySet()
    /**
     * Holds full NewsUser objects rather than ids, so users can nest; starts as an empty mutable
     * list.
     */
    var guardiansList: MutableList<NewsUser> = arrayListOf()
    var id:Int = 0
    var jobTitle:String? = null
    var lastname:String? = null
    var mediaAttachmentAvatarId:Int? = null
    var role: Role? = null
    var type:String? = null

}
