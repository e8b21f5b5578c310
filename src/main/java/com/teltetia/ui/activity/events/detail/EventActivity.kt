/*
 * Shows one calendar event's details, taken either from a parcelable "event" extra or fetched
 * through EventActivityViewModel by an "id" extra. The view model's event LiveData drives the
 * screen: its observer fills the views, hides the progress bar and rebuilds the options menu.
 * Whether that menu has edit and delete entries depends on the signed-in user's role and on the
 * event's owner. Delete choices call deleteEvent or deleteRecurrence, and the deleted LiveData
 * then closes the screen after flagging EventFragment for reload, or shows an error toast.
 */
package com.teltetia.ui.activity.events.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.teltetia.R
import com.teltetia.databinding.ActivityEventBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.events.EventFragment
import com.teltetia.ui.activity.events.EventRepository
import com.teltetia.ui.activity.events.EventViewModel
import com.teltetia.ui.activity.events.model.EventObject
import com.teltetia.util.CalendarGesture
import com.teltetia.util.DateFormats
import java.text.SimpleDateFormat
import java.util.Date

class EventActivity:BaseActivity() {
    private lateinit var binding: ActivityEventBinding
    /**
     * Set only on the fetch path; it stays null when the event arrived as a parcelable extra.
     */
    var id:Int?=null
    lateinit var viewModel: EventActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEventBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        viewModel = EventActivityViewModel(EventRepository())
        // Reads the LiveData's current value rather than the lambda argument, so a null value is
        // ignored and the views keep their previous content.
        viewModel.event.observe(this){
            viewModel.event.value?.let {
                fillView(it)
                binding.progressBar.visibility = View.GONE
                // The edit/delete menu depends on the event, so it is built again once it is here.
                invalidateOptionsMenu()
            }
        }

