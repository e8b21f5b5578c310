/*
 * Shows the users blocked in a topic in a swipe-to-refresh list. On create and on each pull, it
 * shows the spinner and asks TopicUsersBlockViewModel to load. The usersBlocked observer then
 * stops the spinner and passes the result to UserBlockedAdapter, which shares the same view model.
 */
package com.teltetia.ui.activity.topics

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.teltetia.databinding.ActivityTopicBlockedUsersBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.topics.adapter.UserBlockedAdapter

class TopicBlockedUsersActivity : BaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var binding: ActivityTopicBlockedUsersBinding


    /**
     * Built directly with the activity rather than through a ViewModelProvider, so it lives only
     * as long as this activity instance.
     */
    var topicUsersBlockedViewModel = TopicUsersBlockViewModel()
    var adapter: UserBlockedAdapter = UserBlockedAdapter(
        arrayListOf(),topicUsersBlockedViewModel
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTopicBlockedUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = adapter

        binding.swipeRefresh.setOnRefreshListener(this)

        // Registered before the first load. A null result still stops the spinner but leaves the
        // adapter unchanged.
        topicUsersBlockedViewModel.usersBlocked.observe(this) {
            binding.swipeRefresh.isRefreshing = false
            it?.let { it1 -> adapter.addAll(it1) }

        }

        loadBlockedUser()
    }

    private fun loadBlockedUser() {
        // The spinner is turned on here and turned off only by the usersBlocked observer.
        binding.swipeRefresh.isRefreshing = true
        topicUsersBlockedViewModel.loadBlockedUser()

    }

    override fun onRefresh() {
        loadBlockedUser()
    }
}
