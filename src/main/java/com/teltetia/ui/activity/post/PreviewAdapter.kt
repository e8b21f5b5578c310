/*
 * Shows a list of image strings, remote URLs or local paths, as photo cells in a RecyclerView,
 * where each cell can open an editor, open a full-screen viewer with a delete overlay, or remove
 * its image. `data` is the single list that binding, moving and removing all change. When a
 * removed entry starts with "http", the entry at the same index is also dropped from `imageIds`.
 * Any move or removal that touches index 0 posts `refreshCover` on the view model. The editor's
 * result is written back through `modify` at a given index.
 */
package com.teltetia.ui.activity.post

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.teltetia.R
import com.teltetia.ui.ImageEditionActivity
import com.teltetia.ui.adapter.Interface.AdapterInterface
import com.teltetia.ui.adapter.ItemTouchHelperAdapter
import com.teltetia.ui.view.NewPostPhotoCell
import com.stfalcon.imageviewer.StfalconImageViewer
import ja.burhanrashid52.photoeditor.PhotoEditorView
import java.util.Collections
import timber.log.Timber

class PreviewAdapter(var context: Context, var data: ArrayList<String>, private val imageIds: ArrayList<*>?, var viewModel: NewPostViewModel) : RecyclerView.Adapter<PreviewAdapter.ToolsHolder>(), AdapterInterface, ItemTouchHelperAdapter {

    /**
     * Set to the tapped position just before the editor is launched, so the index of the image
     * being edited is still known after the launch.
     */
    var selected: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolsHolder {
        val inflater = LayoutInflater.from(context)
        val view: View
        view = inflater.inflate(R.layout.new_post_photo_cell, parent, false)
        return ToolsHolder(view)
    }

    override fun onBindViewHolder(holder: ToolsHolder, position: Int) {
        val url = data[position]

        // The listener keeps `position` and `url` from bind time, and the cast needs the adapter's
        // context to be a `NewPostActivity`.
        holder.editImage.setOnClickListener {
            selected = position
            val intent = Intent(context, ImageEditionActivity::class.java)
            intent.putExtra("image", url)
            (context as NewPostActivity).editImageCallback.launch(intent)
        }

        try {
            // With memory caching skipped and disk caching off, each bind reads the image from its
            // source again, downsampled to 600x600 and center-cropped.
            Glide.with(context)
                .asBitmap()
                .load(url)
                .apply(
                    RequestOptions().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(600, 600)
                        .centerCrop()
                        .placeholder(R.drawable.image_load)
                )
                .into(holder.imageView.source)
        } catch (e: Exception) {
            Timber.e("Glide error on bind view holder : ${e.message}")
        }

        holder.imageView.setOnClickListener {
            // `viewerPosition` lives in the companion object, so every adapter instance shares it.
            // The change listener keeps it on the image being shown as the user swipes, so Delete
            // acts on that image.
            viewerPosition = position
            // Clamps a stale start index to the last item. For example, position 5 with 3 items
            // starts the viewer at 2.
            val pos = if (position < getsArrayList().size) viewerPosition else getsArrayList().size - 1
            val builder = StfalconImageViewer.Builder<Any?>(context, getsArrayList()) { view, image ->
                Glide.with(view.context).load(image).into(view)
            }.withImageChangeListener { viewerPosition = it }
                .withHiddenStatusBar(false)
                .withStartPosition(pos)

            val bind =LayoutInflater.from(context).inflate(R.layout.image_delete_overlay, holder.background, false)
            val delete = bind.findViewById<TextView>(R.id.delete)
            val close = bind.findViewById<ImageView>(R.id.close)

            builder.withOverlayView(bind)
            val viewer = builder.build()
            viewer.show()
            delete.setOnClickListener {
                // Remote images also drop their matching server id
                if (data.getOrNull(viewerPosition)?.startsWith("http") == true){
                    imageIds?.apply {
                        if (viewerPosition in 0 until size)  removeAt(viewerPosition)
                    }
                }
                remove(viewerPosition)
                viewer.dismiss()
            }
            close.setOnClickListener { viewer.dismiss() }
        }
        holder.removeButton.setOnClickListener {
            // `position` is the bind-time index. `remove` calls `notifyItemRangeChanged` so later
            // cells rebind and pick up their shifted positions.
            if (url.startsWith("http")){
                imageIds?.apply {
                    if (position < size) removeAt(position)
                }
            }
            remove(position)
        }
    }

    /**
     * A null result leaves the entry unchanged, but a full refresh still runs whenever `selected`
     * is in range.
     */
    fun modify(selected: Int, result: String?) {
        if(selected < data.size) {
            result?.let { data[selected] = it }
            notifyDataSetChanged()
        }
    }

    /**
     * Moves the item by swapping neighbours one step at a time, which shifts the items in between.
     * For example, moving 0 to 2 in [A,B,C] swaps (0,1) and then (1,2), giving [B,C,A].
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        if ( fromPosition < toPosition) {
            for ( i in fromPosition until toPosition) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            for ( i in fromPosition downTo toPosition + 1) {
                Collections.swap(data, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // The cover follows the first image, so it is refreshed whenever index 0 is the source or
        // the target.
        if (toPosition == 0 || fromPosition == 0) viewModel.refreshCover.postValue(true)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ToolsHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: PhotoEditorView = itemView.findViewById(R.id.imageView)
        var editImage: TextView = itemView.findViewById(R.id.editImage)
        var background: NewPostPhotoCell = itemView.findViewById(R.id.background)
        var removeButton: ImageView

        init {
            imageView.source.adjustViewBounds = true
            imageView.source.scaleType = ImageView.ScaleType.CENTER_CROP
            removeButton = itemView.findViewById(R.id.removeButton)
        }
    }

    override fun clear() {
        data.clear()
    }

    override fun remove(position: Int) {
        // Out-of-range positions are ignored, so repeated taps on a cell that was already removed
        // do nothing.
        if (position in 0 until data.size) {
            if (position == 0) viewModel.refreshCover.postValue(true)
            data.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount)
        }
    }

    /**
     * A null image is ignored, and no notify call is made here.
     */
    fun add(image: String?) { image?.let { data.add(it) } }

    override fun addAll(list: List<*>?) {
        // The cast is unchecked, so every element must already be a String.
        data.addAll(list as List<String>)
        notifyDataSetChanged()
    }

    /**
     * Removes only the first equal string and does not notify the view.
     */
    override fun remove(`object`: Any) { data.remove(`object` as String) }

    override fun getsArrayList(): List<*> {
        return data
    }

    companion object{
        var viewerPosition: Int = 0
    }
}
