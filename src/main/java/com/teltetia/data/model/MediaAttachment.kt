/*
 * Holds a media file's id, paths, content type, name and timestamps, and carries it across Android
 * Parcels by hand. writeToParcel writes the int and then six strings, and createFromParcel reads
 * them back in that same order.
 */
package com.teltetia.data.model

import android.os.Parcel
import android.os.Parcelable

data class MediaAttachment(
    var id: Int = 0,
    var path: String = "",
    var tempPath: String = "",
    var contentType: String = "",
    var filename: String = "",
    var createdAt: String = "",
    var updatedAt: String = ""
): Parcelable {
    companion object CREATOR : Parcelable.Creator<MediaAttachment> {
        override fun createFromParcel(parcel: Parcel): MediaAttachment {
            // Reads must follow writeToParcel's order exactly. orEmpty turns any null string read
            // back into an empty string, so a rebuilt attachment has no null fields.
            return MediaAttachment(
                parcel.readInt(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty()
            )
        }

        override fun newArray(size: Int): Array<MediaAttachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(path)
        parcel.writeString(tempPath)
        parcel.writeString(contentType)
        parcel.writeString(filename)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }
}
