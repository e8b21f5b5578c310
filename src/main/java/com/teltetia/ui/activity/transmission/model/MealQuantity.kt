/*
 * Meal amounts from least to most, each with an Int value equal to its ordinal.
 */
package com.teltetia.ui.activity.transmission.model

enum class MealQuantity(val value: Int) {
    Little(0),
    Middle(1),
    Good(2)
}
