/*
 * Backs the manager screens for a child's absences, extra days, alerts and attachments. Each
 * public method launches a coroutine on Dispatchers.IO in viewModelScope, calls the repository and
 * publishes the outcome with postValue on one of the MutableLiveData fields that the UI observes.
 * Create and update calls build a JSON body with JsonBuilder or Gson, and on an unsuccessful
 * response they post the errorCode read from the error body. Thrown errors are logged with Timber
 * and usually turned into a false or null result. Absence file uploads go through UploadHelper
 * with a TransferListener that counts completed transfers and reports one outcome per batch.
 */
package com.teltetia.ui.activity.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.UploadHelper
import com.teltetia.ui.activity.UserRepository
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.AlertItem
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.ManagerPutAlertDto
import com.teltetia.ui.activity.manager.model.SendableSingleRythmResult
import com.teltetia.ui.activity.manager.model.SuggestedExtraDay
import com.teltetia.ui.activity.manager.model.UploadItem
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.util.JsonBuilder
import java.time.DayOfWeek
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The repository is passed in by the caller. Apart from it, the only state held here is the
 * LiveData fields. viewModelScope cancels any pending launch when the ViewModel is cleared.
 */
class TeltetiaManagerViewModel(private val repository: TeltetiaManagerRepository) : ViewModel() {

    /**
     * These month lists are filled only from a successful response. A failure or an exception
     * leaves the previous list in place and sends observers no new value.
     */
    var absenceList = MutableLiveData<ArrayList<Absence>>()
    var extraDayList = MutableLiveData<ArrayList<ExtraDay>>()
    var suggestedExtraDays = MutableLiveData<ArrayList<SuggestedExtraDay>>()

    /**
     * The response body is posted as is. An unsuccessful response, whose body is null, and an
     * exception both give observers null.
     */
    var absenceResult = MutableLiveData<Absence?>()
    var extraDayResult = MutableLiveData<ExtraDay?>()

    /**
     * Both are shared by create and update, because updateAbsence and updateExtraDay post here
     * too. Observers see (true, null) on success, (false, errorCode) on a server error and (false,
     * null) on an exception.
     */
    var createExtraDayResult = MutableLiveData<Pair<Boolean, String?>>()
    var createAbsenceResult = MutableLiveData<Pair<Boolean, String?>>()

    var updateAlertResult = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Pairs the response's success flag with its alert. The alert is null whenever the body is
     * null, even if the flag came from the status alone.
     */
    var alertResult = MutableLiveData<Pair<Boolean, ManagerPutAlertDto?>>()

    /**
     * The id travels back with the success flag, so the observer can tell which item the cancel
     * was for.
     */
    var cancelExtraDayResult = MutableLiveData<Pair<Boolean, Int>>()
    var cancelAbsenceResult = MutableLiveData<Pair<Boolean, Int>>()

    var contractualInfos = MutableLiveData<SendableSingleRythmResult>()

    var modules = MutableLiveData<ModulesAndFeatures>()

    /**
     * Holds (url, filename) on success, or null when the URL could not be fetched for any reason.
     */
    var mediaAttachment = MutableLiveData<Pair<String, String>?>()

    var schoolOpeningDatesResult = MutableLiveData<ArrayList<List<String>>?>()

    /**
     * getChildContractHours writes to one of these two, chosen by its isStartDate flag.
     */
    var startDateHoursResult = MutableLiveData<SendableSingleRythmResult?>()
    var endDateHoursResult = MutableLiveData<SendableSingleRythmResult?>()

    var absenceFilesUploaded = MutableLiveData<Boolean>()

