package com.teltetia.util

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.ui.adapter.ItemTouchHelperAdapter

/**
 * Lets the items of a list be reordered by long-press drag, in any direction, and hands each move
 * to the adapter. Swiping is off: the adapters have nothing to do on a swipe.
 */
class SimpleItemTouchHelperCallback(private val adapter: ItemTouchHelperAdapter) : ItemTouchHelper.Callback() {

    override fun isLongPressDragEnabled() = true

    override fun isItemViewSwipeEnabled() = false

    /**
     * All four drag directions, so grids work as well as lists; the swipe flags are 0.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        )

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Positions are read at the moment of the move, so the adapter must move its data and
        // notify, or the next move uses stale positions.
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move took place, so the drag goes on from the
        // new place.
        return true
    }

    /**
     * Never reached while the swipe flags are 0.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
