/*
 * Activity kinds. Each carries an explicit Int value equal to its ordinal, so Other is code 6, not
 * the last one.
 */
package com.teltetia.ui.activity.transmission.model

enum class TransmissionActivity(val value: Int) {
    History(0),
    Music(1),
    Dance(2),
    Motricity(3),
    OutsideGames(4),
    Transvasement(5),
    Other(6),
    WaterGames(7),
    Drawing(8),
    Building(9),
    FreeGames(10),
    Outings(11),
    Cooking(12)
}
