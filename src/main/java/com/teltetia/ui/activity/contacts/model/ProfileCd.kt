package com.teltetia.ui.activity.contacts.model

/**
 * Account profile codes (profile_cd): 0 teacher, 1 parent, 2 director, 4 coordinator; any other
 * code is shown as sponsor.
 */
enum class ProfileCd(val value: Int) {
    TEACHER(0),
    PARENT(1),
    DIRECTOR(2),
    COORDINATOR(4)
}
