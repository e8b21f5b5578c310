/*
 * A Parcel-enabled section record holding a name, a school id and an optional list of shared
 * children.
 */
package com.teltetia.data.model.news

import java.util.ArrayList
import org.parceler.Parcel

@Parcel
data class SectionSharings(
    var id: Int = 0,
    var name: String = "",
    var schoolId: Int = 0,
    var children: ArrayList<SharedChild>? = null
)
