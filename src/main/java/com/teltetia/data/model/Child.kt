/*
 * Child model that works with both Gson naming and Android Parcelable. The @SerializedName
 * annotations let Gson accept either camelCase or snake_case keys for the section ids, avatar id
 * and school id. The convenience constructors set only the inherited id, and optionally the name.
 * The parcel constructor and writeToParcel must handle their values in the same order. Every field
 * they skip, including newAvatarUri, comes back at its default.
 */
package com.teltetia.data.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Child : BaseModel, Parcelable {
    var firstname: String? = null
    var lastname: String? = null
    var birthday: String? = null
    var avatar: String? = null
        private set
    var name: String? = null
    var sections: Array<com.teltetia.data.model.news.Section>? = null

    var assignments: ArrayList<Assignments>? = null
        private set

    @SerializedName(value = "childSectionIds", alternate = ["section_ids"])
    var childSectionIds: ArrayList<Int>? = null
        private set
    var isAssignedBy: ArrayList<IsAssignedBy>? = null
        private set
    var selection: Boolean = false
        private set
    var code: String? = null
        private set
    var school_name: String? = null
        private set

    @SerializedName(value = "mediaAttachmentAvatarId", alternate = ["media_attachment_avatar_id"])
    var mediaAttachmentAvatarId: Int? = null

    @SerializedName(value = "schoolId", alternate = ["school_id"])
    var schoolId: Int = 0

    var newAvatarUri: Uri? = null

    constructor() : super()

    // Only the avatar attachment id and the school id travel through the parcel
    constructor(parcel: Parcel) : this() {
        // readValue pairs with writeValue, so a null avatar id stays null, unlike schoolId, which
        // is a plain int.
        mediaAttachmentAvatarId = parcel.readValue(Int::class.java.classLoader) as? Int
        schoolId = parcel.readInt()
    }

    constructor(id: Int, name: String) : this() {
        // The inherited id is held as text, so 42 is stored as "42".
        this.id = id.toString()
        this.name = name
    }

    constructor(id: Int) : this() {
        this.id = id.toString()
    }

    val fullName: String
        get() = "$firstname $lastname"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the parcel constructor: first the nullable avatar id, then
        // schoolId.
        parcel.writeValue(mediaAttachmentAvatarId)
        parcel.writeInt(schoolId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Child> {
        override fun createFromParcel(parcel: Parcel): Child {
            return Child(parcel)
        }

        override fun newArray(size: Int): Array<Child?> {
            return arrayOfNulls(size)
        }
    }
}
