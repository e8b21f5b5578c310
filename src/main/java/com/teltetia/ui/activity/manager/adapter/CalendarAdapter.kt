/*
 * Shows a manager's absences and extra days in one sectioned list. Section 0 holds absences and
 * section 1 holds extra days, and each list is sorted by start before it is added. layout() picks
 * a cell layout from a row's section, and viewHolder() maps that layout back to a holder and
 * inflates its binding. Each holder's bindData stores the item and redraws its text, status badge
 * and delete button. Tapping a row goes to the matching delegate, and confirming a delete dialog
 * calls managerViewModel.cancelAbsence or cancelExtraDay with the item's id.
 */
package com.teltetia.ui.activity.manager.adapter

import android.app.AlertDialog
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.databinding.ManagerAbsenceCellBinding
import com.teltetia.databinding.ManagerExtraDayCellBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.manager.TeltetiaManagerViewModel
import com.teltetia.ui.activity.manager.model.Absence
import com.teltetia.ui.activity.manager.model.AbsenceReasons
import com.teltetia.ui.activity.manager.model.AbsenceStatus
import com.teltetia.ui.activity.manager.model.ExtraDay
import com.teltetia.ui.activity.manager.model.ExtraDayStatus
import com.teltetia.ui.adapter.section.BaseSectionAdapter
import com.teltetia.ui.adapter.section.BaseSectionHolder
import com.teltetia.ui.adapter.section.SectionRow
import com.teltetia.util.localehelper.getCurrentLocale
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle

/**
 * Every holder created here gets the same managerViewModel for cancel calls, and the delegate that
 * matches its section.
 */
class CalendarAdapter(private val managerViewModel :TeltetiaManagerViewModel,private val delegateAbsence: AbsenceHolder.Delegate, private val delegateExtraDay: ExtraDayHolder.Delegate) : BaseSectionAdapter() {
    /**
     * Creates two empty sections up front, so indexes 0 and 1 exist before addAbsences or
     * addExtraDay fill them.
     */
    init {
        (0..1).forEach { _ ->
            addSection(arrayListOf<List<Any>>())
        }
    }

    /**
     * Picks the layout from the row's section index: a row in section 1 gets
     * manager_extra_day_cell. Section 0 and any other index fall back to the absence cell.
     */
    override fun layout(sectionRow: SectionRow): Int {
        return when (sectionRow.section) {
            0 -> R.layout.manager_absence_cell
            1 ->  R.layout.manager_extra_day_cell
            else -> R.layout.manager_absence_cell
        }
    }

    /**
     * Sorts the absences ascending by startsAt before giving them to section 0.
     * notifyDataSetChanged then redraws the whole list, not just the changed rows.
     */
    fun addAbsences(items: List<Absence>) {
        addItemListOnSection(0, items.sortedBy { it.startsAt })
        notifyDataSetChanged()
    }

    /**
     * Same flow as addAbsences, but for section 1, so extra days always appear below the absences.
     */
    fun addExtraDay(items: List<ExtraDay>) {
        addItemListOnSection(1, items.sortedBy { it.startsAt })
        notifyDataSetChanged()
    }

    /**
     * The layout ids arriving here are the ones layout() returns, so the exception is reached only
     * if the two methods stop agreeing. The view is used only for its context, and the binding is
     * inflated without a parent.
     */
    override fun viewHolder(
        layout: Int,
        view: View
    ): BaseSectionHolder {
        return when (layout) {
            R.layout.manager_absence_cell -> {
                val binding =
                    ManagerAbsenceCellBinding.inflate(LayoutInflater.from(view.context))
                AbsenceHolder(binding, delegateAbsence, managerViewModel)
            }

            R.layout.manager_extra_day_cell -> {
                val binding =
                    ManagerExtraDayCellBinding.inflate(LayoutInflater.from(view.context))
                ExtraDayHolder(binding, delegateExtraDay,managerViewModel)
            }

            else -> throw Resources.NotFoundException("not founded layout")
        }
    }

