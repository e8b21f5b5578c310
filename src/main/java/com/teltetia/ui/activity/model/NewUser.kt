/*
 * Describes a user as Gson maps it from JSON, each @SerializedName matching its property name,
 * with a UserPermission and two scope objects from the cgu package nested inside. Only jobTitle is
 * a var, so it alone can be reassigned after parsing.
 */
package com.teltetia.ui.activity.model

import com.google.gson.annotations.SerializedName
import com.teltetia.ui.activity.cgu.GlobalScope
import com.teltetia.ui.activity.cgu.Scope
import com.teltetia.ui.activity.cgu.UserPermission

class NewUser(@SerializedName("id") val id: Int,
              @SerializedName("accountId") val accountId: Int,
              @SerializedName("avatar") val avatar: String,
              @SerializedName("mediaAttachmentAvatarId") val mediaAttachmentAvatarId: Int,
              @SerializedName("firstname") val firstname: String,
              @SerializedName("jobTitle") var jobTitle: String?,
              @SerializedName("lastname") val lastname: String,
              @SerializedName("email") val email: String,
              @SerializedName("phoneNumber") val phoneNumber: String,
              @SerializedName("gender") val gender: Int,
              @SerializedName("language") val language: Int?,
              @SerializedName("sectionId") val sectionId: String,
              @SerializedName("termsAccepted") val termsAccepted: Boolean,
              @SerializedName("userPermission") val userPermission: UserPermission,
              @SerializedName("globalScope") val globalScope: GlobalScope,
              @SerializedName("completeScope") val completeScope: Scope,
              @SerializedName("externalUid") val externalUid: String?)
