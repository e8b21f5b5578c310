package com.teltetia.ui.adapter.section

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a paged list: when the list is scrolled down to its last rows and
 * [isLastPage] answers true, it calls [dataIsInit]; while more pages remain, scrolling keeps the
 * data the list shows.
 */
class RecyclerViewPaginator(
    recyclerView: RecyclerView,
    private val isLastPage: () -> Boolean,
    private val dataIsInit: () -> Unit
) : RecyclerView.OnScrollListener() {

    private val threshold = 2

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy <= 0 || !isLastPage()) return
        if (layoutManager.findLastVisibleItemPosition() + threshold >= layoutManager.itemCount) {
            // Posted: the adapter must not change inside a scroll callback.
            recyclerView.post { dataIsInit() }
        }
    }
}
