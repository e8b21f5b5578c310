/*
 * Binds each request to a row and, from the row's menu, cancels it on the server or adds it to the
 * device calendar. Rows are filled from the adapter's own list: the title comes from the request
 * kind, the start date is parsed then formatted, and the status text comes from prefixes of the
 * server status. Cancelling sends a status change and redraws the row with the status the server
 * returns. Showing the menu makes the fade overlay visible, and dismissing the menu hides it
 * again. clear and addAll change the list and then refresh every row.
 */
package com.teltetia.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.data.model.schedule.Demande
import com.teltetia.data.model.schedule.MUID
import com.teltetia.databinding.DemandeItemBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.util.CalendarGesture
import com.teltetia.util.DateFormats
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber
import java.util.Date

/**
 * Lists the guardian's visit and conviviality requests. Each row's menu adds the request to the
 * personal calendar or cancels it; [fade] dims the screen while the menu is open.
 */
class DemandsAdapter(list: ArrayList<Demande>?, private val context: Context?, private val fade: RelativeLayout) :
    RecyclerView.Adapter<DemandsAdapter.DemandHolder>() {

    /**
     * The rows are copied into a new list, so later changes to the caller's list do not reach the
     * adapter; a null list gives an empty adapter.
     */
    private val demands = ArrayList<Demande>(list ?: emptyList())

    class DemandHolder(val binding: DemandeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DemandHolder(DemandeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DemandHolder, position: Int) {
        val demand = demands[position]
        val b = holder.binding
        val res = b.root.resources
        // Only VISIT gets the visit title; every other kind shows the conviviality title.
        b.title.setText(if (demand.muid == MUID.VISIT) R.string.visite else R.string.conviviality_notification_settings_title)
        b.to.text = demand.forUser?.name
        b.to.visibility = if (demand.forUser?.name.isNullOrEmpty()) View.GONE else View.VISIBLE
        val start = parse(demand.startsAt)
        // If the date cannot be parsed, the raw server string is shown; a null start leaves the
        // text empty.
        b.date.text = start?.let { DateFormats.format24H(it, true, Utils.locale(res)) } ?: demand.startsAt
        // A missing participant count is shown as 0, for example "0 participants".
        b.number.text = "${demand.participantsNumber ?: 0} ${res.getString(R.string.participants)}"
        b.reason.text = demand.details
        b.reason.visibility = if (demand.details.isNullOrEmpty()) View.GONE else View.VISIBLE
        b.commentButton.text = demand.comment
        b.commentButton.visibility = if (demand.comment.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Matching is done on lowercase prefixes. "Confirmed" gives accepted, "denied" gives
        // refused and "cancelled" gives canceled. Any other non-null value, such as "waiting",
        // gives pending, and a null status gives empty text.
        val status = demand.status?.lowercase()
        b.status.text = when {
            status == null -> ""
            status.startsWith("accept") || status.startsWith("confirm") -> res.getString(R.string.extra_day_status_accepted)
            status.startsWith("refus") || status.startsWith("den") -> res.getString(R.string.extra_day_status_refused)
            status.startsWith("cancel") -> res.getString(R.string.extra_day_status_canceled)
            else -> res.getString(R.string.extra_day_status_pending)
        }
        // This indicator is hidden on every row.
        b.infored.visibility = View.GONE
        // The title as displayed is passed along because it becomes the calendar event's title.
        b.menu.setOnClickListener { anchor -> showMenu(anchor, demand, b.title.text.toString()) }
    }

    /** Dates come with or without milliseconds; a missing or unreadable one gives null. */
    private fun parse(date: String?): Date? = if (date == null) null else try {
        DateFormats.parseNewsFeedDate(date)
    } catch (e: Exception) {
        try { DateFormats.parseISO8601(date) } catch (e: Exception) { null }
    }

    private fun showMenu(anchor: View, demand: Demande, title: String) {
        val content = LayoutInflater.from(anchor.context).inflate(R.layout.ppw_edit_demand, null)
        // The popup is created focusable, so it takes input focus while it is open.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The modify entry is hidden, which leaves cancel and add to calendar as the only choices.
        content.findViewById<View>(R.id.tv_modify)?.visibility = View.GONE
        content.findViewById<View>(R.id.tv_delete)?.setOnClickListener {
            popup.dismiss()
            // The request body is {"status":"cancelled"}.
            val body = JsonObject().apply { addProperty("status", "cancelled") }
            TeltetiaApplication.globalInstance.apiClient.cancelRequest(demand.id, body, emptyMap())
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        // The row shows the state the server answers.
                        if (!response.isSuccessful) return
                        // A response without a "status" field sets the status to null, and the row
                        // then shows empty status text.
                        demand.status = response.body()?.get("status")?.asString
                        // The row is looked up when the response arrives, because its position may
                        // have moved since the tap.
                        notifyItemChanged(demands.indexOf(demand))
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        // On a network failure the error is only logged, and the row keeps its
                        // previous status.
                        Timber.tag("DemandsAdapter").e(t)
                    }
                })
        }
        content.findViewById<View>(R.id.addtocalendar)?.setOnClickListener {
            popup.dismiss()
            val start = parse(demand.startsAt)
            val activity = context as? Activity
            // Nothing happens when the start date is unreadable or the adapter was not given an
            // Activity context.
            if (start != null && activity != null) {
                // A missing or unreadable end date falls back to the start, which makes a
                // zero-length event.
                CalendarGesture.saveToPersonnalCalendar(activity, title, demand.details, start, parse(demand.endsAt) ?: start, false)
            }
        }
        // This listener hides the overlay however the popup is closed: by a menu tap or by any
        // other dismissal.
        popup.setOnDismissListener { fade.visibility = View.GONE }
        fade.visibility = View.VISIBLE
        // The popup opens just below the menu button that was tapped.
        popup.showAsDropDown(anchor)
    }

    override fun getItemCount() = demands.size

    fun clear() {
        demands.clear()
        notifyDataSetChanged()
    }

    /**
     * New rows are appended to the existing ones; call clear first to replace the list.
     */
    fun addAll(list: List<Demande>) {
        demands.addAll(list)
        notifyDataSetChanged()
    }
}
