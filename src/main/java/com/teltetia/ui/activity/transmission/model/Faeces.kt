/*
 * Stool states, each with an explicit Int value equal to its ordinal.
 */
package com.teltetia.ui.activity.transmission.model

enum class Faeces( val value: Int) {
    None(0),
    Normal(1),
    Tough(2),
    Soft(3),
    Liquid(4),
    Overflowing(5)
}
