package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.ExoPlayerUtil
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Binds a folder whose first attachment is a video: the video URL is resolved (and cached by
 * attachment id) and handed to the player view.
 */
class VideoHolder(
    itemView: View,
    newsFeedViewModel: NewsFeedViewModel,
    var newsFeedObject: NewsFeed,
    activity: FragmentActivity
) : DefaultHolder(itemView, newsFeedViewModel, NewsFeedAdapter.config, activity) {

    companion object {
        // Resolved video URLs by attachment id, also read by the documents screen
        val videoUrl = HashMap<Int, String>()
    }

    private val videoPlayer: PlayerView = itemView.findViewById(R.id.videoPlayer)

    // Attachment id this holder is currently bound to
    private var boundAttachmentId: Int? = null

    /**
     * Only the first attachment is shown, and a publication without attachments hides the player.
     */
    fun setVideoDetails(newsObject: NewsObject?) {
        val attachment = newsObject?.attachments?.firstOrNull()
        // Set before any lookup, so a late response can tell whether this holder now shows another
        // item.
        boundAttachmentId = attachment?.id
        if (attachment == null) {
            videoPlayer.visibility = View.GONE
            return
        }
        videoPlayer.visibility = View.VISIBLE
        val cached = videoUrl[attachment.id]
        // attached wins over the cache, and the cache over a network lookup.
        when {
            !attachment.attached.isNullOrEmpty() -> ExoPlayerUtil.setup(videoPlayer, attachment.prefix_url + attachment.attached, activity, true)
            cached != null -> ExoPlayerUtil.setup(videoPlayer, cached, activity, true)
            else -> TeltetiaApplication.globalInstance.apiClient.getMediaAttachment(attachment.prefix_url + attachment.filename)
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                        val url = response.body()?.get("mediaUrl")?.asString
                        // Both a success code and a mediaUrl are needed; otherwise nothing is
                        // cached or shown.
                        if (response.isSuccessful && url != null) {
                            videoUrl[attachment.id] = url
                            // The cache is filled either way, but the view is set up only if it
                            // still shows this attachment.
                            if (boundAttachmentId == attachment.id) ExoPlayerUtil.setup(videoPlayer, url, activity, true)
                        }
                    }

                    // A failed lookup leaves the player empty; the next bind asks again.
                    override fun onFailure(call: Call<JsonObject?>, t: Throwable) {}
                })
        }
    }
}
