/*
 * Wraps an optional MetaDatas list for Parceler, and the list starts empty when no list is given.
 */
package com.teltetia.data.model.chatUser

import java.util.ArrayList

import org.parceler.Parcel

@Parcel
class FamilyOption(
    var meta: ArrayList<MetaDatas>? = arrayListOf()
)
