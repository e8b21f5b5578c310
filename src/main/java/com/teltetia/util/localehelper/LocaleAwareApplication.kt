package com.teltetia.util.localehelper

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/** Application whose resources follow the locale saved by LocaleHelper. */
open class LocaleAwareApplication : Application() {
    override fun attachBaseContext(base: Context) {
        // The context is wrapped before attaching, so the application's resources carry the saved
        // locale from the start.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A device configuration change resets the locale: the saved one is applied again.
        LocaleHelper.onAttach(this)
    }
}