    /**
     * Cell for one absence: it shows the child's name, the reason, the status and the date range,
     * and offers cancellation through a confirm dialog.
     */
    class AbsenceHolder(
        private val binding: ManagerAbsenceCellBinding,
        private val delegate: Delegate, private val managerViewModel :TeltetiaManagerViewModel
    ) : BaseSectionHolder(binding.root) {

        /**
         * Set only by bindData. drawItem and the click handlers read it, so they must not run
         * before the first bind.
         */
        private lateinit var absence: Absence

        private fun drawItem() {
            // Can be null when there is no current user, no children or no contract match.
            val matchingChildCompany = getChildrenForContractChildId(absence.contractChildId)

            binding.childrenNameTextView.text = String.format(
                "%s %s",
                context.getString(R.string.title_absence_cell),
                matchingChildCompany?.firstname
            )

            binding.textViewReason.text = when (absence.reason) {
                AbsenceReasons.Sickness -> context.getString(R.string.reason_absence_illness)
                AbsenceReasons.Holiday -> context.getString(R.string.reason_absence_vacation)
                AbsenceReasons.Other -> context.getString(R.string.reason_absence_others)
            }

            // Only the two cancellation states show a badge, and both hide delete. Every other
            // status hides the badge and shows delete only when the absence starts in the future.
            // Example: a pending-free absence starting tomorrow shows delete.
            when (absence.status) {
                AbsenceStatus.CancellationPending -> {
                    binding.statusLayout.visibility = View.VISIBLE
                    binding.statusTextView.text = context.getString(R.string.manager_cancellation_pending)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_pending)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_manager_pending
                        )
                    )
                    // INVISIBLE rather than GONE keeps the button's space, so the row layout does
                    // not shift between states.
                    binding.deleteButton.visibility = View.INVISIBLE
                }

