package com.teltetia.ui.adapter.section

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder of a [BaseSectionAdapter] row: it binds the row's item and receives the row's clicks.
 */
abstract class BaseSectionHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, View.OnLongClickListener {

    val context: Context = itemView.context

    init {
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    abstract fun bindData(data: Any)
}
