/*
 * Binds an album-type news item into a card: it sets the reference's content text, the title and
 * photo count, and a cover image taken from the first attachment. The cover URL comes from one of
 * three places: the attachment's own attached path, a URL cached in mediaattachmentUrl under the
 * attachment id, or an asynchronous API request whose result is cached and then loaded.
 * boundAttachment records which attachment the holder shows now, so a response that arrives after
 * the holder is rebound is dropped. albumDetails is called for each bind and overwrites the
 * previous item's state.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.view.SquareImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The layout passed as itemView must contain all five view ids looked up in init.
 */
class AlbumHolder(itemView: View, newsFeedViewModel: NewsFeedViewModel, var newsFeedObject: NewsFeed, activity: FragmentActivity) : DefaultHolder(itemView, newsFeedViewModel, NewsFeedAdapter.config, activity) {


    lateinit var roundedImageView: SquareImageView
    lateinit var details: TextView
    lateinit var title: TextView
    lateinit var album: CardView
    lateinit var block: RelativeLayout

    /**
     * Holds the attachment object the current bind is showing, so late network callbacks can check
     * whether they still belong to this holder.
     */
    private var boundAttachment: Any? = null

    init {
        this.roundedImageView = itemView.findViewById(R.id.roundedImageView)
        this.details = itemView.findViewById(R.id.details)
        this.title = itemView.findViewById(R.id.title)
        this.album = itemView.findViewById(R.id.album)
        this.block = itemView.findViewById(R.id.block)
    }

    fun albumDetails(newsObject: NewsObject?) {

        // Cleared first so that a request started by an earlier bind no longer matches once this
        // holder shows an item with no attachments.
        boundAttachment = null

        if (newsObject != null) {
            // Content visibility is only updated when a reference exists, so a null reference
            // leaves the content view as the previous bind left it.
            if (newsObject.reference != null) {

                if (newsObject.reference!!.content != null && newsObject.reference!!.content!!.isNotEmpty()) {
                    getContentTextView().text = newsObject.reference!!.content
                    getContentTextView().visibility = View.VISIBLE
                } else {
                    getContentTextView().visibility = View.GONE
                }
            }



            if (newsObject.attachments != null && newsObject.attachments!!.isNotEmpty()) {

                // Restores visibility that the empty-album branch may have set to INVISIBLE on a
                // recycled holder.
                details.visibility = View.VISIBLE

                // Only the first attachment becomes the cover, while the details text counts every
                // attachment.
                val attachment = newsObject.attachments!![0]
                boundAttachment = attachment

                if (attachment.attached != null && attachment.attached!!.isNotEmpty()) {

                    // The URL is plain concatenation, for example prefix "p/" plus attached
                    // "a.jpg" gives "p/a.jpg". The image is requested at a 1000 target size with a
                    // 300 ms crossfade.
                    Glide.with(this.roundedImageView.context)
                        .load(attachment.prefix_url + attachment.attached)
                        .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(roundedImageView)


                } else {

                    // A URL cached by an earlier request lets a rebind skip the network call.
                    if (mediaattachmentUrl[attachment.id] != null) {

                        Glide.with(this.roundedImageView.context)
                            .load(mediaattachmentUrl[attachment.id])
                            .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000))
                            .transition(DrawableTransitionOptions.withCrossFade(300))
                            .into(roundedImageView)


                    } else {
                        // Resolve the media URL, cache it and load it once the request succeeds
                        TeltetiaApplication.globalInstance.apiClient.getMediaAttachment(attachment.prefix_url + "1280x720-no_crop-q80/" + attachment.filename)
                            .enqueue(object : Callback<JsonObject> {
                                override fun onResponse(
                                    call: Call<JsonObject>,
                                    response: Response<JsonObject>
                                ) {
                                    if (response.isSuccessful && response.body() != null) {

                                        // Returns without caching or loading when the body has no
                                        // mediaUrl or its value is JSON null.
                                        val mediaUrl = response.body()!!.get("mediaUrl")?.takeIf { !it.isJsonNull }?.asString ?: return

                                        // Cached before the binding check, so even a stale
                                        // response makes the next bind of the same attachment id a
                                        // cache hit.
                                        mediaattachmentUrl[attachment.id] = mediaUrl!!

                                        // This is a reference comparison, so a response is drawn
                                        // only while this holder still shows the same attachment
                                        // object.
                                        if (this@AlbumHolder.boundAttachment !== attachment) return

                                        // Any exception from Glide here, such as one raised for a
                                        // destroyed activity, is swallowed and the placeholder
                                        // stays.
                                        try {

                                            Glide.with(this@AlbumHolder.roundedImageView.context)
                                                .load(mediaUrl)
                                                .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000))
                                                .transition(DrawableTransitionOptions.withCrossFade(300))
                                                .into(this@AlbumHolder.roundedImageView)


                                        } catch (e: Throwable) {
                                        }
                                    }
                                }

                                // A failure caches nothing, so the next bind of this attachment
                                // sends the request again.
                                override fun onFailure(call: Call<JsonObject>, t: Throwable) {

                                }
                            })
                    }
                }

                // Title and details are set only when the reference has a non-empty title.
                // Otherwise both are cleared.
                if (newsObject.reference?.title != null && newsObject.reference!!.title!!.isNotEmpty()) {
                    title.text = newsObject.reference?.title ?: null
                    // With 5 attachments this gives the album string, then " / 5 ", then the
                    // photos string.
                    this.details.text = details.context.getString(R.string.album) + " / " +
                            newsObject.attachments!!.size.toString() + " " + details.context.resources.getString(R.string.photos)
                } else {
                    title.text = null
                    this.details.text = null
                }
                album.setOnClickListener {
                    // Opens all attachments starting at index 0. After a null title the text is
                    // empty, so an empty string is passed.
                    this.clickOnImage(newsObject.attachments, 0, this.block, true, title.text.toString())
                }


            } else {
                // Empty Album

                this.title.text = this.title.context.getString(R.string.empty_album)

                // Loads the placeholder drawable itself as the cover of an empty album.
                Glide.with(this.roundedImageView.context)
                    .load(AppCompatResources.getDrawable(roundedImageView.context, R.drawable.image_load))
                    .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(roundedImageView)

                // INVISIBLE keeps the details space in the layout, unlike GONE.
                this.details.visibility = View.INVISIBLE
                // Replaces any listener from an earlier bind, so tapping an empty album does
                // nothing.
                album.setOnClickListener { }
            }
        }
    }
}
