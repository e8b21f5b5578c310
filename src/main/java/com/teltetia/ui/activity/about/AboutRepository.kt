/*
 * Wraps three blocking API calls made through the application's shared client. Each call executes
 * synchronously, so callers must run it off the main thread, as the view model does on the IO
 * dispatcher. A non-2xx response yields null, and a transport failure propagates as IOException.
 */
package com.teltetia.ui.activity.about

import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.CguDtoResponse
import com.teltetia.ui.activity.settings.model.ProfileSettings
import java.io.IOException

class AboutRepository {

    @Throws(IOException::class)
    fun getCguPro(): CguDtoResponse? {
        val response = TeltetiaApplication.globalInstance.apiClient.getCguForPro().execute()
        return if (response.isSuccessful) {
            response.body()
        } else null
    }

    @Throws(IOException::class)
    fun getCgu(id: String): CguDtoResponse? {
        val response = TeltetiaApplication.globalInstance.apiClient.getCGUForChild(id).execute()
        return if (response.isSuccessful) {
            response.body()
        } else null
    }

    @Throws(IOException::class)
    fun getProfileSettings(): ProfileSettings? {
        val response = TeltetiaApplication.globalInstance.apiClient.profileSettings().execute()
        return if (response.isSuccessful) {
            response.body()
        } else null
    }
}
