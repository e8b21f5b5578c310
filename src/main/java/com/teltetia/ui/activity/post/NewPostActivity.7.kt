package com.teltetia.ui.activity.post

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.Menu
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.teltetia.R
import com.teltetia.databinding.ActivityNewPostBinding
import com.teltetia.ui.BaseActivity
import java.io.File
import timber.log.Timber

class NewPostActivity : BaseActivity() {

    private lateinit var binding: ActivityNewPostBinding
    private var menu: Menu? = null

    private fun handleDefaultLayout() {


        binding.photoImageButton.visibility = VISIBLE
        binding.albumImageButton.visibility = VISIBLE
        binding.documentImageButton.visibility = VISIBLE
        binding.videoImageButton.visibility = VISIBLE
        binding.previewVideo.visibility = GONE
        binding.previewVideoImage.visibility = GONE
    }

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
            // For a URI only the last path segment is kept, so the extension checks below see the
            // file name and the title shows it; a plain path is matched whole and the title is
            // left as is.
            file = file.substring(file.lastIndexOf("/") + 1)
            binding.title.text = file
        }
        // Lowercasing makes the extension checks case-insensitive, so "CLIP.MP4" matches ".mp4".
        file = file.lowercase()
        // Matching uses contains, not endsWith, so the first branch whose extension appears
        // anywhere in the name wins, and audio is tested before pdf, ppt, xls and video. Anything
        // unmatched keeps the doc_word icon set above.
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
            // The thumbnail and click handler come from documentPath, not from the file argument,
            // so a video icon is shown even when documentPath is empty, but no thumbnail or tap
            // action is added.
            if (viewModel.documentPath.isNotEmpty()) {
                // Kept so the FileProvider call inside the click lambda gets the activity as its
                // Context.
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
                        // An "http" prefix (which also covers "https") is opened as a remote URI;
                        // anything else is treated as a local path.
                        if (viewModel.documentPath.first() != null && viewModel.documentPath.first()!!
                                .startsWith("http")
                        ) {
                            mUri = Uri.parse(viewModel.documentPath.first())
                        } else {
                            // A local file that no longer exists ends the click silently instead
                            // of launching a viewer.
                            if (File(viewModel.documentPath.first().toString()).exists()) {
                                mUri = FileProvider.getUriForFile(
                                    activity,
                                    "com.blossom.com.provider",
                                    File(viewModel.documentPath.first().toString())
                                )
                            } else return@setOnClickListener
                        }
                        // The read grant lets the receiving app open a content URI from
                        // FileProvider; setDataAndType is needed because setting only the data
                        // would leave the MIME type unset.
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
        // Applied on every branch, so each icon is scaled the same way.
        binding.previewVideo.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    private fun wipeOptions() {
        binding.sondage.visibility = GONE
        binding.addImage.visibility = GONE
        binding.recyclerView.visibility = GONE
        binding.previewDocLayout.visibility = GONE
        binding.previewVideo.visibility = GONE
        binding.albumLayout.visibility = GONE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Runs before inflation because editingNewsObject picks which menu is inflated.
        getEditingPost()
        // A null menu leaves any menu already stored in place.
        if (menu != null)
            this.menu = menu
        if (viewModel.editingNewsObject != null)
            menuInflater.inflate(R.menu.activity_edit_post_actions, menu)
        else menuInflater.inflate(R.menu.activity_new_post_actions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Keeps the child switch, label, icon and tint in step; every change should come through here
     * so getPermissions reads a state that matches the UI.
     */
    private fun childPollPermissions(status: Boolean) {
        binding.childSwitch.isChecked = status
        if (status) {
            binding.childSwitchText.text = getString(R.string.child_vote_permissions)
            // Context.getColor only exists from API 23, so below that the text and icon keep their
            // default colors.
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
        // The checks run from most to least permissive, and a checked guardian switch with the
        // child switch off falls through to 0, so the guardian switch has no effect unless the
        // child switch is on.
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

}
