/*
 * User roles as Gson reads them, accepting upper-case, capitalised and lower-case spellings.
 */
package com.teltetia.ui.activity.cgu

import com.google.gson.annotations.SerializedName

enum class Role {
    /**
     * Gson parses any listed spelling, but always writes the upper-case value.
     */
    @SerializedName(value = "GUARDIAN", alternate = ["Guardian",  "guardian"]) GUARDIAN,
    @SerializedName(value = "DIRECTOR", alternate = ["Director",  "director"]) DIRECTOR,
    @SerializedName(value = "SPONSOR", alternate = ["Sponsor",  "sponsor"]) SPONSOR,
    @SerializedName(value = "COORDINATOR", alternate = ["Coordinator",  "coordinator"]) COORDINATOR,
    @SerializedName(value = "CHILD", alternate = ["Child",  "child"]) CHILD,
    @SerializedName(value = "TEACHER", alternate = ["Teacher",  "teacher"]) TEACHER,
    /**
     * With no annotation, Gson matches this constant only by its own name.
     */
    UNKNOWN
}
