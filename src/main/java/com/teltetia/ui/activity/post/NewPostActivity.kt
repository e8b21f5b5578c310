package com.teltetia.ui.activity.post

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import timber.log.Timber

@Suppress("DEPRECATION")
class NewPostActivity : BaseActivity() {

    private var cameraPhotoFilePath: Uri? = null
    private var cameraVideoFilePath: Uri? = null
    private lateinit var binding: ActivityNewPostBinding
    lateinit var viewModel: NewPostViewModel
    private var deleteDialog: AlertDialog? = null
    private var menu: Menu? = null
    private var onlyCover: Boolean = false
    private var moderated: Boolean = false

    companion object {
        /**
         * Request code for video capture, kept as a constant in the companion object.
         */
        const val TAKE_VIDEO = 721
    }

    // adapter
    lateinit var adapter: PreviewAdapter

    // share activity
    private val sharingListCallback: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // Cleared before reading the extras, so an extra that is missing leaves an
                    // empty list instead of the earlier selection. All three are cleared even if
                    // the result has no data.
                    viewModel.childIds = listOf()
                    viewModel.sectionIds = listOf()
                    viewModel.schoolIds = listOf()
                    intent?.let { _intent ->
                        if (_intent.getIntegerArrayListExtra("children") != null) {
                            viewModel.childIds = _intent.getIntegerArrayListExtra("children")!!
                        }
                        if (_intent.getIntegerArrayListExtra("sections") != null) {
                            viewModel.sectionIds = _intent.getIntegerArrayListExtra("sections")!!
                        }
                        if (_intent.getIntegerArrayListExtra("schools") != null) {
                            viewModel.schoolIds = _intent.getIntegerArrayListExtra("schools")!!
                        }

                        // This is updated only when the result carries an Intent. A missing extra
                        // reads as false, not as the default set for new posts in onCreate.
                        viewModel.shareWithAll =
                                _intent.getBooleanExtra("share_with_all", false)
                    }
                }
            }

    // file picker callback
    private val selectFileCallBack: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    data?.let { intent ->
                        // if post and gallery then don't clear else clear
                        if (viewModel.currentPostType.value != ReferenceType.POST && viewModel.currentPostType.value != ReferenceType.GALLERY) {
                            viewModel.documentPath.clear()
                            viewModel.attachmentIds.clear()
                        }
                        // With multi-select the picker fills clipData. Each item is checked
                        // against the limit on its own. An item that is too large is skipped with
                        // its own dialog, and the rest are still added.
                        if (intent.clipData != null) {
                            for (i in 0 until intent.clipData!!.itemCount) {
                                val uri = intent.clipData!!.getItemAt(i).uri
                                if (Utils.checkFileSize(
                                                this,
                                                uri,
                                                userManager.limits.size.attachments.chatMessage
                                        )
                                ) {
                                    handleMedia(intent.clipData!!.getItemAt(i).uri, false)
                                } else {
                                    showAlertDialog(
                                            this,
                                            getString(R.string.warning_limits_title),
                                            getString(
                                                    R.string.warning_limits,
                                                    userManager.limits.size.attachments.chatMessage / 1024 / 1024
                                            ),
                                            getString(R.string.close)
                                    )
                                }
                            }
                        } else if (intent.data != null) {
                            if (Utils.checkFileSize(
                                            this,
                                            intent.data!!,
                                            userManager.limits.size.attachments.chatMessage
                                    )
                            ) {
                                intent.data?.let {
                                    // onlyCover works once: it covers this pick only and is reset,
                                    // so the next pick is handled as a normal attachment.
                                    if (onlyCover) {
                                        handleMedia(it, true)
                                        onlyCover = false
                                    } else {
                                        handleMedia(it, false)
                                    }
                                }
                            } else {
                                showAlertDialog(
                                        this,
                                        getString(R.string.warning_limits_title),
                                        getString(
                                                R.string.warning_limits,
                                                userManager.limits.size.attachments.chatMessage / 1024 / 1024
                                        ),
                                        getString(R.string.close)
                                )
                            }
                        }
                        if (viewModel.currentPostType.value == ReferenceType.GALLERY) {
                            fillGallery()
                            // The first path is shown as the gallery cover. This runs after the
                            // new items have been added.
                            Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        } else if (viewModel.currentPostType.value == ReferenceType.POST) {
                            fillPost()
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        } else {
                            // A folder is shown as one document preview, and the image list and
                            // add button are hidden. Nothing is shown if no path was accepted.
                            if (viewModel.currentPostType.value == ReferenceType.FOLDER && viewModel.documentPath.isNotEmpty()) {
                                val file = DocumentFile.fromSingleUri(
                                        TeltetiaApplication.getInstance(),
                                        Uri.parse(viewModel.documentPath[0])
                                )
                                viewModel.currentFile = file
                                binding.recyclerView.visibility = View.GONE
                                binding.addImage.visibility = View.GONE
                                file?.let {
                                    showDocumentLayout(file.uri.toString(), true)
                                }
                            }
                        }
                    }
                }
            }

    // handle camera callback
    private var takePhotoCallback: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && cameraPhotoFilePath != null) {
                    if (Utils.checkFileSize(
                                    this,
                                    cameraPhotoFilePath!!,
                                    userManager.limits.size.attachments.news
                            )
                    ) {
                        handleMedia(cameraPhotoFilePath!!, false)
                        if (viewModel.currentPostType.value == ReferenceType.POST) {
                            fillPost()
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        } else if (viewModel.currentPostType.value == ReferenceType.GALLERY) {
                            fillGallery()
                            Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        }
                    } else {
                        showAlertDialog(
                                this,
                                getString(R.string.warning_limits_title),
                                getString(
                                        R.string.warning_limits,
                                        userManager.limits.size.attachments.chatMessage / 1024 / 1024
                                ),
                                getString(R.string.close)
                        )
                    }
                }
            }

    // handle video recording
    private var takeVideoCallback: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK && cameraVideoFilePath != null) {
                    if (Utils.checkFileSize(
                                    this,
                                    cameraVideoFilePath!!,
                                    userManager.limits.size.attachments.news
                            )
                    ) {
                        handleDocument(cameraVideoFilePath!!)

                        // The recorded video is read back as the first path. handleDocument runs
                        // first so the path is there to read.
                        val documentPath =
                                viewModel.documentPath[0]

                        documentPath?.let {
                            val file = DocumentFile.fromSingleUri(
                                    TeltetiaApplication.getInstance(),
                                    Uri.parse(documentPath)
                            )
                            viewModel.currentFile = file
                            binding.recyclerView.visibility = View.GONE
                            binding.addImage.visibility = View.GONE
                            file?.let {
                                showDocumentLayout(file.uri.toString(), true)
                            }
                        }
                    } else {
                        showAlertDialog(
                                this,
                                getString(R.string.warning_limits_title),
                                getString(
                                        R.string.warning_limits,
                                        userManager.limits.size.attachments.chatMessage / 1024 / 1024
                                ),
                                getString(R.string.close)
                        )
                    }
                }
            }

    // image editor callback
    private var editImageCallback: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    result.data?.getStringExtra("path")?.let { path ->
                        result.data?.let {
                            Timber.tag("New path").d(path)
                        }

                        viewModel.editingNewsObject?.let {
                            // first() throws when no attachment URL matches the selected path. The
                            // catch lets the edit go ahead without removing an id.
                            try {
                                DefaultHolder.mediaattachmentUrl?.filter { mediaItem ->
                                    mediaItem.value == viewModel.documentPath[adapter.selected]
                                }?.keys?.first()?.let { key ->
                                    viewModel.attachmentIds.remove(key.toString())
                                }
                            } catch (_: Exception) {

                            }
                        }
                        // The view model's list is updated before the adapter, so both hold the
                        // edited path at the same index before the row is redrawn.
                        viewModel.documentPath[adapter.selected] = path
                        adapter.modify(adapter.selected, path)
                        adapter.notifyItemChanged(adapter.selected)
                    } ?: run {
                        Toast.makeText(this, "Error loading file", Toast.LENGTH_LONG).show()
                    }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = PostViewModelFactory(this).getViewModel()
        getEditingPost()
        // A stored object with no id is treated as a new post, not an edit.
        if (viewModel.editingNewsObject?.id == null) {
            viewModel.editingNewsObject = null
        }
        // The adapter gets the view model's own lists, so later changes to them show up after a
        // notify call.
        adapter = PreviewAdapter(this, viewModel.documentPath, viewModel.attachmentIds, viewModel)
        binding = ActivityNewPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Editing fills the form from the stored post. A new post starts shared with everyone
        // until the sharing screen returns a choice.
        viewModel.editingNewsObject?.let {
            fillView()
        } ?: run {
            viewModel.shareWithAll = true
        }
        // The view and binding are set up above, before the action bar, observers and view setup
        // that use them.
        initActionBar()
        initObservers()
        initView()
    }

    private fun getEditingPost() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The post being edited is read from default shared preferences under "newsObject", not
        // from the Intent. An empty or missing value gives null from Gson, which means a new post.
        val newsString: String? = prefs.getString("newsObject", "")
        // "moderated" comes from the launching Intent and is false when the extra is absent.
        moderated = intent.getBooleanExtra("moderated", false)
        val gson = Gson()
        viewModel.editingNewsObject = gson.fromJson(newsString, NewsObject::class.java)
    }

}
