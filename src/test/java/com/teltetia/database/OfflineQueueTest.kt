package com.teltetia.database

import com.teltetia.FreshProcess
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class OfflineQueueTest {

    @get:Rule
    val process = FreshProcess()

    @Test
    fun queuedPostsStayUntilSentOrCleared() {
        // Room refuses the main thread; the app's repositories call it from their IO coroutines.
        Executors.newSingleThreadExecutor().submit(::sendAndClear).get()
    }

    private fun sendAndClear() {
        val database = TeltetiaDatabase.getInstance(RuntimeEnvironment.getApplication())
        val queue = database.OfflinePublicationDAO()
        val first = queue.insertPostDtoToPublish(PostDtoToPublish("""{"content":"one"}""")).toInt()
        queue.insertPostDtoToPublish(PostDtoToPublish("""{"content":"two"}"""))

        assertEquals(1, queue.deletePostDtoToPublish(first))
        assertEquals(listOf("""{"content":"two"}"""), queue.getPostDtoToPublish().map { it.createPostEntity })

        database.clearAllTables()
        assertEquals(0, queue.getPostDtoToPublish().size)
    }
}
