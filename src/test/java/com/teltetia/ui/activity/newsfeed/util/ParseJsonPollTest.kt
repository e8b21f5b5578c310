package com.teltetia.ui.activity.newsfeed.util

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test

class ParseJsonPollTest {

    @Test
    fun ownersAreReadPerOptionInOrder() {
        val json = JsonParser.parseString("""{"b":[3,1],"a":[],"c":[7]}""").asJsonObject
        val parsed = ParseJsonPoll.parse(json)
        assertEquals(listOf("b", "a", "c"), parsed.keys.toList())
        assertEquals(listOf(3, 1), parsed["b"])
        assertEquals(emptyList<Int>(), parsed["a"])
    }

    @Test(expected = IllegalStateException::class)
    fun anOptionThatIsNotAListIsRefused() {
        ParseJsonPoll.parse(JsonParser.parseString("""{"a":5}""").asJsonObject)
    }
}
