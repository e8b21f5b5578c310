/*
 * Opens a full-screen, swipeable gallery of image URLs with an overlay for close, share and
 * download, and shares a single image through the system chooser. showImage builds a
 * StfalconImageViewer that loads each page with Glide. The overlay's click listeners read the
 * viewer's current position to pick the URL. Share goes through shareImage, which loads the bitmap
 * with Picasso, writes it into MediaStore and sends the returned content URI in an ACTION_SEND
 * intent. pendingTargets is shared across calls: each anonymous Target adds itself when created
 * and removes itself when its load succeeds or fails.
 */
package com.teltetia.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.FileDownloader
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.stfalcon.imageviewer.StfalconImageViewer
import droidninja.filepicker.R
import java.util.Date
import java.util.UUID
import timber.log.Timber

object ImageViewerGesture {
    /**
     * Holds strong references to share targets whose loads are still running. Entries leave only
     * through onBitmapLoaded or onBitmapFailed.
     */
    private val pendingTargets = HashSet<Target>()

    @JvmStatic
    fun shareImage(url: String?, context: Context) {
        // Picasso holds only a weak reference to a Target, so each one is kept in pendingTargets
        // until its load ends.
        Picasso.get().load(url)
            .placeholder(R.drawable.image_placeholder)
            .into(object : Target {
                init {
                    pendingTargets.add(this)
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    pendingTargets.remove(this)
                    try {
                        val intent = Intent(Intent.ACTION_SEND)
                        // insertImage saves the bitmap into the device's image collection under a
                        // random UUID name, so sharing the same URL twice adds two entries. Any
                        // exception thrown while inserting, parsing or starting the chooser is
                        // logged by the catch below and not rethrown.
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.parse(
                                MediaStore.Images.Media.insertImage(
                                    context.contentResolver,
                                    bitmap,
                                    UUID.randomUUID().toString() + ".jpg",
                                    null
                                )
                            )
                        )
                        intent.type = "image/*"
                        context.startActivity(Intent.createChooser(intent, "Share image"))
                    } catch (exception: Exception) {
                        Timber.tag("Share image").e(exception, "Error share image")
                    }
                }

                // A failed load only releases the target; the user sees no message.
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    pendingTargets.remove(this)
                }
                override fun onPrepareLoad(placeHolderDrawable: Drawable) {}
            })
    }

    /**
     * The from view must be an ImageView or null, because it is cast for the open and close
     * transition. The recyclerView, when given, supplies the thumbnail that the dismiss animation
     * returns to as the user swipes.
     */
    @JvmStatic
    fun showImage(
        urls: ArrayList<String>,
        position: Int?,
        from: View?,
        context: Activity,
        recyclerView: RecyclerView?,
    ) {
        // The overlay is inflated without a parent and handed to the viewer through
        // withOverlayView, which draws it above the images.
        val layout = LayoutInflater.from(context).inflate(com.teltetia.R.layout.image_full_screen_overlay, null)
        val container = layout.findViewById<RelativeLayout>(com.teltetia.R.id.container)
        val downloadicon  = layout.findViewById<ImageView>(com.teltetia.R.id.downloadic)
        val share  = layout.findViewById<ImageView>(com.teltetia.R.id.share)
        val download = layout.findViewById<TextView>(com.teltetia.R.id.download)
        // When the application's denkmit flag is set, both download controls are hidden. INVISIBLE
        // keeps their layout space, so the other icons don't move.
        if(TeltetiaApplication.globalInstance.denkmit){
            download.visibility = View.INVISIBLE
            downloadicon.visibility = View.INVISIBLE
        }
        // Declared before assignment so that the listener lambdas below can capture it. It holds
        // the viewer returned by show().
        var viewer: StfalconImageViewer<String>? = null
        val close = layout.findViewById<ImageView>(com.teltetia.R.id.close)
        // The overlay starts fully transparent and fades in over 1000 ms once the viewer is shown.
        container.alpha = 0f
        // A null or out-of-range position falls back to the last image. With 3 urls, position 5
        // starts at index 2 and position 1 stays 1. A negative position passes through unchanged.
        val startPosition = if(position != null && position < urls.size)  position else urls.size-1


        viewer = StfalconImageViewer.Builder(context, urls) { view, image ->
            Glide.with(TeltetiaApplication.instance.applicationContext)
                .load(image)
                .into(view!!)
        }.withStartPosition(startPosition).allowSwipeToDismiss(true)
            .withTransitionFrom(from as ImageView?)
            .withImageChangeListener { pos ->
                // Keep the dismiss transition pointing at the thumbnail of the current image
                if (recyclerView != null) {
                    // This returns null for rows that are not laid out, so the transition image is
                    // updated only for thumbnails currently on screen.
                    val holder = recyclerView.findViewHolderForAdapterPosition(pos)
                    if (holder != null) {
                        val dd = holder.itemView.findViewById<ImageView>(com.teltetia.R.id.photoImageView)
                        if (dd != null) {
                            viewer!!.updateTransitionImage(dd)
                        }
                    }
                }
            }.withOverlayView(layout)
            .withHiddenStatusBar(false).show()
        container.animate().alpha(1f).setDuration(1000).setListener(null)

        // Downloads the image shown at the moment of the click, named after the current epoch
        // milliseconds plus ".jpg".
        download.setOnClickListener {
            FileDownloader.downloadFile(context, urls[viewer!!.currentPosition()], "" + Date().time + ".jpg")
        }
        close.setOnClickListener {
            viewer?.close()
        }
        share.setOnClickListener {
            if (viewer != null) {
                val image = urls[viewer.currentPosition()]
                    shareImage(image, context)
            }else {
                Toast.makeText(context,"Error",Toast.LENGTH_LONG).show()
            }

        }
    }
}
