package com.teltetia.ui.activity.dto

/**
 * Poll payload: question text, its answer options, and the child, section and school ids it
 * targets, selected by targetMode.
 */
data class SondageDto (
    var question: String,
    var options: List<String>,
    val childIds: List<Int>?,
    val sectionIds: List<Int>?,
    val schoolIds: List<Int>?,
    val targetMode: Int,
    var publishedAt: String? = null
) {
    // The editor's and the offline replay's names for the same fields; parameter orders differ
    // only to keep the JVM signatures apart.
    constructor(propositions: List<String>, question: String, sharingsChildIds: List<Int>?, sharingsSectionIds: List<Int>?,
                sharingsSchoolIds: List<Int>?, separateFolderPermissions: Int, published_at: String?) :
            this(question, propositions, sharingsChildIds, sharingsSectionIds, sharingsSchoolIds, separateFolderPermissions, published_at)
    constructor(targetMode: Int, title: String, options: List<String>, childrenIds: List<Int>?, sectionsIds: List<Int>?,
                schoolsIds: List<Int>?, publishedAt: String?) :
            this(title, options, childrenIds, sectionsIds, schoolsIds, targetMode, publishedAt)
}
