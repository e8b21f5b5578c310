package com.teltetia.ui.activity.events.model

/**
 * All four id lists are mutable Ints, unlike the String ids carried by SharingEvent.
 */
data class MetaScopeDTO(
    var sectionIds: MutableList<Int>,
    var schoolIds: MutableList<Int>,
    var groupIds: MutableList<Int>,
    var userIds: MutableList<Int>
)
