/*
 * Shows a topic's chat messages in a RecyclerView and picks an outgoing or incoming bubble by
 * comparing each message's owner with the signed-in user. Binding fills in the text, the relative
 * time, the seen-by marks, the reactions, and at most one attachment view: image, audio, video or
 * document. Attachment URLs are fetched through TopicsRepository and kept in mediaAttachmentUrl by
 * attachment id, so later binds can skip the request. One MediaPlayer and one main-thread Handler,
 * both held by the adapter, drive audio playback for all rows. The hosting screen must assign the
 * lateinit widgets canceledit, input, record and sendImage before any outgoing row binds, and
 * deletions come back from the view model's deletePosition LiveData into remove(position).
 */
package com.teltetia.ui.activity.topics.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.devlomi.record_view.RecordButton
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.Files
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.FileDownloader
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.helper.loadAvatar
import com.teltetia.ui.activity.newsfeed.ExoPlayerUtil
import com.teltetia.ui.activity.topics.TopicDetailsActivity
import com.teltetia.ui.activity.topics.TopicDetailsViewModel
import com.teltetia.ui.activity.topics.TopicsRepository
import com.teltetia.ui.activity.topics.model.ChatMessage
import com.teltetia.ui.view.ImageViewerGesture
import com.teltetia.util.DateFormats
import com.teltetia.util.FileUtil
import com.stfalcon.chatkit.messages.MessageInput
import com.varunest.sparkbutton.SparkButton
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * messages may be null, and add, addAll and the other list builders create an ArrayList when it
 * is. getItemCount and getItemViewType dereference it with !!, so it must be non-null before the
 * RecyclerView queries the adapter. The init block casts activity to LifecycleOwner, so the
 * activity passed in must implement it.
 */
