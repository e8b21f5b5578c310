/*
 * Enum whose constants Gson reads and writes through the listed JSON names rather than the
 * constant names.
 */
package com.teltetia.service

import com.google.gson.annotations.SerializedName

enum class GuardianRegistrationLevel {
    /**
     * Gson matches these strings both ways, so "children-level-ratio-0-9" deserializes to
     * ChildrenRatio90; changing a string breaks matching.
     */
    @SerializedName("children-level-ratio-1")
    ChildrenRatio100,
    @SerializedName("children-level-ratio-0-9")
    ChildrenRatio90,
    @SerializedName("children-level-ratio-0-8")
    ChildrenRatio80,
    @SerializedName("children-level-ratio-0-7")
    ChildrenRatio70,
    @SerializedName("children-level-ratio-0-5")
    ChildrenRatio50,
    @SerializedName("children-level-ratio-0-3")
    ChildrenRatio30,
    @SerializedName("children-level-ratio-0-15")
    ChildrenRatio15,
    @SerializedName("children-level-ratio-0-05")
    ChildrenRatio5
}
