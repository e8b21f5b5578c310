/*
 * Wraps ApiClient calls for a child's contract info, absences, extra days, alerts, school opening
 * dates and media attachments. Each method runs its Retrofit call synchronously with execute() and
 * returns the raw Response, so callers must check success and the body themselves, and must call
 * from a thread where blocking network I/O is allowed. Methods share only the apiClient field and
 * can be called in any order.
 */
package com.teltetia.ui.activity.manager

import com.google.gson.JsonObject
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.ManagerAlertResponse
import com.teltetia.ui.activity.manager.model.SendableSingleRythmResult
import retrofit2.Response

class TeltetiaManagerRepository {

    /**
     * Read once, when the repository is built; reassigning it redirects every later call made
     * through this instance.
     */
    var apiClient: ApiClient = TeltetiaApplication.globalInstance.apiClient

    fun getContractualInfosForChild(date: String, mode: String, contractChildId: Int, schoolId: Int): Response<SendableSingleRythmResult> =
        apiClient.getContractualInfosForChild(date, mode, contractChildId, schoolId).execute()

    /**
     * The body type is nullable, so a successful Response can still carry no Absence.
     */
    fun getAbsence(absenceId: Int): Response<Absence?> = apiClient.getManagerAbsence(absenceId).execute()

    fun createAbsence(json: JsonObject): Response<JsonObject> = apiClient.createManagerAbsence(json).execute()

    fun updateAbsence(absenceId: Int, json: JsonObject): Response<JsonObject> =
        apiClient.updateManagerAbsence(absenceId, json).execute()

    /**
     * The body is Void, so the only result is the status code.
     */
    fun cancelAbsence(absenceId: Int): Response<Void> = apiClient.cancelAbsence(absenceId).execute()

    fun getExtraDay(extraDayId: Int): Response<ExtraDay?> = apiClient.getManagerExtraDay(extraDayId).execute()

    fun createExtraDay(json: JsonObject): Response<JsonObject> = apiClient.createManagerExtraDay(json).execute()

    fun updateExtraDay(extraDayId: Int, json: JsonObject): Response<JsonObject> =
        apiClient.updateManagerExtraDay(extraDayId, json).execute()

    fun cancelExtraDay(extraDayId: Int): Response<Void> = apiClient.cancelExtraDay(extraDayId).execute()

    fun getAlert(contractChildId: Int, schoolId: Int): Response<ManagerAlertResponse> =
        apiClient.getAlert(contractChildId, schoolId).execute()

    /**
     * The alert body goes in as a pre-serialized string with an explicit "application/json"
     * content type; the return type is inferred from ApiClient.
     */
    fun updateAlert(contractChildId: Int, schoolId: Int, json: String) =
        apiClient.updateAlert(contractChildId, schoolId, json, "application/json").execute()

    /**
     * Every call passes the fixed list 0, 1, 3 as the last argument, and callers cannot change it;
     * the extra-day list below does the same.
     */
    fun getAbsenceListByChildIdByMonth(contractChildId: Int, schoolId: Int, currentMonth: Int, year: Int) =
        apiClient.getAbsenceListByChildIdByMonth(
            contractChildId, schoolId, currentMonth, year,
            arrayListOf(0, 1, 3)
        ).execute()

    fun getExtraDayListByChildIdByMonth(contractChildId: Int, schoolId: Int, currentMonth: Int, year: Int) =
        apiClient.getExtraDayListByChildIdByMonth(
            contractChildId, schoolId, currentMonth, year,
            arrayListOf(0, 1, 3)
        ).execute()

    /**
     * The argument order changes here: schoolId is passed last to ApiClient, after month and year,
     * unlike in this method's own signature.
     */
    fun getSuggestedExtraDays(contractChildId: Int, schoolId: Int, currentMonth: Int, year: Int) =
        apiClient.getSuggestedExtraDays(contractChildId, currentMonth, year, schoolId).execute()

    fun getSchoolOpeningDates(schoolId: Int, fromDate: String, toDate: String) =
        apiClient.getSchoolOpeningDate(schoolId, fromDate, toDate).execute()

    fun getMediaAttachmentUrl(mediaAttachmentId: Int): Response<JsonObject> =
        apiClient.getMediaAttachment(mediaAttachmentId).execute()

}
