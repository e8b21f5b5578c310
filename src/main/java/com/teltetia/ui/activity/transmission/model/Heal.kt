/*
 * Kinds of care, each with an explicit Int value equal to its ordinal.
 */
package com.teltetia.ui.activity.transmission.model

enum class Heal( val value: Int) {
    Drp(0),
    Eyes(1),
    Cream(2),
    Ears(3),
    Other(4)
}
