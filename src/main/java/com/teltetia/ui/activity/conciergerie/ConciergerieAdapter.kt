/*
 * Binds concierge items to rows that show a text and an image, and reports row taps by adapter
 * position through a listener the activity registers. The listener is passed into each ViewHolder
 * when it is created, so setOnItemClickListener must run before the RecyclerView first creates
 * rows.
 */
package com.teltetia.ui.activity.conciergerie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.ui.activity.conciergerie.ConciergerieActivity.ConciergerieItem

class ConciergerieAdapter(private val conciergerieItems: ArrayList<ConciergerieItem>) :
    RecyclerView.Adapter<ConciergerieAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_conciergerie, parent, false)
        return ViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = conciergerieItems[position].text
        holder.imageView.setImageResource(conciergerieItems[position].backgroundImage)

    }

    override fun getItemCount(): Int {
        return conciergerieItems.size
    }

    class ViewHolder(view: View, listener: OnItemClickListener) :
        RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.conciergerieTextView)
        val imageView: ImageView = view.findViewById(R.id.conciergerieImageView)
        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is read at click time, so it reflects the row's current
                // place in the list rather than the place it was bound at.
                listener.onItemClick(bindingAdapterPosition)
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private lateinit var listener: OnItemClickListener

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }
}
