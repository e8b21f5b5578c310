package com.teltetia.ui.adapter.Interface

import com.teltetia.data.model.Child

/**
 * Told which child was picked in a list of children.
 */
interface OnChildClickedListener {
    fun onClick(child: Child)
}
