/*
 * Shows one chat channel's messages in MessagesAdapter and sends, edits and deletes them through
 * TopicDetailsViewModel. The channel is either fetched by id or created, and both routes end in
 * show, which records it and, the first time only, asks for the first page. Socket events then
 * either patch the adapter in place or, for a new message in this channel, fetch the messages
 * after the adapter's last one. The flags loadingOlder and loadingNew tell the shared messages
 * observer what kind of value arrives, and are cleared after each value.
 */
package com.teltetia.ui.activity.topics

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltetia.R
import com.teltetia.databinding.ActivityMessagesNewBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.topics.adapter.MessagesAdapter
import com.teltetia.ui.activity.topics.adapter.TopicAdapter
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.activity.topics.model.ChannelUser

/**
 * A topic's conversation. Opened with "channelId" for an existing topic, or with "userids" (and
 * optionally "channelName", "answersOnlyVisibleByOwner") to create one with those participants.
 * Messages come page by page from the server and live through the socket.
 */
class TopicDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityMessagesNewBinding
    private lateinit var viewModel: TopicDetailsViewModel
    private lateinit var adapter: MessagesAdapter
    private var channel: Channel? = null
    /** True while an older page is awaited, so the next messages value goes on top. */
    private var loadingOlder = false
    private var loadingNew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMessagesNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = ViewModelProvider(this)[TopicDetailsViewModel::class.java]
        // The shared list is replaced at each opening so participants of a previously shown topic
        // are not kept.
        participants = ArrayList()

        // The adapter is handed the input views it drives while editing a message or recording.
        adapter = MessagesAdapter(viewModel, ArrayList(), this)
        adapter.canceledit = binding.canceledit
        adapter.input = binding.input
        adapter.mediaattachmentLayout = binding.docadd
        adapter.record = binding.recordButton
        // The send icon: the input button's current drawable, else the validate view's, else the
        // check icon; send puts it back after an edit.
        adapter.sendImage = binding.input.button.drawable ?: binding.valide.drawable ?: getDrawable(R.drawable.check)!!
        // stackFromEnd keeps a short conversation at the bottom, next to the input.
        binding.recyclerView.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        binding.recyclerView.adapter = adapter
        binding.canceledit.visibility = View.GONE
        binding.docadd.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE

        binding.input.button.setOnClickListener { send() }
        // Pulling down loads the page before the oldest shown message; with no channel yet it only
        // stops the spinner.
        binding.swipeRefresh.setOnRefreshListener {
            val id = channel?.id
            if (id == null) binding.swipeRefresh.isRefreshing = false
            else {
                loadingOlder = true
                viewModel.getOldsMessage(id, adapter.oldestMessageId)
            }
        }
        // Observers are set before any request is made.
        observe()

        val channelId = intent.getIntExtra("channelId", 0)
        // 0 means no channel id was passed: a channel is created with the given users (an empty
        // list when absent) and title ("" when absent).
        if (channelId != 0) {
            viewModel.getAChannel(channelId)
        } else {
            val userids = intent.getIntegerArrayListExtra("userids") ?: ArrayList()
            val title = intent.getStringExtra("channelName") ?: ""
            viewModel.createChannel(title, userids, intent.getBooleanExtra("answersOnlyVisibleByOwner", false))
        }
        // Started on both routes; events arriving before the channel is known do not match
        // channel?.id in observe and are ignored.
        viewModel.getUserScope()
        viewModel.listenForNewMessagesReceived()
        viewModel.listenForMessageEdited()
        viewModel.listenForMessageDeleted()
        viewModel.listenForMessageReaction()
        viewModel.listenForMessageViewed()
    }

    private fun observe() {
        viewModel.singleChannel.observe(this) { show(it) }
        viewModel.channel.observe(this) { show(it) }
        viewModel.topicsScope.observe(this) { TopicAdapter.setScope(it) }
        viewModel.messages.observe(this) { list ->
            binding.progressBar.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            when {
                loadingOlder -> adapter.addAllAtbegining(list)
                // Keeps only messages whose id the adapter lacks; a null message list counts as
                // none. Example: shown ids 10 and 11, fetched 11 and 12, so only 12 is added.
                loadingNew -> adapter.addNewMessages(list.filter { m -> adapter.messages?.none { it.id == m.id } != false })
                else -> {
                    // Neither flag set means the first page: it fills the list and scrolls to the
                    // last message.
                    adapter.addAll(list)
                    binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
                }
            }
            loadingOlder = false
            loadingNew = false
        }
        viewModel.newMessage.observe(this) { message ->
            if (adapter.messages?.none { it.id == message.id } != false) adapter.add(message)
            binding.recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
        viewModel.messageReceivedListener.observe(this) { message ->
            if (message.chatChannelId == channel?.id) {
                // Only the event's channel id is used: the messages after lastMessageId are
                // fetched, and loadingNew makes the answer append.
                loadingNew = true
                viewModel.getNewMessages(message.chatChannelId, adapter.lastMessageId)
            }
        }
        // Events of other channels are ignored.
        viewModel.messageEditedListener.observe(this) { if (it.chatChannelId == channel?.id) adapter.findAndReplace(it) }
        viewModel.messageReactionListener.observe(this) { if (it.chatChannelId == channel?.id) adapter.findAndReplace(it) }
        viewModel.messagerDeletedListener.observe(this) { if (it.chatChannelId == channel?.id) adapter.removeMessage(it) }
        viewModel.messageViewedListener.observe(this) { json ->
            val ids = json.optJSONArray("messageIds") ?: return@observe
            adapter.addViewsToMultipleMessages(json.optInt("userId"), (0 until ids.length()).map { ids.getInt(it) })
        }
        viewModel.deleteChannel.observe(this) { deleted ->
            if (deleted) finish()
        }
    }

    /** Shows the channel: its title, its participants, and its first page of messages. */
    private fun show(topic: Channel?) {
        // A null channel (fetch or creation without result) only stops the spinner, leaving the
        // screen empty.
        if (topic == null) {
            binding.progressBar.visibility = View.GONE
            return
        }
        // Read before channel is overwritten, to tell the first show from a refetch.
        val first = channel == null
        channel = topic
        participants.clear()
        participants.addAll(topic.users)
        topic.users.forEach { TopicAdapter.users[it.id] = it }
        supportActionBar?.title = TopicAdapter.title(topic)
        // Rebuilds the menu so ownership is checked now that the channel is known.
        invalidateOptionsMenu()
        // The first page is asked for only on the first show, so refetching after an edit keeps
        // the loaded messages.
        if (first) viewModel.getOldsMessage(topic.id, -1)
    }

    private fun send() {
        // Without a channel, or with blank text after trimming, nothing is sent and the input
        // keeps its text.
        val id = channel?.id ?: return
        val text = binding.input.inputEditText.text.toString().trim()
        if (text.isEmpty()) return
        // In edit mode, set by the adapter, the edit goes out with the adapter's position and id,
        // the row is updated locally, and the input returns to send mode.
        if (adapter.editing) {
            viewModel.editMessage(id, text, adapter.editingposition, adapter.editiongId)
            adapter.notifyItemChanged(text)
            adapter.editing = false
            adapter.input.button.setImageDrawable(adapter.sendImage)
            binding.canceledit.visibility = View.GONE
            binding.recordButton.visibility = View.VISIBLE
        } else {
            viewModel.addMessage(id, text)
        }
        binding.input.inputEditText.setText("")
    }

    /** Only the topic's owner may edit or delete it. */
    private fun isOwner() = channel?.ownerUserId?.toString() == userManager.currentAccount.user?.id

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Non-owners get an empty menu.
        if (isOwner()) menuInflater.inflate(R.menu.message_detail_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val topic = channel
        when {
            // Checked before the null channel case so going up works before the channel arrives.
            item.itemId == android.R.id.home -> finish()
            topic == null -> return super.onOptionsItemSelected(item)
            item.itemId == R.id.edit -> {
                val intent = Intent(this, CreateTopicActivity::class.java)
                intent.putExtra("channelId", topic.id)
                intent.putExtra("channelName", topic.jsonb.title)
                intent.putExtra("ownerId", topic.ownerUserId.toString())
                intent.putExtra("answersOnlyVisibleByOwner", topic.chatChannelOptions.jsonb.answersOnlyVisibleByOwner)
                intent.putIntegerArrayListExtra("userIds", ArrayList(topic.users.map { it.id }))
                startActivityForResult(intent, EDIT_TOPIC)
            }
            // The deletion's result comes back through deleteChannel, whose observer closes the
            // screen.
            item.itemId == R.id.delete_topic -> AlertDialog.Builder(this)
                .setMessage(R.string.wish_delete_topic)
                .setPositiveButton(R.string.delete_topic) { _, _ -> viewModel.deleteChannel(topic.id) }
                .setNegativeButton(R.string.cancel, null)
                .show()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The edited topic is fetched again for its new title and participants.
        if (requestCode == EDIT_TOPIC && resultCode == RESULT_OK) channel?.let { viewModel.getAChannel(it.id) }
    }

    /**
     * Releases the player the adapter may hold, after the view is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.mediaPlayer?.release()
        adapter.mediaPlayer = null
    }

    companion object {
        /**
         * Ties onActivityResult to the edit screen's answer.
         */
        private const val EDIT_TOPIC = 522
        /** The participants of the topic on screen, the sender included (read by MessagesAdapter). */
        var participants: MutableList<ChannelUser> = ArrayList()
    }
}
