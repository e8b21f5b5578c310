package com.teltetia.ui.activity.post

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.teltetia.R
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.PushNotificationsService
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import java.util.Locale
import timber.log.Timber

class NewPostActivity :
    BaseActivity() {
    private lateinit var binding: ActivityNewPostBinding
    private lateinit var deleteDialog: AlertDialog

    // Wires the view model's LiveData to the screen: switches the layout by post type and
    // updates the preview, progress, upload result and delete state.
    private fun initObservers() {
        viewModel.currentPostType.observe(this) { type ->
            when (type) {
                ReferenceType.POST ->
                    fillPost()
                ReferenceType.GALLERY ->
                    fillGallery()
                ReferenceType.POLL ->
                    fillPoll()
                ReferenceType.ALL ->
                    handleDefaultLayout()
                else -> {}
            }
        }

        viewModel.postProgress.observe(this) { progress ->
            progress?.let {
                binding.uploadProgressBar.progress = if (progress <= 100) progress else 100
            }
        }

        // A false event with documents present does nothing, keeping whatever cover is already
        // shown; the placeholder is loaded whenever the list is empty, regardless of the flag.
        viewModel.refreshCover.observe(this) { ref ->
            if (ref && viewModel.documentPath.isNotEmpty())
                Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
            else if (viewModel.documentPath.isEmpty())
                Glide.with(this).load(AppCompatResources.getDrawable(this, R.drawable.image_load))
                    .into(binding.roundedImageView)
        }
        viewModel.attachmentLoaded.observe(this) {
            if (it) {
                when {
                    viewModel.currentPostType.value == ReferenceType.POST -> adapter.notifyDataSetChanged()
                    viewModel.currentPostType.value == ReferenceType.GALLERY -> {
                        // Assumes a gallery always has at least one document path when
                        // attachmentLoaded is true; an empty list throws here.
                        Glide.with(this).load(viewModel.documentPath[0]).into(binding.roundedImageView)
                        adapter.notifyDataSetChanged()
                    }
                    // Only the first attachment and the first document path are used; a folder
                    // post with an empty documentPath falls through the when and shows no preview.
                    viewModel.currentPostType.value == ReferenceType.FOLDER && viewModel.documentPath.isNotEmpty() -> {
                        // Matching uses contains on the lowercased filename, so "clip.MP4" matches
                        // "mp4" and a name such as "mp4notes.txt" also matches; the dotted entries
                        // only match with the dot present.
                        val videoFormats = listOf("mp4", "mov", "avi", ".mpeg", ".3gp", ".webm")
                        if (!videoFormats.any {
                                viewModel.editingNewsObject?.attachments!![0].filename!!.lowercase(
                                    Locale.getDefault()
                                ).contains(it)
                            })
                            // Non-video folder attachments leave previewVideoImage untouched and
                            // get no click handler.
                            return@observe

                        Glide.with(this).load(viewModel.documentPath[0]).placeholder(R.drawable.image_load)
                            .transform(CenterCrop(), RoundedCorners(10))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(binding.previewVideoImage)

                        // Each attachmentLoaded event with a video replaces the click listener, so
                        // only the latest documentPath[0] is opened.
                        binding.previewVideoImage.setOnClickListener {
                            try {
                                Timber.tag("FILE URL").d(viewModel.documentPath.get(0).toString())
                                // The stored path is handed to the viewer as a URI with a generic
                                // video type; if no app can handle it, startActivity throws and
                                // the catch below only logs it.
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

        // A post saved locally for later upload flags the news feed to show it, warns that there
        // is no connection and closes the screen.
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
        // success.first says whether creation worked; on failure success.second holds the server
        // error code that picks the dialog below.
        viewModel.createPostSuccess.observe(this) { success ->
            if (success.first) {
                // The upload notification is posted after a one-second delay, so it runs after the
                // screen has started to close.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (TeltetiaApplication.globalInstance.userManager.currentAccount.user != null) {
                        // Moderation wins over scheduling: a moderated account always gets the
                        // moderated message, even for a post with a publish time.
                        if (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.isModerationEnabled == true
                        ) {
                            val pushNotificationsService = PushNotificationsService()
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
                // Forces the bar to full on success since progress updates may stop below 100.
                binding.uploadProgressBar.progress = 100

                // The submit item is shown again before finish in case the activity is not
                // destroyed at once; both delayed tasks use the same one-second delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    menu?.findItem(R.id.submit)?.isVisible =
                        true
                    finish()
                }, 1000)
            } else when (success.second) {
                "" -> {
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
                    // The server code RESOURCE_ATTACHMENT_TOO_BIG maps to the ATTACHMENT_TOO_BIG
                    // string.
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
                    // INVALID_POLL_TARGET maps to the INVALID_SCOPE string.
                    noticeDialogBuilder(R.string.error_apiMessages_INVALID_SCOPE).show()
                    binding.uploadLayout.visibility = View.GONE
                }
                "RESOURCE_ATTACHMENT_NOT_UPLOADED" -> {
                    menu?.findItem(R.id.submit)?.isVisible = true
                    // This branch shows the NOT_EDITABLE dialog and adds a toast with the
                    // attachment-specific text.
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
        // deleteDialog must be initialized before a delete result arrives, or dismiss throws for
        // the unset lateinit.
        viewModel.deletePostSuccess.observe(this) { success ->
            deleteDialog.dismiss()
            if (success) {
                finish()
            } else {
                // On a failed delete the progress text is reset so the next upload shows the
                // normal in-progress label.
                binding.uploadLayout.visibility = View.GONE
                binding.progressText.text = getString(R.string.upload_in_progress)
            }
        }
    }

    companion object
}
