/*
 * Fetches one event and deletes a whole event or a single occurrence, each in a coroutine on the
 * IO dispatcher, and hands results back through LiveData with postValue, which may be called off
 * the main thread.
 */
package com.teltetia.ui.activity.events.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.ui.activity.events.EventRepository
import com.teltetia.ui.activity.events.model.EventObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventActivityViewModel(val repository: EventRepository) : ViewModel() {

    val deleted = MutableLiveData<Boolean>()
    var event = MutableLiveData<EventObject?>()

    fun getEvent(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getEvent(id).let {
                event.postValue(it)
            }
        }
    }

    fun deleteEvent(event: EventObject) {
        viewModelScope.launch(Dispatchers.IO) {
            // Throws inside the coroutine if event.event or its id is null, since both are forced
            // with !!.
            repository.deleteEvent(event.event!!.id!!).let {
                deleted.postValue(it)
            }
        }
    }

    fun deleteRecurrence(event: EventObject) {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes startsAt to pick the occurrence; the result lands in the same deleted value
            // as a full delete.
            repository.deleteRecurrence(event.event!!.id!!, event.startsAt).let {
                deleted.postValue(it)
            }
        }
    }
}
