/*
 * Holds names and child section ids for Parceler, which rebuilds each instance through the
 * annotated constructor.
 */
package com.teltetia.data.model.chatUser

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
class MetaDatas @ParcelConstructor constructor(
    var firstname : String?=null,
    var lastname : String?=null,
    var childSectionIds : List<Int>?
)
