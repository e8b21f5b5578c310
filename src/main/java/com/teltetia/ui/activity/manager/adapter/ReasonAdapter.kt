/*
 * Lists reason strings as buttons. The button at selectedPosition gets a check icon and the medium
 * font, and every other button gets no icon and the regular font. A tap passes the button's text,
 * not its position, to onItemClick.
 */
package com.teltetia.ui.activity.manager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication

class ReasonAdapter(
    private val reasons: Array<String>,
    private val selectedPosition: Int,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<ReasonAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_reason, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // selectedPosition is fixed at construction, so a tap does not move the check mark here. A
        // value outside the array, such as -1, marks no row.
        holder.bind(reasons[position], isSelected = selectedPosition == position)
    }

    override fun getItemCount() = reasons.size

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(reason: String, isSelected: Boolean) {
            val reasonButton = itemView.findViewById<Button>(R.id.reasonButton)
            reasonButton.setOnClickListener {
                onItemClick(reason)
            }
            reasonButton.text = reason
            // Both branches set the icon and the font, so a recycled button never keeps another
            // row's check mark or weight.
            if (isSelected) {
                reasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reason_check, 0)
                reasonButton.typeface = ResourcesCompat.getFont(TeltetiaApplication.instance, R.font.roboto_medium)
            } else {
                reasonButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0) // Enlever l'icône
                reasonButton.typeface = ResourcesCompat.getFont(TeltetiaApplication.instance, R.font.roboto_regular)
            }
        }
    }
}