        // On API 33 and later the typed lookup is used; older versions use the untyped call with a
        // safe cast, so an extra of another type gives null and falls through to the id path.
        val objectFromNotification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.intent.getParcelableExtra("event", EventObject::class.java)
        } else {
            @Suppress("DEPRECATION") this.intent.getParcelableExtra<Parcelable>(
                "event"
            ) as? EventObject
        }


        if (objectFromNotification != null) {
            // postValue delivers the value to the observer registered above on a later main-thread
            // pass, so no progress bar is shown on this path.
            viewModel.event.postValue(objectFromNotification)
        } else {
            // A missing "id" extra yields 0, which is still passed to getEvent.
            id = intent.getIntExtra("id",0)
            viewModel.getEvent(id!!)
            binding.progressBar.visibility = View.VISIBLE
        }


        viewModel.deleted.observe(this){
            binding.progressBar.visibility = View.GONE
            if (it) {
                EventFragment.needReload = true
                finish()
            }else{
                // "Error" is joined to the string resource with no separator.
                Toast.makeText(this,"Error" + getString(R.string.deleting_event),Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Compares calendar days by formatting both dates as yyyyMMdd, so 23:30 and 00:10 on the next
     * day give different strings and count as different days.
     */
    private fun sameDay(d1:Date,d2:Date):Boolean{
        val sdf = SimpleDateFormat("yyyyMMdd",Utils.locale(resources))
        return sdf.format(d1) == sdf.format(d2)
    }

    private fun fillView(eventObject: EventObject){
        // A wrapper without an inner event closes the screen through the back dispatcher instead
        // of filling views.
        if(eventObject.event != null) {
            // Both dates are asserted non-null later, in the sameDay call.
            val d1 = DateFormats.parseNewsFeedDate(eventObject.startsAt)
            val d2 = DateFormats.parseNewsFeedDate(eventObject.endsAt)
            val day1Letter =
                DateFormat.format("EEEE", d1) as String// Thursday, may be translated by DateFormat according to the phone language

            val day1 =
                DateFormat.format("dd", d1) as String // 16
            val hour1 = DateFormat.format("HH:mm", d1) as String

            val hour2 = DateFormat.format("HH:mm", d2) as String
            val month1 = DateFormat.format("MMM", d1) as String
            val day2 = DateFormat.format("dd", d2) as String
            val month2 = DateFormat.format("MMM", d2) as String
            val day2letter = DateFormat.format("EEEE", d2) as String

            binding.eventTitleTextView.text = eventObject.event.title
            binding.eventDescriptionTextView.text = eventObject.event.description

            binding.eventDate1MonthTextView.text = month1
            binding.eventDate1NumberTextView.text = day1
            // Keeps the first three characters of the weekday name, e.g. "Thursday" becomes "Thu".
            binding.eventDate1DayTextView.text = day1Letter.substring(0, 3)

            // The alert row is shown only for a non-null, non-empty alert_at. INVISIBLE still
            // keeps its space in the layout.
            if(eventObject.event.alert_at != null && eventObject.event.alert_at!!.isNotEmpty()) {
                binding.alertEventLayout.visibility = View.VISIBLE
                val d = DateFormats.parseNewsFeedDate(eventObject.event.alert_at)
                binding.alertEventTextView.text =
                    DateFormats.format24H(d,true,Utils.locale(resources))
            }else{
                binding.alertEventLayout.visibility = View.INVISIBLE
            }




            var shouldShowdate = true
            // A same-day or all-day event collapses to one date block plus a duration line. For
            // example, 09:00 to 11:30 on one day shows "09:00 → 11:30", and an all-day event shows
            // the whole_day text even when it spans several days.
            if (sameDay(d1!!, d2!!) || eventObject.event.all_day == true) {
                shouldShowdate = false
                binding.eventD2Layout.visibility = View.GONE
                binding.eventArrowImageView.visibility = View.GONE
                binding.durationTextView.visibility = View.VISIBLE// Don't show the 2 date January 5 - January 5
                if(eventObject.event.all_day == true)
                    binding.durationTextView.text = getString(R.string.whole_day)
                else
                    binding.durationTextView.text = "$hour1 → $hour2"
            }

            // Only multi-day, non-all-day events reach this branch, which shows the second date
            // block and hides the duration line.
            if (shouldShowdate) {
                binding.durationTextView.visibility = View.GONE
                binding.eventD2Layout.visibility = View.VISIBLE
                binding.eventArrowImageView.visibility = View.VISIBLE
                binding.eventDate2MonthTextView.text = month2
                binding.eventDate2NumberTextView.text = day2
                binding.eventDate2DayTextView.text = day2letter.substring(0, 3)
            }
            // The parsed start and end dates and the all_day flag are captured here, so the button
            // saves the event as displayed.
            binding.addEventButton.setOnClickListener {
                CalendarGesture.saveToPersonnalCalendar(
                    this, eventObject.event.title, eventObject.event.description, d1, d2,
                    eventObject.event.all_day
                )
            }
        }else{
            onBackPressedDispatcher.onBackPressed()
        }
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val currentUser = TeltetiaApplication.globalInstance.userManager.currentAccount.user

        // Guardians, and sessions with no current user, never get the edit/delete menu.
        if(currentUser != null && currentUser.profile != Role.GUARDIAN)
        {
            try {
                // Any null along this chain (no loaded event, no owner_id, owner absent from
                // EventViewModel.users) throws and is swallowed below, so no edit/delete menu is
                // shown until the event's observer builds the menu again.
                val neededUser =
                    EventViewModel.users[viewModel.event.value?.event!!.owner_id]!!
                // Because && binds tighter than ||, a coordinator with a school qualifies on its
                // own, while a director qualifies only when the event owner's role is not
                // coordinator.
                if(currentUser.isCoordinatorAndHasSchool || currentUser.profile == Role.DIRECTOR && neededUser.role != Role.COORDINATOR) {
                    menuInflater.inflate(R.menu.event_detail, menu)
                }else if (viewModel.event.value?.event!!.owner_id!!.toString() == currentUser.id) {
                    menuInflater.inflate(R.menu.event_detail, menu)
                }
            }
            catch (e:Throwable) {}
            return super.onCreateOptionsMenu(menu)
        }

        return super.onCreateOptionsMenu(menu)
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home ->{
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.edit ->{
                // The event goes out under the same "event" key that onCreate reads.
                val intent = Intent(this, EditEventActivity::class.java)
                intent.putExtra("event",viewModel.event.value)
                startActivity(intent)
            }
            R.id.delete ->{
                // Delete Event/Recurrence
                if(viewModel.event.value!!.isRecurrence || viewModel.event.value?.event != null && viewModel.event.value?.event?.schedule !=null && viewModel.event.value?.event?.schedule!!.isNotEmpty()){
                    noticeDialogBuilder(R.string.delete_event)
                        .setMessage(getString(R.string.delete_all_occurence_or_this_one))
                        .setPositiveButton(getString(R.string.delete_occurences)) { dialog, _ ->
                            dialog.dismiss()
                            // The progress bar stays visible until the deleted observer hides it.
                            binding.progressBar.visibility = View.VISIBLE
                            viewModel.deleteEvent(viewModel.event.value!!)
                        }
                        .setNegativeButton(getString(R.string.delete_only_this_occurence)) { dialog, _ ->
                            dialog.dismiss()
                            binding.progressBar.visibility = View.VISIBLE
                            viewModel.deleteRecurrence(viewModel.event.value!!)
                        }
                        .setNeutralButton(R.string.cancel, null)
                        .show()

                }else{
                    // event
                    noticeDialogBuilder(R.string.delete_event)
                        .setPositiveButton(R.string.confirm_delete_con_delete) { dialog, _ ->
                            dialog.dismiss()
                            binding.progressBar.visibility = View.VISIBLE
                            viewModel.deleteEvent(viewModel.event.value!!)
                        }
                        .setNegativeButton(R.string.cancel, null)
                        .show()
                }
            }
        }
        // Every item is also passed to the superclass, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

}
