package com.teltetia.ui.adapter.section

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a list set up with the paginator: [dataIsInit] runs once, when the list is set up. Scrolling
 * leaves the rows in place: the callers load their whole data at once ([isLastPage] never ends it) and their
 * [dataIsInit] empties the list, so it must not run as the list's end comes into view.
 */
class RecyclerViewPaginator(
    recyclerView: RecyclerView,
    private val isLastPage: () -> Boolean,
    private val dataIsInit: () -> Unit
) : RecyclerView.OnScrollListener() {

    init {
        recyclerView.addOnScrollListener(this)
        dataIsInit()
    }
}
