/*
 * Wraps the application's shared ApiClient with synchronous calls for brand, activated modules and
 * app version. Each call blocks on execute(), so callers run it off the main thread, as
 * MainViewModel does on the IO dispatcher.
 */
package com.teltetia.ui.activity

import com.teltetia.data.model.AppUpdate
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import java.io.IOException
import retrofit2.Response
import timber.log.Timber

class MainRepository {
    /**
     * Taken from the application instance when the repository is created; being a var, it can be
     * replaced.
     */
    var apiClient: ApiClient = TeltetiaApplication.globalInstance.apiClient


    @Throws(IOException::class)
    fun getBrand(structureId: Int): Response<Brand> {
        return apiClient.getBrand(structureId).execute()
    }

    @Throws(IOException::class)
    fun getActivatedFeatures(structureId: Int): Response<ModulesAndFeatures> {
        return apiClient.getModules(structureId).execute()
    }
    /**
     * Unlike the two methods above, this one logs exceptions and turns them into a null return
     * instead of throwing.
     */
    fun getAppVersion(app:String,plateforme:String): Response<AppUpdate>? {
        runCatching {
            return apiClient.appUpdate(app,plateforme).execute()
        }.onFailure {
            Timber.tag("getAppVersion()").e(it)
        }
        return null
    }
}
