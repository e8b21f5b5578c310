/*
 * Fills a list of album cards from NewsObject items, loading each cover from the album's first
 * attachment and showing the photo count with the creation date. The edit and delete buttons are
 * shown or hidden based on the owner's role, and tapping a card opens PhotosGridActivity. Cover
 * URLs that the API resolves are cached in DefaultHolder.mediaattachmentUrl, and the click handler
 * reuses them. Callers fill albumsArrayList and usersArrayList through addAll, and role checks
 * find an owner only if that owner's NewsUser was passed in with the albums.
 */
package com.teltetia.ui.activity.album

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.data.model.NewsImage
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.NewsUser
import com.teltetia.util.DateFormats
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.format.TextStyle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.ParseException

/**
 * The two listeners get the NewsObject bound to the row whose button was tapped, and the adapter
 * does no editing or deleting itself.
 */
class AlbumAdapter(
        var context: Context,
        private val editClickedListener: OnEditClickedListener,
        private val deleteClickedListener: OnDeleteClickedListener
) : RecyclerView.Adapter<AlbumAdapter.ViewHolder>() {
    var position = 0
    private val albumsArrayList = java.util.ArrayList<NewsObject>()
    /**
     * Looked up by owner id only to read the owner's role when deciding button visibility.
     */
    private val usersArrayList = java.util.ArrayList<NewsUser>()

    interface OnEditClickedListener {
        fun onEditClick(albumsModelArrayList: NewsObject)
    }

    interface OnDeleteClickedListener {
        fun onDeleteClick(albumsModelArrayList: NewsObject)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var albumImageView: ImageView = itemView.findViewById(R.id.albumImageView)
        var albumTitleTextView: TextView = itemView.findViewById(R.id.albumTitleTextView)
        var albumDescriptionTextView: TextView = itemView.findViewById(R.id.albumDescriptionTextView)
        var albumCardView: CardView = itemView.findViewById(R.id.albumCardView)
        var editButton: AppCompatImageButton = itemView.findViewById(R.id.editButton)
        var deleteButton: AppCompatImageButton = itemView.findViewById(R.id.deleteButton)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        // Inflate item layout
        val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_gallery_layout, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The cover request below can finish after binding and writes straight into this holder's
        // ImageView, so the holder is kept out of recycling to stop that image landing on another
        // album's row.
        viewHolder.setIsRecyclable(false)
        val album = albumsArrayList[position]
        val attachments = album.attachments
        if (!attachments.isNullOrEmpty()) {
            // Only the first attachment is used as the cover. With a null or empty list no image
            // is loaded.
            val attachment = attachments[0]
            if (attachment.attached == null) {
                // A null attached value means the image URL has to be resolved first, unless an
                // earlier bind or feed row already cached it under this attachment id.
                if (DefaultHolder.mediaattachmentUrl[attachment.id] != null) {
                    Glide.with(TeltetiaApplication.getInstance().applicationContext).load(DefaultHolder.mediaattachmentUrl[attachment.id])
                            .transition(withCrossFade(300)).placeholder(R.drawable.image_load).into(viewHolder.albumImageView)
                } else {
                    // The request path is prefix_url + "1280x720-no_crop-q80/" + filename. The
                    // response is expected to carry the final URL in its "mediaUrl" field.
                    TeltetiaApplication.globalInstance.getApiClient().getMediaAttachment(attachment.prefix_url + "1280x720-no_crop-q80/" + attachment.filename).enqueue(object : Callback<JsonObject?> {
                        override fun onResponse(call: Call<JsonObject?>, response: Response<JsonObject?>) {
                            if (response.isSuccessful && response.body() != null) {
                                // A missing or JSON-null mediaUrl returns without loading anything
                                // or caching.
                                val mediaUrl = response.body()!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return
                                // Caching here lets later binds and the card click skip this
                                // request for the same attachment.
                                DefaultHolder.mediaattachmentUrl[attachment.id] = mediaUrl
                                Glide.with(TeltetiaApplication.getInstance().applicationContext).load(mediaUrl)
                                        .transition(withCrossFade(300)).placeholder(R.drawable.image_load).into(viewHolder.albumImageView)
                            }
                        }

                        // A failed request leaves the image view as it was, with no retry.
                        override fun onFailure(call: Call<JsonObject?>, t: Throwable) {}
                    })
                }
            } else {
                // An attachment with an attached value is loaded directly from prefix_url +
                // attached, with no API call.
                Glide.with(TeltetiaApplication.getInstance().applicationContext).load(attachment.prefix_url + attachment.attached)
                        .transition(withCrossFade(300)).placeholder(R.drawable.image_load).into(viewHolder.albumImageView)
            }
        }
        // A null or malformed created_at gives null, so the else branch shows only the count.
        val localDateTime = try {
            album.reference?.created_at?.let { LocalDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
        } catch (e: DateTimeParseException) {
            null
        }
        if (localDateTime != null) {
            // For example, 3 attachments and a parsable date give "3 " + the photos string + " / "
            // + day + " " + short localized month + " " + year.
            viewHolder.albumDescriptionTextView.text = (album.attachments?.size ?: 0).toString() +
                    " " + context.getString(R.string.photos) +
                    " / " + localDateTime.dayOfMonth +
                    " " + localDateTime.month.getDisplayName(TextStyle.SHORT, Utils.locale(context.resources)) +
                    " " + localDateTime.year
        } else {
            viewHolder.albumDescriptionTextView.text = (album.attachments?.size ?: 0).toString() +
                    " " + context.getString(R.string.photos)
        }
        viewHolder.editButton.setOnClickListener { editClickedListener.onEditClick(album) }
        viewHolder.deleteButton.setOnClickListener { deleteClickedListener.onDeleteClick(album) }
        run {
            // With no user logged in the buttons are hidden. The owner of an album can always edit
            // and delete it.
            val user = TeltetiaApplication.globalInstance.getUserManager().currentAccount.user
            // Ownership compares the album's owner_id with the logged-in user's id converted to
            // Int.
            if (user != null && album.reference?.owner_id == user.id!!.toInt()) {
                viewHolder.editButton.visibility = View.VISIBLE
                viewHolder.deleteButton.visibility = View.VISIBLE
            } else {
                // The owner's role decides what a non-owner may do. An owner missing from
                // usersArrayList gives a null role and falls to the else branch. For example, an
                // album owned by a TEACHER shows the buttons to a DIRECTOR or COORDINATOR.
                when ((usersArrayList.find { it.id == album.reference?.owner_id })?.role) {
                    // Albums owned by coordinators or sponsors can only be changed by their owner.
                    Role.COORDINATOR,
                    Role.SPONSOR -> {
                        viewHolder.editButton.visibility = View.GONE
                        viewHolder.deleteButton.visibility = View.GONE
                    }
                    Role.DIRECTOR -> {
                        // Only a COORDINATOR viewer may edit or delete a director's album.
                        if (TeltetiaApplication.globalInstance.getUserManager().currentAccount.user?.profile != Role.COORDINATOR) {
                            viewHolder.editButton.visibility = View.GONE
                            viewHolder.deleteButton.visibility = View.GONE
                        } else {
                            viewHolder.editButton.visibility = View.VISIBLE
                            viewHolder.deleteButton.visibility = View.VISIBLE
                        }
                    }
                    Role.TEACHER -> {
                        if (TeltetiaApplication.globalInstance.getUserManager().currentAccount.user?.profile != Role.DIRECTOR
                                && TeltetiaApplication.globalInstance.getUserManager().currentAccount.user?.profile != Role.COORDINATOR) {
                            viewHolder.editButton.visibility = View.GONE
                            viewHolder.deleteButton.visibility = View.GONE
                        } else {
                            viewHolder.editButton.visibility = View.VISIBLE
                            viewHolder.deleteButton.visibility = View.VISIBLE
                        }
                    }
                    else -> {
                        viewHolder.editButton.visibility = View.GONE
                        viewHolder.deleteButton.visibility = View.GONE
                    }
                }
            }
        }
        viewHolder.albumTitleTextView.text = album.reference!!.title
        // The tap builds the photo list from every attachment, not just the cover.
        viewHolder.albumCardView.setOnClickListener {
            val mediaUrls = ArrayList<NewsImage>()
            val mediaUrls2 = ArrayList<String>()
            if (album.attachments != null) {
                for (it in album.attachments!!) {
                    var mediaUrl: String = it.prefix_url + it.attached
                    // A cached resolved URL takes priority. Otherwise an empty attached value
                    // gives the resized-path URL flagged true, because it still needs resolving.
                    // Anything else uses prefix_url + attached.
                    if (DefaultHolder.mediaattachmentUrl[it.id] != null) {
                        mediaUrl = DefaultHolder.mediaattachmentUrl[it.id]!!
                        mediaUrls.add(NewsImage(it.id, mediaUrl))
                    } else {
                        if (it.attached.isNullOrEmpty()) {
                            mediaUrl = it.prefix_url + "1280x720-no_crop-q80/" + it.filename
                            mediaUrls.add(NewsImage(it.id, mediaUrl, true))
                        } else {
                            mediaUrls.add(NewsImage(it.id, mediaUrl))
                        }
                    }
                    mediaUrls2.add(mediaUrl)
                }
            }
            // An album with no attachments makes the tap do nothing.
            if (mediaUrls.isEmpty()) {
                return@setOnClickListener
            }
            val intent = Intent(context, PhotosGridActivity::class.java)

            // The photo list is passed through default shared preferences under "photogrid" as
            // Gson JSON, not as an intent extra. apply() updates the in-memory preferences at
            // once, so the activity started below can read them.
            PreferenceManager.getDefaultSharedPreferences(context).edit().run {
                val json = Gson().toJson(mediaUrls)
                putString("photogrid", json)
                apply()
            }
            intent.putExtra("Header", true)
            intent.putExtra("title", album.reference!!.title)
            // Falls back to the raw timestamp when it cannot be parsed
            var date: String? = album.reference!!.created_at
            try {
                // The ISO 8601 timestamp is reformatted as a 24-hour localized date.
                date = DateFormats.format24H(DateFormats.parseISO8601(date), true, Utils.locale(context.resources))
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            intent.putExtra("date", date)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return albumsArrayList.size
    }

    fun clear() {
        // Only the albums are cleared, so usersArrayList keeps every user added so far.
        albumsArrayList.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: ArrayList<NewsObject>, users: ArrayList<NewsUser>) {
        // Both lists are appended to, not replaced, so each page loaded adds to the rows. Repeated
        // users are harmless because find takes the first match.
        albumsArrayList.addAll(list)
        usersArrayList.addAll(users)
        notifyDataSetChanged()
    }
}
