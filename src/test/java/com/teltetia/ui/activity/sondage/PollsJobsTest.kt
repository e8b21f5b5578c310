package com.teltetia.ui.activity.sondage

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.advisor.AnswerActivity
import com.teltetia.ui.activity.album.AlbumActivity
import com.teltetia.ui.activity.album.PhotosGridActivity
import com.teltetia.ui.activity.post.NewPostActivity
import com.teltetia.ui.activity.sondage.view.SondageAnswerActivity
import com.teltetia.ui.activity.sondage.view.SondageDetailActivity
import com.teltetia.ui.activity.sondage.view.SondageListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

// A tall screen: the feed's header (child, survey) leaves its list room on it.
@Config(qualifiers = "w360dp-h2400dp")
@RunWith(RobolectricTestRunner::class)
class PollsJobsTest {

    @get:Rule
    val process = FreshProcess()

    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    private val outing = "Where should the spring outing go?"
    private val snack = "Which snack for the party?"
    private val saturdays = "Should the nursery open on Saturdays?"

    /** The rows a list of the screen in front shows. */
    private fun rows(listId: Int): List<View> {
        val list = app.screen.findViewById<RecyclerView>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row at that position of a list of the screen in front, scrolled to. */
    private fun rowAt(listId: Int, position: Int): View {
        // Scrolled to first, as findViewHolderForAdapterPosition returns null for a row not laid
        // out; the !! then fails the test.
        val list = app.screen.findViewById<RecyclerView>(listId)
        list.scrollToPosition(position)
        app.settle(quietMillis = 300)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The text of that view in every row of a list of the screen in front. */
    private fun column(listId: Int, textId: Int): List<String> =
        (0 until app.screen.findViewById<RecyclerView>(listId).adapter!!.itemCount)
            .map { rowAt(listId, it).findViewById<TextView>(textId)?.text?.toString() ?: "" }

    /** The row of the list in front that shows this text in that view. */
    private fun row(listId: Int, textId: Int, text: String): View {
        // The first row with that text is the one returned.
        val position = column(listId, textId).indexOf(text)
        if (position < 0) throw AssertionError("No row for $text in ${app.texts()}")
        return rowAt(listId, position)
    }

    // A phone's screen: the feed lays out its first rows only, so on the next start no page is asked for before the
    // main screen's reload has answered (on the tall screen the two race, and the feed keeps the page that answers last).
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aGuardianVotesInAPollOfTheFeedAndFindsTheVoteOnTheNextStart() {
        app.logIn("guardian@example.com")
        // The vote goes to the first choice.
        app.tap(row(R.id.recyclerView, R.id.titlep, outing).findViewById(R.id.parent_card_choice_1))
        // The poll's row in the feed of the app started again.
        fun pollOnNextStart(): View {
            app.launch()
            app.await(MainActivity::class.java)
            // The wait lets the main screen's reload answer before the feed is read.
            app.settle(quietMillis = 2500)
            return row(R.id.recyclerView, R.id.titlep, outing)
        }

        val poll = pollOnNextStart()
        // The vote shows as the first choice's check mark, and the other choices' marks stay
        // invisible.
        assertEquals(View.VISIBLE, poll.findViewById<View>(R.id.checkBox1).visibility)
        assertEquals(View.INVISIBLE, poll.findViewById<View>(R.id.checkBox2).visibility)

        // Another choice replaces the vote.
        app.tap(poll.findViewById(R.id.option3p))
        val again = pollOnNextStart()
        assertEquals(View.INVISIBLE, again.findViewById<View>(R.id.checkBox1).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.checkBox3).visibility)
    }

    @Test
    fun aTeacherSeesTheResultsThenWhoVotedForWhat() {
        app.logIn("teacher@example.com")
        val poll = row(R.id.recyclerView, R.id.titlep, outing)
        assertEquals("1 vote", poll.findViewById<TextView>(R.id.nbvote).text.toString())
        // One vote, all on the second choice: 1 of 1 makes 100%, and the first choice 0%.
        assertEquals("100%", poll.findViewById<TextView>(R.id.pourcent2).text.toString())
        assertEquals("0%", poll.findViewById<TextView>(R.id.pourcent1).text.toString())

        app.tap(poll.findViewById(R.id.poll_detail))
        app.await(SondageDetailActivity::class.java)
        app.settle()
        // Each child's guardians count: Emma's two, Hugo's two (two.children@ is guardian of both).
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf(outing, "1 vote", app.screen.getString(R.string.guardians_poll_count_1, 1, 4))))
        assertEquals(setOf("Emma Martin", "Hugo Moreau"), column(R.id.recycler, R.id.parent_name).toSet())

