package com.teltetia.ui.activity.events.model

import com.google.gson.annotations.SerializedName

/**
 * All four id lists hold Ints, unlike the String ids carried by SharingEvent.
 */
data class MetaScopeDTO(
    @SerializedName("sectionIds") var sections: List<Int>,
    @SerializedName("schoolIds") var schools: List<Int>,
    @SerializedName("groupIds") var groups: List<Int>,
    @SerializedName("userIds") var users: List<Int>
)
