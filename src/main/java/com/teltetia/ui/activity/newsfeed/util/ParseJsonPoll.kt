/*
 * Turns a JSON object whose values are arrays of integers into an insertion-ordered map from each
 * key to its list of ints.
 */
package com.teltetia.ui.activity.newsfeed.util

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class ParseJsonPoll {
    companion object {
        fun parse(optionOwnerIds: JsonObject): MutableMap<String, MutableList<Int>> {
            val currentOptionOwnerIds: MutableMap<String, MutableList<Int>> = LinkedHashMap()
            for (key in optionOwnerIds.entrySet()) {
                val s = ArrayList<Int>()
                // Each value must be a JSON array of numbers, since Gson's asJsonArray and asInt
                // throw otherwise, so one bad entry aborts the whole parse.
                for(element:JsonElement in key.value.asJsonArray){
                    s.add(element.asInt)
                }
                if (key.key != null) {
                    currentOptionOwnerIds[key.key] = s
                }
            }
            return currentOptionOwnerIds
        }
    }
}
