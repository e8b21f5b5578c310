/*
 * Gives synchronous access to the server's absence endpoints for one child, always going through
 * the application's shared ApiClient. Each method builds the request, sometimes as a Gson
 * JsonObject body, runs execute() on the calling thread and hands back the raw Retrofit Response
 * for the caller to inspect.
 */
package com.teltetia.ui.activity.slot.absence

import com.google.gson.JsonObject
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.ClosingDaysResponse
import com.teltetia.data.model.slot.ContractResponse
import com.teltetia.data.model.slot.PossibleExtraDays
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient

import java.time.LocalDate

import java.io.IOException
import java.util.ArrayList

import retrofit2.Response

class AbsenceRepository {
    /**
     * Taken once from the application's global instance in init, so every call in this class
     * reuses that one client.
     */
    var apiClient: ApiClient

    init {
        apiClient = TeltetiaApplication.getGlobalInstance().apiClient
    }

    /**
     * execute() blocks until the server answers; a network failure surfaces as IOException, while
     * HTTP error statuses return a Response whose isSuccessful is false, so callers must handle
     * both.
     */
    @Throws(IOException::class)
    fun getAllAbsenceByChildID(childId: Int, currentMonth: Int, year: Int, sectionId: Int): Response<ArrayList<AskSlot>> {
        return apiClient.getAllAbsenceByChildId(childId, currentMonth, year, sectionId).execute()
    }

    @Throws(IOException::class)
    fun createAbsence(dateFrom: LocalDate?, dateTo: LocalDate?, isAmFrom: Boolean, isPmTo: Boolean, type: String?, comment: String?, reason: String?, childId: Int, uidExternal: String?, sectionId: Int): Response<JsonObject> {
        val body = JsonObject()
        // LocalDate.toString gives ISO yyyy-MM-dd; a null date is sent as the text null, since
        // Kotlin's toString on a nullable value returns that string.
        body.addProperty("dateFrom", dateFrom.toString())
        body.addProperty("dateTo", dateTo.toString())
        body.addProperty("isAmFrom", isAmFrom)
        body.addProperty("isPmTo", isPmTo)
        // Gson stores a null String value as JSON null, so a missing type, comment, reason or
        // uidExternal is sent as an explicit null rather than left out.
        body.addProperty("type", type)
        body.addProperty("comment", comment)
        body.addProperty("reason", reason)
        body.addProperty("childId", childId)
        body.addProperty("uidExternal", uidExternal)
        body.addProperty("sectionId", sectionId)
        return apiClient.createAbsence(body).execute()
    }

    @Throws(IOException::class)
    fun deleteAbsence(absenceId: Int): Response<JsonObject> {
        return apiClient.deleteAbsence(absenceId).execute()
    }

    @Throws(IOException::class)
    fun numberDaysFromK1(dateFrom: LocalDate?, dateTo: LocalDate?, isAmFrom: Boolean, isPmTo: Boolean, childId: Int, sectionId: Int): Response<JsonObject> {
        val body = JsonObject()
        body.addProperty("dateFrom", dateFrom.toString())
        body.addProperty("dateTo", dateTo.toString())
        body.addProperty("isAmFrom", isAmFrom)
        body.addProperty("isPmTo", isPmTo)
        body.addProperty("childId", childId)
        body.addProperty("sectionId", sectionId)
        return apiClient.numberDaysFromK1(body).execute()
    }

    @Throws(IOException::class)
    fun numberDaysExtraDaysValidate(dateFrom: LocalDate?, dateTo: LocalDate?, childId: Int, sectionId: Int): Response<JsonObject> {
        val body = JsonObject()
        body.addProperty("dateFrom", dateFrom.toString())
        body.addProperty("dateTo", dateTo.toString())
        body.addProperty("childId", childId)
        body.addProperty("sectionId", sectionId)
        return apiClient.numberDaysExtraDaysValidate(body).execute()
    }

    @Throws(IOException::class)
    fun getContractualAttendanceDays(childId: Int): Response<ArrayList<ContractResponse>> {
        // The child id travels in a JSON body here, whereas the other read methods pass ids as
        // call arguments.
        val body = JsonObject()
        body.addProperty("childId", childId)
        return apiClient.getContractualAttendanceDays(body).execute()
    }

    @Throws(IOException::class)
    fun getClosingDays(childId: Int, sectionId: Int): Response<ClosingDaysResponse> {
        return apiClient.getClosingDays(childId, sectionId).execute()
    }

    @Throws(IOException::class)
    fun getPossibleExtraDays(childId: Int, currentMonth: Int, year: Int, sectionId: Int): Response<ArrayList<PossibleExtraDays>> {
        return apiClient.getPossibleExtraDays(childId, currentMonth, year, sectionId).execute()
    }
}
