package com.teltetia.ui.activity.post

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.teltetia.R
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.BaseActivity
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import com.teltetia.util.PermissionUtil
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class NewPostActivity : BaseActivity() {

    private lateinit var binding: ActivityNewPostBinding
    private var deleteDialog: AlertDialog? = null
    private lateinit var selectFileCallBack: ActivityResultLauncher<Intent>
    private lateinit var takePhotoCallback: ActivityResultLauncher<Intent>
    private lateinit var takeVideoCallback: ActivityResultLauncher<Intent>
    private lateinit var cameraPhotoFilePath: Uri
    private lateinit var cameraVideoFilePath: Uri

    /**
     * Checks the fields required by the current post type, shows a toast for the first missing one
     * and returns false; true means the post may be submitted.
     */
    private fun validate(): Boolean {
        when (viewModel.currentPostType.value) {
            ReferenceType.POST -> {
                // A message needs at least two characters; one character or whitespace-only input
                // of length one is rejected, but two spaces pass.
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
                // documentPath must hold at least one entry for galleries and folders.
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
                // Both choices must be filled. If they are, the audience switches are only
                // enforced when isFamilizzApp is true; otherwise any switch state passes.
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
                // An unset or unknown post type is forced to POST and then validated as a plain
                // message.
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
     * The reload flags are set as soon as deletion is requested so the news feed refreshes pending
     * and published news when it is shown again.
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

    private fun initActionBar() {
        this.setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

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

    private fun openGallery(multiple: Boolean = true) {
        // If the read permission is not yet granted nothing is launched here; the user has to
        // trigger the action again.
        if (PermissionUtil.checkReadImagePermission(this)) {

            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT)
            // Defaults to multiple selection; callers pass false when only one image is allowed.
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE)
            galleryIntent.type = "image/*"
            selectFileCallBack.launch(galleryIntent)
        }
    }

    private fun takePicture() {
        if (PermissionUtil.checkCameraPermission(this)) {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Create the File where the photo should go
            var photoFile: File
            try {
                photoFile = createImageFileInAppDir()
            } catch (ignored: IOException) {
                return
            }
            // Continue only if the File was successfully created
            photoFile.also {
                // The authority passed here must match a FileProvider declared for this app, or
                // getUriForFile throws IllegalArgumentException; the same value is used for video
                // and for showDocument.
                cameraPhotoFilePath = FileProvider.getUriForFile(
                    this,
                    "com.blossom.com.provider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoFilePath)
            }
            // The camera app writes into a URI it does not own, so it needs the write grant as
            // well as the read grant.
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

            // Recording a video switches the post to FOLDER, which validate then checks for
            // message, title and document. postValue is asynchronous, so the value may still read
            // the old type right after this call.
            if (viewModel.currentPostType.value != ReferenceType.FOLDER) {
                viewModel.currentPostType.postValue(ReferenceType.FOLDER)
            }
            takeVideoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takeVideoCallback.launch(takeVideoIntent)
        }
    }

    @Throws(IOException::class)
    private fun createImageFileInAppDir(): File { // Create an image file name
        // The name has minute precision, so two captures in the same minute resolve to the same
        // path, e.g. "JPEG_2020-01-31_09-05.jpg", and the second overwrites the first.
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Date())
        val fileName = "JPEG_" + timeStamp + ".jpg"
        // getExternalFilesDir can return null when shared storage is unavailable; File(null, name)
        // then gives a path relative to the working directory.
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // Only a path is built here; nothing is created on disk, so the IOException in the
        // signature is never thrown by this body.
        return File(storageDir, fileName)
    }

    @Throws(IOException::class)
    private fun createVideoFileInAppDir(): File { // Create a video file name
        val timeStamp = SimpleDateFormat("yyyy-MM-dd_HH-mm").format(Date())
        val fileName = "MP4_" + timeStamp + ".mp4"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
        return File(storageDir, fileName)
    }

    private fun pickVideo() {
        if (PermissionUtil.checkReadVideoPermission(this)) {
            // Choosing a video has the same effect as recording one: the post becomes a FOLDER.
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

    private fun showDocument() {
        viewModel.currentFile?.let {
            // Only the path part of the stored URI is used to build a File; a content URI's path
            // will not resolve to a file and getUriForFile then throws IllegalArgumentException,
            // which is not caught here.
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
                    // Assigning flags replaces any others; only read access is granted to the
                    // viewer.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this, e.message.toString(), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object
}
