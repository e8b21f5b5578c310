/*
 * Holds the optional values of one daily log transmission, decoded from JSON by Gson and passed
 * between Android components as a Parcelable. Nearly every field is nullable, so writeToParcel
 * encodes each one by its type. Strings go straight through Parcel, which records null itself,
 * while Boolean, Int, Float and List<Int> values get a leading 0 or 1 presence marker. The private
 * constructor reads the same slots in the same order and passes them by position, so adding,
 * removing or reordering a field means changing the parameter list, the writes and the reads
 * together.
 */
package com.teltetia.ui.activity.transmission.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * This is not a data class, so two instances with equal fields are not equal and there is no
 * copy(). When the Kotlin constructor omits them, the defaults give an empty comment and
 * showToParents true.
 */
@Keep
class DailyLogTransmission(
    @SerializedName("comment") val comment: String = "",
    @SerializedName("date") val date: String? = null,
    @SerializedName("toDate") var toDate: String? = null,
    @SerializedName("noSleep") var noSleep: Boolean? = null,
    @SerializedName("content") var content: Int? = null,
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("type") var type: Int? = null,
    @SerializedName("urines") var urines: Boolean? = null,
    @SerializedName("faeces") var faeces: Int? = null,
    @SerializedName("heals") var heals: List<Int>? = null,
    @SerializedName("attachment") var mediaAttachmentId: Int? = null,
    @SerializedName("mood") var mood: Int? = null,
    @SerializedName("activities") var activities: List<Int>? = null,
    @SerializedName("nature") var nature: String? = null,
    @SerializedName("action") var action: String? = null,
    @SerializedName("callToParent") var callToParents: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("dosage") var dosage: String? = null,
    @SerializedName("temperature") var temperature: Float? = null,
    @SerializedName("elements") var elements: List<Int>? = null,
    @SerializedName("showToParent") var showToParents: Boolean = true
) : Parcelable {
    /**
     * The reads run left to right in parameter order. Any nonzero int counts as a present flag,
     * and for booleans the next int is mapped back with != 0.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),

        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },

        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },

        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },

        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // The element count follows the presence flag. For heals [3, 5] the parcel holds
                // 1, 2, 3, 5, and a present but empty list holds 1, 0 and reads back as an empty
                // list rather than null.
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        this.add(parcel.readInt())
                    }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let {
            // Same flag, count and elements layout, here filling activities.
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        this.add(parcel.readInt())
                    }
                }
            }
        },

        parcel.readString(),
        parcel.readString(),

        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },

        parcel.readString(),
        parcel.readString(),

        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let {
            // Same layout again for elements, the last list before the unflagged showToParents
            // int.
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        this.add(parcel.readInt())
                    }
                }
            }
        },
        parcel.readInt() != 0

    ) {
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Keep
    override fun describeContents(): Int {
        return 0
    }

    // nullable values are written as a presence flag followed by the value
    @Keep
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // comment is non-null, so the reader's readString()!! always gets a value back for this
        // slot.
        parcel.writeString(comment)
        // date and toDate may be null. Parcel.writeString records null itself, so no presence
        // marker is needed and readString returns null.
        parcel.writeString(date)
        parcel.writeString(toDate)

        // A present Boolean takes two ints: noSleep = false writes 1 then 0, while null writes a
        // single 0.
        noSleep.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(
                    if (it) {
                        1
                    } else {
                        0
                    }
                )
            }
        }
        // Int fields use the same marker followed by the raw value. content = 0 writes 1, 0, which
        // the reader tells apart from null by the first int.
        content.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        quantity.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        type.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        urines.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(
                    if (it) {
                        1
                    } else {
                        0
                    }
                )
            }
        }
        faeces.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        // Lists write the marker, then the size, then each element in order.
        heals.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (element in it) {
                    parcel.writeInt(element)
                }
            }
        }
        // mediaAttachmentId uses the JSON key attachment but is parcelled like any other nullable
        // Int.
        mediaAttachmentId.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        mood.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        activities.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (activity in it) {
                    parcel.writeInt(activity)
                }
            }
        }

        // nature and action, like the other nullable strings, rely on Parcel's own null handling.
        parcel.writeString(nature)
        parcel.writeString(action)

        callToParents.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(
                    if (it) {
                        1
                    } else {
                        0
                    }
                )
            }
        }

        parcel.writeString(name)
        parcel.writeString(dosage)

        // temperature uses an int marker but a float value: 36.5f writes 1 and then the float, and
        // the reader calls readFloat only after a nonzero marker.
        temperature.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        elements.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (element in it) {
                    parcel.writeInt(element)
                }
            }
        }

        // showToParents cannot be null, so it is a bare 1 or 0 with no marker, and it is the last
        // slot of the record.
        parcel.writeInt(
            if (showToParents) {
                1
            } else {
                0
            }
        )
    }

    /**
     * Lets the Parcelable framework rebuild instances. newArray returns an array of nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<DailyLogTransmission> {
        @Keep
        override fun createFromParcel(parcel: Parcel): DailyLogTransmission {
            return DailyLogTransmission(parcel)
        }

        @Keep
        override fun newArray(size: Int): Array<DailyLogTransmission?> {
            return arrayOfNulls(size)
        }
    }
}
