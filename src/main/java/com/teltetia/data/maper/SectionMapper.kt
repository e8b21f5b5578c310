/*
 * Converts a news Section into the model Section, copying name and school id and turning the
 * integer id into a string.
 */
package com.teltetia.data.maper

import com.teltetia.data.model.Section

object SectionMapper {
    fun newSectionToUISection(section: com.teltetia.data.model.news.Section): Section {
        val section1 = Section()
        section1.name = section.name
        section1.id = section.id.toString()
        section1.schoolId = section.schoolId
        return section1
    }
}
