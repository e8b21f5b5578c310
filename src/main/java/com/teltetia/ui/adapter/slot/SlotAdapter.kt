/*
 * Feeds a sectioned list of three row kinds into BaseSectionAdapter: absence requests, calendar
 * events or birthdays, and extra-day requests. The init block registers three empty sections,
 * layout() turns a row's section index into a layout id, and viewHolder() turns that id back into
 * a holder, so section index, layout and holder type must stay in step. Each holder receives its
 * item in bindData, keeps it in a lateinit field, draws it, and routes row taps to its Delegate.
 * The absence and extra-day holders also own a delete button that checks dates and status, asks
 * for confirmation in an AlertDialog, and then calls SlotViewModel to delete.
 */
package com.teltetia.ui.adapter.slot

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Resources
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.teltetia.R
import com.teltetia.data.model.Child
import com.teltetia.data.model.slot.AbsenceReasonEnum
import com.teltetia.data.model.slot.AskSlot
import com.teltetia.data.model.slot.SlotStatus
import com.teltetia.databinding.AbsenceCellBinding
import com.teltetia.databinding.EventCellBinding
import com.teltetia.databinding.ExtraDaysCellBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.ui.activity.slot.SlotViewModel
import com.teltetia.ui.adapter.section.BaseSectionAdapter
import com.teltetia.ui.adapter.section.BaseSectionHolder
import com.teltetia.ui.adapter.section.SectionRow
import com.teltetia.util.DateFormats
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Date

/**
 * Slot dashboard adapter.
 */
