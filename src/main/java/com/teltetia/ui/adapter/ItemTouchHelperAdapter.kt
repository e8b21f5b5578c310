package com.teltetia.ui.adapter

/**
 * An adapter whose items can be dragged to another position (see util.SimpleItemTouchHelperCallback).
 */
interface ItemTouchHelperAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int)
}
