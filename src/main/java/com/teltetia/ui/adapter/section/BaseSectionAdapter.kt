/*
 * Flattens a list of sections into one run of adapter positions: section 0's items come first,
 * then section 1's, and so on. sectionRow turns a flat position back into a section and row. It is
 * used for the view type, which is the layout id from layout(), and for binding. The view type
 * then comes back to onCreateViewHolder, and viewHolder receives the parent ViewGroup, so the
 * subclass must inflate the row itself. addSection, addItemListOnSection and clearSection do not
 * notify the adapter, so the caller must refresh the list afterwards.
 */
package com.teltetia.ui.adapter.section

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter showing its sections one after the other; each row's layout comes from [layout], and
 * that layout id selects the holder in [viewHolder].
 */
abstract class BaseSectionAdapter : RecyclerView.Adapter<BaseSectionHolder>() {

    private val sections = mutableListOf<MutableList<Any>>()

    abstract fun layout(sectionRow: SectionRow): Int

    abstract fun viewHolder(layout: Int, view: View): BaseSectionHolder

    fun addSection(items: List<Any>) {
        sections.add(items.toMutableList())
    }

    fun addItemListOnSection(section: Int, items: List<Any>) {
        sections[section].addAll(items)
    }

    fun clearSection(section: Int) {
        sections[section].clear()
    }

    /** Empties every section (the sections stay) and refreshes the list. */
    fun clearAllSections() {
        sections.forEach { it.clear() }
        notifyDataSetChanged()
    }

    fun clearAllItems() = clearAllSections()

    /**
     * Example with section sizes [2, 0, 3] and position 3: section 0 leaves row 1, empty section 1
     * leaves it at 1, and section 2 gives SectionRow(2, 1). A position past the total throws.
     */
    private fun sectionRow(position: Int): SectionRow {
        var row = position
        sections.forEachIndexed { section, items ->
            if (row < items.size) return SectionRow(section, row)
            row -= items.size
        }
        throw IndexOutOfBoundsException("position $position")
    }

    /**
     * The item count is the sum of all section sizes, and empty sections add nothing.
     */
    override fun getItemCount(): Int = sections.sumOf { it.size }

    override fun getItemViewType(position: Int): Int = layout(sectionRow(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSectionHolder =
        viewHolder(viewType, parent)

    override fun onBindViewHolder(holder: BaseSectionHolder, position: Int) {
        val sectionRow = sectionRow(position)
        holder.bindData(sections[sectionRow.section][sectionRow.row])
    }
}
