package com.teltetia.util.localehelper

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the in-app locale in the default preferences and applies it to contexts.
 */
object LocaleHelper {
    /**
     * Preference key; changing it loses every user's saved choice.
     */
    private const val SELECTED_LOCALE = "locale.helper.selected.locale"

    /** The saved locale, or the device locale when none was saved. */
    @JvmStatic
    fun getLocale(context: Context): Locale {
        val tag = PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LOCALE, null)
        // A missing or empty value means no choice was saved. Locale.getDefault() is then the last
        // locale passed to updateResources, if any.
        return if (tag.isNullOrEmpty()) Locale.getDefault() else Locale.forLanguageTag(tag)
    }

    /** Saves the locale and returns a context whose resources use it. */
    @JvmStatic
    fun setLocale(context: Context, locale: Locale): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SELECTED_LOCALE, locale.toLanguageTag()).apply()
        return updateResources(context, locale)
    }

    /** Applies the saved locale to a context about to be attached. */
    @JvmStatic
    fun onAttach(context: Context): Context = updateResources(context, getLocale(context))

    @Suppress("DEPRECATION")
    internal fun updateResources(context: Context, locale: Locale): Context {
        // This also changes the JVM default, so formatting that relies on Locale.getDefault()
        // follows the app language.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // The old resources are updated too, for code holding the context passed in.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // The returned context has its own resources with this configuration; callers must use it,
        // as attachBaseContext does.
        return context.createConfigurationContext(configuration)
    }
}
