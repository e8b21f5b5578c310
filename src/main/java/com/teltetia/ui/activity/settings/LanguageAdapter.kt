/*
 * Shows a single-choice list of languages, marking the chosen row with a check icon and a bold
 * name. Selection lives in each LanguageItem's isSelected flag, which the adapter changes in place
 * in the caller's array. selectedItem remembers the index of the marked row so a tap can clear it.
 * Each tap moves the mark, passes the tapped item to the registered listener, then redraws every
 * row.
 */
package com.teltetia.ui.activity.settings

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R

class LanguageAdapter(private val items: Array<LanguageItem>) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    /**
     * Index of the currently marked row; null until a selected row has been bound or tapped.
     */
    private var selectedItem: Int? = null
    private var onItemClickListener: OnItemClickListener? = null


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val languageName: TextView = itemView.findViewById(R.id.languageName)
        private val languageFlag: ImageView = itemView.findViewById(R.id.languageFlag)
        private val checkImageView: ImageView = itemView.findViewById(R.id.checkImageview)

        fun bind(item: LanguageItem) {
            languageName.setText(item.name)
            languageFlag.setImageDrawable(ContextCompat.getDrawable(itemView.context, item.flag))

            if (item.isSelected) {
                checkImageView.visibility = View.VISIBLE
                languageName.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                checkImageView.visibility = View.GONE
                languageName.setTypeface(Typeface.DEFAULT)
            }

            // Also sets the row view's selected state, so state-based backgrounds follow the mark.
            itemView.isSelected = item.isSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_language, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)

        if (item.isSelected) {
            // Picks up an initial selection from the data when that row is bound.
            selectedItem = holder.bindingAdapterPosition
        }

        holder.itemView.setOnClickListener {
            // Example: with row 2 marked, tapping row 0 clears items[2], marks items[0] and stores
            // 0.
            selectedItem?.let {
                items[it].isSelected = false
            }

            item.isSelected = true
            selectedItem = holder.bindingAdapterPosition

            onItemClickListener?.onItemClick(item)
            // A full refresh redraws both the old and new rows with their updated flags.
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount() = items.size

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: LanguageItem)
    }
}
