/*
 * Items to bring. Each carries an explicit Int value, currently equal to its ordinal, so Other
 * sits mid-list.
 */
package com.teltetia.ui.activity.transmission.model

enum class ToBringElement(val value: Int) {
    Diapers(0),
    MaternalMilk(1),
    Clothing(2),
    SleepingBag(3),
    CareProducts(4),
    Slippers(5),
    Nipple(6),
    Cup(7),
    Blankie(8),
    Wipes(9),
    Other(10),
    Cap(11),
    Sunglasses(12)
}
