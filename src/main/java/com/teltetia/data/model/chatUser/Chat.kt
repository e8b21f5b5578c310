/*
 * Groups a chat's id with its user options, prohibited users, groups, schools, sections and users
 * for Parceler serialization, and any of the lists may be null.
 */
package com.teltetia.data.model.chatUser

import com.teltetia.ui.activity.topics.model.ChatSession

import java.util.ArrayList

import org.parceler.Parcel

@Parcel
class Chat (
    var id : String,
    var chatUserOptions: ChatUserOptions?,
    var chatProhibitedUsers: ArrayList<ChatUserId>?,
    var groups: ArrayList<ChatGroups>?,
    var schools : ArrayList<ChatSchools>?,
    var sections : ArrayList<ChatSession>?,
    var users : ArrayList<ChatUser>?
)
