/*
 * Keeps one local image path in imagePath, set only by showImage, which both the picker callback
 * (after copying the content into the cache directory) and the editor callback call. The edit
 * button appears once an image is shown and passes that path to ImageEditionActivity; a RESULT_OK
 * answer carrying a "path" extra replaces the image. The submit action refuses to continue until a
 * path exists.
 */
package com.teltetia.ui.activity.postalcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.teltetia.R
import com.teltetia.databinding.ActivityCreatePostalCardBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.ImageEditionActivity
import java.io.File

/**
 * First step of a photo postal card: the user picks a photo, may edit it, and writes a message;
 * sending opens PreviewPostalCardActivity with the extras "images" (local path) and "text".
 */
class CreatePostalCardActivity : BaseActivity() {

    private lateinit var binding: ActivityCreatePostalCardBinding
    private var imagePath: String? = null

    /**
     * A cancelled pick gives a null uri and leaves the current image as it is.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { showImage(copyToCache(it)) }
    }

    /**
     * Any other result code, or a missing path extra, keeps the image already shown.
     */
    private val editImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) result.data?.getStringExtra("path")?.let { showImage(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreatePostalCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The loader, fade and list views are hidden on this screen, and the edit button stays
        // hidden until an image exists.
        binding.loader.visibility = View.GONE
        binding.fade.visibility = View.GONE
        binding.recycler.visibility = View.GONE
        binding.editImageButton.visibility = View.GONE

        binding.addImage.setOnClickListener { pickImage.launch("image/*") }
        binding.mainImage.setOnClickListener { pickImage.launch("image/*") }
        binding.editImageButton.setOnClickListener {
            editImage.launch(Intent(this, ImageEditionActivity::class.java).putExtra("image", imagePath))
        }
        binding.edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the current message length, which is 0 when the text is cleared.
                binding.size.text = (s?.length ?: 0).toString()
            }
        })
    }

    /** The picked content is copied to a private file, which the editor and the upload read. */
    private fun copyToCache(uri: Uri): String {
        // The millisecond timestamp gives each pick its own file name, so a new pick writes a new
        // file next to earlier ones.
        val file = File(cacheDir, "postal_card_${System.currentTimeMillis()}.jpg")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    private fun showImage(path: String) {
        imagePath = path
        // Both Glide caches are skipped, so a file rewritten at the same path is drawn from its
        // current bytes.
        Glide.with(this).load(File(path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
            .placeholder(R.drawable.image_load).into(binding.mainImage)
        binding.addImage.visibility = View.GONE
        binding.editImageButton.visibility = View.VISIBLE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_send_actions, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.submit) {
            if (imagePath == null) {
                Toast.makeText(this, R.string.choose_existing, Toast.LENGTH_LONG).show()
            } else {
                startActivity(Intent(this, PreviewPostalCardActivity::class.java)
                    .putExtra("images", imagePath)
                    .putExtra("text", binding.edittext.text.toString()))
            }
            return true
        }
        // Every other menu item, including the Up arrow, behaves as back.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
