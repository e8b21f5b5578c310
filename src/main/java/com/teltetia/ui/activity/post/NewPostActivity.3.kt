package com.teltetia.ui.activity.post

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.preference.PreferenceManager
import com.teltetia.R
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import java.text.SimpleDateFormat
import java.util.TimeZone

class NewPostActivity : BaseActivity() {

    private lateinit var binding: ActivityNewPostBinding
    lateinit var viewModel: NewPostViewModel
    private var menu: Menu? = null

    private fun clearView(){
        binding.contentEditText.visibility = View.VISIBLE
        binding.sondage.visibility = View.GONE
        binding.removePreviewButton.visibility = View.GONE
        binding.albumLayout.visibility = View.GONE
        binding.previewDocLayout.visibility = View.GONE
        binding.addImage.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun clearButton(){
        binding.videoImageButton.visibility = View.GONE
        binding.photoImageButton.visibility = View.GONE
        binding.documentImageButton.visibility = View.GONE
        binding.albumImageButton.visibility = View.GONE
        binding.sondageImageButton.visibility = View.GONE
    }

    private fun setupForCreateAlbum() {
        binding.toolbar.title = getString(R.string.new_album)
        binding.videoImageButton.visibility = View.GONE
        binding.photoImageButton.visibility = View.GONE
        binding.documentImageButton.visibility = View.GONE
        binding.albumImageButton.visibility = View.VISIBLE
        binding.sondageImageButton.visibility = View.GONE
    }

    private fun fillPost() {
        // clearView resets the content areas; buttons are only ever shown here, never hidden
        // again, so callers must use clearButton first when switching type.
        this.clearView()
        binding.addImage.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.photoImageButton.visibility = View.VISIBLE
    }

    private fun fillGallery(){
        clearView()
        binding.contentEditText.visibility = View.GONE
        binding.albumLayout.visibility = View.VISIBLE
        // Only fills an empty title, so text the user already typed survives repeated switches to
        // the gallery layout.
        if (binding.albumTitleEditText.text == null || binding.albumTitleEditText.text!!.isEmpty())
            binding.albumTitleEditText.setText(viewModel.editingNewsObject?.reference?.title ?: "")
        binding.albumImageButton.visibility = View.VISIBLE
        binding.addImage.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE

    }

    private fun fillFolder(){
        this.clearView()
        binding.documentImageButton.visibility = View.VISIBLE
        binding.videoImageButton.visibility = View.VISIBLE
        binding.previewDocLayout.visibility = View.VISIBLE
        // The first attachment's filename takes precedence over the reference title for the
        // document preview, but the title field is still overwritten below whenever a reference
        // title exists.
        viewModel.editingNewsObject?.attachments?.getOrNull(0)?.filename?.let { showDocumentLayout(it, false) ; binding.title.setText(it)} ?: run {
            viewModel.editingNewsObject?.reference?.title?.let { showDocumentLayout(it, false) ; binding.title.setText(it) }
        }
        // Runs after the preview so a reference title always wins over a filename in the title
        // field.
        viewModel.editingNewsObject?.reference?.title?.let { binding.title.setText(it) }
    }

    private fun resetEditingPost() {

        // Writes an empty string instead of removing the key; readers of "newsObject" must treat
        // empty as no post being edited.
        val sp = PreferenceManager.getDefaultSharedPreferences(this).edit()
        sp.putString("newsObject", "")
        sp.apply()

    }

    /**
     * The draft is cleared whenever the screen is destroyed, including on configuration changes,
     * so an edit state does not outlive this activity.
     */
    override fun onDestroy() {
        this.resetEditingPost()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        hideSoftKeyboard()
        when (item.itemId) {
            android.R.id.home -> {
                this.resetEditingPost()
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.delete -> deletePostWindow()
            R.id.submit -> {
                if (validate()) {
                    // The chosen date and time are used only when both are set; otherwise the
                    // publish date already stored on the edited post is kept, which is null for a
                    // new post.
                    val publishedAt = viewModel.publishedAtDate?.let { publishDate ->
                        viewModel.publishedAtTime?.let { time ->
                            val textDate = publishDate + ' ' + time
                            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Utils.locale(resources))
                            // The XXX pattern letter for an ISO offset only exists in
                            // SimpleDateFormat from API 24, so older devices write a literal 'Z';
                            // both stay correct only because the zone is forced to UTC.
                            val sourceFormat: SimpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Utils.locale(resources))
                            } else {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Utils.locale(resources))
                            }
                            // Without UTC the formatter would print local wall time while claiming
                            // UTC. Example: 25/12/2023 14:30 entered in UTC+1 becomes
                            // 2023-12-25T13:30:00.000Z.
                            sourceFormat.timeZone = TimeZone.getTimeZone("UTC")

                            // Both formats are built per click because SimpleDateFormat is not
                            // thread-safe; parse throws ParseException when date and time do not
                            // match "dd/MM/yyyy HH:mm", and the text is read in the device's
                            // default time zone.
                            val date = dateFormat.parse(textDate)
                            sourceFormat.format(date)
                        }
                    } ?: viewModel.editingNewsObject?.publishedAt

                    // Hiding submit during the upload blocks a second submission of the same post.
                    val menuItem = menu?.findItem(R.id.submit)
                    menuItem?.isVisible = false
                    binding.uploadProgressBar.progress = 5
                    binding.uploadLayout.visibility = View.VISIBLE
                    viewModel.editingNewsObject?.let { editingPost ->
                        if (viewModel.currentPostType.value == ReferenceType.POLL) {
                            viewModel.createSondage(
                                binding.titleQuestion.text.toString(),
                                binding.prop1.text.toString(),
                                binding.prop2.text.toString(),
                                binding.prop3.text.toString(),
                                binding.prop4.text.toString(),
                                binding.prop5.text.toString(),
                                getPermissions(),
                                publishedAt
                            )
                        } else {
                            val content = binding.contentEditText.text.toString()
                            // The visible layout decides which field holds the title: the album
                            // title when the gallery is shown, the document title otherwise.
                            val newsTitle = if (binding.albumLayout.visibility == View.VISIBLE)
                                binding.albumTitleEditText.text.toString()
                            else
                                binding.title.text.toString()
                            // An edited post must carry a reference; a null reference throws here.
                            viewModel.generatePost(content, editingPost.reference!!.id, newsTitle, publishedAt)
                        }
                    } ?: run {
                        // A new post clears the stored draft before submitting so that a later
                        // screen does not reopen it as an edit.
                        this.resetEditingPost()
                        if(viewModel.currentPostType.value == ReferenceType.POLL){
                            viewModel.createSondage(
                                binding.titleQuestion.text.toString(),
                                binding.prop1.text.toString(),
                                binding.prop2.text.toString(),
                                binding.prop3.text.toString(),
                                binding.prop4.text.toString(),
                                binding.prop5.text.toString(),
                                getPermissions(),
                                publishedAt
                            )
                        }else {
                            val content = binding.contentEditText.text.toString()
                            val newsTitle = if (binding.albumLayout.visibility == View.VISIBLE)
                                binding.albumTitleEditText.text.toString()
                            else
                                binding.title.text.toString()
                            // A new post keeps the default reference id
                            viewModel.generatePost(content, title = newsTitle, publishedAt = publishedAt)
                        }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
