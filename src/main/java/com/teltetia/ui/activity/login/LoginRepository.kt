/*
 * Wraps the two HTTP clients in blocking calls: each method builds or forwards a request body,
 * runs it synchronously with execute(), and hands the Retrofit Response back for the caller to
 * inspect. Because execute() blocks the calling thread, these methods must run off the main
 * thread, as the login view model does on the IO dispatcher. Sign-in, two-factor and password
 * reset go through restClient, while profile, brand and module lookups go through apiClient.
 */
package com.teltetia.ui.activity.login

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.teltetia.service.client.ApiClient
import com.teltetia.service.client.RestClient
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import retrofit2.Response

class LoginRepository(private val apiClient: ApiClient, private val restClient: RestClient) {
    fun login(email: String, password: String): Response<JsonObject> {
        val jsonPostStr = JsonObject()
        // The email and password are sent as a JSON object with exactly these two keys.
        jsonPostStr.addProperty("email", email)
        jsonPostStr.addProperty("password", password)

        // A non-2xx reply comes back as an unsuccessful Response, while network failures are
        // thrown from execute() and left to the caller to catch.
        return restClient.login(jsonPostStr).execute()
    }

    fun sendTwoFactorAuthCode(params: JsonElement): Response<Void> {
        return restClient.sendTwoFactorAuthCode(params).execute()
    }

    fun loginWith2faCode(params: JsonElement): Response<JsonObject> {
        return restClient.loginWith2faCode(params).execute()
    }

    fun meWithMeta(): Response<UserData> {
        return apiClient.meWithMeta().execute()
    }

    fun getBrand(structureId: Int): Response<Brand> {
        return apiClient.getBrand(structureId).execute()
    }

    /**
     * Feature flags for a structure come from the modules endpoint.
     */
    fun getActivatedFeatures(structureId: Int): Response<ModulesAndFeatures> {
        return apiClient.getModules(structureId).execute()
    }

    fun resetPassword(json: JsonElement): Response<JsonElement>? {
        return try {
            // Unlike the other methods, any exception is swallowed here, so null means no reply
            // was received at all, distinct from a reply with an error status.
            restClient.resetPassword(json).execute()
        } catch (e: Exception) {
            null
        }
    }
}