class MessagesAdapter(
    private val topicDetailsViewModel: TopicDetailsViewModel,
    var messages: MutableList<ChatMessage>?,
    var activity: Activity
) :
    RecyclerView.Adapter<MessagesAdapter.IncomingViewHolder>() {

    /**
     * Returns the adapter's own list through a star-projected read-only type. The getter hands
     * back messages itself, so later changes to the adapter's list show through this property.
     */
    val sArrayList: List<*>?
        get() = messages

    /**
     * Reads the id at the last index, which is where add and addNewMessages append. It yields -1
     * when the list is null or empty, so -1 must not be a real message id for callers to tell the
     * cases apart.
     */
    val lastMessageId: Int
        get() = if (!messages.isNullOrEmpty()) messages!![messages!!.size - 1].id else -1

    /**
     * Reads the id at index 0, where addAllAtbegining inserts. It also yields -1 for a null or
     * empty list.
     */
    val oldestMessageId: Int
        get() = if (!messages.isNullOrEmpty()) messages!![0].id else -1
    /**
     * These lateinit widgets belong to the hosting screen's input area. Binding any outgoing row
     * calls canceledit.setOnClickListener, so a missing assignment throws
     * UninitializedPropertyAccessException at the first outgoing bind.
     */
    lateinit var canceledit: ImageView
    /**
     * The edit tool sets this to true and the cancel button sets it to false. The adapter itself
     * only writes it.
     */
    var editing = false
    lateinit var input: MessageInput
    lateinit var mediaattachmentLayout: RelativeLayout
    lateinit var record: RecordButton

    /**
     * A value of -1 means no edit is in progress, and notifyItemChanged(String) ignores calls
     * while it is negative. editiongId holds the id of the message being edited.
     */
    var editingposition = -1
    var editiongId = -1
    lateinit var sendImage: Drawable
    /**
     * One player serves every audio row. It is set to null after each stop and release, which is
     * why every use goes through ?. and why a fresh instance is built before each playback.
     */
    var mediaPlayer: MediaPlayer? = MediaPlayer()
    /**
     * The progress runnable is posted here, so it runs on the main thread, where the seek bar and
     * time views may be updated.
     */
    var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Overloads RecyclerView's notifyItemChanged(Int) with a String parameter. It writes the
     * edited text into the message at editingposition and then calls the Int version to rebind
     * that row. For example, with editingposition 3 and five messages, message 3 gets the new text
     * and row 3 is redrawn. With a negative position, a null list or a position past the end,
     * nothing happens.
     */
    fun notifyItemChanged(text: String) {
        if (this.editingposition >= 0) {
            if (this.messages != null) {
                if (this.editingposition < messages!!.size) {
                    this.messages!![this.editingposition].jsonb.text = text

                    this.notifyItemChanged(this.editingposition)


                }
            }
        }

    }

    /**
     * Empties the list without telling the RecyclerView, so the caller has to issue a notify call
     * afterwards.
     */
    fun clear() {
        messages?.clear()
    }

    /**
     * Focuses the field and shows the soft keyboard.
     */
    private fun openKeyboard(editText: EditText?) {
        // The !! throws on a null argument. Focus is requested first because the input method
        // manager only shows the keyboard for the view that currently has focus.
        editText!!.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Ignores positions outside 0 until size. After notifying the removal, it rebinds the rows
     * from position onward, so their listeners capture the shifted messages. Example: removing
     * index 2 from five messages notifies removal at 2 and then a range change starting at 2 with
     * count 4.
     */
    fun remove(position: Int){
        if(messages!=null&&position>=0&&position<messages!!.size) {
            messages?.removeAt(position)
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, itemCount);
        }
    }
    /**
     * Used only for attachment URL lookups from inside onBindViewHolder.
     */
    var topicsRepository=TopicsRepository()

    /**
     * Maps an attachment id to its resolved URL. The image, audio and document lookups fill it,
     * and a later bind of the same attachment reads from it instead of calling the repository
     * again.
     */
    var mediaAttachmentUrl = HashMap<Int, String>()


    /**
     * Each value posted to deletePosition other than -1 removes that row through the
     * bounds-checked remove(position). The observer is tied to the activity's lifecycle, so it
     * stops when the activity is destroyed.
     */
    init {
        topicDetailsViewModel.deletePosition.observe(activity as LifecycleOwner) { position ->

            if (position == null || position != -1) {
                remove(position!!)
            }

        }

    }

    /**
     * Appends the message and notifies an insert at the new last index, creating the list first if
     * it is null.
     */
    fun add(message: ChatMessage) {

        if (messages == null) {
            messages = java.util.ArrayList()
        }
        messages!!.add(message)
        notifyItemInserted(messages!!.size - 1)
    }

    /**
     * Each element is inserted at index 0 in turn, so the input order is reversed: prepending [a,
     * b, c] to [x] gives [c, b, a, x]. Every insert is notified on its own, which keeps the
     * existing rows animated in place.
     */
    fun addAllAtbegining(list: List<ChatMessage>) {

        if (messages == null) {
            messages = java.util.ArrayList()
        }

        list.forEach {
            messages!!.add(0,it)
            notifyItemInserted(0)
        }
    }

    /**
     * Appends in input order and then refreshes the whole list. A null input changes nothing, but
     * it still triggers the refresh.
     */
    fun addNewMessages(list: List<ChatMessage>?) {

        if (messages == null) {
            messages = java.util.ArrayList()
        }


        list?.forEach {


            messages!!.add(it)

        }
        this.notifyDataSetChanged()
    }

    /**
     * Replaces the contents. Because each element is inserted at index 0, the input order ends up
     * reversed: [a, b, c] becomes [c, b, a]. A null input leaves an empty list.
     */
    fun addAll(list: List<ChatMessage>?) {

        if (messages == null) {
            messages = java.util.ArrayList()
        } else {
            messages?.clear()
        }

        list?.forEach {


            messages!!.add(0, it)


        }
        this.notifyDataSetChanged()
    }



    /**
     * Removes by equality and sends no notify call. An Int argument resolves to remove(position)
     * instead, because that overload is more specific.
     */
    fun remove(`object`: Any?) {
        if (messages != null && `object` != null) {
            messages!!.remove(`object`)
        }

    }

    /**
     * View type 1 inflates the incoming layout and anything else the outgoing one. Both layouts
     * feed the same holder class, so each must contain every id that IncomingViewHolder assigns to
     * a non-null field; a missing id fails as soon as the holder is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IncomingViewHolder {
        var layout = R.layout.item_outcoming_message
        if (viewType == 1) {
            layout = R.layout.item_incoming_message
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(layout, parent, false)
        return IncomingViewHolder(view)
    }

    /**
     * The user id is a Long converted to Int before the comparison. Example: with me.id = 42 and
     * ownerUserId = 42 the result is 0 (outgoing). Without a signed-in account every row is
     * treated as incoming.
     */
    override fun getItemViewType(position: Int): Int {
        val me = TeltetiaApplication.globalInstance.userManager?.currentAccount?.user
        if (me != null) {
            val message = messages!![position]
            val senderId = message.ownerUserId

            return if (senderId == me.id.toInt()) {
                0
            } else {
                1
            }

        }

        return 1


    }

    /**
     * Formats a count of seconds as mm:ss. Examples: 75 gives minutes 1 and seconds 15, so
     * "01:15"; 65 gives "01:05"; 7 gives "00:07"; 42 gives "00:42". Unqualified calls inside the
     * adapter resolve to this member rather than to the companion function with the same
     * signature.
     */
    fun textFromValue(textView: TextView, value: Int) {
        val time = value / 60
        if (time > 0) {
            val second = value % 60
            if (time < 10) {
                var secondString = second.toString()
                if (second < 10) {
                    secondString = "0$secondString"
                }
                textView.text = "0$time:$secondString"
            }
        } else {
            if (value < 10) {
                textView.text = "00:0$value"
            } else {
                textView.text = "00:$value"
            }
        }
    }


    /**
     * Holders are recycled, so each bind resets the visibility of the tools, the seen-by list, the
     * read mark and the attachment views, and sets every listener again. The listeners capture the
     * message as it was at bind time.
     */
    override fun onBindViewHolder(holder: IncomingViewHolder, position: Int) {
        val message: ChatMessage = messages!![position]

        // Refreshes the seek bar and elapsed time while audio is playing
        val updateTextTask: Runnable = object : Runnable {
            override fun run() {
                mediaPlayer?.let { mp ->
                    holder.seekBar.progress = mp.currentPosition / 10
                    textFromValue(
                        holder.currentTime, mp.currentPosition / 1000
                    )
                    mainHandler.postDelayed(this, 50)
                } ?: mainHandler.removeCallbacks(this)
            }
        }

        // Newlines become <br /> before parsing because HTML rendering collapses raw line breaks.
        // API 24 and above use the two-argument fromHtml with the flags value 2, and older
        // versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val html = message.jsonb.text.replace("\n", "<br />")
            holder.messageText.text = Html.fromHtml(html, 2);

        } else {
            val html = message.jsonb.text.replace("\n", "<br />")
            holder.messageText.text = Html.fromHtml(html);

        }

        // Looks up the sender in TopicAdapter.users by owner id. When it is null, the avatar and
        // author name are not set in this bind.
        val user = TopicAdapter.users[message.ownerUserId]


        // Parses the server timestamp and shows it as a relative "time ago" string.
        val messageTime = DateFormats.parseNewsFeedDate(message.createdAt)
        holder.messageTime.text = DateFormats.getTimeAgo(
            messageTime.time, holder.messageTime.context
        )

        // Hidden on every bind so that a recycled holder does not keep another message's toolbar
        // or reader list open.
        holder.tools.visibility = View.GONE
        holder.seenby.visibility = View.GONE

        if (holder.itemViewType == 0) {
            // Read receipts apply only to the user's own messages, and only when at least one
            // reader and the participant list are known.
            if (message.seenByUsers.isNotEmpty()&&TopicDetailsActivity.participants.isNotEmpty()) {
                holder.seenby.setOnClickListener {
                    holder.seenby.visibility = View.GONE
                }
                holder.checkLayout.setOnClickListener {
                    // participants.size - 1 is the number of other people. Below 2, for example
                    // with two participants in total, the reader list is never shown; otherwise
                    // each tap toggles it.
                    if (TopicDetailsActivity.participants.size - 1 < 2) {
                        holder.seenby.visibility = View.GONE
                    } else {
                        if (holder.seenby.visibility != View.VISIBLE) {
                            var s = "Vu par "
                            // Uses the reader's own name, or falls back to
                            // TopicAdapter.userscomplete when the first name is missing; readers
                            // with no name anywhere add nothing. Two named readers produce "Vu par
                            // A B, C D, ", and removeSuffix then drops the trailing ", ".
                            for ( user in message.seenByUsers) {
                                s += if (user.firstname.isNullOrEmpty()) {
                                    val userc = TopicAdapter.userscomplete[user.id]
                                    if (!userc?.firstname.isNullOrEmpty()) {
                                        "${userc?.firstname} ${userc?.lastname}, "
                                    } else {
                                        ""
                                    }

                                } else {

                                    "${user.firstname} ${user.lastname}, "
                                }
                            }
                            val p = s.removeSuffix(", ")
                            holder.seenby.text = p
                            holder.seenby.visibility = View.VISIBLE
                        } else {
                            holder.seenby.visibility = View.GONE
                        }


                    }


                }
                // The second tick appears only when every other participant has seen the message.
                // Example: with 4 participants, 3 readers show it and 2 do not.
                if ((message.seenByUsers.size) == TopicDetailsActivity.participants.size - 1) {
                    holder.check2.visibility = View.VISIBLE
                } else {
                    holder.check2.visibility = View.GONE

                }

            } else {
                holder.check2.visibility = View.GONE
            }

            // The single cancel button is given a new listener on each outgoing bind, so it hides
            // the tools of the holder bound most recently. It restores the send icon, clears the
            // input and brings back the record button.
            canceledit.setOnClickListener {
                editing = false
                input.button.setImageDrawable(sendImage)
                canceledit.visibility = View.GONE
                holder.tools.visibility = View.GONE
                input.inputEditText.setText("")

                record.visibility = View.VISIBLE

            }

            // Stops any playing audio first, because it releases the shared player.
            // bindingAdapterPosition is read at click time, so inserts or removals since the bind
            // are already accounted for. The message text is put into the input with the cursor at
            // its end.
            holder.edit.setOnClickListener {
                mediaPlayer?.let {
                    if (it.isPlaying) {

                        // Arrêter la lecture

                        it.stop()
                        it.release()
                        mediaPlayer = null
                    }
                }

                editing = true
                record.visibility = View.GONE
                holder.remove.visibility = View.GONE
                canceledit.visibility = View.VISIBLE
                editingposition = holder.bindingAdapterPosition
                editiongId = message.id




                input.inputEditText.setText(message.jsonb.text)
                input.inputEditText.setSelection(input.inputEditText.text.length)
                openKeyboard(input.inputEditText)
                input.inputEditText.requestFocus()


            }

            // Only asks the view model to delete the message. The row disappears later, when the
            // view model posts this position to deletePosition and the observer in init calls
            // remove(position).
            holder.remove.setOnClickListener {
                mediaPlayer?.let {
                    if (it.isPlaying) {

                        // Arrêter la lecture

                        it.stop()
                        it.release()
                        mediaPlayer = null
                    }
                }
                topicDetailsViewModel.removeMessage(
                    message.id.toString(),
                    holder.bindingAdapterPosition
                )
            }


        } else {
            // The read tick belongs to outgoing messages only, so incoming rows hide it.
            holder.check2.visibility = View.GONE
            val u = TopicAdapter.userscomplete[message.ownerUserId]
            if (u != null && u.type != Role.TEACHER) {
                holder.messageUserAvatar.setOnClickListener {
                }

            }


        }

        // The counter shows the number of reaction entries, not the number of distinct types.
        // Example: two "heart" entries and one "sad" entry show 3 with the heart and sad icons
        // visible. The type strings must match the server's values exactly.
        if (message.userReactions?.isNotEmpty()==true) {
            holder.reactionsLayout.visibility = View.VISIBLE

            val totalLikes = message.userReactions.size
            holder.likeCountTextView.text = totalLikes.toString()

            var heart=false
            var like=false
            var laught=false
            var sad=false
            message.userReactions.forEach {
                if(it.reactionType=="heart"){
                    heart=true

                }
                if(it.reactionType=="thumbs_up"){
                    like=true

                }
                if(it.reactionType=="smile"){
                    laught=true
                }
                if(it.reactionType=="sad"){
                    sad=true
                }
            }

            holder.heartImageView.visibility = if (heart) View.VISIBLE else View.GONE
            holder.likeImageView.visibility = if (like) View.VISIBLE else View.GONE
            holder.laughImageView.visibility = if (laught) View.VISIBLE else View.GONE
            holder.sadImageView.visibility = if (sad) View.VISIBLE else View.GONE
        } else {
         holder.reactionsLayout.visibility = View.GONE
        }




        // All four attachment views start hidden, so a recycled holder never shows the previous
        // message's media; the branch below reveals the one that applies.
        holder.mediaAttachment.visibility = View.GONE
        holder.documentView.visibility = View.GONE
        holder.audiolayout.visibility = View.GONE
        holder.videoPlayer.visibility = View.GONE
        if(message.mediaAttachment!=null) {
            // Any content type containing "image" takes this branch. A cached URL is loaded
            // straight away; otherwise the URL is looked up from the server first.
            if (message.mediaAttachment!!.contentType.contains("image")) {
                holder.mediaAttachment.visibility = View.VISIBLE
                if (mediaAttachmentUrl[message.mediaAttachment!!.id] != null) {
                    Glide.with(holder.mediaAttachment)
                        .load(mediaAttachmentUrl[message.mediaAttachment!!.id])
                        .placeholder(R.drawable.image_load_rounded)
                        .transform(RoundedCorners(50))
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .into(holder.mediaAttachment)
                    holder.mediaAttachment.setOnClickListener {

                        ImageViewerGesture.showImage(
                            arrayListOf<String>().apply {
                                add("${mediaAttachmentUrl[message.mediaAttachment!!.id]}")
                            }, 0, null,
                            activity, null
                        )

                    }

                } else {

                    // An empty path is replaced by tempPath on the message object itself, so later
                    // binds reuse it. The lookup key is path and filename joined with no
                    // separator.
                    if (message.mediaAttachment!!.path.isEmpty()) {
                        message.mediaAttachment!!.path = message.mediaAttachment!!.tempPath
                    }
                    // The lookup runs asynchronously. The holder may be showing a different
                    // message by the time the response arrives; then the URL is only cached and
                    // the holder is left as it is.
                    topicsRepository.getMediaAttachmentWithCallback(
                        path = message.mediaAttachment!!.path + message.mediaAttachment!!.filename,
                        callback = object : Callback<JsonObject> {
                            override fun onResponse(
                                call: Call<JsonObject>,
                                response: Response<JsonObject>
                            ) {
                                if (response.isSuccessful && response.body() != null) {
                                    // A missing or JSON-null mediaUrl returns without caching.
                                    // Otherwise the URL is cached before the position check, so
                                    // even a stale response speeds up the next bind of this
                                    // attachment.
                                    val mediaUrl = response.body()!!.get("mediaUrl")?.takeIf { !it.isJsonNull }?.asString ?: return
                                    mediaAttachmentUrl.put(message.mediaAttachment!!.id, mediaUrl)
                                    if (messages?.getOrNull(holder.bindingAdapterPosition)?.id != message.id) return
                                    // Errors from starting the Glide load are swallowed, so a
                                    // failure leaves the placeholder in the view.
                                    try {
                                        Glide.with(holder.mediaAttachment)
                                            .load(mediaUrl)
                                            .placeholder(R.drawable.image_load_rounded)
                                            .transform(RoundedCorners(50))
                                            .transition(DrawableTransitionOptions.withCrossFade(300))
                                            .into(holder.mediaAttachment)
                                    } catch (_: Throwable) {
                                    }
                                    holder.mediaAttachment.setOnClickListener {

                                        ImageViewerGesture.showImage(
                                            arrayListOf<String>().apply {
                                                add("$mediaUrl")
                                            }, 0, null,
                                            activity, null
                                        )

                                    }
                                }
                            }

                            // Failures are ignored. Because nothing was cached, the next bind of
                            // this row asks again.
                            override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                        })

                }
                holder.mediaAttachment.visibility = View.VISIBLE
                holder.documentView.visibility = View.GONE
                holder.audiolayout.visibility = View.GONE
                holder.videoPlayer.visibility = View.GONE
            } else {
                // The full filename is passed to isMusicFile, and names ending in "3gp" also count
                // as audio. Every audio attachment gets the same mp3 label and icon.
                val extension = message.mediaAttachment!!.filename
                if (FileUtil.isMusicFile(extension) || extension.endsWith("3gp")) {
                    holder.ivFileIcon.setImageResource(R.drawable.doc_music)
                    holder.extention.text = holder.extention.context.getString(R.string.file_type_mp3)

                    holder.documentView.visibility = View.GONE
                    holder.mediaAttachment.visibility = View.GONE
                    holder.videoPlayer.visibility = View.GONE
                    holder.audiolayout.visibility = View.VISIBLE
                    // The click listener captures this value at bind time. It stays empty until
                    // the lookup fills the cache and the row is rebound, and a tap while it is
                    // empty starts nothing.
                    var mp3url: String = ""
                    if (mediaAttachmentUrl[message.mediaAttachment!!.id] != null) {
                        mp3url = mediaAttachmentUrl[message.mediaAttachment!!.id]!!

                    } else {
                        topicsRepository.getMediaAttachmentWithCallback(
                            path = message.mediaAttachment!!.path+message.mediaAttachment!!.filename,
                            callback = object : Callback<JsonObject> {
                                override fun onResponse(
                                    call: Call<JsonObject>,
                                    response: Response<JsonObject>
                                ) {
                                    if (response.isSuccessful && response.body() != null) {
                                        val mediaUrl = response.body()!!.get("mediaUrl")?.takeIf { !it.isJsonNull }?.asString ?: return
                                        mediaAttachmentUrl.put(
                                            message.mediaAttachment!!.id,
                                            mediaUrl
                                        )
                                        // Rebinding the row lets the new bind read the cached URL
                                        // into mp3url. NO_POSITION means the holder is no longer
                                        // attached to an item, so that case is skipped.
                                        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) notifyItemChanged(holder.bindingAdapterPosition)

                                    }
                                }

                                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                    Timber.tag("getMediaAttachmentWithCallback()").e(
                                        t,
                                        "getMediaAttachmentWithCallback"
                                    )
                                }
                            })
                    }

                    // When the shared player is playing, a tap stops it, resets this row's seek
                    // bar, time and icon, and returns. Since the player is shared, a tap on any
                    // row stops audio that another row started.
                    holder.audiolayout.setOnClickListener {
                        try {
                            mediaPlayer?.let {
                                if (it.isPlaying) {
                                    holder.seekBar.progress = 0
                                    holder.currentTime.text = "00:00"
                                    holder.play
                                        .setImageDrawable(
                                            ContextCompat.getDrawable(
                                                holder.play.context,
                                                R.drawable.play_white
                                            )
                                        )
                                    mainHandler.removeCallbacks(updateTextTask)
                                    // Arrêter la lecture

                                    mediaPlayer?.stop()
                                    mediaPlayer?.release()
                                    mediaPlayer = null
                                    return@setOnClickListener
                                }

                            }
                            // Any previous player is released before a new one is built.
                            // prepareAsync keeps the main thread free, and playback starts in the
                            // prepared listener. Example: a 95 000 ms file shows "01:35" as its
                            // total and gets a seek bar max of 9500.
                            if(mp3url.isNotEmpty()) {
                                holder.play
                                    .setImageDrawable(
                                        ContextCompat.getDrawable(
                                            holder.play.context,
                                            R.drawable.stopplay
                                        )
                                    )
                                mainHandler.removeCallbacks(updateTextTask)
                                // Arrêter la lecture

                                mediaPlayer?.stop()
                                mediaPlayer?.release()
                                mediaPlayer = null
                                Timber.tag("MP3 URL").d("MP3 url : ${mp3url}")
                                //creer une nouvelle instance de medilaPlayer
                                mediaPlayer = MediaPlayer()

                                //la source est passé au MediaPlayer créé avec l'url téléchargé pour la lecture de l'audio
                                mediaPlayer?.setDataSource(mp3url)

                                // Préparer la lecture
                                mediaPlayer?.prepareAsync()

                                //déclencher la lecture de l'audio
                                mediaPlayer?.setOnPreparedListener { mp ->
                                    mp.start()
                                    // set the total duration of the sound
                                    textFromValue(
                                        holder.totalDuration,
                                        mp.duration /1000
                                    )
                                    holder.seekBar.max = mp.duration /10
                                    mainHandler.post(updateTextTask)
                                }

                                //Listenner pour à la fin de l'audio
                                mediaPlayer?.setOnCompletionListener {
                                    mainHandler.removeCallbacks(updateTextTask)
                                    holder.seekBar.progress = 0
                                    holder.currentTime.text = "00:00"
                                    // Arrêter la lecture
                                    mediaPlayer?.stop()
                                    mediaPlayer?.release()
                                    mediaPlayer = null
                                    holder.play
                                        .setImageDrawable(
                                            ContextCompat.getDrawable(
                                                holder.play.context,
                                                R.drawable.play_white
                                            )
                                        )

                                }

                            }

                        } catch (e: Throwable) {
                            // An exception from setDataSource or any other step resets the icon,
                            // cancels the progress task and releases the player, so the next tap
                            // starts from a clean state.
                            holder.play
                                .setImageDrawable(
                                    ContextCompat.getDrawable(
                                        holder.play.context,
                                        R.drawable.play_white
                                    )
                                )
                            mainHandler.removeCallbacks(updateTextTask)
                            Timber.tag("PREPARE ERROR").e(e, "PREPARE ERROR")
                            mediaPlayer?.stop()
                            mediaPlayer?.release()
                            mediaPlayer = null

                        }

                    }
                } else {

                    holder.videoPlayer.visibility = View.GONE
                    holder.audiolayout.visibility =
                        View.GONE
                    // Non-audio, non-image attachments are sorted by filename into video or
                    // document.
                    if( FileUtil.isVideoFile(message.mediaAttachment!!.filename)){
                        holder.videoPlayer.visibility = View.VISIBLE

                        holder.mediaAttachment.visibility = View.GONE
                        holder.documentView.visibility = View.GONE
                        holder.audiolayout.visibility = View.GONE


                        // With a cached URL, the player is set up and clipped to a rounded
                        // rectangle with a 50-pixel corner radius, the same radius the image
                        // branch uses.
                        if (mediaAttachmentUrl[message.mediaAttachment!!.id] != null) {


                            ExoPlayerUtil.setup(
                                holder.videoPlayer,
                                mediaAttachmentUrl[message.mediaAttachment!!.id]!!,
                                activity,
                                true
                            )

                            // Custom outline provider to clip the view to a rounded shape

                            holder.videoPlayer.outlineProvider = object : ViewOutlineProvider() {
                                override fun getOutline(view: View, outline: Outline) {
                                    outline.setRoundRect(0, 0, view.width, view.height, 50f)
                                }
                            }

                            // Enable clipping to outline to round the corners of the video player
                            holder.videoPlayer.clipToOutline = true




                        } else {
                            // This response is not written to mediaAttachmentUrl. The player is
                            // set up only if the holder still shows this message.
                            topicsRepository.getMediaAttachmentWithCallback(
                                path = message.mediaAttachment!!.path+message.mediaAttachment!!.filename,
                                callback = object : Callback<JsonObject> {
                                    override fun onResponse(
                                        call: Call<JsonObject>,
                                        response: Response<JsonObject>
                                    ) {
                                        if (response.isSuccessful && response.body() != null) {
                                            val mediaUrl =
                                                response.body()!!.get("mediaUrl")?.takeIf { !it.isJsonNull }?.asString ?: return
                                            if (messages?.getOrNull(holder.bindingAdapterPosition)?.id != message.id) return
                                            ExoPlayerUtil.setup(
                                                holder.videoPlayer,
                                                mediaUrl,
                                                activity,
                                                true
                                            )
                                        }
                                    }

                                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                                }
                            )


                        }
                    } else {
                        // Guava's getFileExtension returns the text after the last dot, without
                        // the dot, or an empty string when there is none. A thrown error falls
                        // back to "pdf".
                        val tIcon: String = try {

                            Files.getFileExtension(message.mediaAttachment!!.filename)
                        } catch (e: Throwable) {
                            "pdf"
                        }

                        // Each check accepts the extension with or without a leading dot. The "ex"
                        // and "xl" prefixes cover the spreadsheet extensions, and txt files get
                        // the word icon. An extension that matches none of these leaves the icon
                        // and label unchanged.
                        if (tIcon.startsWith(".pdf") || tIcon.startsWith("pdf")) {
                            holder.ivFileIcon.setImageResource(R.drawable.doc_aaa)
                            holder.extention.text =
                                holder.extention.context.getString(R.string.file_type_pdf)

                        }
                        if (tIcon.startsWith(".ppt") || tIcon.startsWith("ppt")) {
                            holder.ivFileIcon.setImageResource(R.drawable.doc_ppt)
                            holder.extention.text =
                                holder.extention.context.getString(R.string.file_type_ppt)
                        }
                        if (tIcon.startsWith(".ex") || tIcon.startsWith(".xl") || tIcon.startsWith("ex") || tIcon.startsWith(
                                "xl"
                            )
                        ) {
                            holder.ivFileIcon.setImageResource(R.drawable.doc_excel)
                            holder.extention.text =
                                holder.extention.context.getString(R.string.file_type_xls)
                        }
                        if (tIcon.startsWith(".txt") || tIcon.startsWith("txt")) {
                            holder.ivFileIcon.setImageResource(R.drawable.doc_word)
                            holder.extention.text =
                                holder.extention.context.getString(R.string.file_type_txt)
                        }


                        holder.mediaAttachment.visibility = View.GONE
                        holder.documentView.visibility = View.VISIBLE


                        holder.tvDocumentName.setText(message.mediaAttachment!!.filename)
                        holder.audiolayout.visibility = View.GONE
                        holder.videoPlayer.visibility = View.GONE

                        // With a known URL, a tap hands the URL and the original filename to
                        // FileDownloader.
                        if (mediaAttachmentUrl[message.mediaAttachment!!.id] != null) {

                            val documentURL =
                                mediaAttachmentUrl[message.mediaAttachment!!.id]!!
                            Timber.tag("DOCUMENT URL").d("DOCUMENT URL : $documentURL")

                            holder.documentView.setOnClickListener {
                                Timber.tag("DOCUMENT URL")
                                    .d("OnClick document DOCUMENT URL : $documentURL")
                                FileDownloader.downloadFile(
                                    activity,
                                    documentURL,
                                    message.mediaAttachment!!.filename
                                )


                            }
                        } else {
                            // The document view gets its download listener only once the lookup
                            // returns and the holder still shows this message.
                            topicsRepository.getMediaAttachmentWithCallback(
                                path = message.mediaAttachment!!.path +message.mediaAttachment!!.filename,
                                callback = object : Callback<JsonObject> {
                                    override fun onResponse(
                                        call: Call<JsonObject>,
                                        response: Response<JsonObject>
                                    ) {
                                        if (response.isSuccessful && response.body() != null) {
                                            val mediaUrl =
                                                response.body()!!.get("mediaUrl")?.takeIf { !it.isJsonNull }?.asString ?: return
                                            Timber.tag("DOCUMENT URL")
                                                .d("DOCUMENT URL : $mediaUrl")
                                            mediaAttachmentUrl.put(
                                                message.mediaAttachment!!.id,
                                                mediaUrl
                                            )
                                            if (messages?.getOrNull(holder.bindingAdapterPosition)?.id != message.id) return
                                            holder.documentView.setOnClickListener {

                                                FileDownloader.downloadFile(
                                                    activity,
                                                    mediaUrl,
                                                    message.mediaAttachment!!.filename
                                                )

                                            }
                                        }
                                    }

                                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {}
                                })

                        }

                    }
                }
            }
        }else{
            holder.mediaAttachment.visibility = View.GONE
            holder.documentView.visibility = View.GONE
            holder.audiolayout.visibility = View.GONE
            holder.videoPlayer.visibility = View.GONE
        }

        // Set long click listener for the message item view
        if (holder.itemViewType==0)  {
            holder.bubble.setOnLongClickListener {
                if (holder.tools.visibility == View.GONE) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        YoYo.with(Techniques.Bounce)
                            .duration(900)
                            .repeat(0)
                            .playOn(holder.tools)
                        YoYo.with(Techniques.FadeIn)
                            .duration(500)
                            .repeat(0)
                            .playOn(holder.tools)
                    }, 0)
                    holder.tools.visibility = View.VISIBLE
                    holder.edit.visibility = View.VISIBLE
                    holder.remove.visibility = View.VISIBLE
                } else {
                    holder.tools.visibility = View.GONE
                    holder.edit.visibility = View.VISIBLE
                    holder.remove.visibility = View.VISIBLE
                }
                true
            }

            holder.bubble.setOnClickListener {
                if(holder.tools.visibility==View.VISIBLE){
                    holder.tools.visibility = View.GONE
                }
            }

        }else{
            // A tap on an incoming bubble toggles the reaction picker. The sad button stays
            // hidden, which leaves three choices.
            holder.bubble.setOnClickListener {
                if(holder.reactionsButtonsLayout.visibility==View.VISIBLE){
                    holder.reactionsButtonsLayout.visibility = View.GONE
                }else{
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        YoYo.with(Techniques.Bounce)
                            .duration(900)
                            .repeat(0)
                            .playOn(holder.reactionsButtonsLayout)
                        YoYo.with(Techniques.FadeIn)
                            .duration(500)
                            .repeat(0)
                            .playOn(holder.reactionsButtonsLayout)
                    }, 0)
                    holder.reactionsButtonsLayout.visibility = View.VISIBLE
                    holder.heartSparkButton.visibility = View.VISIBLE
                    holder.likeSparkButton.visibility = View.VISIBLE
                    holder.laughSparkButton.visibility = View.VISIBLE
                    holder.sadSparkButton.visibility = View.GONE
                }
            }
        }

        // The four reaction buttons send type codes 1, 2, 3 and 5 to addOrDeleteReaction, together
        // with the message's current reactions. Each one hides the other buttons, plays its own
        // animation and, after 600 ms, closes the picker and animates the reaction summary in.
        holder.heartSparkButton.setOnClickListener {
            topicDetailsViewModel.addOrDeleteReaction(
                messageId = message.id,
                type = 1,
                userReactions = message.userReactions
            )
            holder.likeSparkButton.visibility = View.GONE
            holder.laughSparkButton.visibility = View.GONE
            holder.sadSparkButton.visibility = View.GONE
            holder.heartSparkButton.playAnimation()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                holder.reactionsButtonsLayout.visibility = View.GONE
                holder.heartSparkButton.isChecked = true
                YoYo.with(Techniques.Bounce)
                    .duration(800)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)

                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)
                holder.reactionsLayout.visibility = View.VISIBLE
            }, 600)


        }
        holder.likeSparkButton.setOnClickListener {
            holder.heartSparkButton.visibility = View.GONE
            topicDetailsViewModel.addOrDeleteReaction(
                messageId = message.id,
                type = 2,
                userReactions = message.userReactions
            )
            holder.laughSparkButton.visibility = View.GONE
            holder.sadSparkButton.visibility = View.GONE
            holder.likeSparkButton.playAnimation()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                holder.likeSparkButton.isChecked = true
                YoYo.with(Techniques.Bounce)
                    .duration(800)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)

                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)
                holder.reactionsLayout.visibility = View.VISIBLE
                holder.reactionsButtonsLayout.visibility = View.GONE
            }, 600)


        }
        holder.laughSparkButton.setOnClickListener {
            holder.heartSparkButton.visibility = View.GONE
            holder.likeSparkButton.visibility = View.GONE
            holder.sadSparkButton.visibility = View.GONE
            topicDetailsViewModel.addOrDeleteReaction(
                messageId = message.id,
                type = 3,
                userReactions = message.userReactions
            )
            holder.laughSparkButton.playAnimation()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                holder.laughSparkButton.isChecked = false
                YoYo.with(Techniques.Bounce)
                    .duration(800)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)

                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)
                holder.reactionsLayout.visibility = View.VISIBLE
                holder.reactionsButtonsLayout.visibility = View.GONE
            }, 600)


        }
        holder.sadSparkButton.setOnClickListener {
            holder.heartSparkButton.visibility = View.GONE
            holder.likeSparkButton.visibility = View.GONE
            holder.laughSparkButton.visibility = View.GONE

            topicDetailsViewModel.addOrDeleteReaction(
                messageId = message.id,
                type = 5,
                userReactions = message.userReactions
            )

            holder.sadSparkButton.playAnimation()
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                holder.sadSparkButton.isChecked = false
                YoYo.with(Techniques.Bounce)
                    .duration(800)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)

                YoYo.with(Techniques.FadeIn)
                    .duration(500)
                    .repeat(0)
                    .playOn(holder.reactionsLayout)
                holder.reactionsLayout.visibility = View.VISIBLE
                holder.reactionsButtonsLayout.visibility = View.GONE
            }, 600)


        }


        // The avatar and author name are filled only when the sender was found in
        // TopicAdapter.users.
        user?.let {
            holder.messageUserAvatar.loadAvatar(
                it.media_attachment_avatar_id,
                it.id, it.firstname, it.lastname
            )
            holder.authorName.text =  it.firstname +  " " + it.lastname
        }

    }


    /**
     * The !! throws when messages is null, which is why the list must exist before the adapter is
     * attached.
     */
    override fun getItemCount(): Int {
        return messages!!.size
    }

    /**
     * Serves both the incoming and the outgoing layout. Every view is found once, when the holder
     * is created, and reused across binds. messageText comes from the chat library's own resource
     * ids, and only read, send, error and seen are nullable.
     */
    inner class IncomingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var seenby: TextView
        lateinit var  checkLayout:RelativeLayout
        lateinit var tools: RelativeLayout
        lateinit var reactionsButtonsLayout: LinearLayout
        lateinit var heartSparkButton: SparkButton
        lateinit var likeSparkButton: SparkButton
        lateinit var laughSparkButton: SparkButton
        lateinit var sadSparkButton: SparkButton
        lateinit var reactionsLayout: LinearLayout
        lateinit var heartImageView: ImageView
        lateinit var likeImageView: ImageView
        lateinit var laughImageView: ImageView
        lateinit var sadImageView: ImageView
        lateinit var likeCountTextView: TextView
        lateinit var check2: ImageView
        lateinit var videoPlayer: PlayerView
        lateinit var messageUserAvatar: CircleImageView
        lateinit var messageText: TextView
        lateinit var documentView: RelativeLayout
        lateinit var tvDocumentName: TextView
        var read: ImageView? =null
        lateinit var messageTime: TextView
        lateinit var ivFileIcon: ImageView
        lateinit var extention: TextView
        lateinit var authorName: TextView
        var send: ImageView? = null
        var error: ImageView? = null
        var mediaAttachment: ImageView
        private var seen: RelativeLayout? = null
        lateinit var edit: ImageView
        lateinit var bubble: View
        lateinit var remove: ImageView
        lateinit var audiolayout: LinearLayout
        lateinit var seekBar: SeekBar
        lateinit var play: ImageView
        lateinit var currentTime: TextView
        lateinit var totalDuration: TextView

        init {
            seenby=itemView.findViewById(R.id.seenby)
            checkLayout=itemView.findViewById(R.id.checkLayout)
            tools = itemView.findViewById(R.id.tools)
            reactionsButtonsLayout = itemView.findViewById(R.id.reactionsButtonsLayout)
            heartSparkButton = itemView.findViewById(R.id.heartSparkButton)
            likeSparkButton = itemView.findViewById(R.id.likeSparkButton)
            laughSparkButton = itemView.findViewById(R.id.laughSparkButton)
            sadSparkButton = itemView.findViewById(R.id.sadSparkButton)
            reactionsLayout = itemView.findViewById(R.id.reactionsLayout)
            heartImageView = itemView.findViewById(R.id.heartImageView)
            likeImageView = itemView.findViewById(R.id.likeImageView)
            laughImageView = itemView.findViewById(R.id.laughImageView)
            sadImageView = itemView.findViewById(R.id.sadImageView)
            likeCountTextView = itemView.findViewById(R.id.likeCountTextView)
            check2 = itemView.findViewById(R.id.check2)
            videoPlayer = itemView.findViewById(R.id.videoPlayer)
            messageUserAvatar = itemView.findViewById(R.id.messageUserAvatar)
            messageText = itemView.findViewById(com.stfalcon.chatkit.R.id.messageText)
            documentView = itemView.findViewById(R.id.documentView)
            tvDocumentName = itemView.findViewById(R.id.tvDocumentName)
            messageTime = itemView.findViewById(R.id.messageTime)
            ivFileIcon = itemView.findViewById(R.id.ivFileIcon)
            extention = itemView.findViewById(R.id.extention)
            authorName = itemView.findViewById(R.id.userName)
            send = itemView.findViewById(R.id.check1)
            error = itemView.findViewById(R.id.error)
            mediaAttachment = itemView.findViewById(R.id.mediaAttachment)
            seen = itemView.findViewById(R.id.seen)
            edit = itemView.findViewById(R.id.edit)
            bubble = itemView.findViewById(R.id.bubble)
            remove = itemView.findViewById(R.id.remove)
            audiolayout = itemView.findViewById(R.id.audioplayer)
            seekBar = itemView.findViewById(R.id.seekBar)
            play = itemView.findViewById(R.id.play_pause_button)
            currentTime = itemView.findViewById(R.id.currentTime)
            totalDuration = itemView.findViewById(R.id.totalDuration)
        }


    }




    companion object {
        /**
         * Uses the same mm:ss formatting as the member function but needs no adapter instance.
         * Example: MessagesAdapter.textFromValue(tv, 125) writes "02:05".
         */
        fun textFromValue(textView: TextView, mediaTime: Int) {
            var time = mediaTime / 60
            if (time > 0) {
                var second = mediaTime % 60
                if (time < 10) {
                    var secondString = second.toString()
                    if (second < 10) {
                        secondString = "0$second"
                    }
                    textView.text = "0$time:$secondString"
                }
            } else {
                if (mediaTime < 10) {
                    textView.text = "00:0$mediaTime"
                } else {
                    textView.text = "00:$mediaTime"
                }
            }
        }


    }

     /**
      * Swaps in the message with the same id and rebinds that row. Because forEachIndexed is
      * inline, the return leaves the whole function, so only the first match is replaced.
      */
     fun findAndReplace(it: ChatMessage) {
        messages?.forEachIndexed { index, chatMessage ->
            if(chatMessage.id==it.id){
                messages?.set(index,it)
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Removing inside the iteration is possible only because the return follows at once. Advancing
     * the iterator after a structural change would throw ConcurrentModificationException. Only the
     * removed row is notified.
     */
    fun removeMessage(it: ChatMessage) {
        messages?.forEachIndexed { index, chatMessage ->
            if(chatMessage.id==it.id){
                messages?.remove(chatMessage)
                notifyItemRemoved(index)
                return

            }
        }

    }

    /**
     * For every loaded message whose id is in messagesids, adds the viewer with user id id to
     * seenByUsers when that user is in userscomplete. The row is rebound even when the user is
     * unknown. Example: with messagesids [10, 12], the rows holding messages 10 and 12 are both
     * redrawn.
     */
    fun addViewsToMultipleMessages(id: Int, messagesids: List<Int>) {
        messages?.forEachIndexed { index, chatMessage ->
            for (messageId in messagesids) {
                if (chatMessage.id == messageId) {
                    val user = TopicAdapter.userscomplete[id]
                    if(user!=null) {
                        chatMessage.seenByUsers.add(user)
                    }
                    notifyItemChanged(index)
                    break
                }
            }
        }

    }

}
