/*
 * Builds a comma-separated audience label for a news item or a post. Names of schools, then
 * sections, then people are looked up by id in the given maps and joined in that order. When
 * nothing was listed at all, the current account's role may supply names instead. The two
 * functions follow the same flow but take different input types. They also draw people from
 * different id lists (userIds or childIds), and only parseSharing capitalises names. The current
 * account is read from TeltetiaApplication's global instance, and errors while reading it are
 * swallowed.
 */
package com.teltetia.ui.activity.newsfeed.util

import com.teltetia.data.model.news.Sharings
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.dto.PostSharings
import com.teltetia.ui.activity.newsfeed.model.NewsSchool
import com.teltetia.ui.activity.newsfeed.model.NewsSection
import com.teltetia.ui.activity.newsfeed.model.NewsUser

class ParseSharingString {
    companion object {


        fun parseSharing(
            sharings: Sharings?,
            users: HashMap<Int, NewsUser>,
            schools: HashMap<Int, NewsSchool>,
            sections: HashMap<Int, NewsSection>,
            ownerId: Int?
        ): String {
            var formatedSharing = ""
            // Each fold starts from the previous string, and each id appends its name plus ", ".
            // An id missing from the map adds the text "null, " because a null name concatenates
            // as "null". Example: schools {1: "A"} with ids [1, 2] gives "A, null, ". sharings
            // must be non-null or this throws.
            val schoolNames: String = sharings!!.schoolIds.fold(formatedSharing) { acc,itm -> acc + schools[itm]?.name + ", " }
            val sectionNames : String= sharings.sectionIds.fold(schoolNames) { acc,itm -> acc + sections[itm]?.name + ", " }
            // First and last name each get an upper-cased first letter, so "ann" and "lee" become
            // "Ann Lee, ".
            val userNames : String= sharings.userIds.fold(sectionNames) { acc,itm -> acc + users[itm]?.firstname?.replaceFirstChar { it.uppercaseChar() } + ' '+ users[itm]?.lastname?.replaceFirstChar { it.uppercaseChar() }+ ", " }
            formatedSharing = userNames


            // Any exception in the fallback below is ignored, and the names gathered so far are
            // returned as they are.
            try {
                if (sharings.userIds.isNullOrEmpty()) {
                    // The fallback runs only when there are no user ids and no school or section
                    // produced text either.
                    if (userNames.isEmpty()) {
                        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.CHILD || TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
                            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.CHILD) {
                                // For a CHILD account, every user in the map is listed except the
                                // owner, or all of them when ownerId is null. The order follows
                                // HashMap iteration, not id order.
                                for ((_, value) in users) {
                                    val id = value.id
                                    if (ownerId == null) {
                                        formatedSharing += value.firstname.toString() + " " + value.lastname + ", "
                                    } else if (id != ownerId) {
                                        formatedSharing += value.firstname.toString() + " " + value.lastname + ", "
                                    }
                                }
                            } else {
                                // A GUARDIAN account adds its own name. Any other role adds
                                // nothing, so the label stays empty.
                                formatedSharing += TeltetiaApplication.globalInstance.userManager.currentAccount.user?.firstname + " " + TeltetiaApplication.globalInstance.userManager.currentAccount.user?.lastname + ", "
                            }

                        }
                    }
                }
            } catch (e: Throwable) {
            }
            // Every appended name ends in ", ", so dropping the last two characters removes the
            // final separator. For example, "A, B, " becomes "A, B", while an empty result stays
            // empty.
            if (formatedSharing.length >2) {
                formatedSharing = formatedSharing.substring(0, formatedSharing.length - 2)
            }
            return formatedSharing
        }


        fun parsePostSharing(
            sharings: PostSharings?,
            users: HashMap<Int, NewsUser>,
            schools: HashMap<Int, NewsSchool>,
            sections: HashMap<Int, NewsSection>,
            ownerId: Int?
        ): String {
            var formatedSharing = ""
            // Unlike parseSharing, all three id lists are nullable here and are forced non-null. A
            // missing list therefore throws before the try block is reached. People come from
            // childIds, and their names are not capitalised.
            val schoolNames: String = sharings!!.schoolIds!!.fold(formatedSharing) { acc,itm -> acc + schools[itm]?.name + ", " }
            val sectionNames : String= sharings.sectionIds!!.fold(schoolNames) { acc,itm -> acc + sections[itm]?.name + ", " }
            val userNames : String= sharings.childIds!!.fold(sectionNames) { acc,itm -> acc + users[itm]?.firstname + ' '+ users[itm]?.lastname+ ", " }
            formatedSharing = userNames

            try {
                if (sharings.childIds.isNullOrEmpty()) {
                    if (userNames.isEmpty()) {
                        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.CHILD || TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.GUARDIAN) {
                            if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile == Role.CHILD) {
                                for ((_, value) in users) {
                                    val id = value.id
                                    if (ownerId == null) {
                                        formatedSharing += value.firstname.toString() + " " + value.lastname + ", "
                                    } else if (id != ownerId) {
                                        formatedSharing += value.firstname.toString() + " " + value.lastname + ", "
                                    }
                                }
                            } else {
                                formatedSharing += TeltetiaApplication.globalInstance.userManager.currentAccount.user?.firstname + " " + TeltetiaApplication.globalInstance.userManager.currentAccount.user?.lastname + ", "
                            }

                        }
                    }
                }
            } catch (e: Throwable) {
            }
            if (formatedSharing.length >2) {
                formatedSharing = formatedSharing.substring(0, formatedSharing.length - 2)
            }
            return formatedSharing
        }

    }
}
