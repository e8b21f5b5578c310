/*
 * Binds the first attachment of a news item into a document row. It shows a title, picks an icon
 * and a type label, and wires click handlers that pass the attachment's URL and filename to
 * FileDownloader. The URL comes from one of three sources: prefix_url plus attached when attached
 * is non-empty, a URL cached in the companion map, or an asynchronous getMediaAttachment request
 * whose result fills that cache. boundAttachmentId records which attachment the holder is waiting
 * on, so a late response for an item the holder no longer shows leaves its listeners alone.
 */
package com.teltetia.ui.activity.newsfeed.adapter.holder

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.buildtools.reloc.com.google.common.io.Files
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.data.model.news.Reference
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.FileDownloader
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.adapter.NewsFeedAdapter
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.util.FileUtil
import java.util.Locale

class DocumentViewHolder(
        itemView: View,
        newsFeedViewModel: NewsFeedViewModel,
        newsFeedObject: NewsFeed,
        activity: FragmentActivity
) : DefaultHolder(itemView, newsFeedViewModel, NewsFeedAdapter.config, activity) {

    var newsFeedObject: NewsFeed = newsFeedObject
    /**
     * Resolved by findViewById on first access; later reads use the lazy value and do not search
     * the layout again.
     */
    private val documentTypeTextView by lazy { itemView.findViewById<TextView>(R.id.documentTypeTextView) }
    var documentView: View? = null
    private val documentNameTextView by lazy { itemView.findViewById<TextView>(R.id.documentNameTextView) }
    private val fileIconImageView by lazy { itemView.findViewById<ImageView>(R.id.fileIconImageView) }
    /**
     * Null unless a media lookup was started by the current bind, in which case it holds that
     * attachment's id; the response callback compares against it.
     */
    private var boundAttachmentId: Int? = null

    init {
        documentView = itemView.findViewById(R.id.documentView)

    }

    companion object {

        // Resolved media URLs, keyed by attachment id
        val mediaAttachmentDocumentUrl = HashMap<Int, String>()
    }

    /**
     * A null newsObject changes nothing; null or empty attachments hide documentView. Only the
     * attachment at index 0 is ever shown.
     */
    fun documentDetail(newsObject: NewsObject?) {
        // Cleared first so that a response still pending from this holder's previous bind fails
        // the id check and cannot attach listeners to the new item.
        boundAttachmentId = null
        if (newsObject != null && newsObject.attachments != null && !newsObject.attachments!!.isEmpty()) {


            val attachment = newsObject.attachments?.get(0)

            if (attachment != null) {

                documentView!!.visibility = View.VISIBLE
                documentNameTextView!!.visibility = View.VISIBLE

                // The reference title wins when present; otherwise the filename is shown, e.g. no
                // reference and filename "notes.pdf" shows "notes.pdf".
                newsObject.reference?.title?.let {
                    documentNameTextView!!.text = it
                } ?: documentNameTextView!!.setText(attachment.filename)

                var fileType: String
                // Guava returns the text after the last dot, e.g. "report.v2.xlsx" gives "xlsx",
                // and an empty string when there is no dot; any failure, such as a null filename,
                // falls back to "pdf".
                try {
                    fileType = Files.getFileExtension(attachment.filename)
                } catch (e: Throwable) {
                    fileType = "pdf"
                }

                // The Audio, Excel, Pdf and Ppt icons use a fixed string resource as the label,
                // and the other icons show the uppercased extension. Only Document looks at the
                // extension to choose its drawable.
                when (newsObject.reference?.icon) {
                    Reference.FolderIcon.Document -> {
                        // Checked in order, so a music file wins over extension matches, and the
                        // checks are substring tests, e.g. "pptx" contains "ppt" and "xlsx"
                        // contains "xl"; "docx" matches none and gets doc_word.
                        if (FileUtil.isMusicFile(attachment.filename))
                            fileIconImageView!!.setImageResource(R.drawable.doc_music)
                        else if (fileType.contains("pdf"))
                            fileIconImageView!!.setImageResource(R.drawable.doc_aaa)
                        else if (fileType.contains("ppt"))
                            fileIconImageView!!.setImageResource(R.drawable.doc_ppt)
                        else if (fileType.contains("ex") || fileType.contains("xl"))
                            fileIconImageView!!.setImageResource(R.drawable.doc_excel)
                        else
                            fileIconImageView!!.setImageResource(R.drawable.doc_word)
                        // Locale.ROOT keeps the label independent of the device language, e.g.
                        // "pdf" becomes "PDF".
                        documentTypeTextView?.text = fileType.uppercase(Locale.ROOT)
                    }
                    Reference.FolderIcon.RedHeart -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_heart)
                        documentTypeTextView?.text = fileType.uppercase(Locale.ROOT)
                    }
                    Reference.FolderIcon.Audio -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_music)
                        documentTypeTextView?.text = documentTypeTextView?.context?.getString(R.string.file_type_mp3)
                    }
                    Reference.FolderIcon.YellowStar -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_star)
                        documentTypeTextView?.text = fileType.uppercase(Locale.ROOT)
                    }
                    Reference.FolderIcon.Restaurant -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_lunch)
                        documentTypeTextView?.text = fileType.uppercase(Locale.ROOT)
                    }
                    Reference.FolderIcon.Video -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_video)
                        documentTypeTextView?.text = fileType.uppercase(Locale.ROOT)
                    }
                    Reference.FolderIcon.Excel -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_excel)
                        documentTypeTextView?.text = documentTypeTextView?.context?.getString(R.string.file_type_xls)
                    }
                    Reference.FolderIcon.Pdf -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_aaa)
                        documentTypeTextView?.text = documentTypeTextView?.context?.getString(R.string.file_type_pdf)
                    }
                    Reference.FolderIcon.Ppt -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_ppt)
                        documentTypeTextView?.text = documentTypeTextView?.context?.getString(R.string.file_type_ppt)
                    }
                    else -> {
                        fileIconImageView!!.setImageResource(R.drawable.doc_word)
                        documentTypeTextView?.text = fileType.uppercase(Locale.ROOT)
                    }
                }

                // TextUtils.isEmpty treats both null and "" as empty, so either way the URL has to
                // come from the cache or the server.
                if (TextUtils.isEmpty(attachment.attached)) {
                    if (mediaAttachmentDocumentUrl[attachment.id] == null) {
                        // The row may be recycled from another item, so its old handlers are
                        // removed and downloadic is hidden until a URL for this attachment exists.
                        documentView!!.setOnClickListener(null)
                        downloadic.visibility = View.GONE
                        downloadic.setOnClickListener(null)
                        boundAttachmentId = attachment.id
                        // The lookup key sent to the server is prefix_url followed by filename.
                        TeltetiaApplication.Companion.getGlobalInstance().getApiClient().getMediaAttachment(attachment.prefix_url + attachment.filename).enqueue(object : retrofit2.Callback<JsonObject> {
                            override fun onResponse(call: retrofit2.Call<JsonObject>, response: retrofit2.Response<JsonObject>) {
                                if (response.isSuccessful && response.body() != null) {
                                    // Reads the mediaUrl field of the response body; a body
                                    // without a usable one leaves the views as they are.
                                    val url = response.body()!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return

                                    // Cached before the bound check, so the result is kept for
                                    // later binds of this id even when this holder has moved on.
                                    mediaAttachmentDocumentUrl.put(attachment.id, url)
                                    attachment.attachmentUrl = url
                                    // The callback runs after the request completes, and by then
                                    // this holder may have been rebound to another item, so the
                                    // listeners are set only if it still shows this attachment.
                                    if (boundAttachmentId != attachment.id) return
                                    documentView!!.setOnClickListener {
                                        // attachmentUrl is read when the click happens, not when
                                        // the listener is created.
                                        FileDownloader.downloadFile(activity as Activity?, attachment.attachmentUrl, attachment.filename)
                                    }
                                    downloadic.visibility = View.VISIBLE
                                    downloadic.setOnClickListener {
                                        FileDownloader.downloadFile(activity as Activity?, attachment.attachmentUrl, attachment.filename)
                                    }
                                }
                            }

                            // Nothing is cached on failure, so the row stays without handlers and
                            // the next bind of this attachment sends the request again.
                            override fun onFailure(call: retrofit2.Call<JsonObject>, t: Throwable) {

                            }
                        })
                    } else {
                        // A cache hit sets the URL and handlers at once, with no request and no
                        // boundAttachmentId.
                        attachment.attachmentUrl = mediaAttachmentDocumentUrl[attachment.id]
                        documentView!!.setOnClickListener {
                            FileDownloader.downloadFile(activity as Activity?, attachment.attachmentUrl, attachment.filename)
                        }
                        downloadic.visibility = View.VISIBLE
                        downloadic.setOnClickListener {
                            FileDownloader.downloadFile(activity as Activity?, attachment.attachmentUrl, attachment.filename)
                        }
                    }

                } else {
                    // The URL is a plain concatenation, e.g. prefix_url "files/" and attached
                    // "a.pdf" give "files/a.pdf".
                    attachment.attachmentUrl = attachment.prefix_url + attachment.attached
                    documentView!!.setOnClickListener {
                        FileDownloader.downloadFile(activity as Activity?, attachment.attachmentUrl, attachment.filename)
                    }
                    downloadic.visibility = View.VISIBLE
                    downloadic.setOnClickListener {
                        FileDownloader.downloadFile(activity as Activity?, attachment.attachmentUrl, attachment.filename)
                    }
                }


            } else
                documentView!!.visibility = View.GONE
        } else if (newsObject != null) {
            // A non-null item with null or empty attachments hides the document area.
            documentView!!.visibility = View.GONE
        }
    }
}
