package com.teltetia.ui.activity.slot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.ClosingDaysResponse
import com.teltetia.data.model.slot.ContractResponse
import com.teltetia.data.model.slot.PossibleExtraDays
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.UserRepository
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import com.teltetia.ui.activity.slot.absence.AbsenceRepository
import com.teltetia.ui.activity.slot.extraDay.ExtraDayRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber
import java.time.LocalDate

/**
 * Each request runs on Dispatchers.IO and hands its result back only through these LiveData
 * fields, so screens observe a field rather than waiting for a return value.
 */
class SlotViewModel(
    private val absenceRepository : AbsenceRepository,
    private val extraDayRepository : ExtraDayRepository
) : ViewModel() {

    var absencesList :  MutableLiveData<ArrayList<AskSlot>> = MutableLiveData()
    var extraDaysList : MutableLiveData<ArrayList<AskSlot>> = MutableLiveData()
    var createAbsenceSuccessMutable = MutableLiveData<JsonElement?>()
    var createExtraDaySuccessMutable = MutableLiveData<JsonElement?>()
    var createExtraDayErrorMutable = MutableLiveData<Pair<JSONObject,LocalDate>>()
    var getContractualAttendanceDaysSuccessMutable = MutableLiveData<ArrayList<ContractResponse>>()
    var getPossibleExtraDaysSuccessMutable = MutableLiveData<ArrayList<PossibleExtraDays>>()
    var getClosingDaysSuccessMutable = MutableLiveData<ClosingDaysResponse>()
    var numberDaysFromK1SuccessMutable = MutableLiveData<JsonObject>()
    var numberDaysExtraDaysValidateSuccessMutable = MutableLiveData<JsonObject>()
    var deleteAbsenceMutable = MutableLiveData<JsonElement?>()
    /**
     * The body type is Void, so a successful delete always posts null. Observers must treat the
     * notification itself as the success signal.
     */
    var deleteExtraDayMutable = MutableLiveData<Void>()
    var modules = MutableLiveData<ModulesAndFeatures>()
    /**
     * One error sink is shared by every request except createExtraDay, so an observer cannot tell
     * which call failed. If several failures are posted before the main thread runs, only the last
     * one reaches the observer.
     */
    var errorResponse = MutableLiveData<JSONObject>()

    /**
     * List the absences of a child
     * @param currentMonth Actual Month
     * @param year Actual Year
     * @param childId ID of the APP User (Child)
     */
    fun getAllAbsenceByChildId(childId: Int, currentMonth: Int, year: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A new successful response replaces the whole list in absencesList. It is fetched
                // per child, month, year and section.
                val response = absenceRepository.getAllAbsenceByChildID(childId,currentMonth,year,sectionId)
                if (response.isSuccessful) {
                    // postValue is required because this runs off the main thread. Calling
                    // setValue here would throw.
                    absencesList.postValue(response.body())
                } else {
                    // The error body can be read only once. If it is null, the text becomes
                    // "null", which JSONObject rejects. The exception then falls to the catch
                    // below, and nothing is posted.
                    val err = JSONObject(response.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("getAllAbsenceByChildId()").i(e,"childId : $childId sectionId : $sectionId")
            }
        }
    }

    /**
     * List the extra days of a child
     * @param currentMonth Actual Month
     * @param year Actual Year
     * @param childId ID of the APP User (Child)
     */
    fun getAllExtraDayByChildId(childId: Int, currentMonth: Int, year: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A new successful response replaces the whole list in extraDaysList. Nothing is
                // merged with earlier months.
                val response = extraDayRepository.getAllExtraDayByChildID(childId,currentMonth,year,sectionId)
                if (response.isSuccessful) {
                    extraDaysList.postValue(response.body())
                } else {
                    val err = JSONObject(response.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("getAllExtraDayByChildId()").i(e,"childId : $childId sectionId : $sectionId")
            }
        }
    }

    /**
     * Create an extra Day
     * @param dateFrom -> From when
     * @param isAmFrom -> Determines if the slot is at Morning
     * @param isPmTo -> Determines if the slot is at Afternoon
     * @param childId ID of the APP User (Child)
     */
    fun createExtraDay(dateFrom: LocalDate, isAmFrom : Boolean, isPmTo : Boolean, childId: Int,uidExternal: String?,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = extraDayRepository.createExtraDay(dateFrom,isAmFrom,isPmTo,childId,uidExternal,sectionId)
                // A null response and an unsuccessful one take the same branch. For a null
                // response the text passed to JSONObject is "null", so parsing throws and the
                // catch posts an empty error for the requested date.
                if (response != null && response.isSuccessful) {
                    createExtraDaySuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    // Extra-day errors carry the requested date so the observer knows which day
                    // was refused. They do not go to errorResponse.
                    createExtraDayErrorMutable.postValue(Pair(err,dateFrom))
                }
            } catch (e: Throwable) {
                Timber.tag("createExtraDay()").i(e,"childId : ${childId} sectionId : $sectionId")
                createExtraDayErrorMutable.postValue(Pair(JSONObject(),dateFrom))
            }
        }
    }

    /**
     * Create an Absence Slot
     * @param dateFrom of the Slot
     * @param dateTo of the Slot
     * @param isAmFrom Determines if the slot is at Morning
     * @param isPmTo Determines if the slot is at Afternoon
     * @param type Type of Slot
     * @param comment Comment
     * @param reason Reason of the Absence
     * @param childId ID of the APP User (Child)
     */
    fun createAbsence(dateFrom: LocalDate?,
                      dateTo: LocalDate?,
                      isAmFrom: Boolean,
                      isPmTo: Boolean,
                      type: String?,
                      comment: String?,
                      reason: String?,
                      childId: Int,
                      uidExternal: String?,
                      sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Nullable dates and texts are passed through unchanged. Any checks on them happen
                // in the repository or on the server.
                val response = absenceRepository.createAbsence(dateFrom, dateTo, isAmFrom, isPmTo, type, comment, reason, childId,uidExternal,sectionId)
                if (response != null && response.isSuccessful) {
                    createAbsenceSuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("createAbsence()").i(e,"childId : ${childId} sectionId : $sectionId")
                errorResponse.postValue(JSONObject())
            }
        }
    }

    /**
     * Get the number of days from K1.
     * @param dateFrom -> From date
     * @param dateTo -> To Date
     * @param isAmFrom -> Determines if the slot is at Morning
     * @param isPmTo -> Determines if the slot is at Afternoon
     * @param childId ID of the APP User (Child)
     */
    fun numberDaysFromK1(dateFrom: LocalDate?, dateTo: LocalDate?, isAmFrom: Boolean, isPmTo: Boolean, childId: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The result is a JsonObject posted as is. Reading its fields is left to the
                // observer.
                val response = absenceRepository.numberDaysFromK1(dateFrom,dateTo,isAmFrom,isPmTo,childId,sectionId)
                if (response != null && response.isSuccessful) {
                    numberDaysFromK1SuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("numberDaysFromK1()").i(e,"childId : ${childId} sectionId : $sectionId")
            }
        }
    }

    /**
     * Validate the number of extra days requested.
     * @param dateFrom -> From date
     * @param dateTo -> To Date
     * @param childId ID of the APP User (Child)
     */
    fun numberDaysExtraDaysValidate(dateFrom: LocalDate?, dateTo: LocalDate?, childId: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // This goes through absenceRepository even though it concerns extra days. Its
                // result has its own LiveData, separate from numberDaysFromK1.
                val response = absenceRepository.numberDaysExtraDaysValidate(dateFrom,dateTo,childId,sectionId)
                if (response != null && response.isSuccessful) {
                    numberDaysExtraDaysValidateSuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("numberDaysExtraDaysValidate()").i(e,"childId : ${childId} sectionId : $sectionId")
                errorResponse.postValue(JSONObject())
            }
        }
    }

    /**
     * Closing Days.
     * @param childId ID of the APP User (Child)
     */
    fun getClosingDays(childId: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The closing days are fetched for one child and section. The failure log records
                // only the child id.
                val response = absenceRepository.getClosingDays(childId,sectionId)
                if (response != null && response.isSuccessful) {
                    getClosingDaysSuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("getClosingDays()").i(e,"childId : ${childId}")
            }
        }
    }


    /**
     * @param childId ID of the APP User (Child)
     */
    fun getContractualAttendanceDays(childId: Int) {
        // Unlike the other lookups, this request takes no section or month.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = absenceRepository.getContractualAttendanceDays(childId)
                if (response != null && response.isSuccessful) {
                    getContractualAttendanceDaysSuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("getContractualAttendanceDays()").i(e,"childId : ${childId}")
            }
        }
    }

    /**
     * Takes only the absence id, unlike deleteExtraDay, which also sends the child and section.
     */
    fun deleteAbsence(absenceId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = absenceRepository.deleteAbsence(absenceId)
                if (response != null && response.isSuccessful) {
                    deleteAbsenceMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("deleteAbsence()").i(e,"absenceId $absenceId")
            }
        }
    }

    /**
     * Deletes one extra day. Success posts to deleteExtraDayMutable and a parseable server error
     * goes to errorResponse.
     */
    fun deleteExtraDay(extraDayId: Int, childId: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = extraDayRepository.deleteExtraDay(extraDayId,childId,sectionId)
                if (response != null && response.isSuccessful) {
                    deleteExtraDayMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("deleteExtraDay()").i(e,"extraDayId $extraDayId")
            }
        }
    }

    /**
     * The month and year select the period whose possible extra days are listed.
     */
    fun getPossibleExtraDays(childId: Int, currentMonth: Int, year: Int,sectionId : Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = absenceRepository.getPossibleExtraDays(childId,currentMonth,year,sectionId)
                if (response != null && response.isSuccessful) {
                    getPossibleExtraDaysSuccessMutable.postValue(response.body())
                } else {
                    val err = JSONObject(response?.errorBody()?.string().toString())
                    errorResponse.postValue(err)
                }
            } catch (e: Throwable) {
                Timber.tag("getPossibleExtraDays()").i(e,"childId : $childId sectionId : $sectionId")
            }
        }
    }


    fun getModules(structureId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = UserRepository.getModules(structureId)
                // A null result leaves both the account and the LiveData unchanged, and no error
                // is reported.
                if (response != null) {
                    // The current account is updated before posting, so an observer that reads
                    // currentAccount on notification already sees the new modules.
                    TeltetiaApplication.globalInstance.userManager.currentAccount.modules = response
                    modules.postValue(response)
                }
            } catch (e: Throwable) {
                // Failures are logged without the structure id.
                Timber.tag("getModules()").i(e)
            }
        }
    }
}
