/*
 * Lists moods for a daily check-in, each with a fixed integer code from 0 to 6.
 */
package com.teltetia.ui.activity.transmission.model

enum class DailyCheckInMoodStatus(val value: Int) {
    Neutral(0),
    Sleepy(1),
    Sick(2),
    Joyful(3),
    Angry(4),
    Sad(5),
    Anxious(6)
}
