/*
 * Shows a browsable, searchable and paged list of folders and documents, fed by a
 * FoldersViewModel. The view model's history is a back stack of (id, name) pairs. Each change to
 * it resets paging to page 0 and requests the top folder, or the root when the stack is empty.
 * Results arrive in onChanged, which replaces the adapter's rows on page 0 and appends them on
 * later pages. The swipe-refresh spinner also serves as the "request in flight" flag that loadMore
 * checks before asking for another page.
 */
package com.teltetia.ui.activity.folders

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.teltetia.databinding.FragmentDocumentsBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.FileDownloader
import com.teltetia.ui.activity.MainActivity
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.fragment.BaseFragment
import com.teltetia.ui.fragment.Reloadable

/**
 * The fragment itself is the refresh listener, the observer of folder results and the search
 * field's text watcher, so each of those callbacks arrives here.
 */
class DocumentsFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    Reloadable,
    Observer<NewsFeed?>,
    TextWatcher {

    private lateinit var binding: FragmentDocumentsBinding
    private lateinit var folderViewModel: FoldersViewModel
    private lateinit var adapter: FoldersAdapter
    /**
     * Page index of the latest request; onChanged reads it to choose between replacing and
     * appending rows.
     */
    private var currentPage: Int = 0
    /**
     * Set when a response's list is null or empty, which stops loadMore from asking for further
     * pages.
     */
    private var noMore: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDocumentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built on every view creation; the scope getter calls requireContext, so this must run
        // once the fragment is attached.
        folderViewModel = FoldersViewModel(scope, FolderRepository())

        folderViewModel.folders.observe(viewLifecycleOwner, this)
        binding.swipeRefresh.isRefreshing = true

        adapter = FoldersAdapter(viewModel = folderViewModel)

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            swipeRefresh.setOnRefreshListener(this@DocumentsFragment)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    // Runs on every scroll callback, so loadMore's own checks decide whether a
                    // request is sent.
                    this@DocumentsFragment.loadMore(rv.layoutManager as LinearLayoutManager)
                }
            })
            searchEditText.addTextChangedListener(this@DocumentsFragment)
            back.setOnClickListener {
                // Pops the last entry of the same list in place and posts it back, so the history
                // observer reloads the parent folder, or the root once the list is empty.
                folderViewModel.history.value?.run {
                    if (!this.isEmpty()) {
                        this.removeAt(this.size - 1)
                        folderViewModel.history.postValue(this)
                    }
                }
            }
        }

        folderViewModel.downloadThis.observe(viewLifecycleOwner, {
            it?.run {
                // Each non-null value emitted on downloadThis starts a download with its URL and
                // file name.
                FileDownloader.downloadFile(activity, attachmentUrl, filename)
            }
        })

        folderViewModel.history.observe(viewLifecycleOwner, { list ->
            currentPage = 0
            if (list.isNullOrEmpty()) {
                folderViewModel.getFolder(currentPage)
                binding.swipeRefresh.isRefreshing = true
                binding.back.visibility = View.GONE
            } else {
                if ((list.size - 1) >= 0) {
                    binding.back.visibility = View.VISIBLE
                    // The top pair is the open folder: its first value is the id passed to
                    // getFolder and its second is the title shown.
                    val selection: Pair<Int, String> = list[list.size - 1]
                    binding.name.text = selection.second
                    // Clears the old folder's rows so they are not shown while page 0 of the new
                    // folder loads.
                    adapter.clear()
                    binding.swipeRefresh.isRefreshing = true
                    folderViewModel.getFolder(currentPage, selection.first)
                    binding.swipeRefresh.isRefreshing = true
                } else {
                    folderViewModel.getFolder(currentPage)
                    binding.swipeRefresh.isRefreshing = true
                    binding.back.visibility = View.GONE
                }
            }
        })

        reload()
    }

    override fun onChanged(newsFeed: NewsFeed?) {
        // Any response ends the loading state, which lets loadMore fire again.
        binding.swipeRefresh.isRefreshing = false
        if (newsFeed != null) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            noMore = newsFeed.newsList.isNullOrEmpty()
            newsFeed.newsList?.run { if (currentPage == 0) adapter.replaceAll(this) else adapter.addAll(this) }
        } else if (currentPage == 0) {
            binding.recyclerView.visibility = View.INVISIBLE
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    override fun onRefresh() {
        reload()
    }

    override fun reload() {
        // Always requests the root without a folder id or search text, even when history is not
        // empty.
        currentPage = 0
        binding.swipeRefresh.isRefreshing = true
        folderViewModel.getFolder(currentPage)
    }

    override fun animateFAB(fab: FloatingActionButton?) {
        // If the host is not a MainActivity, the cast throws and the error is only printed.
        try {
            (activity as MainActivity).hideFloatingActionButton()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // afterTextChanged and onTextChanged send the same request, so each edit asks for the
        // filtered page 0 twice.
        currentPage = 0
        if (!folderViewModel.history.value.isNullOrEmpty()) {
            // Inside a folder, the search runs within the top history entry's id; otherwise it
            // runs from the root.
            folderViewModel.getFolder(
                currentPage, folderViewModel.history.value!![folderViewModel.history.value!!.size - 1].first, s.toString()
            )
            binding.swipeRefresh.isRefreshing = true
        } else {
            folderViewModel.getFolder(currentPage, search = s.toString())
            binding.swipeRefresh.isRefreshing = true
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        currentPage = 0
        if (!folderViewModel.history.value.isNullOrEmpty()) {
            folderViewModel.getFolder(
                currentPage, folderViewModel.history.value!![folderViewModel.history.value!!.size - 1].first, s.toString()
            )
            binding.swipeRefresh.isRefreshing = true
        } else {
            folderViewModel.getFolder(currentPage, search = s.toString())
            binding.swipeRefresh.isRefreshing = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun loadMore(layoutManager: LinearLayoutManager) {
        // itemCount is the adapter's total number of rows, not only the rows on screen.
        val visibleItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // Fires only inside a folder, while noMore is clear and no page is loading, the list holds
        // more than two items, and the last visible row is within two of the end. For example,
        // with 10 items, row 8 gives 10 > 10 and does not fire, while row 9 gives 11 > 10 and does.
        val history = folderViewModel.history.value
        if (!noMore && !binding.swipeRefresh.isRefreshing && !history.isNullOrEmpty() && (lastVisibleItem + 2) > visibleItemCount && visibleItemCount > 2) {
            currentPage++
            // Further pages use the current search text; the root is never paged here.
            val text = binding.searchEditText.text.toString()
            folderViewModel.getFolder(currentPage, history[history.size - 1].first, text)
            binding.swipeRefresh.isRefreshing = true
        }
    }

    /**
     * Evaluated on every read: for a guardian profile it is the current child's id converted to
     * Int, and for any other profile it is the current school id.
     */
    private val scope: Int
        get() = if (TeltetiaApplication.globalInstance.userManager.getCurrentAccount().user?.profile == Role.GUARDIAN) {
            TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(requireContext()).id.toInt()
        } else {
            TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(requireContext())
        }
}
