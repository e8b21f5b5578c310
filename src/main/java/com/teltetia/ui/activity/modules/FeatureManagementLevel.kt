/*
 * Maps the integer codes 0 to 2 to levels; fromInt returns null for a null or unmatched code.
 */
package com.teltetia.ui.activity.modules

enum class FeatureManagementLevel(val value: Int) {
    All(0),
    ReadOnly(1),
    Disabled(2),
    ;

    companion object {
        fun fromInt(value: Int?) = FeatureManagementLevel.entries.find { it.value == value }
    }
}
