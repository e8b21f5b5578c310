/*
 * Adapter that lists MenuFragment.Item entries in a RecyclerView, picks a layout from each item's
 * type and reports taps to the callback passed in. setItems replaces the whole list and redraws
 * it, while clear empties the list without notifying the view. A click listener is set once in
 * each ViewHolder and again on every bind, and the bind-time one replaces the first.
 */
package com.teltetia.ui.fragment.menu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.teltetia.R

class MenuAdapter(
        private val context: Context,
        private val itemClickListener: (MenuFragment.Item) -> Unit
) : RecyclerView.Adapter<MenuAdapter.ViewHolder>() {

    /**
     * Holds the very list passed to setItems, not a copy, so later changes made by the caller show
     * up here.
     */
    private var items = java.util.ArrayList<MenuFragment.Item>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // findViewById returns null when the inflated layout lacks the id, which is why these
        // views are used with safe calls.
        val itemText = itemView.findViewById<TextView>(R.id.item_text)
        val itemIcon = itemView.findViewById<ImageView>(R.id.item_icon)

        init {
            itemView.setOnClickListener {
                itemClickListener.invoke(items[bindingAdapterPosition])
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        // viewType is an item type ordinal from getItemViewType: MENU gets the school-style row,
        // DIVIDER a divider row, any other type the plain menu row.
        val view = when (viewType) {
            MenuFragment.MenuItemType.MENU.ordinal -> {
                inflater.inflate(R.layout.item_menu_school, parent, false)
            }
            MenuFragment.MenuItemType.DIVIDER.ordinal -> {
                inflater.inflate(R.layout.item_divider, parent, false)
            }
            else -> {
                inflater.inflate(R.layout.item_menu, parent, false)
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Get the item based on position
        val item = items[position]

        // set our text and icon

        holder.itemText?.text = item.text
        if (item.type != MenuFragment.MenuItemType.DIVIDER) {
            holder.itemIcon?.setImageResource(item.icon)
        }

        // disable divider
        holder.itemView.isEnabled = item.type != MenuFragment.MenuItemType.DIVIDER

        // attach click listener
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time rather than bindingAdapterPosition.
            itemClickListener.invoke(items[position])
        }
    }

    fun clear() {
        items.clear()
    }

    fun setItems(items: java.util.ArrayList<MenuFragment.Item>) {
        this.items = items
        // notifyDataSetChanged rebinds every row after the list is swapped.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Ordinals tie view types to the declaration order of MenuItemType.
        return items[position].type.ordinal
    }


}
