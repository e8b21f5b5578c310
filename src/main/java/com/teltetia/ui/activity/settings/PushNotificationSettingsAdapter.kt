/*
 * Shows push notification settings as rows, each with a title, a subtitle and a switch, and keeps
 * a shared "all enabled" flag in step with those switches. Each bound row gets a listener that
 * writes the new state into the shared list item. Unless checkAllSwitch is set, the listener then
 * asks the activity to save that one setting, and in every case it recomputes allStatus from the
 * whole list.
 */
package com.teltetia.ui.activity.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.teltetia.R
import com.teltetia.ui.activity.settings.model.PushNotificationsSettings

class PushNotificationSettingsAdapter(
    private val pushNotificationsList: List<PushNotificationsSettings>,
    allStatus: Boolean,
    var activity: ChangeNotificationsSettingsActivity
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Observers get changes through postValue, so the update arrives later on the main thread, not
     * during the switch callback.
     */
    var allStatus = MutableLiveData(allStatus)
    /**
     * While true, switch changes still update the list and allStatus, but no per-row save is
     * requested from the activity.
     */
    var checkAllSwitch = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.push_notification_setting_cell,
                parent,
                false
            )
        return PushNotificationSettingViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // This cast holds because onCreateViewHolder only ever creates
        // PushNotificationSettingViewHolder.
        val viewHolder = holder as PushNotificationSettingViewHolder
        // A reused row's listener belongs to its previous position: it goes before the switch is set.
        viewHolder.switch.setOnCheckedChangeListener(null)
        viewHolder.setupCell(pushNotificationsList[position])
        viewHolder.switch.setOnCheckedChangeListener { _, isChecked ->
            pushNotificationsList[position].enabled = isChecked
            if (!checkAllSwitch) {
                activity.saveOneNotificationsSettings(pushNotificationsList[position])
            }
            val disabledSwitchs = pushNotificationsList.filter {
                !it.enabled
            }
            // With allStatus true and one switch turned off, false is posted. Turning on the last
            // disabled switch leaves the filter empty, so true is posted. Any other change leaves
            // allStatus as it is.
            if (!isChecked && allStatus.value == true) {
                allStatus.postValue(false)
            } else if (disabledSwitchs.isEmpty()) {
                allStatus.postValue(true)
            }
        }
    }

    override fun getItemCount(): Int {
        return pushNotificationsList.size
    }

    class PushNotificationSettingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.notificationTitleTextView)
        private val subtitle: TextView = itemView.findViewById(R.id.notificationSubtitleTextView)
        val switch: SwitchCompat = itemView.findViewById(R.id.notificationSwitch)

        fun setupCell(pushNotification: PushNotificationsSettings) {
            title.text = pushNotification.title
            subtitle.text = pushNotification.subtitle
            // No listener fires here, because onBindViewHolder has already cleared it.
            switch.isChecked = pushNotification.enabled
        }
    }
}