                AbsenceStatus.CancellationRejected -> {
                    binding.statusLayout.visibility = View.VISIBLE
                    binding.statusTextView.text =
                        context.getString(R.string.manager_cancellation_rejected)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_refused)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.refused_smaller
                        )
                    )
                    binding.deleteButton.visibility = View.INVISIBLE
                }

                else -> {
                    binding.statusLayout.visibility = View.GONE
                    // Compared with the clock at bind time. A row already shown is not updated
                    // when its start passes, unless it is rebound.
                    if( absence.startsAtLocalDateTime.isAfter( LocalDateTime.now()))
                    {
                        binding.deleteButton.visibility = View.VISIBLE
                    }else{
                        binding.deleteButton.visibility = View.INVISIBLE
                    }
                }
            }

            // A one-day absence shows a single full date. The weekday swap only happens when the
            // name from Utils.locale matches the text the formatter wrote with getCurrentLocale,
            // for example "Monday" becoming "Mon" in English.
            if (absence.startsAtLocalDate == absence.endsAtLocalDate) {
                // Full date, with the weekday name shortened
                binding.textViewDate.text = String.format(
                    "%s %s",
                    context.getString(R.string.single_period_date),
                    DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(context.getCurrentLocale())
                        .format(absence.startsAtLocalDate)
                )
                    .replace(
                        absence.startsAtLocalDate.dayOfWeek.getDisplayName(TextStyle.FULL,
                            Utils.locale(context.getResources())),
                        absence.startsAtLocalDate.dayOfWeek.getDisplayName(TextStyle.SHORT,
                            Utils.locale(context.getResources()))
                    )
            } else {
                val monthBegin = absence.startsAtLocalDate.month?.getDisplayName(TextStyle.FULL,
                    Utils.locale(context.getResources()))
                val monthEnd = absence.endsAtLocalDate.month?.getDisplayName(TextStyle.FULL,
                    Utils.locale(context.getResources()))
                val dayBegin = absence.startsAtLocalDate.dayOfMonth.toString()
                val dayEnd = absence.endsAtLocalDate.dayOfMonth.toString()
                // Only the end year is printed, so a range that crosses into a new year shows a
                // single year.
                val year = absence.endsAtLocalDate.year.toString()

                // A range across months names both months, as in start label, 28, first month, end
                // label, 3, second month, year. A range inside one month, such as 3 to 7, names
                // the month once after the end day.
                if (monthEnd != monthBegin) {
                    binding.textViewDate.text = String.format(
                        "%s %s %s %s %s %s %s",
                        context.getString(R.string.period_start_absence),
                        dayBegin,
                        monthBegin,
                        context.getString(R.string.period_end_absence),
                        dayEnd,
                        monthEnd,
                        year
                    )
                } else {
                    binding.textViewDate.text = String.format(
                        "%s %s %s %s %s %s",
                        context.getString(R.string.period_start_absence),
                        dayBegin,
                        context.getString(R.string.period_end_absence),
                        dayEnd,
                        monthEnd,
                        year
                    )
                }

            }
            // The listener is set again on every bind and reads the absence field when clicked. A
            // recycled row therefore always cancels the item it currently shows.
            binding.deleteButton.setOnClickListener {
                // Cancel only closes the dialog. Delete dismisses it and asks the view model to
                // cancel by id, and the list itself is not changed here.
                AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.pop_up_delete_absence_title))
                    .setMessage(context.getString(R.string.pop_up_delete_absence_message))
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(R.string.delete) { dialog, _ ->
                        dialog.dismiss()

                        managerViewModel.cancelAbsence(absence.id)
                    }
                    .show()

            }

        }

        /**
         * The cast throws if anything other than an Absence reaches this holder. addAbsences puts
         * only absences into section 0, whose rows use this holder.
         */
        override fun bindData(data: Any) {
            absence = data as Absence
            drawItem()
        }

        override fun onClick(v: View?) {
            // Passes the currently bound absence to the screen's delegate.
            delegate.onItemClick(absence)
        }

        override fun onLongClick(v: View?): Boolean {
            // Returning false reports the long press as not handled.
            return false
        }

        interface Delegate {
            fun onItemClick(absence: Absence)
        }

        /**
         * Walks the current user's children and asks managerScope for each child's contract id,
         * from the child id and the school id as a string. It returns the first child whose id
         * equals contractChildId. If managerScope is null, every lookup gives null, so only a null
         * contractChildId matches, and it matches the first child.
         */
        private fun getChildrenForContractChildId(contractChildId: Int?): Child? {
            val currentUser = TeltetiaApplication.globalInstance.userManager.currentAccount.user ?: return null
            val userChildren = currentUser.children ?: return null

            for (child in userChildren) {
                val c =  TeltetiaApplication.globalInstance.userManager.managerScope?.childContractId(child.id,child.schoolId.toString())
                if (c == contractChildId) {
                    return child
                }
            }
            return null
        }

    }

    /**
     * Cell for one extra day: it shows its date and status badge, and offers cancellation while
     * the day is still ahead.
     */
    class ExtraDayHolder(
        private val binding: ManagerExtraDayCellBinding,
        private val delegate: Delegate,
        private val managerViewModel :TeltetiaManagerViewModel
    ) : BaseSectionHolder(binding.root) {
        /**
         * Set by bindData before drawItem or any click handler reads it.
         */
        private lateinit var extraDay: ExtraDay

        /**
         * An extra day always shows one date, taken from startsAtLocalDateTime. The date-only
         * formatter uses just its date fields. The weekday is shortened the same way as in the
         * absence cell.
         */
        private fun drawItem() {
            // Full date, with the weekday name shortened
            binding.textViewDate.text = String.format(
                "%s %s",
                context.getString(R.string.single_period_date),
                DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(context.getCurrentLocale())
                    .format(extraDay.startsAtLocalDateTime)
            )
                .replace(
                    extraDay.startsAtLocalDateTime.dayOfWeek.getDisplayName(TextStyle.FULL,
                        Utils.locale(context.getResources())),
                    extraDay.startsAtLocalDateTime.dayOfWeek.getDisplayName(TextStyle.SHORT,
                        Utils.locale(context.getResources()))
                )

            // Pending and Accepted show delete only when the start is still in the future.
            // Rejected, Cancelled and CancelledButInvoiced always hide it. Every status sets the
            // icon, label, background and badge image, so no values carry over from a recycled
            // row.
            when (extraDay.status) {
                ExtraDayStatus.Pending -> {
                    binding.iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_menu_extra_day
                        )
                    )
                    binding.statusTextView.text =
                        context.getString(R.string.extra_day_status_pending)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_pending)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_manager_pending
                        )
                    )

                    if( extraDay.startsAtLocalDateTime.isAfter( LocalDateTime.now()))
                    {
                        binding.deleteButton.visibility = View.VISIBLE
                    }else{
                        binding.deleteButton.visibility = View.INVISIBLE
                    }
                }

                // Same button rule as Pending; only the label, the validate background and the
                // badge differ.
                ExtraDayStatus.Accepted -> {
                    binding.iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_menu_extra_day
                        )
                    )
                    binding.statusTextView.text =
                        context.getString(R.string.extra_day_status_accepted)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_validate)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.validate_smaller
                        )
                    )
                    if( extraDay.startsAtLocalDateTime.isAfter( LocalDateTime.now()))
                    {
                        binding.deleteButton.visibility = View.VISIBLE
                    }else{
                        binding.deleteButton.visibility = View.INVISIBLE
                    }
                }

                ExtraDayStatus.Rejected -> {
                    binding.iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_menu_extra_day
                        )
                    )
                    binding.statusTextView.text =
                        context.getString(R.string.extra_day_status_refused)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_refused)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.refused_smaller
                        )
                    )

                    binding.deleteButton.visibility = View.INVISIBLE
                }

                // Both cancelled states share the canceled icon and background. The invoiced state
                // differs only by its label and the euro badge.
                ExtraDayStatus.Cancelled -> {
                    binding.iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_request_canceled
                        )
                    )
                    binding.statusTextView.text =
                        context.getString(R.string.extra_day_status_canceled)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_canceled)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.delete_smaller
                        )
                    )

                    binding.deleteButton.visibility = View.INVISIBLE
                }

                ExtraDayStatus.CancelledButInvoiced -> {
                    binding.iconImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.ic_request_canceled
                        )
                    )
                    binding.statusTextView.text =
                        context.getString(R.string.manager_extra_day_status_canceled_but_invoiced)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_canceled)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.euro_smaller
                        )
                    )

                    binding.deleteButton.visibility = View.INVISIBLE
                }
            }

            // Rebound on each draw, like the absence cell. Confirming with the validate button
            // dismisses the dialog and asks the view model to cancel this extra day by id.
            binding.deleteButton.setOnClickListener {
                AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.pop_up_cancel_extra_day_title))
                    .setMessage(context.getString(R.string.pop_up_delete_extra_day_message))
                    .setCancelable(true)
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                    .setPositiveButton(R.string.validate) { dialog, _ ->
                        dialog.dismiss()

                        managerViewModel.cancelExtraDay(extraDay.id)
                    }
                    .show()

            }

        }

        override fun bindData(data: Any) {
            // The cast throws if the data is not an ExtraDay. Section 1 is filled only through
            // addExtraDay.
            extraDay = data as ExtraDay
            drawItem()
        }

        override fun onClick(v: View?) {
            // Forwards the bound extra day to the screen's delegate.
            delegate.onItemClick(extraDay)
        }

        override fun onLongClick(v: View?): Boolean {
            // Returning false leaves the long press unhandled.
            return false
        }

        /**
         * Implemented by the screen to react when an extra-day row is tapped.
         */
        interface Delegate {
            fun onItemClick(extraDay: ExtraDay)
        }
    }
}