        // The search keeps the children whose name matches.
        app.type(R.id.searchEditText, "hugo")
        app.settle()
        assertEquals(listOf("Hugo Moreau"), column(R.id.recycler, R.id.parent_name))

        app.tap(row(R.id.recycler, R.id.parent_name, "Hugo Moreau").findViewById(R.id.item))
        app.await(SondageAnswerActivity::class.java)
        assertEquals("Hugo Moreau", app.screen.findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf(outing, "David Moreau", "The farm")))
    }

    @Test
    fun aTeacherSeesTheResultsOfPollsSharedWithHerSectionAndHerSchool() {
        app.logIn("teacher@example.com")
        app.open(Intent(app.screen, SondageListActivity::class.java))
        // The children of her section in her scope (Emma, of Alice and two.children@), and who answered (Alice).
        for ((question, voted) in listOf(snack to 0, saturdays to 1)) {
            app.tap(row(R.id.recyclerview, R.id.titlep, question).findViewById<View>(R.id.poll_detail))
            app.await(SondageDetailActivity::class.java)
            app.settle()
            assertTrue(app.texts().toString(), app.screen.getString(R.string.guardians_poll_count_1, voted, 2) in app.texts())
            assertEquals(listOf("Emma Martin"), column(R.id.recycler, R.id.parent_name))
            // Back to the list before the next poll is opened.
            app.back()
        }
    }

    @Test
    fun thePollsListShowsAProfessionalEveryPollAndAGuardianTheOpenOnes() {
        app.logIn("teacher@example.com")
        app.open(Intent(app.screen, SondageListActivity::class.java))
        // The feed's seeded poll is in the teacher's scope too.
        assertEquals(setOf(outing, snack, saturdays, "Which day suits you for the party?"), column(R.id.recyclerview, R.id.titlep).toSet())

        val search = app.screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.app_bar_search).actionView as SearchView
        // The query is in upper case and still finds the poll; true submits it.
        search.setQuery("SNACK", true)
        app.settle()
        assertEquals(listOf(snack), column(R.id.recyclerview, R.id.titlep))

        app.tap(row(R.id.recyclerview, R.id.titlep, snack).findViewById(R.id.poll_detail))
        app.await(SondageDetailActivity::class.java)
        assertTrue(app.texts().contains(snack))
    }

    @Test
    fun aGuardianSeesOnlyTheOpenPollsInTheListAndVotesThere() {
        app.logIn("guardian@example.com")
        app.open(Intent(app.screen, SondageListActivity::class.java))
        assertEquals(setOf(outing, snack), column(R.id.recyclerview, R.id.titlep).toSet())

        app.tap(row(R.id.recyclerview, R.id.titlep, snack).findViewById(R.id.parent_card_choice_2))
        // The list opened again shows the vote as saved.
        app.open(Intent(app.screen, SondageListActivity::class.java))
        assertEquals(View.VISIBLE, row(R.id.recyclerview, R.id.titlep, snack).findViewById<View>(R.id.checkBox2).visibility)
    }

    @Test
    fun aTeacherOpensAnAlbumAndAPhotoFullScreenThenDeletesItsOwnAlbum() {
        app.logIn("teacher@example.com")
        app.open(Intent(app.screen, AlbumActivity::class.java))
        val walk = row(R.id.albumRecycler, R.id.albumTitleTextView, "Autumn walk")
        assertEquals("3 photos / 25 nov. 2026", walk.findViewById<TextView>(R.id.albumDescriptionTextView).text.toString())
        // The teacher's own album can be deleted.
        assertEquals(View.VISIBLE, walk.findViewById<View>(R.id.deleteButton).visibility)
        // The director's album is not the teacher's to change.
        assertEquals(View.GONE, row(R.id.albumRecycler, R.id.albumTitleTextView, "Music day").findViewById<View>(R.id.editButton).visibility)

        app.tap(walk.findViewById(R.id.albumCardView))
        app.await(PhotosGridActivity::class.java)
        app.settle()
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Autumn walk", "3 photos")))
        assertEquals(3, rows(R.id.recyclerview).size)
        app.tap(rows(R.id.recyclerview)[1].findViewById(R.id.photoImageView))
        // The tapped photo opens full screen in a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        app.screen.finish()
        app.returnFromClosed()
        // Editing an album goes through the publishing screen.
        app.tap(row(R.id.albumRecycler, R.id.albumTitleTextView, "Autumn walk").findViewById(R.id.editButton))
        app.await(NewPostActivity::class.java)
        app.screen.finish()
        app.returnFromClosed()
        app.await(AlbumActivity::class.java)

        app.tap(row(R.id.albumRecycler, R.id.albumTitleTextView, "Autumn walk").findViewById(R.id.deleteButton))
        // The deletion is confirmed in an alert dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        // The albums left, in list order.
        assertEquals(listOf("Autumn leaves", "Music day"), column(R.id.albumRecycler, R.id.albumTitleTextView))
        // Gone from the server too: a new screen lists it no more.
        app.open(Intent(app.screen, AlbumActivity::class.java))
        assertEquals(listOf("Autumn leaves", "Music day"), column(R.id.albumRecycler, R.id.albumTitleTextView))
    }

    @Test
    fun aGuardianSeesTheAlbumsWithoutChangingThem() {
        app.logIn("guardian@example.com")
        app.open(Intent(app.screen, AlbumActivity::class.java))
        assertEquals(setOf("Autumn leaves", "Autumn walk", "Music day"), column(R.id.albumRecycler, R.id.albumTitleTextView).toSet())
        assertEquals(View.GONE, app.screen.findViewById<View>(R.id.createAlbumButton).visibility)
        // Only the first two rows are checked.
        assertTrue((0..1).all { rowAt(R.id.albumRecycler, it).findViewById<View>(R.id.deleteButton).visibility == View.GONE })
    }

    /** The survey page that asks this question. */
    private fun page(question: String): View {
        val pager = app.screen.findViewById<ViewPager>(R.id.view_pager)
        return (0 until pager.childCount).map { pager.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.question)?.text?.toString() == question }
    }

    @Test
    fun aGuardianAnswersTheSurveyAndIsInvitedToReviewTheNursery() {
        app.logIn("guardian@example.com")
        assertEquals("2", app.screen.findViewById<TextView>(R.id.numberTextView).text.toString())
        app.click(R.id.rateClassHeaderLayout)
        app.await(AnswerActivity::class.java)

        // Pages are found by their question among the pages the pager has made.
        val rate = page("Êtes-vous satisfait de l'accueil le matin ?")
        rate.findViewById<RatingBar>(R.id.ratingBar).rating = 5f
        app.tap(rate.findViewById(R.id.sendButton))
        // The answered question leaves the pager.
        val pager = app.screen.findViewById<ViewPager>(R.id.view_pager)
        // Waits at most 40 × 300 ms = 12 s for the answered page to leave, settling only while
        // more than one page is left.
        repeat(40) { if (pager.adapter!!.count > 1) app.settle(quietMillis = 300) }

        // A question to answer in words can't be sent empty.
        val words = page("Que pourrions-nous améliorer ?")
        // The send button stays disabled until the comment has text.
        assertFalse(words.findViewById<View>(R.id.sendButton).isEnabled)
        words.findViewById<EditText>(R.id.comment).setText("A covered stroller park")
        assertTrue(words.findViewById<View>(R.id.sendButton).isEnabled)
        app.tap(words.findViewById(R.id.sendButton))

        // The ratings average 5, above the school's 4: the review invitation shows, and its button opens the review page.
        app.click(R.id.shareButton)
        // The button's link goes out as an intent; the last one sent is checked.
        assertEquals("https://reviews.example/les-petits-pas", app.sentOut.last().data.toString())

        app.launch()
        app.await(MainActivity::class.java)
        app.settle(quietMillis = 2500)
        // On the next start the answered survey's header no longer shows.
        assertFalse(app.screen.findViewById<View>(R.id.rateClassHeaderLayout).isShown)
    }

    @Test
    fun answersOfAGuardianNotConcernedCountForNoReviewInvitation() {
        app.logIn("guardian@example.com")
        app.click(R.id.rateClassHeaderLayout)
        val survey = app.await(AnswerActivity::class.java)

        // "Not concerned" allows sending without a rating, which is sent as 0.
        val rate = page("Êtes-vous satisfait de l'accueil le matin ?")
        // "Not concerned" makes the rating optional for this question.
        app.tap(rate.findViewById(R.id.nonconcerne))
        app.tap(rate.findViewById(R.id.sendButton))
        val pager = app.screen.findViewById<ViewPager>(R.id.view_pager)
        repeat(40) { if (pager.adapter!!.count > 1) app.settle(quietMillis = 300) }
        val words = page("Que pourrions-nous améliorer ?")
        words.findViewById<EditText>(R.id.comment).setText("Nothing")
        app.tap(words.findViewById(R.id.sendButton))

        // No rating counts towards the average, so the survey closes without the invitation.
        assertTrue(survey.isFinishing)
        // Both stored answers carry a rating of 0: the rating skipped as not concerned, and the
        // question answered in words.
        assertEquals(listOf(0, 0), server.stored("nuaAnswers").map { it.asJsonObject["rating"].asInt })
    }
}
