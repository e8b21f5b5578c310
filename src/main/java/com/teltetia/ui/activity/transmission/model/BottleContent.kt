/*
 * Enumerates bottle contents, each with a fixed integer code from 0 to 3.
 */
package com.teltetia.ui.activity.transmission.model

enum class BottleContent(val value: Int) {
    Milk(0),
    MaternalMilk(1),
    MilkAndCereal(2),
    Water(3)
}
