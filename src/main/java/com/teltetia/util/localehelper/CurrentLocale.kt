/*
 * On API 24 and up this reads the first configured locale, before that the single deprecated
 * field.
 */
package com.teltetia.util.localehelper

import android.content.Context
import android.os.Build
import java.util.Locale

/** The locale the context's resources currently use. */
@Suppress("DEPRECATION")
fun Context.getCurrentLocale(): Locale =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0]
    else resources.configuration.locale

/**
 * Java callers pass the context as an argument.
 */
@JvmName("currentLocaleOf")
fun getCurrentLocale(context: Context): Locale = context.getCurrentLocale()
