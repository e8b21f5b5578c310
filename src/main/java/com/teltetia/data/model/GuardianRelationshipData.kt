/*
 * Holds a guardian's relationship code and a referent flag, turns the code into a localized label,
 * and can travel through a Parcel. Two label methods read the same code through different tables.
 * The parcel stores the code first and then the flag as an int, and createFromParcel reads them
 * back in that same order. As a data class, equality compares both the code and the flag.
 */
package com.teltetia.data.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.teltetia.R

data class GuardianRelationshipData(
    var positionCd: Int, // 0 - Mother, 1 - Father, 2 - Stepfather, 3 - Stepmother, 4 - Grandfather, 5 - Grandmother, 6 - Ayi, 7 - Legal Guardian, 8 - Third party
    var referent: Boolean
) : Parcelable {
    fun getTeltetiaRelationString(context: Context): String {
        // The label starts empty, so a code outside 0 to 8, such as 9 or -1, returns "" instead of
        // throwing.
        var relationString = ""
        when (positionCd) {
            0 -> relationString = context.getString(R.string.mother)
            1 -> relationString = context.getString(R.string.father)
            2 -> relationString = context.getString(R.string.stepfather)
            3 -> relationString = context.getString(R.string.stepmother)
            4 -> relationString = context.getString(R.string.grandfather)
            5 -> relationString = context.getString(R.string.grandmother)
            6 -> relationString = context.getString(R.string.ayi)
            7 -> relationString = context.getString(R.string.relation_legal_guardians)
            8 -> relationString = context.getString(R.string.thirdparty)
        }
        return relationString
    }

    /**
     * This mapping reads codes from the other side of the relation, so 0 gives daughter here but
     * mother in getTeltetiaRelationString. Codes 9 to 12 exist only here.
     */
    fun getFamilizzRelationString(context: Context): String {
        // Any code outside 0 to 12 falls through every branch and returns the empty string.
        var relationString = ""
        when (positionCd) {
            0 -> relationString = context.getString(R.string.daughter)
            1 -> relationString = context.getString(R.string.son)
            2 -> relationString = context.getString(R.string.stepfather)
            3 -> relationString = context.getString(R.string.stepmother)
            4 -> relationString = context.getString(R.string.grandson)
            5 -> relationString = context.getString(R.string.granddaughter)
            6 -> relationString = context.getString(R.string.ayi)
            7 -> relationString = context.getString(R.string.relation_legal_guardians)
            8 -> relationString = context.getString(R.string.thirdparty)
            9 -> relationString = context.getString(R.string.husband)
            10 -> relationString = context.getString(R.string.wife)
            11 -> relationString = context.getString(R.string.mother)
            12 -> relationString = context.getString(R.string.father)
        }
        return relationString
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(positionCd)
        // Only 1 or 0 is written here, but createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (referent) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GuardianRelationshipData> {
        override fun createFromParcel(parcel: Parcel): GuardianRelationshipData {
            // Kotlin evaluates arguments left to right, so the first readInt fills positionCd and
            // the second becomes the flag, in the order writeToParcel used.
            return GuardianRelationshipData(parcel.readInt(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GuardianRelationshipData?> {
            return arrayOfNulls(size)
        }
    }
}
