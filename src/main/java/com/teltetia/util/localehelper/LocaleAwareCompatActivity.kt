package com.teltetia.util.localehelper

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

/** Activity whose resources follow the locale saved by LocaleHelper. */
open class LocaleAwareCompatActivity : AppCompatActivity() {
    override fun attachBaseContext(newBase: Context) {
        // Applied at attach time, so views inflated in onCreate already use the saved locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AppCompat rebuilds the resources from the context above and can drop its locale (a screen opened after a
        // change from German to French still read German), so the saved locale is applied to them again.
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate, where AppCompat has already set up its resources.
        LocaleHelper.updateResources(this, LocaleHelper.getLocale(this))
    }

    /**
     * Saves [language] (a language tag such as "fr") as the app locale, for the application too,
     * and recreates this screen when [recreate] is true so it shows in the new language.
     */
    fun updateLocale(language: String, recreate: Boolean) {
        // An empty or malformed tag gives an undetermined locale rather than an error.
        val locale = Locale.forLanguageTag(language)
        LocaleHelper.setLocale(this, locale)
        // The application context is updated too, so code using it, and not only this screen,
        // reads the new language.
        LocaleHelper.updateResources(applicationContext, locale)
        // Without recreate, views already shown keep their old texts until the screen is rebuilt.
        if (recreate) recreate()
    }
}