class SlotAdapter(
    private val slotViewModel: SlotViewModel,
    private val delegateAbsence: AbsenceHolder.Delegate,
    private val delegateEvent: EventHolder.Delegate,
    private val delegateExtraDay: ExtraDayHolder.Delegate
) : BaseSectionAdapter() {

    /**
     * Registers the three sections in order, so the first one added becomes section 0 (absences),
     * the next 1 (events) and the last 2 (extra days). The loop counter is only a repeat count and
     * is never used as an index.
     */
    init {
        // Create 3 sections:
        // i.e: 0 absences, 1 events, 2 extra days
        for (i in 1..3) {
            // Each section starts as its own empty list of Any, since its rows are AskSlot or
            // EventObject depending on the section.
            arrayListOf<Any>().also { addSection(it) }
        }
    }

    //
    // Set sectionRow layout
    //
    override fun layout(sectionRow: SectionRow): Int {
        // The section index alone picks the layout, so a row's type is fixed by the section it was
        // added to. Any index past 2 falls back to the absence layout.
        return when (sectionRow.section) {
            0 -> R.layout.absence_cell
            1 -> R.layout.event_cell
            2 -> R.layout.extra_days_cell
            else -> R.layout.absence_cell
        }
    }


    //
    // Add events list on the given section
    //
    fun addEvents(section: Int, items: List<EventObject>) {
        // The section argument must be the event index (1 in the init order). Otherwise the rows
        // are drawn by a holder whose bindData casts to AskSlot and throws ClassCastException. The
        // whole list is then redrawn because no changed range is reported.
        addItemListOnSection(section, items)
        notifyDataSetChanged()
    }

    fun addAbsences(section: Int, items: List<AskSlot>) {
        // Expects the absence section (0). The items are AskSlot, which AbsenceHolder.bindData
        // casts to.
        addItemListOnSection(section, items)
        notifyDataSetChanged()
    }

    //
    // Add extra days list on the given section
    //
    fun addExtraDay(section: Int, items: List<AskSlot>) {
        // Expects the extra-day section (2), drawn by ExtraDayHolder from the same AskSlot type as
        // absences.
        addItemListOnSection(section, items)
        notifyDataSetChanged()
    }

    //
    // Get viewHolder for spotted layout
    //
    override fun viewHolder(i: Int, view: View): BaseSectionHolder = when (i) {
        // The incoming view is used only for its context. A fresh binding is inflated without a
        // parent, and its root becomes the holder's item view.
        R.layout.absence_cell -> {
            val absenceCellBinding = AbsenceCellBinding.inflate(
                LayoutInflater.from(
                    view.context
                )
            )
            // Absence and extra-day holders get the view model because their delete buttons call
            // it directly, while the event holder only needs its delegate.
            AbsenceHolder(
                absenceCellBinding,
                delegateAbsence,
                slotViewModel
            )
        }
        R.layout.extra_days_cell -> {
            val extraDaysCellBinding =
                ExtraDaysCellBinding.inflate(LayoutInflater.from(view.context))
            ExtraDayHolder(
                extraDaysCellBinding,
                delegateExtraDay,
                slotViewModel
            )
        }
        R.layout.event_cell -> {
            val eventCellBinding = EventCellBinding.inflate(LayoutInflater.from(view.context))
            EventHolder(
                eventCellBinding,
                delegateEvent
            )
        }
        else -> {
            // Reached only if the base adapter passes an id that layout() does not return, since
            // every layout() branch yields one of the three ids above.
            throw Resources.NotFoundException("not founded layout")
        }
    }

    //
    // Extra days section
    //
    class ExtraDayHolder(
        private val binding: ExtraDaysCellBinding,
        private val delegate: Delegate,
        private val slotViewModel: SlotViewModel
    ) : BaseSectionHolder(binding.root) {

        /**
         * Receives the bound slot when the row itself is tapped, through onClick; the delete
         * button does not go through it.
         */
        interface Delegate {
            fun onItemClick(extraDay: AskSlot)
        }

        /**
         * Set by bindData before drawItem runs. Calling onClick or drawing before the first bind
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var extraDay: AskSlot

        //
        // Draw extra day item
        //
        private fun drawItem() = with(context) {
            // The month name is full length and localised through Utils.locale. The date then
            // reads as the label, the day of month and the month, in that order.
            val monthName: String? =
                extraDay.localDateFrom?.month?.getDisplayName(
                    TextStyle.FULL,
                    Utils.locale(resources)
                )
            val day: String = extraDay.localDateFrom?.dayOfMonth.toString()

            binding.textViewDate.text = String.format(
                "%s %s %s",
                getString(R.string.single_period_date),
                day,
                monthName
            )
            // The half-day title comes from the pair of flags. A morning start with an afternoon
            // end gives full day, isAmFrom false gives afternoon, and isPmTo false gives morning.
            // Any other pair, including nulls or both false, leaves the title as the view already
            // had it.
            if (extraDay.isAmFrom == true && extraDay.isPmTo == true) {
                binding.textViewTitleExtraDay.text =
                    getString(R.string.title_extra_day_cell_full_day)
            }
            if (extraDay.isAmFrom == false && extraDay.isPmTo == true) {
                binding.textViewTitleExtraDay.text =
                    getString(R.string.title_extra_day_cell_afternoon)
            }
            if (extraDay.isAmFrom == true && extraDay.isPmTo == false) {
                binding.textViewTitleExtraDay.text =
                    getString(R.string.title_extra_day_cell_morning)
            }
            // Each status sets the cell's whole visual state: status text, header and shader
            // backgrounds, icon tint and status icon. Statuses other than the four handled ones
            // change none of these views.
            when (extraDay.status) {
                SlotStatus.PENDING -> {
                    binding.statusTextView.text =
                        getString(R.string.extra_day_status_pending)
                    binding.textViewDateMonth.setBackgroundResource(R.drawable.top_rounded_extra_day)
                    binding.imageView30.setBackgroundResource(R.drawable.rounded_shader_extra_day)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_pending)
                    binding.imageView26.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.extra_days
                        )
                    )
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.wait_smaller
                        )
                    )
                    // Only pending and accepted slots show the delete button. Refused and canceled
                    // ones hide it with INVISIBLE, so it still takes its space in the layout.
                    binding.deleteButton.visibility = View.VISIBLE
                }
                SlotStatus.ACCEPTED -> {
                    binding.statusTextView.text =
                        getString(R.string.extra_day_status_accepted)
                    binding.textViewDateMonth.setBackgroundResource(R.drawable.top_rounded_extra_day)
                    binding.imageView30.setBackgroundResource(R.drawable.rounded_shader_extra_day)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_validate)
                    binding.imageView26.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.extra_days
                        )
                    )
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.validate_smaller
                        )
                    )
                    binding.deleteButton.visibility = View.VISIBLE
                }
                SlotStatus.REFUSED -> {
                    binding.statusTextView.text =
                        getString(R.string.extra_day_status_refused)
                    binding.textViewDateMonth.setBackgroundResource(R.drawable.top_rounded_extra_day)
                    binding.imageView30.setBackgroundResource(R.drawable.rounded_shader_extra_day)
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_refused)
                    binding.imageView26.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.extra_days
                        )
                    )
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.refused_smaller
                        )
                    )
                    binding.deleteButton.visibility = View.INVISIBLE
                }
                SlotStatus.CANCELED -> {
                    binding.statusTextView.text =
                        getString(R.string.extra_day_status_canceled)
                    // Canceled is the only status that swaps the header and shader to their
                    // canceled and white variants and tints the icon gray instead of the extra-day
                    // colour.
                    binding.textViewDateMonth.setBackgroundResource(R.drawable.top_rounded_extra_day_canceled)
                    binding.imageView30.setBackgroundResource(R.drawable.rounded_shader_extra_day_white)
                    binding.imageView26.setColorFilter(
                        ContextCompat.getColor(
                            context,
                            R.color.gray_extra_days
                        )
                    )
                    binding.statusLayout.setBackgroundResource(R.drawable.rounded_canceled)
                    binding.statusImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.delete_smaller
                        )
                    )
                    binding.deleteButton.visibility = View.INVISIBLE
                }
                else -> {}
            }

            // The listener reads the extraDay field when tapped, not at bind time, so it acts on
            // whatever slot the holder shows at that moment. Each bind replaces the old listener
            // with a new one.
            binding.deleteButton.setOnClickListener {
                val now = LocalDate.now()
                // A slot whose start date is before today cannot be cancelled and only gets an
                // error dialog. A slot starting today goes on to the status checks. localDateFrom
                // must be non-null here, since !! throws otherwise.
                if (extraDay.localDateFrom!!.isBefore(now)) {
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.pop_up_cancel_extra_day_error_title))
                        .setMessage(getString(R.string.pop_up_delete_extra_day_past_message))
                        .setNegativeButton(
                            getString(R.string.pop_up_delete_validate)
                        ) { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        }
                        .show()
                } else {
                    // The status decides the dialog. Pending goes straight to confirmation,
                    // accepted first checks the billing window, and refused or canceled only gets
                    // an error.
                    when (extraDay.status) {
                        SlotStatus.PENDING -> {
                            AlertDialog.Builder(context)
                                .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                .setMessage(getString(R.string.pop_up_delete_extra_day_message))
                                .setCancelable(true)
                                .setNegativeButton(
                                    R.string.cancel
                                ) { pDialog: DialogInterface, _: Int ->
                                    pDialog.cancel()
                                }
                                .setPositiveButton(
                                    R.string.validate
                                ) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                    // The slot id must be present, since the !! throws otherwise.
                                    // A missing childId ends the click once the dialog closes,
                                    // without deleting anything.
                                    val id = extraDay.id!!
                                    val childrenId = extraDay.childId ?: return@setPositiveButton
                                    // The third argument is the first section id of the user's
                                    // current child. It is 0 when any link in that chain is null
                                    // or the list is empty.
                                    slotViewModel.deleteExtraDay(
                                        id,
                                        childrenId,
                                        TeltetiaApplication.globalInstance.userManager
                                            .currentAccount
                                            .user
                                            ?.currentChild
                                            ?.childSectionIds
                                            ?.firstOrNull() ?: 0
                                    )
                                }
                                .show()
                        }
                        SlotStatus.ACCEPTED -> {
                            // Number of days before the slot within which cancelling an accepted
                            // extra day is still invoiced, read from the account's feature
                            // constraints. 3 is used when any part of that chain is missing.
                            val cancelExtraDayNbr: Long =
                                TeltetiaApplication.globalInstance
                                    .userManager.currentAccount.modules
                                    ?.featuresList?.kitaone_sync?.params?.constraints
                                    ?.extraDays?.cancelation?.invoided?.beforeDayNbr?.toLong() ?: 3
                            // Checks whether the slot starts before today plus the window. With a
                            // window of 3 and today the 10th, the limit is the 13th: a slot on the
                            // 12th gets the billing warning, and a slot on the 13th gets the plain
                            // message. Once confirmed, both branches delete the slot the same way;
                            // only the text differs.
                            if (now.plusDays(cancelExtraDayNbr).isAfter(
                                    extraDay.localDateFrom
                                )
                            ) {
                                AlertDialog.Builder(context)
                                    .setTitle(
                                        getString(R.string.pop_up_cancel_extra_day_title)
                                    )
                                    .setMessage(
                                        getString(R.string.pop_up_delete_extra_day_billing_message)
                                    )
                                    .setCancelable(true)
                                    .setNegativeButton(
                                        R.string.cancel
                                    ) { pDialog: DialogInterface, _: Int ->
                                        pDialog.cancel()
                                    }
                                    .setPositiveButton(
                                        R.string.validate
                                    ) { dialog: DialogInterface, _: Int ->
                                        dialog.dismiss()
                                        // Same deletion as in the pending case, including the
                                        // silent return when childId is null.
                                        val id = extraDay.id!!
                                        val childrenId =
                                            extraDay.childId ?: return@setPositiveButton
                                        slotViewModel.deleteExtraDay(
                                            id,
                                            childrenId,
                                            TeltetiaApplication.globalInstance.userManager
                                                .currentAccount
                                                .user
                                                ?.currentChild
                                                ?.childSectionIds
                                                ?.firstOrNull() ?: 0
                                        )
                                    }
                                    .show()
                            } else {
                                AlertDialog.Builder(context)
                                    .setTitle(
                                        getString(R.string.pop_up_cancel_extra_day_title)
                                    )
                                    .setMessage(
                                        getString(R.string.pop_up_delete_extra_day_message)
                                    )
                                    .setCancelable(true)
                                    .setNegativeButton(
                                        R.string.cancel
                                    ) { pDialog: DialogInterface, _: Int ->
                                        pDialog.cancel()
                                    }
                                    .setPositiveButton(
                                        R.string.validate
                                    ) { dialog: DialogInterface, _: Int ->
                                        dialog.dismiss()
                                        val id = extraDay.id!!
                                        val childrenId =
                                            extraDay.childId ?: return@setPositiveButton
                                        slotViewModel.deleteExtraDay(
                                            id,
                                            childrenId,
                                            TeltetiaApplication.globalInstance.userManager
                                                .currentAccount
                                                .user
                                                ?.currentChild
                                                ?.childSectionIds
                                                ?.firstOrNull() ?: 0
                                        )
                                    }
                                    .show()
                            }
                        }
                        // Refused and canceled slots cannot be cancelled again, so this dialog
                        // only explains that and closes.
                        SlotStatus.REFUSED, SlotStatus.CANCELED -> {
                            AlertDialog.Builder(context)
                                .setTitle(getString(R.string.pop_up_cancel_extra_day_title))
                                .setMessage(
                                    getString(R.string.pop_up_cancel_extra_day_error_message)
                                )
                                .setCancelable(true)
                                .setPositiveButton(
                                    getString(
                                        R.string.pop_up_delete_validate
                                    )
                                ) { dialog: DialogInterface, _: Int ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                        else -> {}
                    }
                }
            }
        }

        /**
         * The row must hold an AskSlot, and the cast throws for any other type. This is why extra
         * days must be added to the section mapped to this holder.
         */
        override fun bindData(data: Any) {
            extraDay = data as AskSlot
            drawItem()
        }

        /**
         * Row taps hand the bound slot to the delegate.
         */
        override fun onClick(v: View) {
            delegate.onItemClick(extraDay)
        }

        /**
         * Returning false leaves long presses unconsumed.
         */
        override fun onLongClick(v: View): Boolean {
            return false
        }
    }

    //
    // Absences section
    //
    class AbsenceHolder(
        private val binding: AbsenceCellBinding,
        private val delegate: Delegate,
        private val slotViewModel: SlotViewModel
    ) : BaseSectionHolder(binding.root) {

        /**
         * Holds the slot from the latest bindData. drawItem, onClick and the delete listener all
         * read it.
         */
        private lateinit var absence: AskSlot

        interface Delegate {
            fun onItemClick(slot: AskSlot)
        }

        //
        // Draw Absence item
        //
        private fun drawItem() = with(context) {
            // Looks up the child among the current account's children to get a display name. A
            // null or unmatched childId gives a null child.
            val children: Child? = getChildrenForId(absence.childId)
            binding.textViewNameChildren.text = String.format(
                "%s %s",
                getString(R.string.title_absence_cell),
                children?.fullName
            )
            // Maps the reason enum to a localised label. A null or unlisted reason shows an empty
            // string.
            binding.textViewReason.text = when (absence.reason) {
                AbsenceReasonEnum.ILLNESS -> getString(R.string.reason_absence_illness)
                AbsenceReasonEnum.VACATION -> getString(R.string.reason_absence_vacation)
                AbsenceReasonEnum.OTHERS -> getString(R.string.reason_absence_others)
                else -> ""
            }
            // A one-day absence, with the same start and end date, shows a single date line like
            // the extra-day cell. Otherwise the text is a start-to-end range.
            if (absence.localDateFrom == absence.localDateTo) {
                val localDateFrom: String? =
                    absence.localDateFrom?.month?.getDisplayName(
                        TextStyle.FULL,
                        Utils.locale(resources)
                    )
                val localDateFrom2: String = absence.localDateFrom.dayOfMonth.toString()
                binding.textViewDate.text = String.format(
                    "%s %s %s",
                    getString(R.string.single_period_date),
                    localDateFrom2,
                    localDateFrom
                )
            } else {
                // Names aside, localDateTo here holds the start month and localDateFrom the end
                // month. The format calls below use them in that order.
                val localDateTo: String? =
                    absence.localDateFrom?.month?.getDisplayName(
                        TextStyle.FULL,
                        Utils.locale(resources)
                    )
                val localDateFrom =
                    absence.localDateTo?.month?.getDisplayName(
                        TextStyle.FULL,
                        Utils.locale(resources)
                    )
                val stringDateFrom = absence.localDateFrom?.dayOfMonth.toString()
                val stringDateTo = absence.localDateTo?.dayOfMonth.toString()

                // Months are compared by their localised names, so the year plays no part. Across
                // months, the 30th to the 2nd reads as start 30 <first month> end 2 <second
                // month>. Within one month, the 3rd to the 7th reads as start 3 end 7 <month>,
                // naming the month once at the end.
                if (localDateFrom != localDateTo) {
                    binding.textViewDate.text = String.format(
                        "%s %s %s %s %s %s",
                        getString(R.string.period_start_absence),
                        stringDateFrom,
                        localDateTo,
                        getString(R.string.period_end_absence),
                        stringDateTo,
                        localDateFrom
                    )
                } else {
                    binding.textViewDate.text =
                        String.format(
                            "%s %s %s %s %s",
                            getString(R.string.period_start_absence),
                            stringDateFrom,
                            getString(R.string.period_end_absence),
                            stringDateTo,
                            localDateFrom
                        )
                }
            }
            // A tap has three outcomes. Past absences get an error, absences starting inside the
            // notice window get an error naming the window, and only later ones reach a confirm
            // dialog that deletes.
            binding.deleteButton.setOnClickListener {
                val now = LocalDate.now()
                // Notice in days required to delete an absence, taken from the account's absence
                // cancellation constraints. 15 is used when any part of that chain is missing.
                val deleteAbsentNbr: Int =
                    TeltetiaApplication.globalInstance.userManager.currentAccount.modules
                        ?.featuresList?.kitaone_sync?.params?.constraints?.absences
                        ?.cancelation?.all?.days ?: 15

                // A start date before today blocks deletion outright. localDateFrom must be
                // non-null here.
                if (absence.localDateFrom!!.isBefore(now))
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.pop_up_delete_absence_error_title))
                        .setMessage(getString(R.string.pop_up_delete_absence_past_message))
                        .setNegativeButton(
                            getString(R.string.pop_up_delete_validate)
                        ) { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        }
                        .show()
                else if (now.plusDays(deleteAbsentNbr.toLong()).isAfter(absence.localDateFrom))
                    // Reached when the start falls before today plus the notice. With 15 days and
                    // today the 1st, the limit is the 16th: an absence starting on the 15th is
                    // refused with a message formatted with 15, while one starting on the 16th can
                    // be deleted. Unlike accepted extra days, this window blocks the deletion
                    // rather than warning.
                    AlertDialog.Builder(context)
                        .setTitle(
                            getString(R.string.pop_up_delete_absence_error_title)
                        )
                        .setMessage(
                            String.format(
                                getString(R.string.pop_up_delete_absence_days_before_message),
                                deleteAbsentNbr
                            )
                        )
                        .setNegativeButton(
                            getString(
                                R.string.pop_up_delete_validate
                            )
                        ) { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                        }
                        .show()
                else
                    AlertDialog.Builder(context)
                        .setTitle(
                            getString(R.string.pop_up_delete_absence_title)
                        )
                        .setMessage(
                            getString(
                                R.string.pop_up_delete_absence_message
                            )
                        )
                        .setCancelable(true)
                        .setNegativeButton(
                            R.string.cancel
                        ) { pDialog: DialogInterface, _: Int ->
                            pDialog.cancel()
                        }
                        .setPositiveButton(
                            R.string.delete
                        ) { dialog: DialogInterface, _: Int ->
                            dialog.dismiss()
                            // The absence id must be set. The view model deletes by id alone,
                            // without child or section ids.
                            val id = absence.id
                            slotViewModel.deleteAbsence(id!!)
                        }
                        .show()
            }
        }

        /**
         * Casts the row to AskSlot, so only absence-section rows may reach this holder.
         */
        override fun bindData(data: Any) {
            absence = data as AskSlot
            drawItem()
        }

        /**
         * Tapping the row passes the bound absence to the delegate.
         */
        override fun onClick(v: View) {
            delegate.onItemClick(absence)
        }

        /**
         * Returning false leaves long presses unconsumed.
         */
        override fun onLongClick(v: View): Boolean {
            return false
        }


        /**
         * Searches the current user's children one by one. Child ids are strings, so the Int id is
         * compared through its decimal text; for example, 42 matches "42". Returns null for a null
         * id, a missing user or children list, or no match.
         */
        private fun getChildrenForId(id: Int?): Child? {
            if (id == null) {
                return null
            }
            TeltetiaApplication.globalInstance.userManager.currentAccount.user?.children?.let {
                for (child in it) {
                    if (child.id == id.toString()) {
                        return child
                    }
                }
            }
            return null
        }
    }

    //
    // Event/Birthday section
    //
    class EventHolder(
        private val binding: EventCellBinding,
        private val delegate: Delegate
    ) : BaseSectionHolder(binding.root) {

        /**
         * Holds the bound EventObject. It is drawn as a calendar event when its type is "event"
         * and it carries event data, and as a birthday of its child in every other case.
         */
        private lateinit var event: EventObject

        interface Delegate {
            fun onItemClick(event: EventObject)
        }

        //
        // Draw event
        //
        private fun drawItem() = with(context) {
            // Both ends are parsed from the feed's date strings into Date values. The start drives
            // the tile's month, day and weekday; the end is used only in the range text.
            val startsAt: Date? = DateFormats.parseNewsFeedDate(event.startsAt)
            val endsAt: Date? = DateFormats.parseNewsFeedDate(event.endsAt)
            val weekDayName: String =
                DateFormat.format("EEEE", startsAt) as String
            val dayStart = DateFormat.format("dd", startsAt) as String
            val startTime: String = DateFormat.format("HH:mm", startsAt) as String
            val endTime: String = DateFormat.format("HH:mm", endsAt) as String
            val monthStart: String = DateFormat.format("MMM", startsAt) as String
            val dayEnd: String = DateFormat.format("dd", endsAt) as String
            val monthEnd: String = DateFormat.format("MMM", endsAt) as String
            binding.eventDate1.text = monthStart
            binding.eventDay1.text = dayStart
            // Keeps the first three characters of the full weekday name; for example, Monday
            // becomes Mon.
            binding.eventDayText.text = weekDayName.substring(0, 3)
            // Only rows typed "event" that carry event data take the event branch; anything else
            // is drawn as a birthday.
            if (event.type == "event" && event.event != null) {
                val e = event.event

                binding.content.text = e?.title
                binding.birthdayImageView.visibility = View.GONE
                // All-day events show the whole-day label. Otherwise a same-day event shows its
                // times, e.g. 09:00 → 11:30, and a multi-day one shows its dates, e.g. 04 Mar → 06
                // Mar. This path needs both dates parsed, since the !! throws on null.
                if (e?.all_day == true) binding.dateTextView.text =
                    binding.dateTextView.context.getString(R.string.whole_day)
                else {
                    // sameDay compares calendar days, not 24-hour spans, so an event from 23:00 to
                    // 01:00 the next morning counts as two days and shows dates.
                    if (sameDay(startsAt!!, endsAt!!)) {
                        if (e?.all_day == true) {
                            binding.dateTextView.text =
                                binding.dateTextView.context.getString(R.string.whole_day)
                        }
                        binding.dateTextView.text = "$startTime → $endTime"
                    } else {
                        binding.dateTextView.text =
                            "$dayStart $monthStart → $dayEnd $monthEnd"
                    }
                }
                // Event rows forward taps through onClick to the delegate.
                binding.root.setOnClickListener {
                    onClick(binding.root)
                }
            } else {
                // The birthday text uses the child's full name. With no child attached, the
                // content text is not set.
                event.child?.apply {
                    binding.content.text =
                        binding.content.context.getString(R.string.birthday_of, fullName)
                }

                // The birthday image is made visible only when isFamilizzApp is false; otherwise
                // its visibility is left as the view had it.
                if (!TeltetiaApplication.globalInstance.isFamilizzApp)
                    binding.birthdayImageView.visibility = View.VISIBLE
                binding.dateTextView.text =
                    binding.dateTextView.context.getString(R.string.whole_day)
                // Replacing the listener with an empty one matters because holders are reused. A
                // view last bound to an event would otherwise keep forwarding taps to the
                // delegate.
                binding.root.setOnClickListener {
                    // Birthday items do nothing on click
                }
            }
        }

        /**
         * Casts to EventObject, so only the events section may be drawn by this holder.
         */
        override fun bindData(data: Any) {
            event = data as EventObject
            drawItem()
        }

        /**
         * Formats both dates as yyyyMMdd in the default time zone and compares the strings, so
         * only the calendar day counts, not the time.
         */
        private fun sameDay(startsAt: Date, endsAt: Date): Boolean {
            val format = SimpleDateFormat("yyyyMMdd")
            return format.format(startsAt) == format.format(endsAt)
        }

        /**
         * Also called by the root listener set for event rows. It sends the bound event to the
         * delegate.
         */
        override fun onClick(v: View) {
            delegate.onItemClick(event)
        }

        /**
         * Returns false so long presses are not consumed.
         */
        override fun onLongClick(v: View): Boolean {
            return false
        }
    }
}
