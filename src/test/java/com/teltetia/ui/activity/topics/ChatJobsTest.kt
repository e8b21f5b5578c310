/*
 * Exercises the chat under Robolectric against a backend server started per test: the unread
 * badge, the topic list, paging a conversation, live messages, edit, delete and reactions,
 * creating, renaming and deleting topics, chat settings, blocked users and opening a document. The
 * app is driven through AppDriver, while ServerUser calls the API directly as other accounts, both
 * to inject messages and to read back what the app stored. Helpers find rows by text among
 * laid-out children, read a conversation from its MessagesAdapter's data instead of its views, and
 * scroll a message into view before reading its view holder.
 */
package com.teltetia.ui.activity.topics

import android.content.Intent
import android.os.Environment
import android.view.View
import java.io.File
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.stfalcon.chatkit.messages.MessageInput
import com.teltetia.AppDriver
import com.teltetia.FreshProcess
import com.teltetia.R
import com.teltetia.ServerUser
import com.teltetia.ui.activity.topics.adapter.MessagesAdapter
import com.teltetia.stub.BackendServer
import com.teltetia.ui.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
// A tall screen, so that every row of the lists is laid out.
@Config(qualifiers = "h2000dp")
class ChatJobsTest {

    @get:Rule
    val process = FreshProcess()

    /**
     * Created per test instance, so every test starts from the seed data, and stopped in stop().
     */
    private val server = BackendServer.start()
    private val app = AppDriver(server)

    @After
    fun stop() = server.stop()

    /** Logs the guardian in and opens the messages tab. */
    private fun openMessages(): MainActivity {
        val main = app.logIn("guardian@example.com")
        // Selecting the messages item shows the TopicsFragment that topics() later reads.
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.messages
        app.settle()
        return main
    }

