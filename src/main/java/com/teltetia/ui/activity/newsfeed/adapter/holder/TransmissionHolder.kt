/*
 * Renders a feed row announcing a child's daily transmission and opens TransmissionActivity when
 * the row's body is tapped. initPost has to be called on each bind so that both the click target
 * and the text refer to the current item.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.teltetia.R
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.transmission.TransmissionActivity

class TransmissionHolder(itemView: View, newsFeedViewModel: NewsFeedViewModel, activity: FragmentActivity) : DefaultHolder(
    itemView,
    newsFeedViewModel,
    NewsFeedAdapter.config, activity) {

    var parentView: ConstraintLayout = itemView.findViewById(R.id.body)
    var textView: TextView = itemView.findViewById(R.id.transmissionTextView)

    fun initPost(newsObject: NewsObject?, childName: String) {
        parentView.setOnClickListener { goToTransmissionActivity(newsObject) }
        // The child's name is wrapped in <b>, substituted into the string resource, then parsed as
        // HTML so it renders bold.
        textView.text = HtmlCompat.fromHtml(itemView.getContext().getString(R.string.daily_dailyTransmission_childTitle, "<b>$childName</b>"), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun goToTransmissionActivity(newsObject: NewsObject?) {
        val intent = Intent(activity, TransmissionActivity::class.java)
        // Both extras are null when newsObject or its reference is null.
        intent.putExtra("date", newsObject?.reference?.created_at)
        intent.putExtra("sectionId", newsObject?.reference?.section_id)
        activity.startActivity(intent)
    }
}
