/*
 * Wraps the application's shared API client in blocking calls for calendar events: a month's
 * events, their metadata, one event by id, and creating, editing and deleting events or a single
 * recurrence. Each call uses execute(), so it blocks the calling thread until the response
 * arrives. Failures come back as null or false, and the throwable is logged under a Timber tag for
 * each method. getEvent is the only method without a try block, so its exceptions reach the
 * caller.
 */
package com.teltetia.ui.activity.events

import com.google.gson.JsonObject
import com.teltetia.data.model.User
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.events.model.CreateEventDto
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.events.model.EventsWithMeta
import com.teltetia.ui.activity.events.model.Meta
import com.teltetia.ui.activity.events.model.MetaScopeDTO
import retrofit2.Response
import timber.log.Timber

class EventRepository {

    /**
     * API call to fetch events in a specific ScopeID (schoolID || ClassId) && CurrentMonth
     */
    fun getEvents(
        user: User?,
        scope: Int,
        currentMonth: Int,
        year: Int
    ): EventsWithMeta? {
        try {
            if (user != null) {
                // Guardians query by the given scope. Teachers query by the ids of their sections
                // whose schoolId equals scope. Any other profile queries by scope directly.
                val response: Response<EventsWithMeta> = if (user.profile == Role.GUARDIAN) {
                    TeltetiaApplication.globalInstance.apiClient.getEventsWithMetaParent(scope, currentMonth, year).execute()
                } else if (user.profile == Role.TEACHER) {
                    var scopeIds = mutableListOf<String>()
                    // For a teacher, user.sections must be non-null, or !! throws and the catch
                    // turns that into a null result. If no section matches, an empty id list is
                    // sent.
                    for (section in user.sections!!) {
                        if (section.schoolId == scope) {
                            scopeIds.add(section.id)
                        }
                    }
                    TeltetiaApplication.globalInstance.apiClient.getEventsWithMetaSection(scopeIds, currentMonth, year).execute()
                } else {
                    TeltetiaApplication.globalInstance.apiClient.getEventsWithMeta(scope, currentMonth, year).execute()
                }
                // A successful response with an empty body counts as a failure and yields null.
                if (response.isSuccessful && response.body() != null) {
                    return response.body()
                }
            }
        } catch (t: Throwable) {
            Timber.tag("EventRepository - getEvents()").e(t)
        }

        return null
    }

    /**
     * API call to fetch an event by ID
     */
    fun getEvent(id: Int): EventObject? {
        val api = TeltetiaApplication.globalInstance.apiClient
        // No try here: network or parsing exceptions from execute() propagate to the caller, and a
        // non-2xx response gives null.
        val response = api.getEvent(id).execute()
        if (response.isSuccessful) {
            return response.body()
        }

        return null
    }

    /**
     * API call to delete an event by ID
     */
    fun deleteEvent(id: Int): Boolean {
        try {
            val api = TeltetiaApplication.globalInstance.apiClient
            val response = api.deleteEvent(id.toString()).execute()
            // Success means only a 2xx status; the response body is not read.
            return response.isSuccessful
        }
        catch (t: Throwable) {
            Timber.tag("EventRepository - deleteEvent()").e(t)
        }
        return false
    }

    /**
     * API call to create an event
     */
    fun createEvent(eventDto: CreateEventDto): Boolean {
        try {
            val api = TeltetiaApplication.globalInstance.apiClient
            val response = api.createEvent(eventDto).execute()
            return response.isSuccessful
        } catch (t: Throwable) {
            Timber.tag("EventRepository - createEvent()").e(t)
        }

        return false
    }

    /**
     * API call to edit an event by ID
     */
    fun editEvent(newEvent: CreateEventDto, id: Int?): Boolean {
        try {
            val api = TeltetiaApplication.globalInstance.apiClient
            val response = api.updateEvent(id.toString(), newEvent).execute()
            return response.isSuccessful
        } catch (t: Throwable) {
            Timber.tag("EventRepository - editEvent()").e(t)
        }

        return false
    }

    /**
     * API call to fetch the meta data for adding an event
     */
    fun getEventMeta(metaScopeDTO: MetaScopeDTO): Meta? {
        try {
            val api = TeltetiaApplication.globalInstance.apiClient
            val response = api.getMeta(metaScopeDTO).execute()
            if (response.isSuccessful && response.body() != null) {
                return response.body()
            }
        } catch (t: Throwable) {
            Timber.tag("EventRepository - getEventMeta()").e(t)
        }

        return null
    }

    fun deleteRecurrence(id: Int, startsAt: String): Boolean {
        try {
            val body =  JsonObject()
            // Removes one occurrence of a recurring event: the server receives startsAt as the
            // date to exclude, in a JSON body of the form {"excludeDate": startsAt}.
            body.addProperty("excludeDate", startsAt)
            val api = TeltetiaApplication.globalInstance.apiClient
            val response = api.deleteOccurance(id.toString(), body).execute()
            return response.isSuccessful
        } catch (t: Throwable) {
            Timber.tag("EventRepository - deleteRecurrence()").e(t)
        }

        return false
    }
}
