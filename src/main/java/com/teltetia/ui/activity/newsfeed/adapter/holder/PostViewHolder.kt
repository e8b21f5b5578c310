/*
 * Binds the image attachments of one news post into a recycled list row, showing a single image
 * alone or the first two images side by side with a count of the others. Each image address comes
 * from one of three places, tried in order: the attachment's own prefix_url plus attached, a URL
 * already stored in mediaattachmentUrl under the attachment id, or an asynchronous
 * getMediaAttachment request whose "mediaUrl" answer is stored there and then loaded. Because rows
 * are reused, setPostDetails clears the bound attachment ids first, and each callback loads its
 * image only if the holder still waits for that id. Click listeners resolve the post through
 * newsIndex when tapped, not when bound, so they follow the row's current position.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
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
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Row holder for posts with images; newsFeedObject supplies newsList, which the click listeners
 * read through newsIndex, and NewsFeedAdapter.config is passed up to DefaultHolder.
 */
class PostViewHolder(
    itemView: View,
    newsFeedViewModel: NewsFeedViewModel,
    var newsFeedObject: NewsFeed,
    activity: FragmentActivity
) :
    DefaultHolder(
        itemView,
        newsFeedViewModel,
        NewsFeedAdapter.config,
        activity
    ) {
    /**
     * The nullable views here and ombre are only touched through safe calls, so setPostDetails
     * skips them when the layout lacks them.
     */
    private val imagesLayout: View?
    private val twoImagesLayout: View?
    private val photosAddedTextView: TextView?
    var imageView: ImageView
    var imageView1: ImageView
    var imageView2: ImageView
    private val ombre: ImageView?
    private var nombrePhoto: TextView
    /**
     * Tap on imageView1 opens attachment 0 of the current post; the -1 check drops taps that
     * arrive while the row has no adapter position, such as during removal.
     */
    private val onClickListener1 =
        View.OnClickListener { v ->
            if (bindingAdapterPosition != -1) {
                newsFeedObject.newsList?.get(newsIndex)?.attachments?.let {
                    clickOnImage(
                        it,
                        0,
                        v,
                        false
                    )
                }
            }
        }
    /**
     * Same as onClickListener1 but for imageView2, passing index 1.
     */
    private val onClickListener2 =
        View.OnClickListener { v ->
            if (bindingAdapterPosition != -1) {
                newsFeedObject.newsList?.get(newsIndex)?.attachments?.let {
                    clickOnImage(
                        it,
                        1,
                        v,
                        false
                    )
                }
            }
        }

    /**
     * Tap on the single imageView; it calls clickOnImage only when the post's first attachment is
     * non-null, and passes the full attachment list with index 0.
     */
    private val onClickListener3 =
        View.OnClickListener { v ->
            if (bindingAdapterPosition != -1) {
                newsFeedObject.newsList?.get(newsIndex)?.attachments?.get(
                    0
                )?.let {
                    clickOnImage(
                        newsFeedObject.newsList?.get(newsIndex)?.attachments, 0, v, false
                    )
                }
            }
        }

    // The adapter shows its offline rows first, so they are subtracted to index newsList
    private val newsIndex get() = bindingAdapterPosition - ((bindingAdapter as? NewsFeedAdapter)?.offlinePosts?.size ?: 0)

    // Attachment ids whose 1280x720 address this holder last asked for (imageView or imageView1,
    // and imageView2), cleared on each bind
    private var boundAttachmentId: Int? = null
    private var boundAttachment2Id: Int? = null

    /**
     * Resets and redraws the image area for one post; a null newsObject changes nothing and sets
     * no click listeners.
     */
    fun setPostDetails(newsObject: NewsObject?) {
        // Forget ids from the previous bind so a late reply for the row's old post finds no match
        // and does not paint over the new content.
        boundAttachmentId = null
        boundAttachment2Id = null
        if (newsObject != null) {
            // No attachments: the photo count and the whole image area are hidden.
            if (newsObject.attachments.isNullOrEmpty()) {
                photosAddedTextView?.visibility = View.GONE
                imagesLayout?.visibility = View.GONE
            }
            if (!newsObject.attachments.isNullOrEmpty()) {
                // Exactly one attachment goes to the large imageView; two or more go to the
                // two-image layout below.
                if (newsObject.attachments!!.size == 1) {
                    val attachment = newsObject.attachments!![0]
                    if (!attachment.attached.isNullOrEmpty()) {
                        // The composed address is stored so a later bind of this attachment finds
                        // it even if attached is empty then.
                        mediaattachmentUrl[attachment.id] = attachment.prefix_url + attachment.attached
                        // Glide shows image_load while loading, sizes the image to fit 1000
                        // pixels, and fades it in over 300 ms.
                        Glide.with(TeltetiaApplication.instance.applicationContext)
                            .load(attachment.prefix_url + attachment.attached)
                            .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                            .into(imageView)
                    } else if(mediaattachmentUrl[attachment.id]!=null){
                        Glide.with(TeltetiaApplication.instance.applicationContext)
                            .load(mediaattachmentUrl[attachment.id])
                            .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                            .into(imageView)
                    }else {
                        boundAttachmentId = attachment.id
                        // The request path is prefix_url, then 1280x720-no_crop-q80/, then
                        // filename; with prefix_url "p/" and filename "a.jpg" the path is
                        // "p/1280x720-no_crop-q80/a.jpg".
                        TeltetiaApplication.globalInstance.apiClient.getMediaAttachment("${attachment.prefix_url}1280x720-no_crop-q80/${attachment.filename}").enqueue(object : Callback<JsonObject?> {
                            override fun onResponse(
                                call: Call<JsonObject?>,
                                response: Response<JsonObject?>
                            ) {
                                // The callback can arrive after this holder has been recycled for
                                // another item. The cache write is keyed to the right attachment,
                                // and the image is only loaded if the holder still shows that
                                // attachment.
                                if (response.isSuccessful && response.body() != null) {
                                    val pathMap = response.body()
                                    // A body without a string "mediaUrl" leaves the view as it
                                    // was.
                                    val url = pathMap!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return
                                    mediaattachmentUrl[attachment.id] = url
                                    if (boundAttachmentId == attachment.id) {
                                        Glide.with(TeltetiaApplication.instance.applicationContext)
                                            .load(url)
                                            .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                                            .into(imageView)
                                    }
                                }
                            }

                            // A failed request writes no cache entry and loads nothing, so the
                            // next bind of this attachment asks again.
                            override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                            }
                        })
                    }
                    // Single-image layout: large view shown, two-image layout and photo count
                    // hidden.
                    imagesLayout?.visibility = View.VISIBLE
                    imageView.visibility = View.VISIBLE
                    twoImagesLayout?.visibility = View.GONE
                    photosAddedTextView?.visibility = View.GONE
                } else if(newsObject.attachments!!.size > 2) {
                    nombrePhoto.visibility = View.VISIBLE
                    nombrePhoto.text = "+ "+(newsObject.attachments!!.size-1)
                    ombre?.visibility = View.VISIBLE
                } else {
                        // Exactly two attachments: both fit, so the counter and its overlay are
                        // hidden.
                        nombrePhoto.visibility = View.GONE
                    ombre?.visibility = View.GONE
                }

                // Two or more attachments: show the first two side by side
                if (newsObject.attachments!!.size > 1) {
                    val attachment1 = newsObject.attachments!![0]
                    val attachment2 = newsObject.attachments!![1]
                // First slot resolves its address the same three ways as the single image, but a
                // composed address is not written to mediaattachmentUrl here.
                if (!attachment1.attached.isNullOrEmpty()) {
                    Glide.with(TeltetiaApplication.instance.applicationContext)
                        .load(attachment1.prefix_url + attachment1.attached)
                        .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView1)
                } else if(mediaattachmentUrl[attachment1.id]!=null){
                    Glide.with(TeltetiaApplication.instance.applicationContext)
                        .load(mediaattachmentUrl[attachment1.id])
                        .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView1)
                }else {
                    // This slot shares boundAttachmentId with the single-image path; only one of
                    // the two paths runs in a bind.
                    boundAttachmentId = attachment1.id
                    TeltetiaApplication.globalInstance.apiClient.getMediaAttachment("${attachment1.prefix_url}1280x720-no_crop-q80/${attachment1.filename}").enqueue(object : Callback<JsonObject?> {
                        override fun onResponse(
                            call: Call<JsonObject?>,
                            response: Response<JsonObject?>
                        ) {
                            // Same guard as the single-image callback: cache by attachment id,
                            // load only if imageView1 still waits for attachment1.
                            if (response.isSuccessful && response.body() != null) {
                                val pathMap = response.body()
                                val url = pathMap!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return
                                mediaattachmentUrl[attachment1.id] = url
                                if (boundAttachmentId == attachment1.id) Glide.with(TeltetiaApplication.instance.applicationContext)
                                    .load(url)
                                    .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                                    .into(imageView1)
                            }
                        }

                        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        }
                    })
                }
                // Second slot uses its own id field, boundAttachment2Id, so replies for the two
                // slots are checked apart.
                if (!attachment2.attached.isNullOrEmpty()) {
                    Glide.with(TeltetiaApplication.instance.applicationContext)
                        .load(attachment2.prefix_url + attachment2.attached)
                        .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView2)
                } else if(mediaattachmentUrl[attachment2.id]!=null){
                    Glide.with(TeltetiaApplication.instance.applicationContext)
                        .load(mediaattachmentUrl[attachment2.id])
                        .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView2)
                } else {
                    // Records which attachment imageView2 now waits for; an onResponse that sees a
                    // different value here leaves the view alone.
                    boundAttachment2Id = attachment2.id
                    TeltetiaApplication.globalInstance.apiClient.getMediaAttachment("${attachment2.prefix_url}1280x720-no_crop-q80/${attachment2.filename}").enqueue(object : Callback<JsonObject?> {
                        override fun onResponse(
                            call: Call<JsonObject?>,
                            response: Response<JsonObject?>
                        ) {
                            if (response.isSuccessful && response.body() != null) {
                                val pathMap = response.body()
                                val url = pathMap!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return
                                mediaattachmentUrl[attachment2.id] = url
                                // Reads back the URL just stored under attachment2.id, so it loads
                                // the same address as url.
                                if (boundAttachment2Id == attachment2.id) Glide.with(TeltetiaApplication.instance.applicationContext)
                                    .load(mediaattachmentUrl[attachment2.id])
                                    .apply(RequestOptions().placeholder(R.drawable.image_load).override(1000)).transition(DrawableTransitionOptions.withCrossFade(300))
                                    .into(imageView2)
                            }
                        }

                        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {
                        }
                    })
                }
                // Two-image layout: the pair is shown, the large single view hidden, and the photo
                // count shown.
                imagesLayout?.visibility = View.VISIBLE
                twoImagesLayout?.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                photosAddedTextView?.visibility = View.VISIBLE
                    // The count is the full attachment count followed by the localized
                    // photos_added text, so 3 attachments give "3 " plus that text.
                    photosAddedTextView?.text = String.format("%d " + photosAddedTextView!!.context.getString(R.string.photos_added),newsObject.attachments!!.size)
                }

            }

            // Listeners are set on all three views whenever newsObject is non-null, including
            // views hidden for this post.
            imageView1.setOnClickListener(onClickListener1)
            imageView2.setOnClickListener(onClickListener2)
            imageView.setOnClickListener(onClickListener3)
        }
    }

    /**
     * Looks up the row's views once per holder; binds then only change their content and
     * visibility.
     */
    init {

        imagesLayout = itemView.findViewById(R.id.imagesLayout)
        twoImagesLayout = itemView.findViewById(R.id.twoimageLayout)
        photosAddedTextView = itemView.findViewById(R.id.photosAdded)
        imageView = itemView.findViewById(R.id.imageView)
        imageView1 = itemView.findViewById(R.id.child_avatar)
        imageView2 = itemView.findViewById(R.id.imageView2)
        ombre = itemView.findViewById(R.id.ombre)
        nombrePhoto = itemView.findViewById(R.id.nbphoto)

    }
}
