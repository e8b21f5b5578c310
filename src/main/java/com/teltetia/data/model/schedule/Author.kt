/*
 * Wraps an author's nullable name as a Parcelable whose parcel holds that one string, written by
 * writeToParcel and read back by the companion.
 */
package com.teltetia.data.model.schedule

import android.os.Parcel
import android.os.Parcelable

data class Author(
		var name: String?
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
	}

	companion object CREATOR : Parcelable.Creator<Author> {
		override fun createFromParcel(parcel: Parcel): Author {
			return Author(parcel.readString())
		}

		override fun newArray(size: Int): Array<Author?> {
			return arrayOfNulls(size)
		}
	}
}