    fun getContractualInfosForChild(date: String, mode: String, contractChildId: Int, schoolId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getContractualInfosForChild(date, mode, contractChildId, schoolId)
                // Only a successful response is posted. A failure or an exception leaves
                // contractualInfos unchanged, so observers get no signal at all.
                if (response.isSuccessful) contractualInfos.postValue(response.body())
            } catch (e: Throwable) {
                Timber.tag("getContractualInfosForChild()").i(e, "childId : $contractChildId schoolId : $schoolId")
            }
        }
    }

    fun getAbsence(absenceId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getAbsence(absenceId)
                absenceResult.postValue(response.body())
            } catch (e: Throwable) {
                Timber.tag("getAbsence()").i(e, "absenceId : $absenceId ")
                absenceResult.postValue(null)
            }
        }
    }

    fun createAbsence(guardianId: Int, contractChildId: Int, schoolId: Int, startsAt: String,
                      endsAt: String, comment: String?, reasonPosition: Int, documentsList: ArrayList<UploadItem>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Collects the ids of the attached documents. A null list gives an empty array,
                // and an item whose mediaAttachmentId is null adds JSON null.
                val mediaAttachmentsArray = JsonArray()
                documentsList?.forEach {
                    mediaAttachmentsArray.add(it.mediaAttachmentId)
                }
                // Maps the picker position to the reason code sent to the server. Position 0 sends
                // 2, position 1 sends 1, and any other position keeps the default 0.
                var reason = 0
                when (reasonPosition) {
                    0 -> {
                        reason = 2
                    }
                    1 -> {
                        reason = 1
                    }
                }
                val bodyJson = JsonBuilder()
                    .put("startsAt", startsAt)
                    .put("endsAt", endsAt)
                    .put("contractChildId", contractChildId)
                    .put("schoolId", schoolId)
                    .put("requestorHolderId", guardianId)
                    .put("reason", reason)
                    .put("mediaAttachments", mediaAttachmentsArray)
                    .put("comment", comment)
                    .toJson()
                // The body is asserted non-null. If toJson returned null, the throw would land in
                // the catch and post (false, null).
                val response = repository.createAbsence(bodyJson!!)
                if (response.isSuccessful) createAbsenceResult.postValue(Pair(true, null))
                else {
                    // If the error body is missing, is not a JSON object, or has no errorCode, the
                    // parse or asString throws. The catch then reports (false, null) instead of
                    // (false, code).
                    val errorParsed = JsonParser.parseString(response.errorBody()?.string()).asJsonObject
                    val errorCode = errorParsed["errorCode"]
                    createAbsenceResult.postValue(Pair(false, errorCode.asString))
                }
            } catch (e: Throwable) {
                Timber.tag("createAbsence()").i(e, "childId : $contractChildId schoolId : $schoolId")
                createAbsenceResult.postValue(Pair(false, null))
            }
        }
    }

    fun updateAbsence(absence: Absence, comment: String?, reasonPosition: Int, documentsList: ArrayList<UploadItem>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val mediaAttachmentsArray = JsonArray()
                documentsList?.forEach {
                    mediaAttachmentsArray.add(it.mediaAttachmentId)
                }
                var reason = 0
                when (reasonPosition) {
                    0 -> {
                        reason = 2
                    }
                    1 -> {
                        reason = 1
                    }
                }
                // Unlike createAbsence, this body carries no dates, child, school or requestor.
                // Only the comment, attachments and reason are sent.
                val bodyJson = JsonBuilder()
                    .put("comment", comment)
                    .put("mediaAttachments", mediaAttachmentsArray)
                    .put("reason", reason)
                    .toJson()
                val absenceId = absence.id
                val response = repository.updateAbsence(absenceId, bodyJson!!)
                // Reports through createAbsenceResult, the same LiveData as createAbsence, so an
                // observer cannot tell an update from a create.
                if (response.isSuccessful) createAbsenceResult.postValue(Pair(true, null))
                else {
                    val errorParsed = JsonParser.parseString(response.errorBody()?.string()).asJsonObject
                    val errorCode = errorParsed["errorCode"]
                    createAbsenceResult.postValue(Pair(false, errorCode.asString))
                }
            } catch (e: Throwable) {
                Timber.tag("updateAbsence()").i(e, "absenceId : ${absence.id}")
                createAbsenceResult.postValue(Pair(false, null))
            }
        }
    }

    fun cancelAbsence(absenceId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.cancelAbsence(absenceId)
                // Success is taken from the HTTP status alone, and the body is never read.
                cancelAbsenceResult.postValue(Pair(response.isSuccessful, absenceId))
            } catch (e: Throwable) {
                Timber.tag("cancelAbsence()").i(e, "absenceId : $absenceId ")
                cancelAbsenceResult.postValue(Pair(false, absenceId))
            }
        }
    }

    fun getExtraDay(extraDayId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getExtraDay(extraDayId)
                extraDayResult.postValue(response.body())
            } catch (e: Throwable) {
                Timber.tag("getExtraDay()").i(e, "extraDayId : $extraDayId ")
                extraDayResult.postValue(null)
            }
        }
    }

    fun createExtraDay(guardianId: Int, contractChildId: Int, schoolId: Int, startsAt: String,
                       endsAt: String, comment: String?, fromSuggestionId: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Has the same shape as the absence body, minus reason and attachments. It adds
                // fromSuggestionId, which holds the id of a suggestion when one is passed.
                val bodyJson = JsonBuilder()
                    .put("startsAt", startsAt)
                    .put("endsAt", endsAt)
                    .put("contractChildId", contractChildId)
                    .put("schoolId", schoolId)
                    .put("requestorHolderId", guardianId)
                    .put("comment", comment)
                    .put("fromSuggestionId", fromSuggestionId)
                    .toJson()
                val response = repository.createExtraDay(bodyJson!!)
                if (response.isSuccessful) createExtraDayResult.postValue(Pair(true, null))
                else {
                    val errorParsed = JsonParser.parseString(response.errorBody()?.string()).asJsonObject
                    val errorCode = errorParsed["errorCode"]
                    createExtraDayResult.postValue(Pair(false, errorCode.asString))
                }
            } catch (e: Throwable) {
                Timber.tag("createExtraDay()").i(e, "childId : $contractChildId schoolId : $schoolId")
                createExtraDayResult.postValue(Pair(false, null))
            }
        }
    }

    fun updateExtraDay(extraDayId: Int, comment: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val bodyJson = JsonBuilder()
                    .put("comment", comment)
                    .toJson()
                val response = repository.updateExtraDay(extraDayId, bodyJson!!)
                // Reports through createExtraDayResult, the same LiveData as createExtraDay.
                if (response.isSuccessful) createExtraDayResult.postValue(Pair(true, null))
                else {
                    val errorParsed = JsonParser.parseString(response.errorBody()?.string()).asJsonObject
                    val errorCode = errorParsed["errorCode"]
                    createExtraDayResult.postValue(Pair(false, errorCode.asString))
                }
            } catch (e: Throwable) {
                Timber.tag("updateExtraDay()").i(e, "extraDayId : $extraDayId")
                createExtraDayResult.postValue(Pair(false, null))
            }
        }
    }

    fun cancelExtraDay(extraDayId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.cancelExtraDay(extraDayId)
                cancelExtraDayResult.postValue(Pair(response.isSuccessful, extraDayId))
            } catch (e: Throwable) {
                Timber.tag("cancelExtraDay()").i(e, "extraDayId : $extraDayId ")
                cancelExtraDayResult.postValue(Pair(false, extraDayId))
            }
        }
    }

    fun getAlert(contractChildId: Int, schoolId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getAlert(contractChildId, schoolId)
                alertResult.postValue(Pair(response.isSuccessful, response.body()?.alert))
            } catch (e: Throwable) {
                Timber.tag("getAlert()").i(e, "childId : $contractChildId schoolId : $schoolId")
                alertResult.postValue(Pair(false, null))
            }
        }
    }

    fun updateAlert(contractChildId: Int, schoolId: Int, from: String, to: String, alertItems: List<AlertItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Starts from the from/to range only. Each weekday field is then filled from
                // alertItems below.
                var bodyAlert = ManagerPutAlertDto(from, to)
                alertItems.forEach {
                    // Items missing either time are skipped, so their day keeps whatever value
                    // ManagerPutAlertDto starts with. When two items share a day, the later one
                    // overwrites the earlier. For example, a MONDAY item with both times set makes
                    // monday a two-element list of its start and end.
                    if (it.startTime != null && it.endTime != null) {
                        when (it.dayOfWeek) {
                            DayOfWeek.MONDAY -> bodyAlert.monday = listOf(it.startTime!!, it.endTime!!)
                            DayOfWeek.TUESDAY -> bodyAlert.tuesday = listOf(it.startTime!!, it.endTime!!)
                            DayOfWeek.WEDNESDAY -> bodyAlert.wednesday = listOf(it.startTime!!, it.endTime!!)
                            DayOfWeek.THURSDAY -> bodyAlert.thursday = listOf(it.startTime!!, it.endTime!!)
                            DayOfWeek.FRIDAY -> bodyAlert.friday = listOf(it.startTime!!, it.endTime!!)
                            DayOfWeek.SATURDAY -> bodyAlert.saturday = listOf(it.startTime!!, it.endTime!!)
                            DayOfWeek.SUNDAY -> bodyAlert.sunday = listOf(it.startTime!!, it.endTime!!)
                        }
                    }
                }
                // serializeNulls makes Gson write null fields as JSON null instead of dropping
                // them. Any day left null therefore still appears as a key in the request body.
                val parser: Gson = GsonBuilder().serializeNulls().create()
                val bodyJson = parser.toJson(bodyAlert)
                val response = repository.updateAlert(contractChildId, schoolId, bodyJson!!)
                if (response.isSuccessful) updateAlertResult.postValue(Pair(true, null))
                else {
                    // Missing or malformed error bodies throw here and end in the catch as (false,
                    // null).
                    val errorParsed =JsonParser.parseString(response.errorBody()?.string()).asJsonObject
                    val errorCode = errorParsed["errorCode"]
                    updateAlertResult.postValue(Pair(false, errorCode.asString))
                }
            } catch (e: Throwable) {
                Timber.tag("updateAlert()").i(e, "childId : $contractChildId schoolId : $schoolId")
                updateAlertResult.postValue(Pair(false, null))
            }
        }
    }

    fun getAbsenceListByChildIdByMonth(contractChildId: Int, schoolId: Int, currentMonth: Int, year: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getAbsenceListByChildIdByMonth(contractChildId, schoolId, currentMonth, year)
                // Here the failure path only logs, unlike the single-item getters, which post
                // null.
                if (response.isSuccessful) absenceList.postValue(response.body())
            } catch (e: Throwable) {
                Timber.tag("getAbsenceListByChildIdByMonth()").i(e, "childId : $contractChildId sectionId : $schoolId")
            }
        }
    }

    fun getExtraDayListByChildIdByMonth(contractChildId: Int, schoolId: Int, currentMonth: Int, year: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getExtraDayListByChildIdByMonth(contractChildId, schoolId, currentMonth, year)
                if (response.isSuccessful) extraDayList.postValue(response.body())
            } catch (e: Throwable) {
                Timber.tag("getExtraDayListByChildIdByMonth()").i(e, "childId : $contractChildId sectionId : $schoolId")
            }
        }
    }

    fun getSuggestedExtraDays(contractChildId: Int, schoolId: Int, currentMonth: Int, year: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getSuggestedExtraDays(contractChildId, schoolId, currentMonth, year)
                if (response.isSuccessful) {
                    val list = response.body()
                    // Sorts the list in place by dateLocalDate before posting. A null body or a
                    // list of one item skips the sort.
                    if (list != null && list.size > 1) list.sortBy { it.dateLocalDate }
                    suggestedExtraDays.postValue(response.body())
                }
            } catch (e: Throwable) {
                Timber.tag("getSuggestedExtraDays()").i(e, "childId : $contractChildId sectionId : $schoolId")
            }
        }
    }

    fun getModules(structureId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = UserRepository.getModules(structureId)
                if (result != null) {
                    // The current account's modules are replaced before posting, so code reading
                    // the account sees the same value the observers get. A null result changes
                    // neither.
                    TeltetiaApplication.getGlobalInstance().userManager.currentAccount.modules = result
                    modules.postValue(result)
                }
            } catch (e: Throwable) {
                Timber.tag("getModules()").i(e)
            }
        }
    }

    fun getSchoolOpeningDate(schoolId: Int, fromDate: String, toDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getSchoolOpeningDates(schoolId, fromDate, toDate)
                // An unsuccessful response posts null, but an exception only logs and leaves the
                // previous value in place.
                if (response.isSuccessful) schoolOpeningDatesResult.postValue(response.body())
                else schoolOpeningDatesResult.postValue(null)
            } catch (e: Throwable) {
                Timber.tag("getSchoolOpeningDate()").e(e)
            }
        }
    }

    fun getChildContractHours(isStartDate: Boolean, contractChildId: Int, schoolId: Int, fromDate: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Reuses the contractual-info endpoint in "day" mode for the single fromDate.
                // isStartDate picks which LiveData receives the result, so start and end requests
                // never overwrite each other.
                val response = repository.getContractualInfosForChild(fromDate,"day", contractChildId, schoolId)
                if (response.isSuccessful)
                    if (isStartDate)
                        startDateHoursResult.postValue(response.body())
                    else endDateHoursResult.postValue(response.body())
                else {
                    if (isStartDate) startDateHoursResult.postValue(null)
                    else endDateHoursResult.postValue(null)
                }
            } catch (e: Throwable) {
                // Exceptions are logged and post null, like an unsuccessful response.
                Timber.tag("getSchoolOpeningDate()").e(e)
                if (isStartDate) startDateHoursResult.postValue(null)
                else endDateHoursResult.postValue(null)
            }
        }
    }

    fun handleMediaAttachments(items: ArrayList<UploadItem>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A fresh listener is built for each call, so counters never carry over between
                // batches. When uploadAbsenceFiles returns false, true is posted directly here.
                // When it returns true, the outcome comes from the listener's callbacks.
                val uploadHelper = UploadHelper()
                if (!uploadHelper.uploadAbsenceFiles(items, createTransferListener(items))) {
                    absenceFilesUploaded.postValue(true)
                }
            } catch (e: Exception) {
                Timber.tag("getSchoolOpeningDate()").e(e)
                // Only Exception is caught here, unlike the Throwable catches elsewhere. A thrown
                // Exception posts false.
                absenceFilesUploaded.postValue(false)
            }
        }
    }

    /**
     * The counters live in the anonymous object, so each batch starts from zero. They are updated
     * only from the transfer callbacks.
     */
    private fun createTransferListener(uploads: ArrayList<UploadItem>): TransferListener {
        return object : TransferListener {
            var uploadSucceed: Int = 0
            /**
             * Only items without a mediaAttachmentId are expected to upload. For example, 3 items
             * of which 1 already has an id give a target of 2, so true is posted on the second
             * COMPLETED state.
             */
            var uploadTarget: Int = uploads.filter { it.mediaAttachmentId == null }.size

            /**
             * Shared by onError and onStateChanged. Whichever reports a failure first posts false,
             * and the other then stays silent.
             */
            var uploadFailed: Boolean = false

            /**
             * A failed transfer is logged and never counted, so uploadSucceed stays below
             * uploadTarget and absenceFilesUploaded is posted as false once for that batch.
             */
            override fun onError(id: Int, exception: Exception) {
                Timber.tag("TeltetiaManagerVM - ERROR LOADING IMAGE").e(exception)
                if (!uploadFailed) {
                    uploadFailed = true
                    absenceFilesUploaded.postValue(false)
                }
            }

            /**
             * Progress is ignored, because only the final states decide the outcome.
             */
            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) { }

            override fun onStateChanged(id: Int, state: TransferState) {
                //Know if it's the last one so we can signal that all files are uploaded
                if (state === TransferState.COMPLETED) {
                    // The count rises on every COMPLETED state, and true is posted only when it
                    // equals the target exactly. A target of 0 is never matched here, since the
                    // count is at least 1 by then.
                    uploadSucceed++
                    if (uploadSucceed == uploadTarget) {
                        absenceFilesUploaded.postValue(true)
                    }
                } else if (state === TransferState.FAILED && !uploadFailed) {
                    // A FAILED state also sets the flag, so a later onError for the same batch
                    // posts nothing more.
                    uploadFailed = true
                    absenceFilesUploaded.postValue(false)
                }
            }
        }
    }


    fun getMediaAttachmentUrl(mediaAttachmentId: Int, filename: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = repository.getMediaAttachmentUrl(mediaAttachmentId)
                if (response.isSuccessful) {
                    // Reads the mediaUrl field of the JSON body, and a missing body or field posts
                    // null. The filename is carried along so the observer knows which file the URL
                    // belongs to.
                    val urlElement = response.body()?.get("mediaUrl")
                    if (urlElement != null) mediaAttachment.postValue(Pair(urlElement.asString, filename))
                    else mediaAttachment.postValue(null)
                }
                else mediaAttachment.postValue(null)
            } catch (e: Throwable) {
                Timber.tag("getMediaAttachmentUrl()").e(e)
                // Exceptions post null as well, so observers see the same value for every kind of
                // failure.
                mediaAttachment.postValue(null)
            }
        }
    }

}
