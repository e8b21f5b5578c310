/*
 * Shows a read-only weekly schedule, with one row per ScheduleItem holding a day label, a start
 * cell and an end cell. setItems and clear each swap the whole list and redraw every row.
 * onBindViewHolder then picks one of three looks for each row. A closed day shows the
 * manager_closed text in both cells on gray, and an absent child leaves both cells blank on gray.
 * Any other day shows the arrival and departure times in white on the primary color.
 */
package com.teltetia.ui.activity.manager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.databinding.ItemContractualPlanningBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.manager.model.ScheduleItem

class ContractualPlanningAdapter() :
    RecyclerView.Adapter<ContractualPlanningAdapter.ViewHolder>() {

    /**
     * Replaced as a whole by setItems and clear, each followed by notifyDataSetChanged;
     * getItemCount and onBindViewHolder both read it.
     */
    private var weekItems: List<ScheduleItem> = listOf()


    /**
     * The given list is kept by reference, not copied.
     */
    fun setItems(newItems: List<ScheduleItem>) {
        weekItems = emptyList()
        weekItems = newItems
        // Rebinds every visible row, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    /**
     * With an empty list, getItemCount returns 0 and the RecyclerView shows no rows.
     */
    fun clear() {
        weekItems = emptyList()
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemContractualPlanningBinding.inflate(
            LayoutInflater.from(TeltetiaApplication.instance),
            parent,
            false
        )

        return ViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return weekItems.size
    }

    /**
     * Every branch sets both cell texts and both card backgrounds, so a recycled holder never
     * keeps the previous day's text or card color.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = weekItems[position]

        holder.binding.dayTextView.text = item.dayOfWeek

        // isClosed is checked first, so a day that is both closed and marked absent is shown as
        // closed.
        if (item.isClosed) {
            holder.binding.dayStartTextView.text = TeltetiaApplication.instance.getString(R.string.manager_closed)
            holder.binding.dayEndTextView.text = TeltetiaApplication.instance.getString(R.string.manager_closed)
            holder.binding.dayStartTextView.setTextColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.default_news_textcolor,
                    null
                )
            )
            holder.binding.dayEndTextView.setTextColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.default_news_textcolor,
                    null
                )
            )
            holder.binding.dayStartCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.gray,
                    null
                )
            )
            holder.binding.dayEndCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.gray,
                    null
                )
            )
        } else if (item.isChildAbsent) {
            // Text color is not set in this branch because both cells are left blank.
            holder.binding.dayStartTextView.text = ""
            holder.binding.dayEndTextView.text = ""
            holder.binding.dayStartCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.gray,
                    null
                )
            )
            holder.binding.dayEndCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.gray,
                    null
                )
            )
        } else {
            // Both times are shown exactly as stored, without the five-character cut that
            // ManageAlertAdapter applies.
            holder.binding.dayStartTextView.text = item.morningArrivalTime
            holder.binding.dayEndTextView.text = item.afternoonDepartureTime

            holder.binding.dayStartTextView.setTextColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.white,
                    null
                )
            )
            holder.binding.dayEndTextView.setTextColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.white,
                    null
                )
            )
            holder.binding.dayStartCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.primary,
                    null
                )
            )
            holder.binding.dayEndCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.primary,
                    null
                )
            )
        }
    }

    /**
     * Keeps the binding, so onBindViewHolder reaches the day label, both text cells and both cards
     * without view lookups.
     */
    inner class ViewHolder(val binding: ItemContractualPlanningBinding) : RecyclerView.ViewHolder(binding.root)
}
