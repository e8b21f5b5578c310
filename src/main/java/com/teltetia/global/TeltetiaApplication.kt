package com.teltetia.global

import com.teltetia.util.CrashlyticsTree
import com.teltetia.util.LogcatHelper
import com.teltetia.util.localehelper.LocaleAwareApplication

import timber.log.Timber

class TeltetiaApplication : LocaleAwareApplication() {
   override fun onCreate() {
        super.onCreate()
       LogcatHelper.getInstance(this).start()
       Timber.plant(CrashlyticsTree())
       privateInstance = this
    }

    companion object {
        private var privateInstance: TeltetiaApplication? = null

        /**
         * Retrieves the instance of the TeltetiaApplication class.
         *
         * @returns Teltetia Application instance.
         */

        @get:JvmName("instance")
        val instance: TeltetiaApplication
            get() {
                // Before onCreate runs, this builds a bare instance that onCreate later replaces
                // with the real application.
                if (privateInstance == null) {
                    privateInstance = TeltetiaApplication()
                }
                return privateInstance!!
            }

        /**
         * Retrieves the global managers instance.
         *
         * @returns Globals.
         */

        private var global: Global? = null

        /**
         * Global is built lazily on first access and then shared by every caller.
         */
        @get:JvmName("globalInstance")
        val globalInstance: Global
            get() {
                if (global == null) {
                    global = Global()
                }
                return global!!
            }

        // Many callers, Kotlin and Java, use the accessor form of the two properties above.
        @JvmStatic
        fun getInstance(): TeltetiaApplication = instance

        @JvmStatic
        fun getGlobalInstance(): Global = globalInstance
    }


}
