package com.teltetia.ui.activity.settings.model

/**
 * The notification settings travel as Int codes: 1 is on, 0 is off.
 */
fun toBoolean(code: Int): Boolean = code == 1

/**
 * This is the inverse of toBoolean for true and false. Because toBoolean reads any code other than
 * 1 as off, a code of 2 comes back as 0.
 */
fun Boolean.toInt(): Int = if (this) 1 else 0
