/*
 * Bundles a user's profile fields with their Account and ChatUserOptions into one value whose
 * properties are all read-only.
 */
package com.teltetia.ui.activity.settings.model

import com.teltetia.data.model.chatUser.ChatUserOptions

/**
 * As a data class, it compares by all ten properties, and a changed profile needs copy().
 */
data class ProfileSettings(
    val id: Int,
    val firstname:String,
    val lastname:String,
    val job_title:String,
    val email:String,
    val phone_number_1:String,
    val country:String,
    val avatar:String,
    val account: Account,
    val chatUserOptions: ChatUserOptions)
