/*
 * Parceler-annotated bundle of a user, their schools, sections, children and consent statuses.
 */
package com.teltetia.ui.activity.cgu

import com.teltetia.data.model.Child
import com.teltetia.data.model.news.Section
import com.teltetia.ui.activity.model.NewUser

import org.parceler.Parcel

@Parcel
data class UserData(
    val user: NewUser,
    private val schools: ArrayList<School> = arrayListOf(),
    val sections: List<Section>,
    val children: List<Child>,
    val cguStatus: Boolean? = false,
    val referentStatus: Map<Int, Boolean>,
    val childCguStatuses: Map<Int, Boolean> = emptyMap(),
    var validatedEboostSchools: List<Int>? = emptyList()
) {
    /**
     * Sorts the stored list in place by id and returns that same list, so callers share and can
     * change it.
     */
    fun schools(): ArrayList<School> = schools.also {
        if (it.size > 1) it.sortBy { school -> school.id }
    }
}
