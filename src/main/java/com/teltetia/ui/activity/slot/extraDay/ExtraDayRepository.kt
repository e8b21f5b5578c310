/*
 * Wraps the shared API client to list, create and delete extra days for a child in a section. Each
 * call runs its request synchronously with execute, so it blocks the calling thread until the
 * response arrives. It returns the raw Retrofit response and lets network failures escape as
 * IOException.
 */
package com.teltetia.ui.activity.slot.extraDay

import com.google.gson.JsonObject
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient

import java.time.LocalDate

import java.io.IOException
import java.util.ArrayList

import retrofit2.Response

class ExtraDayRepository {
    var apiClient: ApiClient = TeltetiaApplication.getGlobalInstance().apiClient

    @Throws(IOException::class)
    fun getAllExtraDayByChildID(childId: Int, currentMonth: Int, year: Int, sectionId: Int): Response<ArrayList<AskSlot>> {
        return apiClient.getAllExtraDays(childId, currentMonth, year, sectionId).execute()
    }

    @Throws(IOException::class)
    fun createExtraDay(
        dateFrom: LocalDate?,
        isAmFrom: Boolean,
        isPmTo: Boolean,
        childId: Int,
        uidExternal: String?,
        sectionId: Int
    ): Response<JsonObject>? {
        val obj = JsonObject()
        // A null dateFrom is sent as the text "null", because toString on a nullable value yields
        // that string.
        obj.addProperty("dateFrom", dateFrom.toString())
        obj.addProperty("isAmFrom", isAmFrom)
        obj.addProperty("isPmTo", isPmTo)
        obj.addProperty("childId", childId)
        obj.addProperty("uidExternal", uidExternal)
        obj.addProperty("sectionId", sectionId)

        return apiClient.createExtraDays(obj).execute()
    }

    @Throws(IOException::class)
    fun deleteExtraDay(extraDayId: Int, childId: Int, sectionId: Int): Response<Void>? {
        // The body carries only the child and section, and the extra day is named by the id passed
        // separately to the client.
        val obj = JsonObject()
        obj.addProperty("childId", childId)
        obj.addProperty("sectionId", sectionId)
        return apiClient.deleteExtraDay(extraDayId, obj).execute()
    }
}
