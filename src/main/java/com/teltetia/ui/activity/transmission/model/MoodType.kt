/*
 * Mood options, each carrying an explicit Int value equal to its ordinal.
 */
package com.teltetia.ui.activity.transmission.model

enum class MoodType(val value: Int) {
    Sick(0),
    Sleepy(1),
    Neutral(2),
    Joyful(3),
    Angry(4),
    Sad(5),
    Anxious(6)
}
