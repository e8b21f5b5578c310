package com.teltetia.ui.activity.newsfeed

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.freshFeedState
import com.teltetia.holderAt
import com.teltetia.views
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.newsfeed.adapter.holder.AlbumHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.DocumentViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.PostViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.SondageParentHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.TransmissionHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.VideoHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

// A tall screen: the feed's header (child, survey) leaves its list room on it.
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {

    @get:Rule
    val process = FreshProcess()

    init {
        // This block is written before the server and the driver, and Kotlin runs initializers and
        // init blocks in the order written, so it runs before either is made.
        freshFeedState()
    }

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    private val feed: RecyclerView get() = app.screen.findViewById(R.id.recyclerView)

    /** The row at that position, scrolled into view (once the pages that came meanwhile are laid out). */
    private fun row(position: Int) = holderAt(feed, position)

    /** The texts of every row of the feed, in order, with the pages that reaching its end brings. */
    private fun rows(): List<String> {
        val texts = mutableListOf<String>()
        // The item count can grow while the loop runs, because scrolling to the last row asks for
        // the next page.
        while (texts.size < feed.adapter!!.itemCount) {
            texts += app.texts(row(texts.size).itemView).joinToString(" | ")
            // Once every row known so far has been read, settling lets a next page arrive. If none
            // comes, the loop ends.
            if (texts.size == feed.adapter!!.itemCount) app.settle()
        }
        return texts
    }

    /**
     * Rows are scrolled into view one at a time until one holds the text. If no row holds it,
     * first() throws.
     */
    private fun rowWith(text: String): RecyclerView.ViewHolder =
        (0 until feed.adapter!!.itemCount).asSequence().map { row(it) }.first { holder -> app.texts(holder.itemView).any { it.contains(text) } }

    private fun pullToRefresh() {
        // The refresh is run on the feed fragment's listener directly rather than by a swipe
        // gesture.
        val fragment = (app.screen as MainActivity).supportFragmentManager.fragments.first { it is NewsFeedFragment }
        (fragment as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.settle()
    }

    @Test
    fun aGuardianReadsHerChildsFeedPageByPageWithAHolderForEachType() {
        app.logIn("guardian@example.com")

        // Three pages (10 + 10 + 3) of what is shared with Emma, her section or her school, the newest first.
        val rows = rows()
        // 23 rows = 10 + 10 + 3.
        assertEquals(23, rows.size)
        assertTrue(rows[0], rows[0].contains(app.screen.getString(R.string.daily_dailyTransmission_childTitle, "Emma")))
        assertTrue(rows[1], rows[1].contains("Today the babies painted with their hands"))
        assertTrue(rows[1], rows[1].contains("Bruno Petit"))
        assertTrue(rows.last(), rows.last().contains("Music day"))
        // Not shared with Emma's section, or not published yet.
        assertFalse(rows.any { it.contains("tulips") || it.contains("scheduled") })
        // The first eight rows are enough to cover all six holder types.
        val holders = (0 until 8).map { row(it)::class.java }.toSet()
        assertEquals(
            setOf(TransmissionHolder::class.java, PostViewHolder::class.java, DocumentViewHolder::class.java,
                VideoHolder::class.java, AlbumHolder::class.java, SondageParentHolder::class.java), holders)
    }

    @Test
    fun aRefreshAfterTheEndOfTheFeedPagesItAgain() {
        app.logIn("guardian@example.com")
        assertEquals(23, rows().size)
        pullToRefresh()
        // The count is the same 23, not 46, so the refresh starts paging again from the first page
        // instead of adding to the loaded rows.
        assertEquals(23, rows().size)
    }

    @Test
    fun theAuthorOpensHerPostToEditFromItsMenu() {
        app.logIn("teacher@example.com")
        app.tap(rowWith("Today the babies painted").itemView.findViewById<View>(R.id.menuButton))
        val edit = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<TextView>(R.id.modifyTextView)
        assertEquals(app.screen.getString(R.string.update_third), edit.text.toString())
        app.tap(edit)
        app.await(com.teltetia.ui.activity.post.NewPostActivity::class.java)
        assertTrue(app.texts().contains("Today the babies painted with their hands"))
    }

    @Test
    fun theStaffReadTheirScopeAndTheirOwnScheduledPosts() {
        app.logIn("teacher@example.com")
        val rows = rows()
        // The teacher's section and school, her post still to come, but no child's day log nor the other section.
        assertTrue(rows.any { it.contains("Christmas show photos (scheduled)") })
        // The part of the day-log title before its first placeholder matches any child's day log.
        assertFalse(rows.any { it.contains("tulips") || it.contains(app.screen.getString(R.string.daily_dailyTransmission_childTitle).substringBefore("%")) })
        assertEquals(23, rows.size)
    }

    @Test
    fun theFilterKeepsTheChosenTypes() {
        app.logIn("guardian@example.com")
        app.screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.filter, 0)
        app.settle()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // Turning these four off leaves documents and videos, here the December menu and the walk
        // video.
        listOf(R.id.publicationsSwitch, R.id.albumsSwitch, R.id.pollsSwitch, R.id.transmissionsSwitch).forEach {
            app.tap(popup.findViewById(it))
        }
        app.tap(popup.findViewById(R.id.validateButton))

        val rows = rows()
        assertEquals(rows.toString(), 2, rows.size)
        assertTrue(rows[0].contains("Menu of December"))
        assertTrue(rows[1].contains("Our walk in the park"))
    }

    // A phone's screen: the feed lays out its first rows only, so no next page is asked for before the main screen's
    // reload after the switch has answered (on the tall screen the two race, and the feed keeps the page that answers last).
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aGuardianSwitchesToHerOtherChildsFeed() {
        app.logIn("two.children@example.com")
        assertFalse(rows().any { it.contains("tulips") })

        app.tap(app.screen.findViewById(R.id.childLayout))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val children = popup.findViewById<android.view.ViewGroup>(R.id.linear)
        assertEquals(listOf("Emma Martin", "Hugo Moreau"), (0 until children.childCount).map { children.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() })
        app.tap(children.getChildAt(1))
        app.await(MainActivity::class.java)
        // The long quiet wait lets the main screen's reload for the other child answer before the
        // rows are read.
        app.settle(quietMillis = 2500)

        assertTrue(app.texts().contains("Hugo"))
        val rows = rows()
        assertTrue(rows.any { it.contains("The toddlers planted tulips") })
        assertFalse(rows.any { it.contains("Today the babies painted") })
    }

    @Test
    fun aReactionIsGivenThenTakenBack() {
        app.logIn("guardian@example.com")
        fun post() = rowWith("Today the babies painted").itemView
        fun likes() = post().findViewById<TextView>(R.id.likecount).text.toString()
        // The reaction button opens the picker, and the like inside it gives or takes back the
        // reaction.
        fun react() = post().let { app.tap(it.findViewById(R.id.reactButton)); app.tap(it.findViewById(R.id.likeSparkButton)) }
        assertEquals("1", likes())

        react()
        assertEquals("2", likes())
        pullToRefresh()
        // The count survives a refresh, so the server kept the reaction.
        assertEquals("2", likes())

        react()
        pullToRefresh()
        // A second like takes the reaction back, and after a refresh the count is back at 1.
        assertEquals("1", likes())
    }

    @Test
    fun theStaffSeeWhoViewedAPostThenReportOrBlockAViewer() {
        app.logIn("teacher@example.com")
        val post = rowWith("The crèche closes at noon").itemView
        assertEquals("3", post.findViewById<TextView>(R.id.tv_view_count).text.toString())
        app.tap(post.findViewById(R.id.viewlayout))

        val sheet = ShadowDialog.getLatestDialog()
        val viewers = sheet.findViewById<RecyclerView>(R.id.recycler)
        // holderAt scrolls each viewer into view so that every row has a view.
        val names = (0 until viewers.adapter!!.itemCount).map { holderAt(viewers, it).itemView }
        assertEquals(listOf("Alice Martin", "Bruno Petit", "Claire Durand"), names.map { it.findViewById<TextView>(R.id.usernameTextView).text.toString() })
        // No report on one's own row.
        assertEquals(View.GONE, names[1].findViewById<View>(R.id.report).visibility)

        app.tap(names[0].findViewById(R.id.report))
        app.tap(sheet.findViewById(R.id.reportButton))
        // The report goes out as a chooser, and the mail to send is the intent wrapped inside it.
        val mail = app.sentOut.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("User ID: 1"))

        // Blocking the director keeps her in the usersBlocked setting; her publications leave the refreshed feed.
        app.tap(rowWith("The crèche closes at noon").itemView.findViewById(R.id.viewlayout))
        val sheet2 = ShadowDialog.getLatestDialog()
        val viewers2 = sheet2.findViewById<RecyclerView>(R.id.recycler)
        // The third viewer, Claire Durand, is the one blocked; her id 3 is what the setting keeps.
        app.tap(holderAt(viewers2, 2).itemView.findViewById(R.id.report))
        app.tap(sheet2.findViewById(R.id.blockButton))
        assertEquals(setOf("3"), PreferenceManager.getDefaultSharedPreferences(app.screen).getStringSet("usersBlocked", null))
        pullToRefresh()
        val rows = rows()
        assertFalse(rows.any { it.contains("Claire Durand") })
        assertTrue(rows.any { it.contains("Today the babies painted") })
    }

    @Test
    fun anImageOpensFullScreenAVideoPlaysAndADocumentIsDownloaded() {
        app.logIn("guardian@example.com")
        app.tap(rowWith("Today the babies painted").itemView.findViewById(R.id.imageView))
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        val image = views(viewer.window!!.decorView, android.widget.ImageView::class.java).first { it.drawable != null }
        // Loaded from the bytes the server serves at the address it gave (a failed load leaves the view empty).
        assertTrue(image.drawable is android.graphics.drawable.BitmapDrawable)
        viewer.dismiss()

        // The video goes to the device's player, at the address the server gave for it.
        // Its row asks the server where the video is first, then the player takes the tap.
        rowWith("Our walk in the park")
        app.settle()
        app.tap(rowWith("Our walk in the park").itemView.findViewById(R.id.videoPlayer))
        val video = app.sentOut.last { it.action == Intent.ACTION_VIEW }
        assertEquals("video/*", video.type)
        // The address is built on the stub server's own URL, so it holds on whatever port the
        // server uses.
        assertEquals(server.url() + "media/walk.mp4", video.dataString)

        // The document is downloaded from there, then opened.
        app.tap(rowWith("Menu of December").itemView.findViewById(R.id.documentView))
        val document = app.sentOut.last()
        assertEquals("application/pdf", document.type)
        // The file is saved in the app's external downloads folder under the document's name.
        val saved = java.io.File(app.screen.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "menu-december.pdf")
        assertTrue(saved.readText().startsWith("%PDF"))
        assertEquals(app.screen.getString(R.string.document_download_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aModeratedTeacherSeesHerPostsWaitingAndOpensOneToEdit() {
        app.logIn("teacher@example.com")
        val waiting = app.screen.findViewById<RecyclerView>(R.id.validationRecyclerView)
        assertEquals(2, waiting.adapter!!.itemCount)
        val second = holderAt(waiting, 1).itemView
        // Either the second post's title or its text shows in the row, so the check accepts both.
        assertTrue(app.texts(second).toString(), app.texts(second).any { it.contains("Snack menu changes") || it.contains("pumpkin") })

        app.tap(second.findViewById(R.id.item))
        app.await(com.teltetia.ui.activity.post.NewPostActivity::class.java)
        // The post opens through the moderated path, which is flagged on the intent.
        assertTrue(app.screen.intent.getBooleanExtra("moderated", false))
        val opened = PreferenceManager.getDefaultSharedPreferences(app.screen).getString("newsObject", null)!!
        assertTrue(opened, opened.contains("Snack menu changes") || opened.contains("pumpkin"))
    }

    @Test
    fun aModeratorSeesWhatWaitsInHerSchool() {
        app.logIn("moderator@example.com")
        // The school's posts waiting for moderation, whoever wrote them.
        assertEquals(2, app.screen.findViewById<RecyclerView>(R.id.validationRecyclerView).adapter!!.itemCount)
    }

    @Test
    fun publicationsQueuedOfflineAreSentOnRefresh() {
        // A director, whose publications need no moderation.
        app.logIn("moderator@example.com")
        val queue = com.teltetia.database.TeltetiaDatabase.getInstance(app.screen).OfflinePublicationDAO()
        // The queue is written on a worker thread, and get() waits for it, so both entries exist
        // before the refresh.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit {
            listOf("Queued while in the garden", "Queued on the bus").forEach {
                // As the post screen keeps a publication it could not send.
                val post = com.teltetia.ui.activity.dto.OfflinePublicationDto(content = it,
                    sharings = com.teltetia.ui.activity.dto.PostSharings(null, listOf(11), null))
                queue.insertPostDtoToPublish(com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish(com.google.gson.Gson().toJson(post)))
            }
        }.get()

        pullToRefresh()
        app.settle(quietMillis = 2500)
        // The queue is read on a worker thread as well; it must be empty once the refresh has sent
        // both entries.
        assertEquals(0, java.util.concurrent.Executors.newSingleThreadExecutor().submit<Int> { queue.getPostDtoToPublish().size }.get())

        // Sent: the feed has them (the reload that follows the sending is dropped while the refresh still loads).
        pullToRefresh()
        val rows = rows()
        assertTrue(rows.toString(), rows.any { it.contains("Queued while in the garden") })
        assertTrue(rows.any { it.contains("Queued on the bus") })
    }
}
