/*
 * Binds one audio transmission row of a list and plays its recording through a single MediaPlayer
 * kept on the adapter, so every audio row shares one player. setAudioDetails first resolves the
 * audio URL, either from a shared cache keyed by attachment id or from an API request whose answer
 * fills the cache and rebinds the row. A tap on the play button then either stops whatever the
 * shared player is doing or builds a fresh player for this row's URL. While audio plays, a
 * runnable on the main-thread handler moves the seek bar and elapsed-time text. Completion and
 * errors release the player and reset the row.
 */
package com.teltetia.ui.activity.transmission.adapter

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder
import com.teltetia.ui.activity.topics.adapter.MessagesAdapter
import com.teltetia.ui.activity.transmission.model.DailyLogJsonbItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AudioViewHolder(private val view: View, transmissionAdapter: TransmissionAdapter) :
    TransmissionAdapter.Default(view) {
    /**
     * Main-thread handler that schedules and cancels updateSeekBar, so the seek bar and time text
     * are only touched on the UI thread.
     */
    var mainHandler: Handler?

    init {
        // A player that is already there (perhaps playing) is kept.
        if (transmissionAdapter.mediaPlayer == null) transmissionAdapter.mediaPlayer = MediaPlayer()
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun setAudioDetails(
        dailyLogJsonbItem: DailyLogJsonbItem,
        transmissionAdapter: TransmissionAdapter,
        position: Int
    ) {
        val playPause = view.findViewById<ImageView>(R.id.play_pause_button)
        val currentTime = view.findViewById<TextView>(R.id.currentTime)
        val seekBar = view.findViewById<SeekBar>(R.id.seekBar)
        val totalDuration = view.findViewById<TextView>(R.id.totalDuration)

        // Polls the shared player every 50 ms while it exists. Progress is counted in tens of
        // milliseconds and time in whole seconds, so at 30000 ms progress is 3000 and the text
        // shows 30 seconds. Once the player is null the runnable stops rescheduling itself.
        val updateSeekBar: Runnable = object : Runnable {
            override fun run() {
                if (transmissionAdapter.mediaPlayer != null) {
                    seekBar.progress = ((transmissionAdapter.mediaPlayer!!.currentPosition / 10))
                    MessagesAdapter.textFromValue(
                        currentTime,
                        transmissionAdapter.mediaPlayer!!.currentPosition / 1000
                    )
                    mainHandler?.postDelayed(this, 50)
                } else mainHandler?.removeCallbacks(this)
            }
        }

        // Captured by the callback and the click listener. While it is null or empty, a tap that
        // would start playback does nothing.
        var mp3Url: String? = null
        val mediaAttachmentId = dailyLogJsonbItem.transmission.mediaAttachmentId
        // Cached URL for this attachment id; a hit skips the network request entirely.
        val valueToReturn = DefaultHolder.mediaattachmentUrl[dailyLogJsonbItem.transmission.mediaAttachmentId]
        val callback: Callback<JsonObject> = object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                // An error or empty answer caches nothing; the next bind asks again.
                val url = response.body()?.get("mediaUrl")?.takeIf { !it.isJsonNull }?.asString ?: return
                mp3Url = url
                dailyLogJsonbItem.transmission.mediaAttachmentId?.let {
                    DefaultHolder.mediaattachmentUrl.put(it, url)
                }
                // Rebinding the row runs setAudioDetails again, and that bind now finds the URL in
                // the cache.
                transmissionAdapter.notifyItemChanged(position)
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            }
        }
        if (valueToReturn != null) mp3Url = valueToReturn
        else {
            // An attachment id that is null is sent to the API as 0.
            TeltetiaApplication.globalInstance.apiClient
                .getMediaAttachment(mediaAttachmentId ?: 0).enqueue(callback)
        }


        playPause.setOnClickListener {
            try {
                //Pause Play
                if (transmissionAdapter.mediaPlayer != null && transmissionAdapter.mediaPlayer!!.isPlaying) {
                    // Any playing audio, even another row's because the player is shared, turns
                    // this tap into a stop. The row resets and the player is released rather than
                    // paused, so the next play starts from the beginning.
                    seekBar.progress = 0
                    currentTime.text = "00:00"
                    playPause.setImageDrawable(
                        AppCompatResources.getDrawable(
                            playPause.context,
                            R.drawable.play_white
                        )
                    )

                    mainHandler?.removeCallbacks(updateSeekBar)
                    if (transmissionAdapter.mediaPlayer != null) {
                        transmissionAdapter.mediaPlayer!!.stop()
                        transmissionAdapter.mediaPlayer!!.release()
                        transmissionAdapter.mediaPlayer = null
                    }
                    return@setOnClickListener
                }

                //Play
                if (mp3Url.isNullOrEmpty()) return@setOnClickListener

                // set image for pause
                playPause.setImageDrawable(
                    AppCompatResources.getDrawable(
                        playPause.context,
                        R.drawable.stopplay
                    )
                )

                //Handler Sync Audio playing
                mainHandler?.removeCallbacks(updateSeekBar)
                // Releases any idle player, such as the one created in init, before a new one is
                // made for this URL.
                if (transmissionAdapter.mediaPlayer != null) {
                    transmissionAdapter.mediaPlayer!!.stop()
                    transmissionAdapter.mediaPlayer!!.release()
                    transmissionAdapter.mediaPlayer = null
                }

                Timber.tag("MP3 URL").d("MP3 url : $mp3Url")
                // prepareAsync() loads the remote source off the main thread; playback starts once
                // it is prepared. A failure before that is handled by the catch below.
                transmissionAdapter.mediaPlayer = MediaPlayer()
                transmissionAdapter.mediaPlayer?.apply {
                    setDataSource(mp3Url)
                    prepareAsync()
                    setOnPreparedListener { player ->
                        player.start()
                        //Set total Duration
                        MessagesAdapter.textFromValue(totalDuration, player.duration / 1000)
                        // A 125000 ms clip shows 125 seconds as its total and gets a seek bar max
                        // of 12500. This matches the tens-of-milliseconds progress units used in
                        // updateSeekBar.
                        seekBar.max = player.duration / 10
                        mainHandler?.post(updateSeekBar)
                    }
                }

                // On a natural end the same cleanup as a stop tap runs. Nulling the player here
                // also ends updateSeekBar's polling.
                transmissionAdapter.mediaPlayer!!.setOnCompletionListener {
                    mainHandler?.removeCallbacks(updateSeekBar)
                    seekBar.progress = (0)
                    currentTime.text = "00:00"
                    transmissionAdapter.mediaPlayer?.stop()
                    transmissionAdapter.mediaPlayer?.release()
                    transmissionAdapter.mediaPlayer = null
                    playPause.setImageDrawable(
                        AppCompatResources.getDrawable(
                            playPause.context,
                            R.drawable.play_white
                        )
                    )
                }
            } catch (e: Throwable) {
                // Errors thrown synchronously in the try, such as from setDataSource, put the
                // button back to play. They also drop the player, so the next tap builds a new
                // one.
                playPause.setImageDrawable(
                    AppCompatResources.getDrawable(
                        playPause.context,
                        R.drawable.play_white
                    )
                )
                mainHandler?.removeCallbacks(updateSeekBar)
                Timber.tag("TransmissionAdapter - play")
                    .e(e, "TransmissionAdapter - Prepare error")
                transmissionAdapter.mediaPlayer?.stop()
                transmissionAdapter.mediaPlayer?.release()
                transmissionAdapter.mediaPlayer = null
            }
        }
    }
}
