/*
 * Describes a schedule request (id, MUID kind, optional author, status, participant count,
 * timestamps and texts) and makes it Parcelable by hand. writeToParcel and createFromParcel must
 * keep the same field order, because a parcel carries no field names.
 */
package com.teltetia.data.model.schedule

import android.os.Parcel
import android.os.Parcelable

data class Demande(
        var id: Int,
        var muid: MUID,
        var forUser: Author?,
        var status: String?,
        var participantsNumber: Int?,
        var createdAt: String?,
        var updatedAt: String?,
        var startsAt: String?,
        var endsAt: String?,
        var comment: String?,
        var details: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        // The enum is stored by its constant name, not its JSON name, so createFromParcel rebuilds
        // it with valueOf; for example, VISIT is written as "VISIT", not "visitation".
        dest.writeString(this.muid.name)
        // A 0 or 1 marker comes before each nullable non-string field, so the reader knows whether
        // a value follows; after a 1, Author writes only its name.
        if (this.forUser == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.forUser!!.writeToParcel(dest, flags)
        }
        dest.writeString(this.status)
        if (this.participantsNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.participantsNumber!!)
        }
        dest.writeString(this.createdAt)
        dest.writeString(this.updatedAt)
        dest.writeString(this.startsAt)
        dest.writeString(this.endsAt)
        dest.writeString(this.comment)
        dest.writeString(this.details)
    }


    companion object CREATOR : Parcelable.Creator<Demande> {
        override fun createFromParcel(parcel: Parcel): Demande {
            // Each readInt() marker is read before its optional value, matching the writer's 0/1
            // flags.
            return Demande(
                    parcel.readInt(),
                    MUID.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else Author.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Demande?> {
            return arrayOfNulls(size)
        }
    }
}
