package com.teltetia.data.model

/**
 * The UI section: SectionMapper turns a news Section into this one, with the id as a string.
 */
class Section {
    /**
     * A non-null String that starts empty, so readers never see null.
     */
    var id: String = ""
    var name: String? = null
    var schoolId: Int? = null
}
