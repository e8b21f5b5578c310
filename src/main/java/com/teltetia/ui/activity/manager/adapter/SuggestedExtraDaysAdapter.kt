/*
 * A RecyclerView adapter shows suggested extra days as cards, each with a localized full date and
 * a start–end time range. An optional used day is pinned at index 0, drawn with a check mark and
 * no click action, and setItems puts it back at the front whenever the list is rebuilt. Other rows
 * switch to alert styling when their date lies inside the alert's from/to range and the alert has
 * a non-null value for that weekday. Their add button passes the day to the Delegate. Every
 * mutator redraws the whole list with notifyDataSetChanged.
 */
package com.teltetia.ui.activity.manager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.databinding.ItemSuggestedExtraDayBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.manager.model.ManagerPutAlertDto
import com.teltetia.ui.activity.manager.model.SuggestedExtraDay
import com.teltetia.util.localehelper.getCurrentLocale
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class SuggestedExtraDaysAdapter(private val delegate: Delegate) : RecyclerView.Adapter<SuggestedExtraDaysAdapter.ViewHolder>() {

    private var suggestedExtraDays = ArrayList<SuggestedExtraDay>()
    /**
     * Until setAlert is called, rows are checked against this one-day range.
     */
    private var managerAlert = ManagerPutAlertDto("2024-01-01", "2024-01-01")
    /**
     * Kept apart from the list so that setItems can put it back at index 0 after replacing the
     * items.
     */
    private var usedSuggestedExtraDay: SuggestedExtraDay? = null


    /**
     * Builds a new list rather than mutating the old one. For example, with used day U and
     * newItems [A, B], the result is [U, A, B].
     */
    fun setItems(newItems: ArrayList<SuggestedExtraDay>) {
        suggestedExtraDays = ArrayList()

        usedSuggestedExtraDay?.let { suggestedExtraDays.add(it) }

        suggestedExtraDays.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * onBindViewHolder treats index 0 as the used day whenever this field is non-null, so the
     * insert position and the field assignment must stay together.
     */
    fun addUsedSuggestedExtraDay(newUsedSuggestedExtraDay: SuggestedExtraDay) {
        suggestedExtraDays.add(0, newUsedSuggestedExtraDay)
        usedSuggestedExtraDay = newUsedSuggestedExtraDay
        notifyDataSetChanged()
    }


    fun setAlert(alertDto: ManagerPutAlertDto) {
        this.managerAlert = alertDto
        this.notifyDataSetChanged()
    }

    /**
     * Both branches set the same five properties because recycled holders keep the styling of
     * whatever row they showed before.
     */
    private fun changeItemMode(isAlert:Boolean, binding:ItemSuggestedExtraDayBinding){
        if (isAlert){
            binding.cardLayout.background = ResourcesCompat.getDrawable(binding.cardLayout.resources, R.drawable.blue_rounded_10dp, null)

            binding.dateTextView.setTextColor(ResourcesCompat.getColor(binding.dateTextView.resources, R.color.white, null))
            binding.hoursTextView.setTextColor(ResourcesCompat.getColor(binding.hoursTextView.resources, R.color.white, null))
            binding.iconImageView.setImageDrawable(ResourcesCompat.getDrawable(binding.iconImageView.resources, R.drawable.ic_alert_white, null))


            // Alert rows show a blue-tinted icon on a white circle, and normal rows show the
            // reverse.
            binding.addButton.setColorFilter(ResourcesCompat.getColor(binding.iconImageView.resources, R.color.alertBlue, null))
            binding.addButton.background = ResourcesCompat.getDrawable(binding.iconImageView.resources, R.drawable.white_circle, null)

        }else{
            binding.cardLayout.background = ResourcesCompat.getDrawable(binding.cardLayout.resources, R.drawable.white_rounded_10dp, null)

            binding.dateTextView.setTextColor(ResourcesCompat.getColor(binding.dateTextView.resources, R.color.black, null))
            binding.hoursTextView.setTextColor(ResourcesCompat.getColor(binding.hoursTextView.resources, R.color.black, null))
            binding.iconImageView.setImageDrawable(ResourcesCompat.getDrawable(binding.iconImageView.resources, R.drawable.ic_menu_extra_day, null))

            binding.addButton.setColorFilter(ResourcesCompat.getColor(binding.iconImageView.resources, R.color.white, null))
            binding.addButton.background = ResourcesCompat.getDrawable(binding.iconImageView.resources, R.drawable.circle_primary, null)

        }
    }


    /**
     * usedSuggestedExtraDay is not reset here, so the next setItems call puts that day back at
     * index 0.
     */
    fun clear() {
        suggestedExtraDays = ArrayList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the application instance's LayoutInflater instead of the parent's context.
        return ViewHolder(ItemSuggestedExtraDayBinding.inflate(LayoutInflater.from(TeltetiaApplication.getInstance()), parent, false))
    }

    override fun getItemCount(): Int {
        return suggestedExtraDays.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val day = suggestedExtraDays[position]

        // The already used day is always shown first, checked and without a click action
        if (position == 0 && usedSuggestedExtraDay != null) {
            holder.binding.cardLayout.background = ResourcesCompat.getDrawable(holder.binding.cardLayout.resources, R.drawable.white_rounded_10dp, null)
            holder.binding.dateTextView.setTextColor(ResourcesCompat.getColor(holder.binding.dateTextView.resources, R.color.black, null))
            holder.binding.hoursTextView.setTextColor(ResourcesCompat.getColor(holder.binding.hoursTextView.resources, R.color.black, null))
            holder.binding.iconImageView.setImageDrawable(ResourcesCompat.getDrawable(holder.binding.iconImageView.resources, R.drawable.ic_menu_extra_day, null))
            // The transparent image hides the add icon, so only the check background shows.
            holder.binding.addButton.setImageResource(R.color.transparent)
            holder.binding.addButton.setBackgroundResource(R.drawable.reason_check)
            // Clears any listener left from an earlier bind of this recycled holder.
            holder.binding.addButton.setOnClickListener(null)
        } else {
            // Both range ends are inclusive. With an alert from Monday the 1st to Sunday the 7th,
            // a day on the 7th counts as inside the range, and the alert's sunday field then
            // decides the styling.
            when {
                (Utils.isEqualOrAfter(day.dateLocalDate, managerAlert.localDateFrom())) && (Utils.isEqualOrBefore(day.dateLocalDate, managerAlert.localDateTo())) -> {
                    // The else branch covers only SUNDAY, since every other weekday is matched
                    // above.
                    when (day.dateLocalDate.dayOfWeek) {
                        DayOfWeek.MONDAY -> changeItemMode(managerAlert.monday != null, holder.binding)
                        DayOfWeek.TUESDAY -> changeItemMode(managerAlert.tuesday != null, holder.binding)
                        DayOfWeek.WEDNESDAY -> changeItemMode(managerAlert.wednesday != null, holder.binding)
                        DayOfWeek.THURSDAY -> changeItemMode(managerAlert.thursday != null, holder.binding)
                        DayOfWeek.FRIDAY -> changeItemMode(managerAlert.friday != null, holder.binding)
                        DayOfWeek.SATURDAY -> changeItemMode(managerAlert.saturday != null, holder.binding)
                        else -> changeItemMode(managerAlert.sunday != null, holder.binding)
                    }
                }

                else -> changeItemMode(false, holder.binding)
            }

            // Restores the icon captured when the holder was created, because the used-day branch
            // may have replaced it with the transparent image.
            holder.binding.addButton.setImageDrawable(holder.addIcon)
            holder.binding.addButton.setOnClickListener { delegate.onItemClick(day) }
        }


        // FULL style includes the weekday name and uses the locale of the view's context.
        holder.binding.dateTextView.text = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(holder.binding.dateTextView.context.getCurrentLocale()).format(day.dateLocalDate)
        // substring(0, 5) keeps the first five characters, so "08:00:00" becomes "08:00".
        holder.binding.hoursTextView.text = String.format("%s ➜ %s", day.startsAt?.substring(0, 5), day.endsAt?.substring(0, 5))

    }

    inner class ViewHolder(val binding: ItemSuggestedExtraDayBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Taken from the freshly inflated layout, before any bind changes the button image.
         */
        val addIcon = binding.addButton.drawable
    }

    /**
     * Called with the day whose add button was tapped. The pinned used day has no listener, so it
     * never reaches this callback.
     */
    interface Delegate {
        fun onItemClick(suggestedExtraDay: SuggestedExtraDay)
    }
}
