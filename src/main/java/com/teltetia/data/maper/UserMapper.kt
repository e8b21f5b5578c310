/*
 * Converts UserData into the UI User. It copies the profile fields, then builds the children,
 * schools and sections, linking each child to its sections and school through an id-to-section map
 * that is filled while the sections are mapped. Guardians also get their last selected child
 * restored from shared preferences. Messaging and moderation flags come from the user's
 * permission.
 */
package com.teltetia.data.maper

import com.teltetia.data.model.Child
import com.teltetia.data.model.Section
import com.teltetia.data.model.User
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.cgu.School
import com.teltetia.ui.activity.cgu.UserData
import timber.log.Timber

object UserMapper {
    fun newUserToUiUser(userData: UserData): User {
        val user = userData.user
        val user1 = User()
        user1.id = user.id.toString()
        user1.jobTitle = user.jobTitle
        user1.name = user.firstname + " " + user.lastname
        user1.firstname = user.firstname
        user1.lastname = user.lastname
        user1.language = user.language
        user1.mediaAttachmentAvatarId = user.mediaAttachmentAvatarId
        user1.phoneNumber1 = user.phoneNumber
        user1.profile = user.userPermission.role
        // The lists start empty, so they are never null even when UserData has no children,
        // schools or sections.
        user1.children = ArrayList()
        user1.schools = ArrayList()
        user1.sections = ArrayList()
        user1.completeScope = user.completeScope
        user1.externalUid = user.externalUid
        if (!userData.children.isEmpty()) {
            val list: ArrayList<Child> = ArrayList()
            list.addAll(userData.children)
            user1.children = list
        }
        if (!userData.schools().isEmpty()) {
            user1.schools = userData.schools()
        }
        // This map is filled as a side effect of the map call below and is used only to give
        // children their school and sections, so children are linked only when the user has
        // sections.
        val idToSectionMap: MutableMap<Int, com.teltetia.data.model.news.Section> = HashMap()
        if (!userData.sections.isEmpty()) {
            val list: ArrayList<Section> = ArrayList()
            list.addAll(userData.sections.map { section ->
                        val section1 = SectionMapper.newSectionToUISection(section)
                        idToSectionMap[section.id] = section
                        return@map section1
                    })
            user1.setSections(list)
            if (user1.children != null) {
                for (child in user1.children) {
                    // A child without own sections falls back to the user's global scope and gets every section
                    if (child.childSectionIds.isNullOrEmpty()) {
                        // The school comes from the first global-scope section id, and the !!
                        // throws if that id is not among the user's sections.
                        child.schoolId = idToSectionMap[user.globalScope.sectionIds[0]]!!.schoolId
                        child.sections = idToSectionMap.values.toTypedArray()
                    } else {
                        // Example: childSectionIds [7, 3] takes the school of section 7 and keeps
                        // sections 7 and 3, in map iteration order rather than list order.
                        child.schoolId = idToSectionMap[child.childSectionIds!!.first()]!!.schoolId
                        child.sections = idToSectionMap.values.filter { section -> child.childSectionIds!!.contains(section.id) }.toTypedArray()
                    }
                }
            }
        }
        user1.currentChildPos = 0
        if (user1.profile === Role.GUARDIAN) {
            // The preference file name and the key are both "child" plus the user id, and a
            // missing value gives position 0.
            val preferences = TeltetiaApplication.getInstance().getSharedPreferences("child" + user1.id, 0)
            if (preferences != null) {
                user1.currentChildPos = preferences.getInt("child" + user1.id, 0)
            }
        }
        // A failing cast to School is caught and logged, and schoolId is then left unset.
        try {
            if (!userData.schools().isEmpty()) {
                val s = userData.schools().first() as School
                user1.schoolId = s.id
            }
        } catch (t: Throwable) {
            Timber.tag(javaClass.name).e(t)
        }
        val chatUserOptions = user.userPermission.chatUserOptions
        val option = chatUserOptions?.jsonb
        // Messaging is on only when the options and their jsonb are present and chatEnabled is
        // true.
        user1.isMessagingEnabled = if (chatUserOptions != null && option != null && option.chatEnabled) true else false
        user1.isModerationEnabled = user.userPermission.moderated
        user1.isModerator = user.userPermission.isModerator
        return user1
    }
}
