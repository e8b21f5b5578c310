/*
 * Thin blocking wrappers over the app's API client for manager scope, account, branding, modules,
 * limits and child data. Each call runs synchronously with execute(), so callers should be on a
 * background thread. getManagerScope and getLimits return the raw Response and let IOException
 * reach the caller, who must check the status. The other methods catch any Throwable and return
 * null. For them, null covers a network failure, a parse error and a missing body alike; a failed
 * status also gives null wherever only the body is returned.
 */
package com.teltetia.ui.activity

import com.teltetia.data.model.Child
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.UserData
import com.teltetia.ui.activity.dto.AccountDto
import com.teltetia.ui.activity.manager.model.ManagerScope
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.model.Limits
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.ui.activity.settings.model.ProfileSettings
import retrofit2.Response
import java.io.IOException

object UserRepository {

    @Throws(IOException::class)
    fun getManagerScope(): Response<ManagerScope> {
        return TeltetiaApplication.globalInstance.apiClient.getManagerScope().execute()
    }

    /**
     * The Response is returned even for a failed status, so the caller must check isSuccessful;
     * null means the call itself threw.
     */
    fun getMeWithData(): Response<UserData>? {
        return try {
            TeltetiaApplication.globalInstance.apiClient.meWithMeta().execute()
        } catch (throwable: Throwable) {
            null
        }
    }

    fun getBrand(schoolId: Int): Brand? {
        return try {
            // body() is null on a failed status, and the nullable cast passes that null through
            // without throwing.
            TeltetiaApplication.globalInstance.apiClient.getBrand(schoolId).execute().body() as Brand?
        } catch (throwable: Throwable) {
            null
        }
    }

    fun getModules(schoolId: Int): ModulesAndFeatures? {
        return try {
            TeltetiaApplication.globalInstance.apiClient.getModules(schoolId).execute().body() as ModulesAndFeatures?
        } catch (throwable: Throwable) {
            null
        }
    }

    fun updateAccount(accountDto: AccountDto): ProfileSettings? {
        return try {
            TeltetiaApplication.globalInstance.apiClient.changeProfileSettings(accountDto).execute().body() as ProfileSettings?
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * Uses the same endpoint as myChild but keeps only the code, so it returns null when either
     * the child or its code is missing.
     */
    fun myChildCode(childId: Int): String? {
        return try {
            TeltetiaApplication.globalInstance.apiClient.myChild(childId).execute().body()?.code
        } catch (throwable: Throwable) {
            null
        }
    }

    fun myChild(childId: Int): Child? {
        return try {
            TeltetiaApplication.globalInstance.apiClient.myChild(childId).execute().body() as Child?
        } catch (throwable: Throwable) {
            null
        }
    }

    fun myChildren(): ArrayList<Child>? {
        return try {
            TeltetiaApplication.globalInstance.apiClient.myChildren().execute().body() as ArrayList<Child>?
        } catch (throwable: Throwable) {
            null
        }
    }

    @Throws(IOException::class)
    fun getLimits(): Response<Limits> {
        return TeltetiaApplication.globalInstance.apiClient.getLimits().execute()
    }
}
