/*
 * One language entry: label, flag drawable, two value forms and a mutable selection flag.
 */
package com.teltetia.ui.activity.settings

data class LanguageItem(
    val name: String,
    val intValue: Int,
    val stringValue: String,
    val flag: Int,
    var isSelected: Boolean = false
)
