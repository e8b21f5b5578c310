/*
 * Meals of the day, each with an Int value equal to its ordinal.
 */
package com.teltetia.ui.activity.transmission.model

enum class MealType(val value: Int) {
    Breakfast(0),
    Lunch(1),
    Snack(2),
    Dinner(3)
}
