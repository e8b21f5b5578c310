/*
 * Shows the current user's polls in a swipe-to-refresh list, with a search box in the toolbar.
 * onCreate runs its steps in a fixed order. The view model and adapter are created before the
 * observers use them. The first load starts only after the observers are attached. refreshingState
 * drives the spinner and newsFeedLiveData fills the adapter. Loads run at creation, on each resume
 * and on each pull, and only when a current user exists.
 */
package com.teltetia.ui.activity.sondage.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltetia.R
import com.teltetia.data.model.User
import com.teltetia.databinding.ActivitySondageListBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.sondage.viewmodel.NewSondageActivityViewModel
import com.teltetia.ui.adapter.sondage.SondageAdapter

class SondageListActivity : BaseActivity() {

    lateinit var binding: ActivitySondageListBinding

    lateinit var viewModel: NewSondageActivityViewModel

    lateinit var sondageAdapter: SondageAdapter

    /**
     * Read once in initVar. When it is null, no load is ever started.
     */
    var currentUser: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySondageListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initVar()
        initActionBar()
        initRecyclerView()
        initViewModel()
        initAdapter()
        initListener()
        initObserver()
    }

    private fun initVar() {
        currentUser = TeltetiaApplication.globalInstance.userManager.currentAccount.user
    }

    private fun initActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    private fun initRecyclerView() {
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
    }

    private fun initAdapter() {
        // The third argument is true only for a GUARDIAN profile. A null user gives false.
        sondageAdapter = SondageAdapter(this, this, currentUser?.profile == Role.GUARDIAN)
        sondageAdapter.setHasStableIds(true)
        binding.recyclerview.adapter = sondageAdapter
    }

    private fun initListener() {
        binding.swipeRefresh.setOnRefreshListener {
            // The adapter is cleared before the new request, so old items do not linger during the
            // reload. The refreshingState observer turns the spinner off again.
            sondageAdapter.clear()
            if (!binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = true
            currentUser?.let {
                viewModel.loadSondageList(it, this)
            }
        }
    }

    private fun initViewModel() {
        viewModel = NewSondageActivityViewModel()
    }

    private fun initObserver() {
        with(viewModel) {
            refreshingState.observe(this@SondageListActivity) {
                // The view model posts false after each answer or failure.
                binding.swipeRefresh.isRefreshing = it
            }
            newsFeedLiveData.observe(this@SondageListActivity) {
                // A null feed is ignored here, so the list keeps what it already showed.
                if (it != null) {
                    if (it.newsList?.isNotEmpty() == true) {
                        binding.emptyView.visibility = View.INVISIBLE
                        sondageAdapter.setSondage(it)
                    } else {
                        // An empty or null news list shows the empty view but leaves the adapter's
                        // items as they were.
                        binding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
        }
        currentUser?.let {
            viewModel.loadSondageList(it, this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu);
        val item = menu!!.findItem(R.id.app_bar_search);
        val view = item.actionView as SearchView
        view.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                view.clearFocus()
                // Submit and text change apply the same filter, so the results follow each
                // keystroke. Returning false leaves the SearchView's own handling in place.
                sondageAdapter.filter.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                sondageAdapter.filter.filter(newText)
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        // Reloads each time the screen comes back to the foreground.
        super.onResume()
        currentUser?.let {
            viewModel.loadSondageList(it, this)
        }
    }
}
