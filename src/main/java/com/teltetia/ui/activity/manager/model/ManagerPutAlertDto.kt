/*
 * An alert payload holding a from/to date range as strings and optional lists of strings for each
 * weekday. The weekday fields are var, so they can be set after construction, and the helpers
 * parse the range bounds into LocalDate.
 */
package com.teltetia.ui.activity.manager.model

import com.google.gson.annotations.SerializedName
import com.teltetia.util.DateFormats
import java.time.LocalDate

data class ManagerPutAlertDto(
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("monday")
    var monday: List<String>? = null,
    @SerializedName("tuesday")
    var tuesday: List<String>? = null,
    @SerializedName("wednesday")
    var wednesday: List<String>? = null,
    @SerializedName("thursday")
    var thursday: List<String>? = null,
    @SerializedName("friday")
    var friday: List<String>? = null,
    @SerializedName("saturday")
    var saturday: List<String>? = null,
    @SerializedName("sunday")
    var sunday: List<String>? = null
) {
    /**
     * This throws DateTimeParseException if the string does not match
     * DateFormats.apiDateFormatter.
     */
    fun localDateFrom(): LocalDate = LocalDate.parse(from, DateFormats.apiDateFormatter)
    fun localDateTo(): LocalDate = LocalDate.parse(to, DateFormats.apiDateFormatter)
}
