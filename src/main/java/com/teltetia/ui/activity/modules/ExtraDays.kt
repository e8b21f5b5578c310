/*
 * Parcels optional cancelation and pending objects in that order, each behind a presence int of 1
 * or 0; a null field costs one int and its nested writer is not called.
 */
package com.teltetia.ui.activity.modules

import android.os.Parcel
import android.os.Parcelable

class ExtraDays(
    val cancelation: Cancelation?,
    val pending: Pending?,
) : Parcelable {
    class Creator : Parcelable.Creator<ExtraDays> {
        override fun createFromParcel(parcel: Parcel): ExtraDays {
            // With both fields null the parcel holds 0, 0 and reading yields ExtraDays(null,
            // null); the pending marker is read only after any Cancelation data has been consumed.
            return ExtraDays(
                if (parcel.readInt() == 0) null else Cancelation.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Pending.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ExtraDays?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.cancelation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.cancelation.writeToParcel(parcel, flags)
        }

        if (this.pending == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.pending.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraDays> = Creator()
    }
}
