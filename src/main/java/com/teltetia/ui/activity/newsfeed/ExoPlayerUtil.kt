package com.teltetia.ui.activity.newsfeed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.media3.ui.PlayerView
import com.teltetia.R

/**
 * Prepares a video view for a media URL. The build serves media3-ui and media3-common but not
 * media3-exoplayer, so there is no player to attach to the PlayerView: tapping the view hands the
 * URL to the device's video player instead of playing it inline.
 */
object ExoPlayerUtil {

    /**
     * @param inList true for a video shown inside a list (chat, feed), false for a full screen.
     */
    @JvmStatic
    fun setup(playerView: PlayerView, url: String, activity: Activity, inList: Boolean) {
        // Inside a list the playback controls stay hidden; a full-screen view shows them.
        playerView.useController = !inList
        playerView.setOnClickListener {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*"))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, R.string.error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
