/*
 * Edits one start time and one end time per weekday, using the same row layout as the contractual
 * planning. Rows are bound from alertItems, and tapping a start or end card opens a 24-hour
 * TimePickerDialog. The chosen time is written straight into that AlertItem as "HH:mm", and only
 * that row is redrawn. The dialog's delete button clears that one time instead. A row with only
 * one of its two times set gets emptyRedCardBackground on the missing side.
 */
package com.teltetia.ui.activity.manager.adapter

import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.databinding.ItemContractualPlanningBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.manager.ManageAlertActivity
import com.teltetia.ui.activity.manager.model.AlertItem
import com.teltetia.util.localehelper.getCurrentLocale
import java.time.DayOfWeek
import java.time.format.TextStyle

class ManageAlertAdapter(private val activity: ManageAlertActivity) :
    RecyclerView.Adapter<ManageAlertAdapter.ViewHolder>() {

    /**
     * Public and mutable; it holds the same AlertItem objects that the time pickers change in
     * place.
     */
    var alertItems: List<AlertItem> = listOf()

    /**
     * The given list is stored by reference, so the picker edits land in the caller's own
     * AlertItem objects.
     */
    fun setItems(alertItems: List<AlertItem>) {
        clear()
        this.alertItems = alertItems
        notifyDataSetChanged()
    }

    fun clear() {
        // Seven rows, one AlertItem per DayOfWeek in enum order from Monday to Sunday, each built
        // from the day alone.
        alertItems = DayOfWeek.entries.map { AlertItem(it) }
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
        return alertItems.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = alertItems[position]

        // The day name comes from the activity's current locale with its first letter upper-cased,
        // e.g. "lundi" becomes "Lundi" in French.
        holder.binding.dayTextView.text = item
            .dayOfWeek
            .getDisplayName(
                TextStyle.FULL,
                activity.getCurrentLocale()
            ).replaceFirstChar { it.titlecase() }

        if (item.startTime != null) {
            // Only the first five characters are shown, so "08:30:00" appears as "08:30". The
            // stored value must therefore hold at least five characters.
            holder.binding.dayStartTextView.text = item.startTime!!.substring(0, 5)
            holder.binding.dayStartTextView.setTextColor(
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
        } else if (item.endTime != null) {
            // A missing start while an end exists marks an incomplete pair with
            // emptyRedCardBackground. With neither time set, the start cell gets
            // emptyCardBackground instead.
            holder.binding.dayStartTextView.text = ""
            holder.binding.dayStartCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.emptyRedCardBackground,
                    null
                )
            )
        }else {
            holder.binding.dayStartTextView.text = ""
            holder.binding.dayStartCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.emptyCardBackground,
                    null
                )
            )
        }

        if (item.endTime != null) {
            holder.binding.dayEndTextView.text = item.endTime!!.substring(0, 5)
            holder.binding.dayEndTextView.setTextColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.white,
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
        } else if (item.startTime != null) {
            // Mirrors the start cell: a missing end while a start exists uses
            // emptyRedCardBackground.
            holder.binding.dayEndTextView.text = ""
            holder.binding.dayEndCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.emptyRedCardBackground,
                    null
                )
            )
        } else {
            holder.binding.dayEndTextView.text = ""
            holder.binding.dayEndCardView.setCardBackgroundColor(
                ResourcesCompat.getColor(
                    TeltetiaApplication.instance.resources,
                    R.color.emptyCardBackground,
                    null
                )
            )
        }

        // Listeners are set again on every bind, so a recycled holder opens the picker for the
        // item now at this position, not the one it showed before.
        holder.binding.dayStartCardView.setOnClickListener {
            showTimePicker(item, true)
        }
        holder.binding.dayEndCardView.setOnClickListener {
            showTimePicker(item, false)
        }
    }

    // Affiche un TimePickerDialog pour sélectionner l'heure de début et de fin
    private fun showTimePicker(alertItem: AlertItem, isStartTime: Boolean){
        // Every path below sets both values before the dialog reads them. Hours come from
        // characters 0–2 of the "HH:mm" string and minutes from characters 3–5.
        var hour: Int
        var minute: Int

        // Initialiser les valeurs de l'heure et des minutes si déjà définies
        if (isStartTime) {
            if (alertItem.startTime != null) {
                // An existing start opens the picker at that time, e.g. "08:30" opens at
                // 8:30. With no start it opens at 12:00.
                hour = alertItem.startTime?.substring(0, 2)?.toInt() ?: 12
                minute = alertItem.startTime?.substring(3, 5)?.toInt() ?: 0
            } else {
                hour = 12
                minute = 0
            }
        } else {
            // Pour l'heure de fin, utiliser l'heure de début comme référence si non encore définie
            hour = alertItem.startTime?.substring(0, 2)?.toInt()?.plus(1)?.coerceAtMost(23) ?: 12
            // Default for the end picker: one hour after the start, capped at 23, e.g. "08:30"
            // gives 9:30 and "23:30" gives 23:30, or 12:00 if there is no start. A stored end time
            // then overrides it.
            minute = alertItem.startTime?.substring(3, 5)?.toInt() ?: 0

            // Si l'heure de fin est déjà définie, utiliser cette valeur
            if (alertItem.endTime != null) {
                val endHour = alertItem.endTime!!.substring(0, 2).toInt()
                val endMinute = alertItem.endTime!!.substring(3, 5).toInt()
                hour = endHour
                minute = endMinute
            }
        }

        // Définir le OnTimeSetListener pour mettre à jour l'heure dans l'item
        val timeSetListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
            val selectedTime = String.format(activity.getCurrentLocale(), "%02d:%02d", view.currentHour, view.currentMinute)
            // "%02d:%02d" pads to the same "HH:mm" shape the parsing above expects, e.g. 9:05 is
            // stored as "09:05", so reopening the picker starts at the saved time.
            if (isStartTime) {
                alertItem.startTime = selectedTime
            } else {
                alertItem.endTime = selectedTime
            }
            // Mettre à jour l'affichage
            notifyItemChanged(alertItems.indexOf(alertItem))
        }

        // Créer et afficher le TimePickerDialog
        val timePickerDialog = TimePickerDialog(
            ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog),
            timeSetListener,
            hour,
            minute,
            true
        )
        // The negative button is labeled delete and replaces the default cancel. It clears only
        // the time being edited, so if the other time is still set, the rebind gives this card
        // emptyRedCardBackground.
        timePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            activity.getString(R.string.delete)
        ){_, _ ->
            if (isStartTime) {
                alertItem.startTime = null
            } else {
                alertItem.endTime = null
            }
            notifyItemChanged(alertItems.indexOf(alertItem))
        }
        // Passing the dialog as its own click listener keeps TimePickerDialog's built-in positive
        // handling, which reports the picked time to timeSetListener; only the label becomes
        // validate.
        timePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.validate),
            timePickerDialog
        )
        timePickerDialog.show()
    }

    /**
     * Uses the same binding class as ContractualPlanningAdapter's rows, so both screens share one
     * row layout.
     */
    inner class ViewHolder(val binding: ItemContractualPlanningBinding) : RecyclerView.ViewHolder(binding.root)
}
