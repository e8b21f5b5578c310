/*
 * Binds a news feed row for a publication still held offline, shown dimmed with a delete button
 * until it is published. setProgressDetails is the single entry point. It wires the delete action
 * to the view model and to the adapter's offlinePosts list, parses the stored JSON into an
 * OfflinePublicationDto, and routes on its type to one of four private setup methods. Each setup
 * method shows its own section and hides the sibling sections, because a recycled holder may still
 * show views set up for another type. The header's name, time and avatar come from the current
 * account, not from the stored post.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.dto.OfflinePublicationDto
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import com.teltetia.ui.view.SquareImageView
import com.teltetia.util.DateFormats
import com.teltetia.util.FileOpen
import java.io.File
import java.util.Date

/**
 * newsFeedViewModel and madapter are used only by the delete action; every other member just fills
 * views.
 */
class ProgressHolder(
    itemView: View,
    var newsFeedViewModel: NewsFeedViewModel,
    private val madapter: NewsFeedAdapter
) :
    RecyclerView.ViewHolder(itemView) {


    /**
     * View references are resolved once per holder and reused on every bind, so each bind must set
     * the visibility of every section it relies on rather than assume layout defaults.
     */
    private val imagesLayout: View = itemView.findViewById(R.id.imagesLayout)
    private val twoImagesLayout: View = itemView.findViewById(R.id.twoimageLayout)
    private val photosAddedTextView: TextView = itemView.findViewById(R.id.photosAdded)

    private val imageView: ImageView = itemView.findViewById(R.id.imageView)
    private val imageView1: ImageView = itemView.findViewById(R.id.imageView1)
    private val imageView2: ImageView = itemView.findViewById(R.id.imageView2)
    private val ombre: ImageView = itemView.findViewById(R.id.ombre)
    private val numberPhoto: TextView = itemView.findViewById(R.id.nbphoto)

    private val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
    private val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
    private val contentTextView: TextView = itemView.findViewById(R.id.contentTextView)
    private val pollTitleTextView: TextView = itemView.findViewById(R.id.pollTitleTextView)
    private val option1TextView: TextView = itemView.findViewById(R.id.option1)
    private val option2TextView: TextView = itemView.findViewById(R.id.option2)
    private val option3TextView: TextView = itemView.findViewById(R.id.option3)
    private val option4TextView: TextView = itemView.findViewById(R.id.option4)
    private val option5TextView: TextView = itemView.findViewById(R.id.option5)

    private val avatarImageView: ImageView = itemView.findViewById(R.id.avatarImageView)

    private val documentView: LinearLayout = itemView.findViewById(R.id.documentView)
    private val offlineheader: RelativeLayout = itemView.findViewById(R.id.offlineheader)
    private val pollLayout: ConstraintLayout = itemView.findViewById(R.id.pollLayout)
    private val option3Layout: ConstraintLayout = itemView.findViewById(R.id.option3Layout)
    private val option4Layout: ConstraintLayout = itemView.findViewById(R.id.option4Layout)
    private val option5Layout: ConstraintLayout = itemView.findViewById(R.id.option5Layout)
    private val offlineTitle: TextView = itemView.findViewById(R.id.offlineTitle)
    private val triangle: ImageView = itemView.findViewById(R.id.triangle)
    private val extensionTextView: TextView = itemView.findViewById(R.id.extensionTextView)
    private val tvDocumentName: TextView = itemView.findViewById(R.id.tvDocumentName)
    private val ivFileIcon: ImageView = itemView.findViewById(R.id.ivFileIcon)

    private val roundedImageView = itemView.findViewById<SquareImageView>(R.id.roundedImageView)
    private val details = itemView.findViewById<TextView>(R.id.details)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val gallery = itemView.findViewById<CardView>(R.id.album)
    private val deleteButton: ImageView = itemView.findViewById(R.id.deleteButton)
    private val body: LinearLayout = itemView.findViewById(R.id.body)


    fun setProgressDetails(postDto: PostDtoToPublish) {

        // Dims the whole body to half opacity for every offline row; nothing in this holder sets
        // it back to full opacity.
        body.alpha = 0.5f

        // The listener is replaced on each bind, so it captures the postDto of the current bind
        // rather than one from an earlier use of this holder.
        deleteButton.setOnClickListener {
            // bindingAdapterPosition is read at click time, before the list removal, so it
            // reflects the row the adapter displayed; it is NO_POSITION if the row is already
            // animating out, and then nothing is removed.
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            // The stored post is deleted through the view model first. The adapter's list is then
            // shrunk before notifyItemRemoved, because RecyclerView expects the data set to
            // already match the new item count when the notification arrives.
            newsFeedViewModel.deleteOfflinePost(postDto.id)
            madapter.offlinePosts.remove(postDto)
            madapter.notifyItemRemoved(position)
        }



        // The current account's user may be null. It is checked only after the body has been set
        // up, so a null user leaves the header texts and avatar untouched.
        val mUser = TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
        // createPostEntity holds the publication as JSON; Gson rebuilds it into an
        // OfflinePublicationDto, whose type picks the layout below.
        val offlinePublication =
            Gson().fromJson(postDto.createPostEntity, OfflinePublicationDto::class.java)

        val referenceType = offlinePublication.type
        // Any type other than these four returns before the header is filled, leaving the row with
        // only the dimming and the delete listener applied.
        when (referenceType) {
            ReferenceType.POST -> {
                setupViewForPost(offlinePublication)
            }
            ReferenceType.GALLERY -> {
                setupViewForGallery(offlinePublication)
            }
            ReferenceType.FOLDER -> {
                setupViewForFolder(offlinePublication)
            }
            ReferenceType.POLL -> {
                setupViewForPoll(offlinePublication)
            }
            else -> return
        }
        if (mUser != null) {
            nameTextView.text = "${mUser.firstname} ${mUser.lastname}"
            // The time shown is the moment of binding, formatted in 24-hour form with the locale
            // taken from the view's resources, not a stored creation time.
            timeTextView.text =
                DateFormats.format24H(
                    Date(),
                    true,
                    Utils.locale(timeTextView.resources)
                )

            // The numeric user id is narrowed to Int for the avatar loader.
            avatarImageView.loadAvatar(
                mUser.mediaAttachmentAvatarId,
                mUser.id.toInt(),
                mUser.firstname.toString(),
                mUser.lastname.toString()
            )
        }
    }

    /**
     * Text or image post: shows the content and picks the image layout from the combined count of
     * local file paths in mediaAttachments and ids in mediaAttachmentsId.
     */
    private fun setupViewForPost(postDto: OfflinePublicationDto) {
        contentTextView.visibility = View.VISIBLE
        contentTextView.text = postDto.content

        documentView.visibility = View.GONE
        gallery.visibility = View.GONE
        pollLayout.visibility = View.GONE

        // With no paths and no ids, both image layouts and the photos-added label are hidden.
        if (postDto.mediaAttachments.isEmpty() && postDto.mediaAttachmentsId.isEmpty()) {
            photosAddedTextView.visibility = View.GONE
            imagesLayout.visibility = View.GONE

        } else {
            // Example: one local path and two ids give imageSize 3, which takes the two-image
            // branch.
            val imageSize = postDto.mediaAttachments.size + postDto.mediaAttachmentsId.size
            if (imageSize == 1) {
                imagesLayout.visibility = View.VISIBLE
                imageView.visibility = View.VISIBLE
                twoImagesLayout.visibility = View.GONE
                photosAddedTextView.visibility = View.GONE
                ombre.visibility = View.GONE
                numberPhoto.visibility = View.GONE
                photosAddedTextView.visibility = View.GONE
                // Only local paths can be loaded as Files; when the single item is an id, the
                // placeholder drawable is loaded instead.
                if (!postDto.mediaAttachments.isEmpty() && postDto.mediaAttachments.get(0) != null) {
                    Glide.with(imageView.context)
                        .load(File(postDto.mediaAttachments.get(0) as String))
                        .apply(RequestOptions().placeholder(R.drawable.image_load))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView)
                } else {

                    Glide.with(imageView.context)
                        .load(R.drawable.image_load)
                        .apply(RequestOptions().placeholder(R.drawable.image_load))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView)
                }
            } else if (imageSize >= 2) {

                twoImagesLayout.visibility = View.VISIBLE
                imagesLayout.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                ombre.visibility = View.GONE
                numberPhoto.visibility = View.GONE
                photosAddedTextView.visibility = View.GONE
                if (!postDto.mediaAttachments.isEmpty() && postDto.mediaAttachments.get(0) != null) {
                    Glide.with(imageView.context)
                        .load(File(postDto.mediaAttachments.get(0) as String))
                        .apply(RequestOptions().placeholder(R.drawable.image_load))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView1)
                } else {

                    Glide.with(imageView.context)
                        .load(R.drawable.image_load)
                        .apply(RequestOptions().placeholder(R.drawable.image_load))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView1)
                }
                // The second slot loads a second local path only if there is one. With one path
                // and two ids, imageView2 gets the placeholder.
                if (postDto.mediaAttachments.size > 1 && postDto.mediaAttachments.get(1) != null) {
                    Glide.with(imageView.context)
                        .load(File(postDto.mediaAttachments.get(1) as String))
                        .apply(RequestOptions().placeholder(R.drawable.image_load))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView2)
                } else {

                    Glide.with(imageView.context).load(R.drawable.image_load)
                        .apply(RequestOptions().placeholder(R.drawable.image_load))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(imageView2)
                }

                // Three or more items add an overlay count of imageSize - 1, so imageSize 3 shows
                // "+2".
                if (imageSize > 2) {
                    numberPhoto.visibility = View.VISIBLE
                    numberPhoto.setText("+" + (imageSize - 1))
                    ombre.visibility = View.VISIBLE
                    photosAddedTextView.visibility = View.VISIBLE
                    // The photos-added label formats mediaAttachments.size, which counts local
                    // paths only; one path and two ids give 1.
                    photosAddedTextView.setText(
                        String.format(
                            "%d " + photosAddedTextView.context.getString(R.string.photos_added),
                            postDto.mediaAttachments.size
                        )
                    )
                }
            }
        }
    }

    /**
     * Album: hides the post, document and poll sections and shows the gallery card with a cover
     * image, the title and a count line.
     */
    private fun setupViewForGallery(galleryDto: OfflinePublicationDto) {
        contentTextView.visibility = View.GONE
        imagesLayout.visibility = View.GONE
        twoImagesLayout.visibility = View.GONE
        documentView.visibility = View.GONE
        pollLayout.visibility = View.GONE
        gallery.visibility = View.VISIBLE

        val imagesize =
            galleryDto.mediaAttachments.size + galleryDto.mediaAttachmentsId.size

        // With no ids, the first local path becomes the cover. If mediaAttachments is empty or its
        // first entry is not a String, the call throws and the catch loads the placeholder, so
        // these cases still end with the placeholder shown.
        try {
            // When ids are present the placeholder is shown as the cover.
            if (galleryDto.mediaAttachmentsId.isEmpty()) {
                Glide.with(roundedImageView.context)
                    .load(File(galleryDto.mediaAttachments.get(0) as String))
                    .apply(RequestOptions().placeholder(R.drawable.image_load))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(roundedImageView)

            } else {
                Glide.with(roundedImageView.context).load(R.drawable.image_load)
                    .apply(RequestOptions().placeholder(R.drawable.image_load))
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(roundedImageView)
            }
        } catch (e: Exception) {
            Glide.with(roundedImageView.context).load(R.drawable.image_load)
                .apply(RequestOptions().placeholder(R.drawable.image_load))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .into(roundedImageView)
        }
        title.text = galleryDto.title
        // The count line joins the literal "Album" with both counts; 3 paths and 2 ids give "Album
        // / 5 " followed by the photos string.
        details.text =
            "Album" + " / " + imagesize + " " + details.context.getResources()
                .getString(R.string.photos)


    }

    /**
     * Document: shows the content text and the document row, titled from the publication title,
     * with an icon and a type label derived from the first local path.
     */
    private fun setupViewForFolder(folderDto: OfflinePublicationDto) {

        contentTextView.visibility = View.VISIBLE
        contentTextView.text = folderDto.content

        imagesLayout.visibility = View.GONE
        twoImagesLayout.visibility = View.GONE
        documentView.visibility = View.VISIBLE
        gallery.visibility = View.GONE
        pollLayout.visibility = View.GONE

        tvDocumentName.text = folderDto.title

        if (!folderDto.mediaAttachments.isEmpty() && folderDto.mediaAttachments.get(0) != null) {
            try {
                var extension: String? = null
                // The part after the last slash is taken, so "/sdcard/docs/report.pdf" gives
                // "report.pdf". Without a slash the value stays null.
                if ((folderDto.mediaAttachments.get(0) as String).contains("/")) {
                    extension =
                        (folderDto.mediaAttachments.get(0) as String).substring(
                            (folderDto.mediaAttachments.get(0) as String).lastIndexOf(
                                "/"
                            ) + 1
                        )
                }

                // If the trimmed name yields no type, the full path is tried. The result is shown
                // as text and also picks the icon.
                var type = FileOpen.getMimetype(extension)
                if (type == null)
                    type = FileOpen.getMimetype(
                        folderDto.mediaAttachments.get(0) as String
                    )
                extensionTextView.text = type
                // The checks run in order and the first substring match wins. A type that contains
                // pdf, or that matches none of the checks, gets doc_aaa.
                if (type.contains("pdf")) {
                    ivFileIcon.setImageResource(R.drawable.doc_aaa)
                } else if (type.contains("ppt")) {
                    ivFileIcon.setImageResource(R.drawable.doc_ppt)
                } else if (type.contains("ex") || type.contains("xl")) {
                    ivFileIcon.setImageResource(R.drawable.doc_excel)
                } else if (type.contains("video")) {
                    ivFileIcon.setImageResource(R.drawable.doc_video)
                } else if (type.contains("audio")) {
                    ivFileIcon.setImageResource(R.drawable.doc_music)
                } else {
                    ivFileIcon.setImageResource(R.drawable.doc_aaa)

                }
            } catch (error: Throwable) {

                // Any failure in the cast, the lookup or the matching lands here and shows the
                // file picker library's unknown-file icon with an error label.
                ivFileIcon.setImageResource(droidninja.filepicker.R.drawable.icon_file_unknown)
                extensionTextView.text = "Error reading file extension"
            }
        } else {
            // With no local path, the unknown-file icon and a generic label are shown.
            ivFileIcon.setImageResource(droidninja.filepicker.R.drawable.icon_file_unknown)
            extensionTextView.text = "File extension"
        }
    }

    /**
     * Poll: shows only the poll section, with its question taken from content.
     */
    private fun setupViewForPoll(pollDto: OfflinePublicationDto) {

        // imagesLayout is hidden here as in the other branches.
        contentTextView.visibility = View.GONE
        imagesLayout.visibility = View.GONE
        twoImagesLayout.visibility = View.GONE
        documentView.visibility = View.GONE
        gallery.visibility = View.GONE
        pollLayout.visibility = View.VISIBLE

        pollTitleTextView.text = pollDto.content

        // The first two options are written whenever the list is non-empty. Rows three to five
        // open in turn as the size passes 2, 3 and 4; four options show rows 3 and 4 and hide row
        // 5. An empty list changes no option row.
        if (!pollDto.options.isEmpty()) {
            option1TextView.text = pollDto.options[0]
            option2TextView.text = pollDto.options[1]

            if (pollDto.options.size > 2) {
                option3Layout.visibility = View.VISIBLE
                option3TextView.text = pollDto.options[2]

                if (pollDto.options.size > 3) {
                    option4Layout.visibility = View.VISIBLE
                    option4TextView.text = pollDto.options[3]

                    if (pollDto.options.size > 4) {
                        option5Layout.visibility = View.VISIBLE
                        option5TextView.text = pollDto.options[4]
                    } else {
                        option5Layout.visibility = View.GONE
                    }
                } else {
                    option4Layout.visibility = View.GONE
                    option5Layout.visibility = View.GONE
                }
            } else {
                option3Layout.visibility = View.GONE
                option4Layout.visibility = View.GONE
                option5Layout.visibility = View.GONE
            }
        }
    }
}
