package com.teltetia.ui.activity.contacts.model

/**
 * A contact of the directory; children lists the contact's children (empty for staff).
 */
data class ContactModel(
    val id: Int = 0,
    val firstname: String? = null,
    val lastname: String? = null,
    val media_attachment_avatar_id: Int? = null,
    val phone_number_1: String? = null,
    val job_title: String? = null,
    val children: List<ContactChild> = listOf(),
    val account: ContactAccount? = null,
    val chatEnabled: Boolean = false
) {
    data class ContactChild(
        val id: Int = 0,
        val firstname: String? = null,
        val lastname: String? = null,
        val mediaAttachmentAvatarId: Int? = null
    )

    /**
     * profileCd holds a ProfileCd value.
     */
    data class ContactAccount(val profileCd: Int? = null)
}
