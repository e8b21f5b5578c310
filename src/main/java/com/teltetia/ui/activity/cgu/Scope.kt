/*
 * Gson model that pairs typed complete and family scopes with a tree scope kept as a raw
 * JsonObject.
 */
package com.teltetia.ui.activity.cgu

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class Scope(
    @SerializedName("completeScope")
    val completeScope: CompleteScope,
    @SerializedName("treeScope")
    val treeScope: JsonObject,
    @SerializedName("familyScope")
    val familyScope: FamilyScope
)
