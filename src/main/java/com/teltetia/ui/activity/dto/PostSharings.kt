/*
 * Groups nullable lists of child, section and school ids for sharing.
 */
package com.teltetia.ui.activity.dto

data class PostSharings (
    val childIds: List<Int>?,
    val sectionIds: List<Int>?,
    val schoolIds: List<Int>?
)
