/*
 * Lists the user's chat channels through TopicsViewModel and TopicAdapter, reloading the scope and
 * the channels at each resume and pull-to-refresh. The socket is set up once per view model; when
 * it reports it has started, the fragment asks the view model to watch new, deleted and changed
 * messages, and each such event refetches the channel list. Channel participants and the user's
 * scope are copied into TopicAdapter's companion for the other topic screens, and the total unseen
 * count goes into unreadMessage.
 */
package com.teltetia.ui.activity.topics

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teltetia.R
import com.teltetia.databinding.FragmentTopicsBinding
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.topics.adapter.TopicAdapter
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable

/**
 * The messages tab: the user's topics (chat channels), kept up to date through the socket. A topic
 * opens TopicDetailsActivity; the button starts a new one by choosing its participants.
 */
class TopicsFragment : BaseFragment(), Reloadable {

    private var _binding: FragmentTopicsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: TopicsViewModel
    /**
     * Kept across view recreation and attached again to each new list.
     */
    private val adapter = TopicAdapter { openTopic(it.id) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this)[TopicsViewModel::class.java]
        binding.toolbar.title = getString(R.string.navigation_bar_message)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The query is stored in the adapter and reapplied to each new channel list.
        binding.searchEditText.addTextChangedListener { adapter.filter(it.toString()) }
        binding.swipeRefresh.setOnRefreshListener { reload() }
        binding.newTopic.setOnClickListener {
            startActivity(Intent(requireContext(), TopicParticipantsActivity::class.java))
        }
        binding.messageTools.setOnClickListener {
            startActivity(Intent(requireContext(), TopicSettingsActivity::class.java))
        }
        binding.activateButton.setOnClickListener {
            // Turns chat on while keeping the current otherFamilyCanContactMe option, true when it
            // is unknown.
            viewModel.changeUserOption(true, TopicAdapter.userscope?.chatUser?.chatUserOptions?.jsonb?.otherFamilyCanContactMe ?: true)
        }
        observe()
        // A recreated view does not set the socket up a second time.
        if (!viewModel.getInitiated()) viewModel.initSocketIo()
        // A chat push opens the main screen on this tab with the channel to show.
        if (MainActivity.channelId != 0) {
            openTopic(MainActivity.channelId)
            // Reset so the pushed channel opens only once.
            MainActivity.channelId = 0
        }
    }

    private fun observe() {
        viewModel.getTopicsScope().observe(viewLifecycleOwner) { scope ->
            TopicAdapter.setScope(scope)
            // A null scope, or one without the right, hides the new-topic button.
            binding.newTopic.visibility = if (scope?.canStartNewChannels == true) View.VISIBLE else View.GONE
        }
        viewModel.getChatActivationFailed().observe(viewLifecycleOwner) { failed ->
            binding.enableChatLayout.visibility = if (failed) View.VISIBLE else View.GONE
            binding.activateButton.visibility = if (failed) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (failed) View.GONE else View.VISIBLE
            if (failed) binding.newTopic.visibility = View.GONE
        }
        viewModel.getChannel().observe(viewLifecycleOwner) { channels ->
            binding.swipeRefresh.isRefreshing = false
            // The spinner stops even for a null list, which is otherwise ignored.
            showChannels(channels ?: return@observe)
        }
        viewModel.getSocketInitiate().observe(viewLifecycleOwner) { started ->
            if (started) {
                // Watching starts only once the socket reports it has started.
                viewModel.detectNewMessagesOnChannels()
                viewModel.detectMessagesDeletedOnChannels()
                viewModel.detectMessageChange()
            }
        }
        // Any new, edited or deleted message changes a channel's last message or unseen count.
        viewModel.getMessageReceivedListener().observe(viewLifecycleOwner) { message ->
            if (message != null) viewModel.getChannels()
        }
    }

    private fun showChannels(channels: List<Channel>) {
        channels.forEach { channel -> channel.users.forEach { TopicAdapter.users[it.id] = it } }
        // The badge counts every channel's unseen messages, filtered or not.
        unreadMessage = channels.sumOf { it.unseenCount }
        // Newest first by last message date, or updatedAt when the last message has no date; the
        // dates are compared as strings.
        adapter.setChannels(channels.sortedByDescending { it.lastMessage.createdAt.ifEmpty { it.updatedAt } })
        // Decided on the full list, so a search with no match does not show the empty view.
        binding.emptyView.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun openTopic(channelId: Int) {
        val intent = Intent(requireContext(), TopicDetailsActivity::class.java)
        intent.putExtra("channelId", channelId)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Reloading at each resume refreshes the list after returning from a topic.
        reload()
    }

    override fun reload() {
        // Skipped when reload is called while the fragment has no view.
        if (_binding == null) return
        viewModel.getUserScope()
        viewModel.getChannels()
    }

    override fun animateFAB(floatingActionButton: FloatingActionButton?) {
        // This tab hides the shared floating button.
        floatingActionButton?.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not hold the destroyed views.
        _binding = null
    }

    companion object {
        /** Unread messages over every topic: the messages tab's badge. */
        var unreadMessage = 0
    }
}
