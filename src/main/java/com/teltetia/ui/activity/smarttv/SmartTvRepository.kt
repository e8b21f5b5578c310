/*
 * Wraps the API client's smart TV token validation call and runs it synchronously, handing the raw
 * HTTP response back to the caller.
 */
package com.teltetia.ui.activity.smarttv

import com.google.gson.JsonObject
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import java.io.IOException
import retrofit2.Response

class SmartTvRepository {
    var apiClient: ApiClient = TeltetiaApplication.getGlobalInstance().apiClient

    @Throws(IOException::class)
    fun validateSmartTvToken(jsonObject:JsonObject): Response<Void> {
        return apiClient.validateSmartTvToken(jsonObject).execute()
    }
}
