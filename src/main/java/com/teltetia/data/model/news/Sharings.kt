/*
 * Groups school, section and user id lists, each empty by default, made parcelable by Parceler.
 */
package com.teltetia.data.model.news

import org.parceler.Parcel

@Parcel
data class Sharings(
        var schoolIds: ArrayList<Int> = ArrayList<Int>(),

        var sectionIds: ArrayList<Int> = ArrayList<Int>(),

        var userIds: ArrayList<Int> = ArrayList<Int>()
)
