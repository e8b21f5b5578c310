/*
 * Composes a news post, photo album, document or video post, or poll, either new or as an edit of
 * a post stored as JSON in the default shared preferences under "newsObject", and submits it
 * through NewPostViewModel. Picked or captured files are copied into temp files, and their
 * absolute paths go into viewModel.documentPath, which feeds the PreviewAdapter, the album cover
 * and the single-file preview. The view model's currentPostType LiveData decides which sections
 * are visible. The observers in initObservers also follow upload progress, the create or delete
 * result, and offline queueing. onCreate must get the view model and read the stored post before
 * inflating and filling views, and the stored post is cleared when the screen is left so a later
 * visit starts from nothing.
 */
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
import com.teltetia.data.model.news.poll.OptionList
import com.teltetia.util.DateFormats
import java.text.SimpleDateFormat
import java.util.Date
import android.os.Build
import android.view.MenuItem
import java.util.TimeZone
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.util.PermissionUtil
import java.io.File
import java.io.IOException
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.teltetia.ui.activity.sharings.SharingActivity
import com.teltetia.util.SimpleItemTouchHelperCallback
import java.util.Calendar
import java.util.Locale
import android.os.Handler
import android.os.Looper
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.teltetia.service.PushNotificationsService
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.amazonaws.util.IOUtils
import com.teltetia.util.FileUtil
import java.io.FileOutputStream
import java.io.OutputStream

@Suppress("DEPRECATION")
class NewPostActivity : BaseActivity() {

    /**
     * Content URI passed to the camera app by takePicture. takePhotoCallback reads the photo back
     * from it, so it has to be set before the camera is launched.
     */
    private var cameraPhotoFilePath: Uri? = null
    /**
     * Content URI passed to the video recorder by takeVideo. takeVideoCallback hands it to
     * handleDocument once the recording returns.
     */
    private var cameraVideoFilePath: Uri? = null
    private lateinit var binding: ActivityNewPostBinding
    /**
     * Holds the draft state that the callbacks, observers and menu actions share: post type, file
     * paths, attachment ids, sharing targets and schedule.
     */
    lateinit var viewModel: NewPostViewModel
    /**
     * Kept so the deletePostSuccess observer can dismiss the confirmation dialog when the result
     * arrives. It stays null until deletePostWindow runs, and then dismiss is skipped.
     */
    private var deleteDialog: AlertDialog? = null
    /**
     * Options menu saved in onCreateOptionsMenu. The submit item is hidden during an upload and
     * shown again on failure through it. Before the menu exists these calls do nothing.
     */
    private var menu: Menu? = null
    /**
     * Set by a tap on the cover image so the next single-file pick is inserted at index 0 of
     * documentPath. It is reset to false once that pick has been handled.
     */
    private var onlyCover: Boolean = false
    /**
     * Read from the "moderated" intent extra in getEditingPost. When false, an edited post with no
     * publishedAt hides the schedule button in fillView.
     */
    private var moderated: Boolean = false

    companion object {
        const val TAKE_VIDEO = 721
    }

    // adapter
    lateinit var adapter: PreviewAdapter

    // share activity
    private val sharingListCallback: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Each successful return from SharingActivity replaces all three id lists.
                    // They are emptied first, so a list the result leaves out ends up empty rather
                    // than keeping its old ids. shareWithAll defaults to false when its extra is
                    // missing, but with no result Intent at all it keeps its earlier value.
                    val intent = result.data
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

