package com.teltetia

import com.teltetia.database.TeltetiaDatabase
import com.teltetia.global.TeltetiaApplication
import com.teltetia.util.LogcatHelper
import org.junit.rules.ExternalResource

/**
 * Robolectric creates the application anew for each test but keeps the classes loaded, so the app's process-wide
 * singletons would outlive it. After each test this clears them, as a new process would.
 */
class FreshProcess : ExternalResource() {
    override fun after() {
        clear(LogcatHelper::class.java, "INSTANCE")
        clear(TeltetiaApplication::class.java, "global")
        clear(TeltetiaApplication::class.java, "privateInstance")
        clear(TeltetiaDatabase::class.java, "instance")
    }

    private fun clear(owner: Class<*>, name: String) {
        owner.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