    /** The row of a list whose texts contain the text. */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> app.texts(v).any { it.contains(text) } }

    /** The messages tab's view (other tabs' fragments stay in the main screen, hidden). */
    private fun topics(): View =
        (app.screen as MainActivity).supportFragmentManager.fragments.single { it is TopicsFragment }.requireView()

    /**
     * Clicks the first laid-out topic row whose texts contain the title and returns the detail
     * screen; first() throws if no row matches.
     */
    private fun openTopic(title: String): TopicDetailsActivity {
        row(topics().findViewById(R.id.recyclerView), title).performClick()
        app.settle()
        return app.await(TopicDetailsActivity::class.java)
    }

    /**
     * Gives the string "null" when there is no action bar or title, since toString is called on
     * the nullable value.
     */
    private fun title() = (app.screen as AppCompatActivity).supportActionBar?.title.toString()

    /** The messages of the conversation on screen, oldest first. */
    private fun messages(): List<String> {
        val list = app.screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Reads the adapter's data, so every loaded message counts even when its row is not laid
        // out; orEmpty() gives an empty list while the adapter holds none.
        return (list.adapter as MessagesAdapter).messages.orEmpty().map { it.jsonb.text }
    }

    /** The row of the conversation's message at that position, scrolled into view. */
    private fun messageRow(position: Int): MessagesAdapter.IncomingViewHolder {
        val list = app.screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(position)
        app.settle(quietMillis = 300)
        // A null holder, for a position not laid out, or another holder type makes the cast throw.
        return list.findViewHolderForAdapterPosition(position) as MessagesAdapter.IncomingViewHolder
    }

    private fun send(text: String) {
        val input = app.screen.findViewById<MessageInput>(R.id.input)
        input.inputEditText.setText(text)
        // Sending goes through the chat input's own button, as a user tap would.
        input.button.performClick()
        app.settle()
    }

    /**
     * Reads the channel's messages from the server as that user; the tests expect the newest
     * first.
     */
    private fun storedTexts(user: ServerUser, channelId: Int) =
        user.call("GET", "api/apizz/chat/messages/$channelId").asJsonArray.map { it.asJsonObject["jsonb"].asJsonObject["text"].asString }

    @Test
    fun theMessagesTabCountsTheUnreadMessagesAndListsTheTopics() {
        val main = app.logIn("guardian@example.com")
        val bar = main.findViewById<BottomNavigationView>(R.id.navigationBar)
        // Starting on the newsfeed tab, the messages badge shows the unread count.
        bar.selectedItemId = R.id.newsfeed
        app.settle()
        assertEquals(2, bar.getBadge(R.id.messages)?.number)
        ServerUser(server, "teacher@example.com").call("POST", "api/apizz/chat/message", """{"channelId":2,"text":"La sieste s'est bien passée"}""")
        app.settle()
        // A message posted to channel 2 by another account raises the badge from 2 to 3 with no
        // action by the guardian.
        assertEquals(3, bar.getBadge(R.id.messages)?.number)

        bar.selectedItemId = R.id.messages
        app.settle()
        assertTrue(app.texts(topics()).containsAll(listOf("Sortie au parc", "Goûter de Noël", "Bruno Petit", "La sieste s'est bien passée")))
        // The fragment's static unread count matches the badge.
        assertEquals(3, TopicsFragment.unreadMessage)
    }

    @Test
    fun aConversationShowsItsLatestPageThenTheOlderOneAndSendsAMessage() {
        openMessages()
        openTopic("Sortie au parc")
        // Opening shows only the latest page, messages 6 to 25.
        assertEquals((6..25).map { "Parc message $it" }, messages())

        val refresh = app.screen.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // The refresh listener is read from the library's private field by reflection and called
        // as a swipe would, which depends on that field's name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        app.settle()
        // The refresh loads the older messages in front of the page, giving 1 to 25 in order.
        assertEquals((1..25).map { "Parc message $it" }, messages())

        send("On part à 10 h")
        assertEquals("On part à 10 h", messages().last())
        val teacher = ServerUser(server, "teacher@example.com")
        // The sent message is the first, so newest, text the server returns for channel 1.
        assertEquals("On part à 10 h", storedTexts(teacher, 1).first())
    }

    @Test
    fun aMessageFromAnotherUserArrivesLiveOverTheSocket() {
        openMessages()
        openTopic("Sortie au parc")
        ServerUser(server, "teacher@example.com").call("POST", "api/apizz/chat/message", """{"channelId":1,"text":"Le bus est arrivé"}""")
        app.settle()
        // The teacher's message reaches the open conversation while the guardian does nothing.
        assertEquals("Le bus est arrivé", messages().last())
    }

    @Test
    fun theSenderEditsAndDeletesItsMessageThenReactsToAnotherAndTakesTheReactionBack() {
        openMessages()
        openTopic("Sortie au parc")
        val teacher = ServerUser(server, "teacher@example.com")
        // Message 23 is the guardian's own (index 17 of the page 6..25); message 25 is the teacher's.
        messageRow(17).bubble.performLongClick()
        messageRow(17).edit.performClick()
        app.settle()
        assertEquals("Parc message 23", app.screen.findViewById<MessageInput>(R.id.input).inputEditText.text.toString())
        // Sending while editing replaces message 23 at index 17 instead of adding a message.
        send("Parc message 23, corrigé")
        assertEquals("Parc message 23, corrigé", messages()[17])
        assertTrue(storedTexts(teacher, 1).contains("Parc message 23, corrigé"))

        messageRow(17).bubble.performLongClick()
        messageRow(17).remove.performClick()
        app.settle()
        assertFalse(messages().any { it.startsWith("Parc message 23") })
        assertFalse(storedTexts(teacher, 1).any { it.startsWith("Parc message 23") })

        // With message 23 removed, the last row is the teacher's message 25.
        val last = messages().size - 1
        // A plain click, not a long one, shows the reaction buttons on another user's message.
        messageRow(last).bubble.performClick()
        messageRow(last).heartSparkButton.performClick()
        app.settle()
        fun reactions() = teacher.call("GET", "api/apizz/chat/message/25").asJsonObject["userReactions"].asJsonArray
        assertEquals("heart", reactions().single().asJsonObject["reactionType"].asString)
        // The server tells the app over the socket; the row then shows the reaction, and the same one again takes it back.
        assertEquals(View.VISIBLE, messageRow(last).heartImageView.visibility)
        messageRow(last).bubble.performClick()
        messageRow(last).heartSparkButton.performClick()
        app.settle()
        // Tapping the same heart again leaves message 25 with no reactions.
        assertEquals(0, reactions().size())
    }

    @Test
    fun aGuardianStartsATopicWithTwoParticipantsAndATitle() {
        openMessages()
        topics().findViewById<View>(R.id.newTopic).performClick()
        app.settle()
        val pick = app.await(TopicParticipantsActivity::class.java)
        // Nobody chosen: the app asks for a recipient.
        shadowOf(pick).clickMenuItem(R.id.confirm)
        assertEquals("Vous devez choisir au moins un destinataire", ShadowToast.getTextOfLatestToast())
        val list = pick.findViewById<RecyclerView>(R.id.recyclerview)
        // Clicking a row selects that participant; two are picked.
        row(list, "Bruno Petit").performClick()
        row(list, "Claire Durand").performClick()
        shadowOf(pick).clickMenuItem(R.id.confirm)
        app.settle()

        val create = app.await(CreateTopicActivity::class.java)
        assertTrue(app.texts().containsAll(listOf("Bruno Petit", "Claire Durand")))
        shadowOf(create).clickMenuItem(R.id.confirm)
        // Confirming with no title is refused with a toast.
        assertEquals(create.getString(R.string.title_not_null), ShadowToast.getTextOfLatestToast())
        app.type(R.id.titleField, "Réunion de parents")
        shadowOf(create).clickMenuItem(R.id.confirm)
        app.settle()

        app.await(TopicDetailsActivity::class.java)
        assertEquals("Réunion de parents", title())
        send("Bienvenue à tous")
        val topic = ServerUser(server, "director@example.com").call("GET", "api/apizz/chat/channel").asJsonArray
            .map { it.asJsonObject }.single { it["jsonb"].asJsonObject["title"].asString == "Réunion de parents" }
        // Three members, one more than the two picked, and the welcome message is the topic's last
        // message.
        assertEquals(setOf(1, 2, 3), topic["users"].asJsonArray.map { it.asJsonObject["id"].asInt }.toSet())
        assertEquals("Bienvenue à tous", topic["lastMessage"].asJsonObject["jsonb"].asJsonObject["text"].asString)
    }

    @Test
    fun theOwnerRenamesItsTopicAndDeletesIt() {
        openMessages()
        val topic = openTopic("Goûter de Noël")
        // The edit item appears only in the owner's menu, as the next test checks for someone
        // else's topic.
        shadowOf(topic).clickMenuItem(R.id.edit)
        app.settle()
        val edit = app.await(CreateTopicActivity::class.java)
        app.type(R.id.titleField, "Goûter du 20 décembre")
        shadowOf(edit).clickMenuItem(R.id.confirm)
        app.settle()
        // Back from the finished edit screen, the detail screen shows the new title, and the
        // teacher's view of channel 3 has it too.
        app.returnFromClosed()
        app.await(TopicDetailsActivity::class.java)
        assertEquals("Goûter du 20 décembre", title())
        val teacher = ServerUser(server, "teacher@example.com")
        assertEquals("Goûter du 20 décembre", teacher.call("GET", "api/apizz/chat/channel/3").asJsonObject["jsonb"].asJsonObject["title"].asString)

        shadowOf(app.screen).clickMenuItem(R.id.delete_topic)
        // button1 is the positive button of the confirm dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        app.settle()
        app.returnFromClosed()
        assertTrue(app.screen is MainActivity)
        assertFalse(app.texts(topics()).contains("Goûter du 20 décembre"))
        // The server answers 404 for channel 3, in the body's statusCode.
        assertEquals(404, teacher.call("GET", "api/apizz/chat/channel/3").asJsonObject["statusCode"].asInt)
    }

    @Test
    fun aTopicOfSomeoneElseHasNoOwnerMenu() {
        openMessages()
        val topic = openTopic("Sortie au parc")
        // On another user's topic the toolbar menu has no visible items.
        assertFalse(topic.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.hasVisibleItems())
    }

    @Test
    fun chatSettingsTurnTheChatOffAndTheTabOffersToTurnItBackOn() {
        openMessages()
        topics().findViewById<View>(R.id.messageTools).performClick()
        app.settle()
        val settings = app.await(TopicSettingsActivity::class.java)
        assertTrue(settings.findViewById<SwitchCompat>(R.id.messagingSwitch).isChecked)
        // Tapping the activation row turns the chat off, which the toast and the server's
        // chatEnabled option both confirm.
        app.click(R.id.activationLayout)
        assertEquals(settings.getString(R.string.chat_disabled), ShadowToast.getTextOfLatestToast())
        val me = ServerUser(server, "guardian@example.com")
        assertFalse(me.call("GET", "api/apizz/chat/user-scope").asJsonObject["chatUser"].asJsonObject["chatUserOptions"]
            .asJsonObject["jsonb"].asJsonObject["chatEnabled"].asBoolean)

        app.back()
        // Back in the tab, the turn-on button shows; after a tap it is gone and the topics are
        // listed again.
        assertEquals(View.VISIBLE, topics().findViewById<View>(R.id.activateButton).visibility)
        topics().findViewById<View>(R.id.activateButton).performClick()
        app.settle()
        assertEquals(View.GONE, topics().findViewById<View>(R.id.activateButton).visibility)
        assertTrue(app.texts().contains("Sortie au parc"))
    }

    @Test
    fun theBlockedUsersAreListedAndOneIsUnblocked() {
        openMessages()
        topics().findViewById<View>(R.id.messageTools).performClick()
        app.settle()
        app.await(TopicSettingsActivity::class.java)
        app.click(R.id.blockLayout)
        val blocked = app.await(TopicBlockedUsersActivity::class.java)
        assertTrue(app.texts().containsAll(listOf("Farah Leroy", "Gaspard Roux")))
        val list = blocked.findViewById<RecyclerView>(R.id.recycler)
        // Unchecking the switch unblocks that user: the row leaves the list and the server keeps
        // one prohibited user, id 802.
        row(list, "Farah Leroy").findViewById<SwitchCompat>(R.id.selection).isChecked = false
        app.settle()
        assertFalse(app.texts().contains("Farah Leroy"))
        val scope = ServerUser(server, "guardian@example.com").call("GET", "api/apizz/chat/user-scope").asJsonObject
        assertEquals(listOf(802), scope["chatUser"].asJsonObject["chatProhibitedUsers"].asJsonArray.map { it.asJsonObject["id"].asInt })
    }

    @Test
    fun withNobodyBlockedTheSettingsSaySo() {
        val main = app.logIn("teacher@example.com")
        main.findViewById<BottomNavigationView>(R.id.navigationBar).selectedItemId = R.id.messages
        app.settle()
        topics().findViewById<View>(R.id.messageTools).performClick()
        app.settle()
        val settings = app.await(TopicSettingsActivity::class.java)
        app.click(R.id.blockLayout)
        // With nobody blocked, the settings show a toast and stay open instead of opening the
        // list.
        assertEquals(settings.getString(R.string.nonebloqued), ShadowToast.getTextOfLatestToast())
        assertTrue(app.screen is TopicSettingsActivity)
    }

    @Test
    fun aDocumentSentInAConversationOpensFromItsMessage() {
        // The teacher's document (its attachment is in the seed) was uploaded as the app uploads: to the S3 stand-in.
        ServerUser(server, "teacher@example.com").call("PUT", "uploads/950/programme.txt", "Goûter à 16 h : crêpes.")
        openMessages()
        openTopic("Goûter de Noël")
        // indexOf gives -1 if the message is absent, and messageRow(-1) then fails.
        val position = messages().indexOf("Le programme du goûter")
        val row = messageRow(position)
        // The row asks the server where the file is before it can be opened.
        app.settle()
        // The document view shows once the row has had the file's location from the server.
        assertEquals(View.VISIBLE, row.documentView.visibility)
        row.documentView.performClick()
        // The file comes down on a thread of its own.
        app.settle(quietMillis = 3000)
        // The file is handed on with an ACTION_VIEW intent and saved under its own name in the
        // app's external downloads folder.
        assertTrue(app.sentOut.any { it.action == Intent.ACTION_VIEW && it.data.toString().endsWith("programme.txt") })
        val downloads = app.screen.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        assertEquals("Goûter à 16 h : crêpes.", File(downloads, "programme.txt").readText())
    }
}
