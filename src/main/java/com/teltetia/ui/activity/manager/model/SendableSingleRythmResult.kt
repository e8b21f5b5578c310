/*
 * Carries one child's contracts and exceptional closings between Android components as ISO
 * date-time strings. The computed views re-parse those strings on every read, so a malformed
 * string throws from the getter rather than at construction.
 */
package com.teltetia.ui.activity.manager.model

import android.os.Parcelable
import com.teltetia.data.model.Child
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Parcelize
data class SendableSingleRythmResult(var child: Child?,
                                     var contractual: ArrayList<ContractResult> = arrayListOf(),
                                     var exceptionalClosings: ArrayList<ArrayList<String>> = arrayListOf()) : Parcelable {

    /**
     * Takes the first interval entry of each contract as that contract's date, in contract order.
     * ISO_DATE_TIME requires a time part, which is parsed and then dropped.
     */
    val contractualDates: List<LocalDate> get() {
        val strDates = this.contractual.map {
            it.interval.firstOrNull()
        }
        return strDates.mapNotNull {
            LocalDate.parse(it, DateTimeFormatter.ISO_DATE_TIME)
        }
    }

    /**
     * Unlike contractualDates, this keeps every interval entry with its time, flattened across
     * contracts in contract order.
     */
    val contractualDatesWithHours: List<LocalDateTime> get() {
        // Each interval entry is parsed separately, so a contract with an empty interval list adds
        // nothing to the result.
        return this.contractual.flatMap { contractResult ->
            val rgtt = contractResult.interval.mapNotNull {
                LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME)
            }
            rgtt
        }
    }

    val exceptionalClosingsDates: List<LocalDate> get() {
        // only the first entry of each closing is used as its date
        val tptp = this.exceptionalClosings.map {
            it.firstOrNull()
        }
        return tptp.mapNotNull {
            LocalDate.parse(it, DateTimeFormatter.ISO_DATE_TIME)
        }
    }
}
