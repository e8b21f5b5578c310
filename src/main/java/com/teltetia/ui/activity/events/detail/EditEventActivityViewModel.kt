/*
 * Creates or updates events through EventRepository on the IO dispatcher and reports the
 * repository's Boolean result through eventCreated. For an event being edited, getEventMeta sorts
 * its sharing entries by target type into three Int id lists and into sharingEvent. It then sends
 * those lists to the repository as a MetaScopeDTO and publishes a readable summary of the names
 * through livesharingString.
 */
package com.teltetia.ui.activity.events.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.ui.activity.events.EventRepository
import com.teltetia.ui.activity.events.model.CreateEventDto
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.events.model.MetaScopeDTO
import com.teltetia.ui.activity.events.model.SharingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditEventActivityViewModel : ViewModel() {
    val repository : EventRepository = EventRepository()
    /**
     * Both createEvent and updateEvent post to this, so an observer sees only success or failure,
     * not which call produced it.
     */
    val eventCreated = MutableLiveData<Boolean>()

    /**
     * Filled by getEventMeta and passed as the sections, users and schools scope of the metadata
     * request.
     */
    val sectionsSharings = mutableListOf<Int>()
    val usersSharings = mutableListOf<Int>()
    val schoolsSharings = mutableListOf<Int>()


    val sharingEvent = SharingEvent()
    val livesharingString = MutableLiveData<String>()




    fun createEvent(eventDto: CreateEventDto){
        viewModelScope.launch(Dispatchers.IO) {
            val boolean = repository.createEvent(eventDto)
            // postValue is required here because this runs on an IO thread, and setValue may only
            // be called from the main thread.
            eventCreated.postValue(boolean)
        }
    }

    fun updateEvent(newEvent: CreateEventDto, id : Int?){
        viewModelScope.launch(Dispatchers.IO) {
            val boolean = repository.editEvent(newEvent,id)
            eventCreated.postValue(boolean)
        }
    }

    fun getEventMeta(eventToEdit: EventObject?){
        if (eventToEdit?.event != null)
            // When the sharing list is null or empty, nothing is cleared, fetched or posted, so
            // earlier values stay.
            if (eventToEdit.event!!.sharingList?.isNotEmpty() == true){
                sectionsSharings.clear()
                usersSharings.clear()
                schoolsSharings.clear()
                viewModelScope.launch(Dispatchers.IO) {
                    eventToEdit.event!!.sharingList?.forEach { sharingList ->
                        if (sharingList.target_type == "Section") {
                            sharingList.target_id?.let { sectionsSharings.add(it) }
                            // The Int id is added only when non-null, while sharingEvent always
                            // receives the toString form.
                            sharingEvent.sectionIds.add(sharingList.target_id.toString())
                        }
                        if (sharingList.target_type == "User") {
                            sharingList.target_id?.let { usersSharings.add(it) }
                            sharingEvent.childIds.add(sharingList.target_id.toString())
                        }
                        if (sharingList.target_type == "School") {
                            sharingEvent.schoolIds.add(sharingList.target_id.toString())
                            sharingList.target_id?.let { schoolsSharings.add(it) }
                        }

                    }
                    // Groups are always sent empty, so the request covers only sections, schools
                    // and users.
                    val meta = repository.getEventMeta(MetaScopeDTO(
                        sections = sectionsSharings,
                        schools = schoolsSharings,
                        groups = listOf(),
                        users = usersSharings
                    ))
                    // A null result leaves livesharingString unchanged.
                    if (meta != null) {
                        // Comma-separated summary of everyone the event is shared with
                        var livesharing = ""
                        meta.schools.forEach { school ->
                            livesharing += school.name + ", "
                        }
                        meta.sections.forEach { section ->
                            livesharing += section.name + ", "
                        }
                        meta.users.forEach { user ->
                            livesharing += user.firstname + " " + user.lastname + ", "
                        }

                        // Entries are ordered schools, then sections, then users, each followed by
                        // ", ". For example, school A, section B and user John Doe give "A, B,
                        // John Doe, ".
                        livesharingString.postValue(livesharing)
                    }
                }

            }

    }
}
