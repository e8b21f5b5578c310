/*
 * Holds the settings for absence and extra-day requests, with defaults that apply when it is built
 * without arguments. It moves through a Parcel as a flat, fixed sequence of ten ints and two
 * strings in declaration order. No field is nullable, so no presence flags are written.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class ManagerParams(
    var absencesDaysThresholdBeforeStart: Int = 5,
    var absencesHourThresholdBeforeStart: String = "12:00",
    var absencesMaxDaysSpan: Int = 31,
    var absencesMinHourSpan: Int = 5,
    var absencesEnforceConfirmationDayDelay: Int = 15,
    var extraDaysDaysThresholdBeforeStart: Int = 1,
    var extraDaysHourThresholdBeforeStart: String = "12:00",
    var extraDaysNoInvoicingDaysDelay: Int = 30,
    var extraDaysMinHourSpan: Int = 3,
    var extraDaysReminderDaysBeforePendingRequestStarts: Int = 7,
    var allowAbsenceWrite: Boolean = true,
    var allowExtraDayWrite: Boolean = true
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. The !! on both String reads relies on
     * writeToParcel always having written a non-null String at those positions, and it throws if
     * it meets a null there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(absencesDaysThresholdBeforeStart)
        parcel.writeString(absencesHourThresholdBeforeStart)
        parcel.writeInt(absencesMaxDaysSpan)
        parcel.writeInt(absencesMinHourSpan)
        parcel.writeInt(absencesEnforceConfirmationDayDelay)
        parcel.writeInt(extraDaysDaysThresholdBeforeStart)
        parcel.writeString(extraDaysHourThresholdBeforeStart)
        parcel.writeInt(extraDaysNoInvoicingDaysDelay)
        parcel.writeInt(extraDaysMinHourSpan)
        parcel.writeInt(extraDaysReminderDaysBeforePendingRequestStarts)
        // The two Booleans are stored as ints, 1 for true and 0 for false. The reader treats any
        // nonzero int as true.
        parcel.writeInt(if (allowAbsenceWrite) 1 else 0)
        parcel.writeInt(if (allowExtraDayWrite) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ManagerParams> {
        override fun createFromParcel(parcel: Parcel): ManagerParams {
            return ManagerParams(parcel)
        }

        override fun newArray(size: Int): Array<ManagerParams?> {
            return arrayOfNulls(size)
        }
    }
}
