package com.teltetia.ui.activity.album

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.teltetia.R
import com.teltetia.data.model.NewsImage
import com.teltetia.databinding.ActivityPhotoGridBinding
import com.teltetia.databinding.ItemPhotoGridBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.view.ImageViewerGesture
import com.teltetia.util.DownloadFilesHelper

/**
 * Shows the photos of an album in a grid. AlbumAdapter stores the images as JSON in the default
 * preferences under "photogrid" and passes "Header", "title" and "date" as extras; a tap opens the
 * full-screen viewer at that photo.
 */
class PhotosGridActivity : BaseActivity() {

    private lateinit var binding: ActivityPhotoGridBinding
    private lateinit var viewModel: PhotoGridViewModel
    private var images: List<NewsImage> = emptyList()
    private var viewerPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhotoGridBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[PhotoGridViewModel::class.java]
        val json = PreferenceManager.getDefaultSharedPreferences(this).getString("photogrid", null)
        images = json?.let { Gson().fromJson<List<NewsImage>>(it, object : TypeToken<List<NewsImage>>() {}.type) } ?: emptyList()

        binding.headerRelativeLayout.visibility = if (intent.getBooleanExtra("Header", false)) View.VISIBLE else View.GONE
        binding.albumTitleTextView.text = intent.getStringExtra("title") ?: ""
        binding.albumDateTextView.text = intent.getStringExtra("date") ?: ""
        binding.albumDetailsTextView.text = "${images.size} ${getString(R.string.photos)}"
        binding.backButton.setOnClickListener { finish() }
        binding.downloadButton.setOnClickListener { DownloadFilesHelper().download(this, ArrayList(images), it) }

        val adapter = PhotoAdapter()
        binding.recyclerview.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerview.adapter = adapter
        binding.progresBar.visibility = View.VISIBLE
        viewModel.imagesResult.observe(this) { resolved ->
            binding.progresBar.visibility = View.GONE
            adapter.setImages(resolved)
            resolved.firstOrNull()?.let { Glide.with(this).load(it.nc1000.url).into(binding.albumHeaderImageView) }
        }
        viewModel.imagesUrlsResult.observe(this) { urls ->
            if (urls.isNotEmpty()) {
                ImageViewerGesture.showImage(ArrayList(urls), viewerPosition.coerceAtMost(urls.size - 1), null, this, binding.recyclerview)
            }
        }
        viewModel.handleImages(images)
    }

    private inner class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.ViewHolder>() {
        private val photos = ArrayList<NewsImage>()

        inner class ViewHolder(val binding: ItemPhotoGridBinding) : RecyclerView.ViewHolder(binding.root)

        fun setImages(list: List<NewsImage>) {
            photos.clear()
            photos.addAll(list)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemPhotoGridBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.itemView).load(photos[position].px150.url).into(holder.binding.photoImageView)
            holder.binding.photoImageView.setOnClickListener {
                // The viewer opens once the full-size URLs are resolved.
                viewerPosition = holder.bindingAdapterPosition
                viewModel.handleViewer(images)
            }
        }
    }
}