                        viewModel.shareWithAll =
                                _intent.getBooleanExtra("share_with_all", false)
                    }
                }
            }

    // file picker callback
    private val selectFileCallBack: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // Shared by the image, video and document pickers. The post type, already set
                    // by whoever launched the picker, decides whether picks pile up and how the
                    // result is shown.
                    val data: Intent? = result.data
                    data?.let { intent ->
                        // if post and gallery then don't clear else clear
                        if (viewModel.currentPostType.value != ReferenceType.POST && viewModel.currentPostType.value != ReferenceType.GALLERY) {
                            // Folder posts (document or video) hold one file, so a new pick
                            // replaces the earlier path and attachment id. POST and GALLERY picks
                            // are added after what is already listed.
                            viewModel.documentPath.clear()
                            viewModel.attachmentIds.clear()
                        }
                        // When several items are selected, they arrive in clipData. Each item is
                        // size-checked on its own: an oversized item shows the limit dialog and
                        // the others are still added. For example, three picks with the second too
                        // large add two paths and show one dialog.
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
                                    // The limit is held in bytes and shown in whole megabytes by
                                    // integer division. For example, 10485760 / 1024 / 1024 gives
                                    // 10, and any limit under 1 MB would show as 0.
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
                                    // Only this single-item branch uses onlyCover. The cover flow
                                    // calls pickImage(false), which turns off multiple selection
                                    // so the result comes back here.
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
                        // After the copy, the layout is refreshed for the current type. GALLERY
                        // also reloads the cover from the first path, which is the new cover when
                        // onlyCover placed it at index 0.
                        if (viewModel.currentPostType.value == ReferenceType.GALLERY) {
                            fillGallery()
                            if (viewModel.documentPath.isNotEmpty())
                                Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        } else if (viewModel.currentPostType.value == ReferenceType.POST) {
                            fillPost()
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        } else {
                            // For FOLDER, index 0 holds only the newly copied file, because the
                            // lists were cleared above. Its DocumentFile is kept in currentFile
                            // for showDocument, and the single-file preview replaces the image
                            // strip.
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
                    // Checked against the news attachment limit. The photo is read from
                    // cameraPhotoFilePath, which the camera app wrote into, not from the result
                    // Intent.
                    if (Utils.checkFileSize(
                                    this,
                                    cameraPhotoFilePath!!,
                                    userManager.limits.size.attachments.news
                            )
                    ) {
                        handleMedia(cameraPhotoFilePath!!, false)
                        // Only POST and GALLERY refresh the screen here. A photo taken while
                        // another type is set is still copied into documentPath, but the layout is
                        // left as it is.
                        if (viewModel.currentPostType.value == ReferenceType.POST) {
                            fillPost()
                            adapter.notifyDataSetChanged()
                            binding.addImage.visibility = View.VISIBLE
                        } else if (viewModel.currentPostType.value == ReferenceType.GALLERY) {
                            fillGallery()
                            if (viewModel.documentPath.isNotEmpty())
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
                    // The recording is handled as a document: handleDocument puts its temp copy at
                    // index 0, ahead of any earlier paths.
                    if (Utils.checkFileSize(
                                    this,
                                    cameraVideoFilePath!!,
                                    userManager.limits.size.attachments.news
                            )
                    ) {
                        handleDocument(cameraVideoFilePath!!)

                        // The recorded video is read back as the first path, if handleDocument
                        // added one.
                        val documentPath =
                                viewModel.documentPath.getOrNull(0)

                        documentPath?.let {
                            // Same single-file preview as the FOLDER branch of selectFileCallBack:
                            // the image strip and add button are hidden and currentFile points at
                            // the recording.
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
    var editImageCallback: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // The editor returns the edited file's path in the "path" extra. A result
                    // without it shows the error toast and leaves the list unchanged.
                    result.data?.getStringExtra("path")?.let { path ->
                        result.data?.let {
                            Timber.tag("New path").d(path)
                        }

                        // When an existing post is being edited, its original attachment is
                        // dropped from attachmentIds. The key is found by looking in
                        // DefaultHolder.mediaattachmentUrl for the URL equal to the path being
                        // replaced. If nothing matches, first() throws and the empty catch leaves
                        // the ids as they are.
                        viewModel.editingNewsObject?.let {
                            try {
                                DefaultHolder.mediaattachmentUrl?.filter { mediaItem ->
                                    mediaItem.value == viewModel.documentPath[adapter.selected]
                                }?.keys?.first()?.let { key ->
                                    viewModel.attachmentIds.remove(key.toString())
                                }
                            } catch (_: Exception) {

                            }
                        }
                        // The new local path replaces the old one at the adapter's selected
                        // position, in both the view model list and the adapter, and only that
                        // item is redrawn.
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
        // Order matters here: the view model must exist before getEditingPost writes into it, and
        // the binding must be inflated before fillView touches any view.
        viewModel = PostViewModelFactory(this).getViewModel()
        getEditingPost()
        // A stored post without an id is dropped, so the screen behaves as a new post from here
        // on.
        if (viewModel.editingNewsObject?.id == null) {
            viewModel.editingNewsObject = null
        }
        // Built before the binding but only attached to the RecyclerView in initView. It receives
        // the view model's path list and attachment id list.
        adapter = PreviewAdapter(this, viewModel.documentPath, viewModel.attachmentIds, viewModel)
        binding = ActivityNewPostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Edit mode fills the views from the stored post. A new post starts out shared with all.
        viewModel.editingNewsObject?.let {
            fillView()
        } ?: run {
            viewModel.shareWithAll = true
        }
        // initObservers runs after fillView, so the currentPostType value set there reaches the
        // observer once the activity is started, and the observer lays the screen out again for
        // that type.
        initActionBar()
        initObservers()
        initView()
    }

    private fun getEditingPost() {
        // A missing entry falls back to "", which Gson parses to null. An empty or missing stored
        // post therefore leaves editingNewsObject null.
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val newsString: String? = prefs.getString("newsObject", "")
        moderated = intent.getBooleanExtra("moderated", false)
        val gson = Gson()
        viewModel.editingNewsObject = gson.fromJson(newsString, NewsObject::class.java)
    }

    private fun fillView() {
        // Setting the type first means that, once observers are attached, the currentPostType
        // observer picks the same layout as the when block below.
        viewModel.currentPostType.value = viewModel.editingNewsObject!!.referenceType
        // The stored post needs a non-null attachments list, because the !! throws otherwise.
        // checkAttachment is called only when that list has entries.
        if (!viewModel.editingNewsObject?.attachments!!.isEmpty())
            viewModel.checkAttachment(viewModel.editingNewsObject?.attachments!!)
        binding.contentEditText.setText(viewModel.editingNewsObject?.reference?.content ?: "")

        // Sharing targets are copied only when the stored post has them, so a missing list keeps
        // the view model's current ids.
        if (viewModel.editingNewsObject?.sharings?.userIds != null)
            viewModel.childIds = viewModel.editingNewsObject!!.sharings!!.userIds

        // Unmoderated posts without a publication date cannot be scheduled
        if (!moderated && (viewModel.editingNewsObject?.publishedAt == null ||
                    viewModel.editingNewsObject?.publishedAt!!.isEmpty())
        )
            binding.scheduleButton.setVisibility(View.GONE)
        // A scheduled post shows its date as "dd MMM" in the app locale and its time as two-digit
        // hour and minute (9 h 5 min gives "09:05"). The remove button appears so the schedule can
        // be cleared.
        viewModel.editingNewsObject?.let { editingNewsObject ->
            editingNewsObject.publishedAt?.let { publishedAt ->
                val scheduledDate = DateFormats.parseNewsFeedDate(publishedAt)
                val scheduledDateFormat = SimpleDateFormat("dd MMM", Utils.locale(resources))
                // This pattern is never used to format a date. toPattern() reads it back and
                // String.format uses it as a template for hour and minute.
                val hourFormat = SimpleDateFormat("%02d:%02d", Utils.locale(resources))

                binding.scheduleButton.text = String.format(
                    getString(R.string.scheduling_scheduledFor),
                    scheduledDateFormat.format(scheduledDate as Date).toString(),
                    String.format(
                        hourFormat.toPattern(),
                        Utils.getCalendarHours(scheduledDate),
                        Utils.getCalendarMinutes(scheduledDate)
                    )
                )
                binding.removeScheduleButton.visibility = View.VISIBLE
            }
        }

        if (viewModel.editingNewsObject?.sharings?.sectionIds != null)
            viewModel.sectionIds = viewModel.editingNewsObject!!.sharings!!.sectionIds

        if (viewModel.editingNewsObject?.sharings?.schoolIds != null)
            viewModel.schoolIds = viewModel.editingNewsObject!!.sharings!!.schoolIds

        // Hides every type-specific section first, then the chosen fill method shows the parts for
        // the stored type. clearButton hides the type-switch buttons for an edited post of a known
        // type; any other type falls back to fillPost and keeps them.
        wipeOptions()
        when (viewModel.editingNewsObject?.referenceType) {
            ReferenceType.POST -> {
                clearButton()
                fillPost()
            }
            ReferenceType.GALLERY -> {
                clearButton()
                fillGallery()
            }
            ReferenceType.FOLDER -> {
                clearButton()
                fillFolder()
            }
            ReferenceType.POLL -> {
                clearButton()
                fillPoll()
            }
            else ->
                fillPost()
        }
    }

    /**
     * Switches the screen to the poll form and loads an edited poll's target mode, question and
     * options. It is also called by the type observer for a new poll, where editingNewsObject may
     * be null.
     */
    private fun fillPoll() {
        clearView()
        binding.contentEditText.visibility = View.GONE
        binding.sondage.visibility = View.VISIBLE
        binding.sondageImageButton.visibility = View.VISIBLE

        // Set poll permissions
        when (viewModel.editingNewsObject?.reference?.targetMode) {
            // targetMode 0 checks the guardian switch, 1 checks the child switch and 2 checks
            // both. Any other value, or null, leaves the switches as they are.
            0 -> binding.guardianSwitch.isChecked = true
            1 -> binding.childSwitch.isChecked = true
            2 -> {
                binding.childSwitch.isChecked = true
                binding.guardianSwitch.isChecked = true
            }
        }

        // The switch rows and their listeners only appear in the Familizz app. A tap on a row
        // passes the opposite of the current state, while the switch listener passes the new
        // state.
        if (TeltetiaApplication.globalInstance.isFamilizzApp()) {
            binding.apply {
                childSwitchLayout.visibility = View.VISIBLE
                guardianSwitchLayout.visibility = View.VISIBLE

                childSwitchLayout.setOnClickListener { childPollPermissions(!binding.childSwitch.isChecked) }
                childSwitch.setOnCheckedChangeListener { _, state -> childPollPermissions(state) }

                guardianSwitchLayout.setOnClickListener { guardiansPollPermissions(!binding.guardianSwitch.isChecked) }
                guardianSwitch.setOnCheckedChangeListener { _, state -> guardiansPollPermissions(state) }
            }
        }
        // These calls set each switch and its label, icon and tint from targetMode in every app.
        // `let` on a null targetMode compares null, so both switches end up off for a new poll.
        childPollPermissions(
            viewModel.editingNewsObject?.reference?.targetMode.let {
                it == 1 || it == 2
            }
        )
        guardiansPollPermissions(
            viewModel.editingNewsObject?.reference?.targetMode.let {
                it == 0 || it == 2
            }
        )

        // Options map by index onto the five fields. The first two are set directly. Options 3 to
        // 5 are shown only when their name is non-empty, and any entry past the fifth is ignored.
        viewModel.editingNewsObject?.poll?.let { poll ->
            binding.titleQuestion.setText(poll.question)
            for (i in 0 until poll.optionList.size) {
                val optionList: OptionList = poll.optionList[i]
                when (i) {
                    0 -> binding.prop1.setText(optionList.name)
                    1 -> binding.prop2.setText(optionList.name)
                    2 -> if (optionList.name.isNullOrEmpty().not()) {
                        binding.option3.visibility = View.VISIBLE
                        binding.prop3.setText(optionList.name)
                    }
                    3 -> if (optionList.name.isNullOrEmpty().not()) {
                        binding.option4.visibility = View.VISIBLE
                        binding.prop4.setText(optionList.name)
                    }
                    4 -> if (optionList.name.isNullOrEmpty().not()) {
                        binding.option5.visibility = View.VISIBLE
                        binding.prop5.setText(optionList.name)
                    }
                }
            }
        }
    }

    /**
     * Resets to the plain text layout: the message field is shown and every attachment, album,
     * poll and preview section is hidden. Each fill method calls this first and then shows its own
     * parts.
     */
    private fun clearView(){
        binding.contentEditText.visibility = View.VISIBLE
        binding.sondage.visibility = View.GONE
        binding.removePreviewButton.visibility = View.GONE
        binding.albumLayout.visibility = View.GONE
        binding.previewDocLayout.visibility = View.GONE
        binding.addImage.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Hides all five buttons that switch the post type.
     */
    private fun clearButton(){
        binding.videoImageButton.visibility = View.GONE
        binding.photoImageButton.visibility = View.GONE
        binding.documentImageButton.visibility = View.GONE
        binding.albumImageButton.visibility = View.GONE
        binding.sondageImageButton.visibility = View.GONE
    }

    /**
     * Used when the "album" extra opens the screen. Only the album button stays among the type
     * buttons, and the toolbar is retitled.
     */
    private fun setupForCreateAlbum() {
        binding.toolbar.title = getString(R.string.new_album)
        binding.videoImageButton.visibility = View.GONE
        binding.photoImageButton.visibility = View.GONE
        binding.documentImageButton.visibility = View.GONE
        binding.albumImageButton.visibility = View.VISIBLE
        binding.sondageImageButton.visibility = View.GONE
    }

    /**
     * Plain post with photos: the image strip, add button and photo button are shown over the
     * cleared layout.
     */
    private fun fillPost() {
        this.clearView()
        binding.addImage.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        binding.photoImageButton.visibility = View.VISIBLE
    }

    private fun fillGallery(){
        clearView()
        binding.contentEditText.visibility = View.GONE
        binding.albumLayout.visibility = View.VISIBLE
        // The title is filled from the stored post only while the field is empty, so when the type
        // observer runs this again it keeps what the user typed.
        if (binding.albumTitleEditText.text == null || binding.albumTitleEditText.text!!.isEmpty())
            binding.albumTitleEditText.setText(viewModel.editingNewsObject?.reference?.title ?: "")
        binding.albumImageButton.visibility = View.VISIBLE
        binding.addImage.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE

    }

    /**
     * The preview shows the first attachment's filename if there is one, otherwise the post title.
     * isUri is false, so the name is used as it is and the title field is set here instead.
     */
    private fun fillFolder(){
        this.clearView()
        binding.documentImageButton.visibility = View.VISIBLE
        binding.videoImageButton.visibility = View.VISIBLE
        binding.previewDocLayout.visibility = View.VISIBLE
        viewModel.editingNewsObject?.attachments?.getOrNull(0)?.filename?.let { showDocumentLayout(it, false) ; binding.title.setText(it)} ?: run {
            viewModel.editingNewsObject?.reference?.title?.let { showDocumentLayout(it, false) ; binding.title.setText(it) }
        }
        // Set last, so when the post has a title it replaces the filename in the title field.
        viewModel.editingNewsObject?.reference?.title?.let { binding.title.setText(it) }
    }

    /**
     * Writing "" rather than removing the key makes the next getEditingPost parse null, meaning
     * there is no post to edit.
     */
    private fun resetEditingPost() {

        val sp = PreferenceManager.getDefaultSharedPreferences(this).edit()
        sp.putString("newsObject", "")
        sp.apply()

    }

    /**
     * The draft is cleared when the screen is destroyed, except on configuration changes,
     * so an edit state does not outlive this activity.
     */
    override fun onDestroy() {
        if (!isChangingConfigurations) this.resetEditingPost()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        // The keyboard is hidden before any menu action runs.
        hideSoftKeyboard()
        when (item.itemId) {
            // Up clears the stored post before leaving, as onDestroy also does.
            android.R.id.home -> {
                this.resetEditingPost()
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.delete -> deletePostWindow()
            R.id.submit -> {
                if (validate()) {
                    // A schedule picked on this screen takes priority, and it needs both a date
                    // and a time. Otherwise the edited post's existing publishedAt is sent, which
                    // is null for a new post.
                    val publishedAt = viewModel.publishedAtDate?.let { publishDate ->
                        viewModel.publishedAtTime?.let { time ->
                            val textDate = publishDate + ' ' + time
                            // The picker's date is in d/M/yyyy form. When SimpleDateFormat parses
                            // numbers, it ignores field widths if separators are present, so
                            // single-digit days and months still parse against dd/MM.
                            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm", Utils.locale(resources))
                            val sourceFormat: SimpleDateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Utils.locale(resources))
                            } else {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Utils.locale(resources))
                            }
                            // The local wall time, parsed in the default time zone, is written out
                            // in UTC. On a device at UTC+2, 09:05 becomes 07:05. The XXX pattern
                            // prints Z for UTC, which matches the literal 'Z' used below API 24.
                            sourceFormat.timeZone = TimeZone.getTimeZone("UTC")

                            val date = dateFormat.parse(textDate)
                            sourceFormat.format(date)
                        }
                    } ?: viewModel.editingNewsObject?.publishedAt

                    // The submit item stays hidden until a failure result shows it again, or the
                    // success path closes the screen. This keeps a second submit from starting
                    // during an upload.
                    val menuItem = menu?.findItem(R.id.submit)
                    menuItem?.isVisible = false
                    // Starts the bar at 5 so some progress shows before any postProgress value
                    // arrives.
                    binding.uploadProgressBar.progress = 5
                    binding.uploadLayout.visibility = View.VISIBLE
                    // Edit mode passes the stored post's reference id to generatePost. The !!
                    // requires the stored post to have a reference.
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
                            // The album title field is used while the album section is on screen.
                            // Otherwise the document title field is used, whatever the post type.
                            val newsTitle = if (binding.albumLayout.visibility == View.VISIBLE)
                                binding.albumTitleEditText.text.toString()
                            else
                                binding.title.text.toString()
                            viewModel.generatePost(content, editingPost.reference!!.id, newsTitle, publishedAt)
                        }
                    } ?: run {
                        // A new post clears the stored entry before it is created.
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
        // Every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks the fields the current type requires. It shows a toast for the first missing one and
     * returns false, or returns true when nothing is missing.
     */
    private fun validate(): Boolean {
        when (viewModel.currentPostType.value) {
            ReferenceType.POST -> {
                // A message needs at least two characters: "a" fails and "ok" passes.
                if (binding.contentEditText.text.toString().length < 2) {
                    Toast.makeText(this, getString(R.string.add_message), Toast.LENGTH_LONG)
                        .show()
                    return false
                }
            }
            ReferenceType.GALLERY -> {
                if (binding.albumTitleEditText.text.isNullOrEmpty()) {
                    Toast.makeText(this, getString(R.string.add_title), Toast.LENGTH_LONG)
                        .show()
                    return false
                }
                if (!viewModel.documentPath.isNotEmpty()) {
                    Toast.makeText(this, getString(R.string.add_picture), Toast.LENGTH_LONG)
                        .show()
                    return false
                }
            }
            ReferenceType.FOLDER -> {
                if (binding.contentEditText.text.toString().length < 2) {
                    Toast.makeText(this, getString(R.string.add_message), Toast.LENGTH_LONG)
                        .show()
                    return false
                }
                if (binding.title.text.isNullOrEmpty()) {
                    Toast.makeText(
                        this,
                        getString(R.string.title_not_null),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
                if (!viewModel.documentPath.isNotEmpty()) {
                    Toast.makeText(
                        this,
                        getString(R.string.add_documents),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
            }
            ReferenceType.POLL -> {
                if (binding.titleQuestion.text.isNullOrEmpty()) {
                    Toast.makeText(
                        this,
                        getString(R.string.pool_add_question),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
                // Both of the first two options must be filled. In the Familizz app at least one
                // of the child or guardian switches must also be on; in other apps the switches
                // are not checked.
                if (!(binding.prop1.text.isNullOrEmpty() || binding.prop2.text.isNullOrEmpty())) {
                    if (!(binding.guardianSwitch.isChecked || binding.childSwitch.isChecked)) {
                        if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                            Toast.makeText(
                                this,
                                getString(R.string.pool_add_switch),
                                Toast.LENGTH_LONG
                            ).show()
                            return false
                        }
                    }
                } else {
                    Toast.makeText(
                        this,
                        getString(R.string.add_two_choices),
                        Toast.LENGTH_LONG
                    ).show()
                    return false
                }
            }
            else -> {
                // A null or other type is turned into POST here, so validation itself changes the
                // type that the submit branch reads next.
                viewModel.currentPostType.value = ReferenceType.POST
                if (binding.contentEditText.text.toString().length < 2) {
                    Toast.makeText(this, getString(R.string.add_message), Toast.LENGTH_LONG)
                        .show()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Only the positive button acts. It asks the view model to delete, flags the news feed to
     * reload its pending and main lists whatever the result, and shows the upload overlay with an
     * updating message until deletePostSuccess answers.
     */
    private fun deletePostWindow() {
        deleteDialog = AlertDialog.Builder(this).
        setTitle(R.string.confirm).
        setMessage(R.string.sure_to_delete_news).
        setPositiveButton(
            R.string.delete,
            DialogInterface.OnClickListener { _, _ ->
                viewModel.deletePost()
                NewsFeedFragment.reloadPendingNews = true
                NewsFeedFragment.reloadNewsFeed = true
                binding.uploadLayout.visibility = View.VISIBLE
                binding.progressText.text = getString(R.string.updating)
            }).
        show()
    }

    /**
     * Uses the layout's toolbar as the action bar so the options menu and the Up button work.
     */
    private fun initActionBar() {
        this.setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    /**
     * Lets the user take a photo or pick from the gallery. multiple only affects the gallery pick,
     * and the cover flow passes false so a single uri comes back.
     */
    private fun pickImage(multiple: Boolean = true) {
        MaterialAlertDialogBuilder(
            this, R.style.RoundShapeAppearance
        )
            .setMessage(R.string.take_or_choose_message)
            .setPositiveButton(R.string.take_photo) { _, _ ->
                takePicture()
            }
            .setNegativeButton(R.string.open_gallery) { _, _ ->
                openGallery(multiple)
            }
            .show()
    }

    /**
     * Records a new video or picks an existing one. Both routes switch the post to FOLDER.
     */
    private fun takeOrPickVideo() {
        MaterialAlertDialogBuilder(
            this, R.style.RoundShapeAppearance
        ).setMessage(R.string.take_or_choose_video_message).setPositiveButton(
            R.string.take_video
        ) { _, _ ->
            takeVideo()
        }.setNegativeButton(R.string.choose_existing) { _, _ ->
            pickVideo()
        }.show()
    }

    /**
     * Nothing is launched when the read permission check fails. ACTION_GET_CONTENT with
     * CATEGORY_OPENABLE offers only items that can be opened as streams, which handleMedia needs.
     */
    private fun openGallery(multiple: Boolean = true) {
        if (PermissionUtil.checkReadImagePermission(this)) {

            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "image/*"
            selectFileCallBack.launch(galleryIntent)
        }
    }

    /**
     * The camera writes into a file under the app's external pictures directory, exposed through
     * FileProvider. The write and read grant flags let the camera app use that content URI.
     */
    private fun takePicture() {
        if (PermissionUtil.checkCameraPermission(this)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Create the File where the photo should go
            var photoFile: File
            try {
                photoFile = createImageFileInAppDir()
            } catch (ignored: IOException) {
                // If the file path cannot be prepared, the camera is not opened and
                // cameraPhotoFilePath keeps its earlier value.
                return
            }
            // Continue only if the File was successfully created
            photoFile.also {
                // getUriForFile needs this authority to match a FileProvider declared for the app,
                // and the file to lie under one of its configured paths. Otherwise it throws
                // IllegalArgumentException.
                cameraPhotoFilePath = FileProvider.getUriForFile(
                    this,
                    "com.blossom.com.provider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoFilePath)
            }
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePhotoCallback.launch(takePictureIntent)
        }
    }

    private fun takeVideo() {
        if (PermissionUtil.checkCameraPermission(this)) {
            val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            // Create the File where the video should go
            var videoFile: File
            try {
                videoFile = createVideoFileInAppDir()
            } catch (ignored: IOException) {
                return
            }
            // Continue only if the File was successfully created
            videoFile.also {
                cameraVideoFilePath = FileProvider.getUriForFile(
                    this,
                    "com.blossom.com.provider",
                    it
                )
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraVideoFilePath)
            }

            // postValue applies the type on the main thread before the recording returns. The type
            // observer has no FOLDER case, so takeVideoCallback builds the layout.
            if (viewModel.currentPostType.value != ReferenceType.FOLDER) {
                viewModel.currentPostType.postValue(ReferenceType.FOLDER)
            }
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takeVideoCallback.launch(takeVideoIntent)
        }
    }

    /**
     * Only builds the path; the file is created by whatever writes to its content URI. The name
     * has minute precision, so two captures within the same minute get the same name.
     */
    @Throws(IOException::class)
    private fun createImageFileInAppDir(): File { // Create an image file name
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Date())
        val fileName = "JPEG_" + timeStamp + ".jpg"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(storageDir, fileName)
    }

    /**
     * Same as createImageFileInAppDir, with an MP4_ prefix and the movies directory.
     */
    @Throws(IOException::class)
    private fun createVideoFileInAppDir(): File { // Create a video file name
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Date())
        val fileName = "MP4_" + timeStamp + ".mp4"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return File(storageDir, fileName)
    }

    /**
     * Only one video can be picked. The type switches to FOLDER so selectFileCallBack replaces any
     * earlier file instead of adding to it.
     */
    private fun pickVideo() {
        if (PermissionUtil.checkReadVideoPermission(this)) {
            if (viewModel.currentPostType.value != ReferenceType.FOLDER) {
                viewModel.currentPostType.postValue(ReferenceType.FOLDER)
            }
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "video/*"
            selectFileCallBack.launch(galleryIntent)
        }
    }

    private fun pickDocument() {
        if (PermissionUtil.checkSdPermission(this)) {
            if (viewModel.currentPostType.value != ReferenceType.FOLDER) {
                viewModel.currentPostType.postValue(ReferenceType.FOLDER)
            }

            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "*/*"
            val mimeTypes = arrayOf("application/*", "audio/*", "text/*")
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            selectFileCallBack.launch(galleryIntent)
        }
    }

    /**
     * Opens the chosen document in another app: the DocumentFile's path is wrapped again through
     * FileProvider with a read grant. A missing viewer shows the exception text in a toast.
     * Nothing happens when no file is chosen or its uri has no path.
     */
    private fun showDocument() {
        viewModel.currentFile?.let {
            if (it.uri.path != null) {
                try {
                    val file = File(it.uri.path!!)
                    val uri = FileProvider.getUriForFile(
                        this,
                        "com.blossom.com.provider",
                        file
                    )
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(uri, it.type)
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, e.message.toString(), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    // The setup of the views, their click and text listeners, and the schedule time picker.
    private fun initView() {
        // Passes the current sharing ids as ArrayLists, as putIntegerArrayList requires.
        // sharingListCallback writes the returned selection back.
        binding.sharedListBar.setOnClickListener {
            val intentSharingList = Intent(this, SharingActivity::class.java)
            val bundle = Bundle()
            val childs = arrayListOf<Int>()
            val sections = arrayListOf<Int>()
            val schools = arrayListOf<Int>()
            childs.addAll(viewModel.childIds)
            sections.addAll(viewModel.sectionIds)
            schools.addAll(viewModel.schoolIds)
            bundle.putIntegerArrayList("children", childs)
            bundle.putIntegerArrayList("sections", sections)
            bundle.putIntegerArrayList("schools", schools)
            bundle.putBoolean("needScope", true)
            intentSharingList.putExtras(bundle)
            sharingListCallback.launch(intentSharingList)
        }
        // Adds more images without clearing. The type stays POST or GALLERY, and any other type
        // switches to POST.
        binding.addImage.setOnClickListener {
            if (viewModel.currentPostType.value != ReferenceType.POST && viewModel.currentPostType.value != ReferenceType.GALLERY) {
                viewModel.currentPostType.postValue(ReferenceType.POST)
            }
            pickImage()
        }
        // Starts a fresh photo post: earlier files and attachment ids are dropped before picking.
        binding.photoImageButton.setOnClickListener {
            if (viewModel.currentPostType.value != ReferenceType.POST) {
                viewModel.currentPostType.postValue(ReferenceType.POST)
            }
            viewModel.documentPath.clear()
            viewModel.attachmentIds.clear()
            pickImage()
        }
        binding.documentImageButton.setOnClickListener {
            pickDocument()
        }
        binding.previewDocLayout.setOnClickListener {
            showDocument()
        }
        // Starts a fresh album: earlier files and ids are cleared and the type becomes GALLERY.
        binding.albumImageButton.setOnClickListener {
            if (viewModel.currentPostType.value != ReferenceType.GALLERY)
                viewModel.currentPostType.postValue(ReferenceType.GALLERY)
            viewModel.documentPath.clear()
            viewModel.attachmentIds.clear()
            pickImage()
        }
        // Horizontal strip of previews. The touch helper is built around the adapter, so item
        // gestures act on the same lists.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        val callback = SimpleItemTouchHelperCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(binding.recyclerView)
        binding.videoImageButton.setOnClickListener {
            takeOrPickVideo()
        }
        // Removing the single-file preview returns to a plain post and empties documentPath.
        // attachmentIds is left as it is.
        binding.removePreviewButton.setOnClickListener {
            viewModel.currentPostType.value = ReferenceType.POST
            binding.removePreviewButton.visibility = View.INVISIBLE
            viewModel.documentPath.clear()
            binding.removePreviewButton.visibility = View.INVISIBLE
            binding.previewDocLayout.visibility = View.GONE
        }
        // postValue lets the type observer call fillPoll, which lays out the form and sets the
        // switches from the stored post's targetMode. In the Familizz app the switch rows also get
        // their listeners here.
        binding.sondageImageButton.setOnClickListener {
            viewModel.currentPostType.postValue(ReferenceType.POLL)
            binding.sondage.visibility = View.VISIBLE
            if (TeltetiaApplication.getGlobalInstance().isFamilizzApp) {
                binding.childSwitchLayout.visibility = View.VISIBLE
                binding.guardianSwitchLayout.visibility = View.VISIBLE
                binding.childSwitchLayout.setOnClickListener {
                    childPollPermissions(!binding.childSwitch.isChecked)
                }
                binding.childSwitch.setOnCheckedChangeListener { _, b ->
                    childPollPermissions(b)
                }
                binding.guardianSwitchLayout.setOnClickListener {
                    guardiansPollPermissions(!binding.guardianSwitch.isChecked)
                }
                binding.guardianSwitch.setOnCheckedChangeListener { _, b ->
                    guardiansPollPermissions(b)
                }
            }
        }

        // Each option field shows how many of 45 characters remain: 12 typed characters show 33.
        binding.prop1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt1.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt2.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt3.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt4.text = (45 - s.length).toString()
                }
            }
        })
        binding.prop5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    binding.compt5.text = (45 - s.length).toString()
                }
            }
        })
        // Closing option 3, 4 or 5 clears its text, hides it and brings the add button back, since
        // a slot is free again.
        binding.action3.setOnClickListener {
            binding.prop3.setText("")
            binding.option3.visibility = View.GONE
            binding.addOption.visibility = View.VISIBLE
        }
        binding.action4.setOnClickListener {
            binding.prop4.setText("")
            binding.option4.visibility = View.GONE
            binding.addOption.visibility = View.VISIBLE
        }
        binding.action5.setOnClickListener {
            binding.prop5.setText("")
            binding.option5.visibility = View.GONE
            binding.addOption.visibility = View.VISIBLE
        }
        // Reveals the next hidden poll option and hides the button once all options are shown
        binding.addOption.setOnClickListener {
            // When option 3 is hidden it is shown first, and the add button hides only if options
            // 4 and 5 were already visible, as after closing option 3 alone. Otherwise the next
            // hidden slot, 4 then 5, is shown. Showing 5 always hides the button, and showing 4
            // hides it when 5 is already visible.
            if (binding.option3.visibility != View.VISIBLE) {
                binding.option3.visibility = View.VISIBLE
                if (binding.option4.visibility == View.VISIBLE)
                    if (binding.option5.visibility == View.VISIBLE) {
                        binding.option4.visibility = View.VISIBLE
                        binding.addOption.visibility = View.GONE
                    }
            } else if (binding.option4.visibility != View.VISIBLE) {
                binding.option4.visibility = View.VISIBLE
                if (binding.option5.visibility == View.VISIBLE) {
                    binding.addOption.visibility = View.GONE
                }
            } else if (binding.option5.visibility != View.VISIBLE) {
                binding.option5.visibility = View.VISIBLE
                binding.addOption.visibility = View.GONE
            }
        }
        // Tapping the cover starts a single-image pick. Its result goes to the front of
        // documentPath and so becomes the album cover.
        binding.shaderImageView.setOnClickListener {
            onlyCover = true
            pickImage(false)
        }
        binding.scheduleButton.setOnClickListener {
            // The date picker opens on today. MaterialDatePicker selections are UTC midnight, so
            // the picked date is formatted in UTC.
            val now = Calendar.getInstance().timeInMillis
            val builderDate = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.daily_selectDate))
                .setSelection(now)

            val picker = builderDate.build()
            picker.addOnPositiveButtonClickListener {
                // The date string feeds the button label and, with the time, the view model
                // through `showTimePicker`.
                val format = SimpleDateFormat("d/M/yyyy", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val date = format.format(it)
                showTimePicker(date)
            }
            picker.show(supportFragmentManager, "DatePickerDialog")
        }
        // Asks for the keyboard on the message field. SHOW_IMPLICIT is only a hint, and the system
        // may not show it.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.contentEditText, InputMethodManager.SHOW_IMPLICIT)

        // The "album" extra opens the screen directly on a new album.
        if (intent.getBooleanExtra("album", false)) {
            setupForCreateAlbum()
            viewModel.currentPostType.postValue(ReferenceType.GALLERY)
        }

        // Clears only the schedule picked on this screen. Submit then falls back to the edited
        // post's stored publishedAt, if there is one.
        binding.removeScheduleButton.setOnClickListener {
            binding.removeScheduleButton.visibility = View.INVISIBLE
            binding.scheduleButton.text = getString(R.string.scheduling_schedule)
            viewModel.publishedAtDate = null
            viewModel.publishedAtTime = null
        }
    }

    /**
     * Second step of scheduling, after the date picker. The date and time reach the view model
     * only when the time is confirmed, so cancelling keeps any earlier schedule. Hour 9 and minute
     * 5 give "09:05", and the label shows it beside the d/M/yyyy date.
     */
    fun showTimePicker(date: String) {
        val timePicker =
            MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_24H)
                .build()
        timePicker.addOnPositiveButtonClickListener {
            val time = String.format("%02d:%02d", timePicker.hour, timePicker.minute)
            viewModel.publishedAtDate = date
            viewModel.publishedAtTime = time
            binding.scheduleButton.text = String.format(getString(R.string.scheduling_scheduledFor), date, time)
            binding.removeScheduleButton.visibility = View.VISIBLE
        }
        timePicker.show(supportFragmentManager, timePicker.toString())
    }

    // Wires the view model's LiveData to the screen: switches the layout by post type and
    // updates the preview, progress, upload result and delete state.
    private fun initObservers() {
        // Lays the screen out again on each type change. FOLDER has no case because its preview is
        // built by showDocumentLayout from the pick callbacks or by fillFolder.
        viewModel.currentPostType.observe(this) { type ->
            when (type) {
                ReferenceType.POST ->
                    fillPost()
                ReferenceType.GALLERY ->
                    fillGallery()
                ReferenceType.POLL ->
                    fillPoll()
                ReferenceType.UNKNOWN ->
                    handleDefaultLayout()
                else -> {}
            }
        }

        viewModel.postProgress.observe(this) { progress ->
            progress?.let {
                // Caps values above 100, so 130 shows as 100.
                binding.uploadProgressBar.progress = if (progress <= 100) progress else 100
            }
        }

        // Reloads the cover from the first path when the flag is true. An empty list shows the
        // placeholder image whatever the flag.
        viewModel.refreshCover.observe(this) { ref ->
            if (ref && viewModel.documentPath.isNotEmpty())
                Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
            else if (viewModel.documentPath.isEmpty())
                Glide.with(this).load(AppCompatResources.getDrawable(this, R.drawable.image_load))
                    .into(binding.roundedImageView)
        }
        // When the flag turns true, the current type decides the redraw: the strip for POST, cover
        // and strip for GALLERY, and a video thumbnail for FOLDER.
        viewModel.attachmentLoaded.observe(this) {
            if (it) {
                when {
                    viewModel.currentPostType.value == ReferenceType.POST -> adapter.notifyDataSetChanged()
                    viewModel.currentPostType.value == ReferenceType.GALLERY -> {
                        Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
                        adapter.notifyDataSetChanged()
                    }
                    viewModel.currentPostType.value == ReferenceType.FOLDER && viewModel.documentPath.isNotEmpty() -> {
                        // A FOLDER attachment is previewed as a video only when the edited post's
                        // first filename, lowercased, contains one of these strings. Otherwise the
                        // observer returns and the document icon stays.
                        val videoFormats = listOf("mp4", "mov", "avi", ".mpeg", ".3gp", ".webm")
                        if (!videoFormats.any {
                                viewModel.editingNewsObject?.attachments!![0].filename!!.lowercase(
                                    Locale.getDefault()
                                ).contains(it)
                            })
                            return@observe

                        Glide.with(this).load(viewModel.documentPath[0]).placeholder(R.drawable.image_load)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.previewVideoImage)

                        // Opens the first path in any video viewer. Failures such as having no
                        // viewer are only logged.
                        binding.previewVideoImage.setOnClickListener {
                            try {
                                Timber.tag("FILE URL").d(viewModel.documentPath.get(0).toString())
                                val uri = Uri.parse(viewModel.documentPath[0])
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.setDataAndType(uri, "video/*")
                                startActivity(intent)
                            } catch (e: java.lang.Exception) {
                                Timber.tag("Open video preview").e(e)
                            }
                        }
                    }
                }
            }
        }

        // The post was queued locally instead of uploaded. The feed is flagged to show offline
        // posts, a notice is shown and the screen closes.
        viewModel.addedToDatabase.observe(this) {
            if (it) {
                NewsFeedFragment.addOfflinePost = true
                val pushNotificationsService = PushNotificationsService()
                pushNotificationsService.offlineNotification(
                    this,
                    resources.getString(R.string.no_internet_connection),
                    getString(R.string.upload_waiting)
                )
                finish()
            }
        }
        // success.first tells success from failure. On failure, success.second carries the error
        // code matched below.
        viewModel.createPostSuccess.observe(this) { success ->
            if (success.first) {
                // One second later a notification describes the outcome. Accounts with moderation
                // enabled get the moderation message. Posts with no schedule get the published
                // message, worded differently in Familizz. Anything scheduled gets the scheduled
                // message. Nothing is shown when there is no current user.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
                        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.isModerationEnabled == true
                        ) {
                            val pushNotificationsService = PushNotificationsService()
                            // Character.toChars builds the surrogate pair for a code point above
                            // 0xFFFF, which a single char cannot hold, and it is appended to the
                            // header text.
                            pushNotificationsService.offlineNotification(
                                this,
                                resources.getString(R.string.upload_notification_header_moderated) +
                                        String(
                                            Character.toChars(0x1F4E6)
                                        ) + String(Character.toChars(0x1F603)),
                                getString(R.string.upload_notification_body_moderated)
                            )
                        } else if (viewModel.editingNewsObject?.publishedAt == null && viewModel.publishedAtTime == null) {
                            if (TeltetiaApplication.globalInstance.isFamilizzApp) {
                                val pushNotificationsService = PushNotificationsService()
                                pushNotificationsService.offlineNotification(
                                    this,
                                    resources.getString(R.string.upload_notification_header) +
                                            String(
                                                Character.toChars(0x1F389)
                                            ),
                                    getString(R.string.upload_notification_body_familizz)
                                )
                            } else {
                                val pushNotificationsService = PushNotificationsService()
                                pushNotificationsService.offlineNotification(
                                    this,
                                    resources.getString(R.string.upload_notification_header) +
                                            String(
                                                Character.toChars(0x1F389)
                                            ),
                                    getString(R.string.upload_notification_body)
                                )
                            }

                        } else {
                            val pushNotificationsService = PushNotificationsService()
                            pushNotificationsService.offlineNotification(
                                this,
                                resources.getString(R.string.upload_notification_header_programmed)+String(Character.toChars(0x1F389)),
                                getString(R.string.upload_notification_body_programmed)
                            )
                        }
                    }
                }, 1000)
                binding.uploadProgressBar.progress = 100

                // Both runnables use the same delay and are posted in this order, so the
                // notification is raised before finish closes the screen.
                Handler(Looper.getMainLooper()).postDelayed({
                    menu?.findItem(R.id.submit)?.isVisible =
                        true
                    finish()
                }, 1000)
            } else when (success.second) {
                "" -> {
                    // Every listed failure code turns submit back on, shows its message and hides
                    // the upload overlay. A code that is not listed leaves the overlay showing and
                    // the submit item hidden.
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_try_again).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "PUBLICATION_DATE_INVALID" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_PUBLICATION_DATE_INVALID).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "FORBIDDEN" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_FORBIDDEN).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "NOT_FOUND" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_NOT_FOUND).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "MISSING_ATTACHMENTS" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_MISSING_ATTACHMENTS).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "NOT_EDITABLE" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_NOT_EDITABLE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "SHARINGS_MISMATCHED" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_SHARINGS_MISMATCHED).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "RESOURCE_ATTACHMENT_TOO_BIG" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_ATTACHMENT_TOO_BIG).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "DIRECTORY_NOT_ACCESSIBLE" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_DIRECTORY_NOT_ACCESSIBLE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "DIRECTORY_NOT_FOUND" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_DIRECTORY_NOT_FOUND).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "NEWS_NOT_MODERABLE" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_NEWS_NOT_MODERABLE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "UID_NOT_AVAILABLE" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_UID_NOT_AVAILABLE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "EMPTY_SHARINGS_SCOPE" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_EMPTY_SHARINGS_SCOPE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "INVALID_POLL_TARGET" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_INVALID_SCOPE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "RESOURCE_ATTACHMENT_NOT_UPLOADED" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    // This code shows the NOT_EDITABLE dialog and, on top of it, a toast with its
                    // own message.
                    noticeDialogBuilder(R.string.error_apiMessages_NOT_EDITABLE).show()
                    Toast.makeText(this, getString(R.string.error_apiMessages_RESOURCE_ATTACHMENT_NOT_UPLOADED), Toast.LENGTH_LONG).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "UNAUTHORIZED_RESOURCE_ATTACHMENT" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_apiMessages_UNAUTHORIZED_RESOURCE_ATTACHMENT).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "DEFAULT_ERROR" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_try_again).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "UPLOAD_FAILED" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    noticeDialogBuilder(R.string.error_upload_failed).show()
                    binding.uploadLayout.visibility = View.GONE
                }
            }
        }
        // The delete dialog, if one was shown, is dismissed when a delete result arrives.
        viewModel.deletePostSuccess.observe(this) { success ->
            deleteDialog?.dismiss()
            // On failure the overlay is hidden, and its text goes back to the upload message that
            // deletePostWindow had replaced.
            if (success) {
                finish()
            } else {
                binding.uploadLayout.visibility = View.GONE
                binding.progressText.text = getString(R.string.upload_in_progress)
            }
        }
    }

    /**
     * Layout for ReferenceType.UNKNOWN: every attachment type button is offered and the video
     * previews are hidden.
     */
    private fun handleDefaultLayout() {

        binding.photoImageButton.visibility = VISIBLE
        binding.albumImageButton.visibility = VISIBLE
        binding.documentImageButton.visibility = VISIBLE
        binding.videoImageButton.visibility = VISIBLE
        binding.previewVideo.visibility = GONE
        binding.previewVideoImage.visibility = GONE
    }

    /**
     * Shows the single-file preview with an icon chosen from the name's extension and, for videos,
     * a thumbnail of documentPath's first entry. With isUri true, file is a URI or path, and only
     * its last segment is kept and put in the title field. With false it is already a name.
     */
    private fun showDocumentLayout(file: String, isUri: Boolean) {
        var file = file
        clearView()
        binding.previewVideoImage.visibility = View.INVISIBLE
        binding.previewVideo.setImageResource(R.drawable.doc_word)
        binding.previewVideo.visibility = View.VISIBLE
        binding.previewSquareImageView.visibility = View.INVISIBLE
        binding.previewDocLayout.visibility = View.VISIBLE
        binding.removePreviewButton.visibility = View.VISIBLE
        if (isUri) {
            // "/storage/x/report.pdf" becomes "report.pdf". A string with no "/" is kept whole,
            // since lastIndexOf returns -1 and the substring starts at 0.
            file = file.substring(file.lastIndexOf("/") + 1)
            binding.title.setText(file)
        }
        file = file.lowercase()
        // Matching is by substring on the lowercased name, in this order, and the first hit wins.
        // So "notes.mid.pdf" gets the music icon, while "slides.pptx" and "sheet.xlsx" still match
        // .ppt and .xls. A name with none of these keeps the default document icon.
        if (file.contains(".mp3") || file.contains(".aac") || file.contains(".wav") || file.contains(".m4a") || file.contains(
                ".oga"
            ) || file.contains(
                ".mid"
            )
        ) {
            binding.previewVideo.setImageResource(R.drawable.doc_music)
        } else if (file.contains(".pdf")) {
            binding.previewVideo.setImageResource(R.drawable.doc_aaa)
        } else if (file.contains(".ppt")) {
            binding.previewVideo.setImageResource(R.drawable.doc_ppt)
        } else if (file.contains(".xls")) {
            binding.previewVideo.setImageResource(R.drawable.doc_excel)
        } else if (file.contains(".mp4")
            || file.contains(".mov")
            || file.contains(".mpeg")
            || file.contains(".avi")
            || file.contains(".3gp")
            || file.contains(".webm")
        ) {
            binding.previewVideo.setImageResource(droidninja.filepicker.R.drawable.ic_play_icon)
            binding.previewVideoImage.visibility = View.VISIBLE
            // The thumbnail and the tap both use the first path, which for a folder post is the
            // single file just chosen.
            if (viewModel.documentPath.isNotEmpty()) {
                val activity = this
                val requestOptions = Glide.with(this)
                    .load(
                        viewModel.documentPath.first()
                    )
                    .placeholder(R.drawable.image_load)
                    .transform(CenterCrop(), RoundedCorners(10))
                    .transition(DrawableTransitionOptions.withCrossFade())
                requestOptions.into(binding.previewVideoImage)
                binding.previewVideoImage.setOnClickListener {
                    try {
                        var mUri: Uri? = null
                        Timber.tag("FILE URI").d(viewModel.documentPath.first().toString())
                        // http and https URLs are opened directly. A local path must exist and is
                        // exposed through FileProvider with a read grant; otherwise the tap does
                        // nothing.
                        if (viewModel.documentPath.first() != null && viewModel.documentPath.first()!!
                                .startsWith("http")
                        ) {
                            mUri = Uri.parse(viewModel.documentPath.first())
                        } else {
                            if (File(viewModel.documentPath.first().toString()).exists()) {
                                mUri = FileProvider.getUriForFile(
                                    activity,
                                    "com.blossom.com.provider",
                                    File(viewModel.documentPath.first().toString())
                                )
                            } else return@setOnClickListener
                        }
                        val intent = Intent(Intent.ACTION_VIEW, mUri).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            setDataAndType(mUri, "video/*")
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        Timber.tag("Open video preview").e(e)
                    }
                }
            }
        }
        binding.previewVideo.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    /**
     * Hides the poll, image, preview and album sections without touching the type buttons or the
     * message field, before fillView chooses the edited type's layout.
     */
    private fun wipeOptions() {
        binding.sondage.visibility = GONE
        binding.addImage.visibility = GONE
        binding.recyclerView.visibility = GONE
        binding.previewDocLayout.visibility = GONE
        binding.previewVideo.visibility = GONE
        binding.albumLayout.visibility = GONE
    }

    /**
     * Reads the stored post again. The edit menu is inflated when a stored post parses, and the
     * new-post menu otherwise. The menu is kept so the submit item can be toggled later.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        getEditingPost()
        if (menu != null)
            this.menu = menu
        if (viewModel.editingNewsObject != null)
            menuInflater.inflate(R.menu.activity_edit_post_actions, menu)
        else menuInflater.inflate(R.menu.activity_new_post_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Sets the child switch and its label, icon and tint to match status. Colours are applied only
     * on API 23 and up, where Context.getColor exists. Setting isChecked fires the switch listener
     * only when the value changes, and that listener calls back with the same value, so it stops
     * after one round.
     */
    private fun childPollPermissions(status: Boolean) {
        binding.childSwitch.isChecked = status
        if (status) {
            binding.childSwitchText.text = getString(R.string.child_vote_permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.childSwitchText.setTextColor(
                this.getColor(R.color.primary)
            )
            binding.childSwitchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.user_check_true
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.childSwitchIcon.setColorFilter(
                this.getColor(R.color.primary)
            )
        } else {
            binding.childSwitchText.text = getString(R.string.no_child_vote_permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.childSwitchText.setTextColor(
                this.getColor(R.color.black)
            )
            binding.childSwitchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.user_check_false
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.childSwitchIcon.setColorFilter(
                this.getColor(R.color.black)
            )
        }

    }

    /**
     * Same as childPollPermissions, for the guardian switch and its label, icon and tint.
     */
    private fun guardiansPollPermissions(status: Boolean) {
        binding.guardianSwitch.isChecked = status
        if (status) {
            binding.guardianSwitchText.text = getString(R.string.guardians_vote_permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.guardianSwitchText.setTextColor(
                this.getColor(R.color.primary)
            )
            binding.guardianSwitchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.user_check_true
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.guardianSwitchIcon.setColorFilter(
                this.getColor(R.color.primary)
            )
        } else {
            binding.guardianSwitchText.text = getString(R.string.no_guardians_vote_permissions)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.guardianSwitchText.setTextColor(
                this.getColor(R.color.black)
            )
            binding.guardianSwitchIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.user_check_false
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.guardianSwitchIcon.setColorFilter(
                this.getColor(R.color.black)
            )
        }

    }

    /**
     * Permissions:
     * 0 - Child switch off
     * 1 - Child switch only
     * 2 - Child and guardian switches
     */
    private fun getPermissions(): Int {
        // Turns the switches back into the target mode sent to createSondage. Both on gives 2,
        // child only gives 1, and child off gives 0 whether or not the guardian switch is on.
        if (binding.childSwitch.isChecked) {
            if (binding.guardianSwitch.isChecked) {
                return 2
            }
        }
        if (binding.childSwitch.isChecked) {
            if (!binding.guardianSwitch.isChecked) {
                return 1
            }
        }
        if (!binding.childSwitch.isChecked) {
            if (!binding.guardianSwitch.isChecked()) {
                return 0
            }
        }
        return 0
    }

    /**
     * Copies the picked media into a temp file and records its path;
     * a cover goes to the front of the list.
     */
    private fun handleMedia(uri: Uri?, onlyCover: Boolean) {
        // A failure at any step, such as no stream or an I/O error, is logged, and then no path is
        // added.
        try {
            uri?.let { uri1 ->
                val fileFromSingleUri =
                    DocumentFile.fromSingleUri(TeltetiaApplication.getInstance(), uri1)
                // The display name is reduced to a bare file name by lastNameSegment before
                // FileUtil builds the temp file.
                val newFile = FileUtil.getTempFile(lastNameSegment(fileFromSingleUri?.name))
                val out: OutputStream = FileOutputStream(newFile)
                val input = fileFromSingleUri?.let { doc ->
                    TeltetiaApplication.getInstance().contentResolver.openInputStream(
                        doc.uri
                    )
                }
                IOUtils.copy(input, out)
                // A cover goes to index 0 and shifts the others right, so [a, b] becomes [cover,
                // a, b]. Other picks are added at the end.
                if (onlyCover) {
                    viewModel.documentPath.add(0, newFile.absolutePath)
                } else viewModel.documentPath.add(newFile.absolutePath)

            }
        } catch (t: Throwable) {
            Timber.tag("handleMedia()").e(t, "NewPostActivity")
        }
    }

    /**
     * Copies the picked document into a temp file and puts its path first.
     */
    private fun handleDocument(uri: Uri?) {
        // Unlike handleMedia, the copy always goes to index 0, so code reading documentPath[0]
        // sees the newest document. A failure is logged and adds nothing.
        try {
            uri?.let { uri1 ->
                val fileFromSingleUri =
                    DocumentFile.fromSingleUri(TeltetiaApplication.getInstance(), uri1)
                val newName = lastNameSegment(fileFromSingleUri?.name)
                val newFile = FileUtil.getTempFile(newName)
                val out: OutputStream = FileOutputStream(newFile)
                val input = fileFromSingleUri?.let { doc ->
                    TeltetiaApplication.getInstance().contentResolver.openInputStream(
                        doc.uri
                    )
                }
                IOUtils.copy(input, out)
                viewModel.documentPath.add(0, newFile.absolutePath)

            }
        } catch (t: Throwable) {
            Timber.tag("handleDocument()").e(t, "NewPostActivity")
        }
    }

    /**
     * Keeps only the last path segment of a display name and rejects names that do not name a
     * file. "dir/a.pdf" gives "a.pdf", while null, "", "." and ".." give null.
     */
    private fun lastNameSegment(name: String?): String? =
        name?.let { File(it).name }?.takeUnless { it.isEmpty() || it == "." || it == ".." }

}
