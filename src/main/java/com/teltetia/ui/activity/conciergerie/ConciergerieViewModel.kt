/*
 * Connects a conciergerie screen to its repository: each public method starts a coroutine on the
 * IO dispatcher in viewModelScope, calls one repository method and posts the result to that
 * method's own LiveData for observers to read. The calls return at once, and pending work is
 * cancelled with the ViewModel's scope. Every failure is logged with Timber, and most methods then
 * post a failure value.
 */
package com.teltetia.ui.activity.conciergerie

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.schedule.Schedule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class ConciergerieViewModel:ViewModel() {

    /**
     * One repository instance serves every request this ViewModel makes.
     */
    private var conciergerieReposity: ConciergerieRepository = ConciergerieRepository()
    var mealSuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Holds the repository's success flag together with an optional string; a failed call posts
     * (false, null).
     */
    var prestationResult: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData<Pair<Boolean,String?>>()
    var convivialitySuccess: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var slotsResult: MutableLiveData<Schedule> = MutableLiveData<Schedule>()
    var prestationOpeningDateResult: MutableLiveData<ArrayList<List<String>>> = MutableLiveData<ArrayList<List<String>>>()

    fun makeReservation(nbPersons:Int, date:String, mealType:String, phone:String, childId:Int, countryCode: String?, schoolId:Int?){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = conciergerieReposity.makeMealReservation(nbPersons,date,mealType,phone,childId, countryCode,schoolId)
                // postValue is needed because this runs off the main thread; if several posts
                // arrive before the main thread runs, observers see only the last one.
                mealSuccess.postValue(result)
            }catch (throwable: Throwable) {
                // A failure is logged and mealSuccess gets false, so observers learn that the call
                // failed.
                Timber.tag("makeReservation()").e(throwable)
                mealSuccess.postValue(false)
            }
        }
    }

    fun makePrestationReservation(date: String, name: String, type: String, phoneNumber: String, comment: String, countryCode: String, schoolId:Int, manualChildId:Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = conciergerieReposity.makePrestationReservation(date,name,type,phoneNumber,comment, countryCode,schoolId,manualChildId)
                // The repository's pair is passed on as it is, with no change to the string.
                prestationResult.postValue(result)
            }catch (throwable: Throwable) {
                Timber.tag("makePrestationReservation()").e(throwable)
                prestationResult.postValue(Pair(false, null))
            }
        }
    }

    /**
     * The type parameter defaults to "conviviality", so callers pass it only for other kinds of
     * booking.
     */
    fun makeConvivialityReservation(date: String, time: String, structureId: Int, targetId:Int, comment: String?, type: String = "conviviality") {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = conciergerieReposity.makeConvivialityReservation(date, time, structureId, targetId, comment, type)
                convivialitySuccess.postValue(result)
            }catch (throwable: Throwable) {
                Timber.tag("makeConvivialityReservation()").e(throwable)
                convivialitySuccess.postValue(false)
            }
        }
    }

    fun getAvailableSlots(type: String, structureId: Int, date: String, targetId: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = conciergerieReposity.getAvailableSlots(type,structureId,date,targetId)
                slotsResult.postValue(result)
            }catch (throwable: Throwable) {
                // Nothing is posted here, so slotsResult keeps its previous Schedule and observers
                // are not notified of the failure.
                Timber.tag("getAvailableSlots()").e(throwable)
            }
        }
    }

    fun getPrestationOpeningDate(schoolId: Int, fromDate: String, toDate: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = conciergerieReposity.getPrestationOpeningDate(schoolId,fromDate,toDate)
                prestationOpeningDateResult.postValue(result)
            }catch (throwable: Throwable) {
                Timber.tag("getPrestationOpeningDate()").e(throwable)
                // Observers of prestationOpeningDateResult receive null on failure and must handle
                // it as an outcome distinct from an empty list.
                prestationOpeningDateResult.postValue(null)
            }
        }
    }

}
