/*
 * Pairs a reaction id with its type, read from JSON key reaction_type.
 */
package com.teltetia.data.model.like

import com.google.gson.annotations.SerializedName

data class Reaction(var id: Int? = null,
                    @SerializedName("reaction_type")
                    var reactionType: Int? = null)
