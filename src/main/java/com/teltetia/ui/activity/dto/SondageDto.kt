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
)
