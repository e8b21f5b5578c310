/*
 * Binds NewsObject entries into document_cell rows of a RecyclerView. An entry with attachments is
 * shown through its first attachment, with a title, a creation date and an icon and label chosen
 * from the file type. An entry without attachments that refers to a FOLDER is shown as a folder,
 * and clicking it calls viewModel.enterDirectory. A click on an attachment row calls
 * viewModel.downloadFile once the attachment has a URL. That URL comes from one of three places:
 * built from prefix_url and attached, read from VideoHolder.videoUrl, or fetched asynchronously
 * with getMediaAttachment. The list is changed only through replaceAll, addAll and clear, and each
 * of these notifies a full data-set change.
 */
package com.teltetia.ui.activity.folders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.teltetia.R
import com.teltetia.data.model.news.Attachment
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.newsfeed.adapter.holder.DocumentViewHolder
import com.teltetia.ui.activity.newsfeed.adapter.holder.VideoHolder
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import com.teltetia.util.DateFormats
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * When a list is passed in, the adapter clears and fills that same list instance, so the caller's
 * list changes along with it.
 */
class FoldersAdapter(
    private var foldersList: MutableList<NewsObject> = ArrayList(),
    val viewModel: FoldersViewModel
) : RecyclerView.Adapter<FoldersAdapter.ItemViewHolder>() {

    /**
     * The views are looked up once for each inflated cell. The casts throw if document_cell lacks
     * any of these ids.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleField = itemView.findViewById(R.id.tvDocumentName) as TextView
        val iconField = itemView.findViewById(R.id.ivFileIcon) as ImageView
        val container = itemView.findViewById(R.id.container) as RelativeLayout
        val extensionTextView = itemView.findViewById(R.id.extensionTextView) as TextView
        val dateTextView = itemView.findViewById(R.id.dateTextView) as TextView
    }

    fun replaceAll(list: List<NewsObject>) {
        foldersList.clear()
        foldersList.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends a further page to the backing list. */
    fun addAll(list: List<NewsObject>) {
        foldersList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.document_cell, parent, false)

        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentObject = foldersList[position]

        val attachments = currentObject.attachments
        if (attachments != null && attachments.isNotEmpty()) {
            val currentAttachment = attachments[0]

            holder.dateTextView.visibility = View.VISIBLE
            val createDate = DateFormats.parseNewsFeedDate(currentObject.createdAt)
            holder.dateTextView.text =
                holder.dateTextView.resources.let { DateFormats.format24H(createDate, true, Utils.locale(it)) }

            if (currentAttachment != null) {
                val current_reference = currentObject.reference
                // Title fallback order: the reference title if there is a reference, then the
                // attachment filename if that title is null or empty, then the voirledocument
                // string below.
                var fileTitle =
                    if (current_reference != null) current_reference.title else currentAttachment.filename
                if (fileTitle.isNullOrEmpty()) {
                    fileTitle = currentAttachment.filename
                }

                // 1) on affiche le titre dans l'interface utilisateur
                //-----------------------------------
                if (fileTitle.isNullOrEmpty()) {
                    fileTitle = holder.titleField.context.getString(R.string.voirledocument)
                }
                holder.titleField.text = fileTitle

                // The type text is content_type when present (for example "audio/mpeg"). Otherwise
                // it is the part of the filename after the first dot: "cours.ppt" gives "ppt", and
                // "notes" gives "pdf". If both content_type and filename are null, the !! throws.
                var fileExtension: String
                if (currentAttachment.content_type != null) {
                    fileExtension = currentAttachment.content_type!!
                } else {
                    val fileNameParts = currentAttachment.filename!!.split(".")
                    if (fileNameParts.size > 1) {
                        fileExtension = fileNameParts[1]
                    } else {
                        fileExtension = "pdf"
                    }
                }

                // 2) on substitue l'icone generique par l'icone adapté au type de document
                //-----------------------------------------------------------------------------
                holder.iconField.setImageResource(R.drawable.doc_word)

                // a) lecteur mp3
                //-----------------------------------
                if (fileExtension.contains("mp3") || fileExtension.contains("aac") || fileExtension.contains("m4a")) { // lecteur mp3
                    holder.iconField.setImageResource(R.drawable.doc_music)
                    holder.extensionTextView.setText(fileExtension)
                }

                // b) lecteur d'images
                //---------------------------------
                if (currentAttachment.attachment_type == "IMAGE") { // lecteur image
                    holder.iconField.setImageResource(R.drawable.doc_image)
                    // For images the label shows the attachment_type "IMAGE" rather than the
                    // extension.
                    holder.extensionTextView.setText(currentAttachment.attachment_type)
                }

                // Each test here is a separate if, not an else-if, so when several match, the last
                // one decides the icon and label. For example, an IMAGE attachment whose type text
                // contains "pdf" ends up with the pdf icon.
                if (fileExtension.contains(".pdf") || fileExtension.contains("pdf")) {
                    holder.iconField.setImageResource(R.drawable.doc_aaa)
                    holder.extensionTextView.setText(fileExtension)
                }

                if (fileExtension.contains(".ppt") || fileExtension.contains("ppt")) {
                    holder.iconField.setImageResource(R.drawable.doc_ppt)
                    holder.extensionTextView.setText(fileExtension)
                }
                if (fileExtension.contains(".ex") || fileExtension.contains(".xl") || fileExtension.contains(
                        "ex"
                    ) ||
                    fileExtension.contains("xl")
                ) {
                    holder.iconField.setImageResource(R.drawable.doc_excel)
                    holder.extensionTextView.setText(fileExtension)
                }

                // This test comes last, so an attachment_type of "VIDEO" overrides every earlier
                // icon, whatever its type text says.
                if (fileExtension.contains("video") || "VIDEO" == currentAttachment.attachment_type) {
                    holder.iconField.setImageResource(R.drawable.doc_video)
                    holder.extensionTextView.setText(fileExtension)
                }

                // 3) on ajoute un evenement qui lance le document
                //-----------------------------------------------------------------------------
                if (!currentAttachment.attached.isNullOrEmpty()) {
                    // le fichier est joint donc on peut construire l'url de la ressource
                    currentAttachment.attachmentUrl =
                        "${currentAttachment.prefix_url}${currentAttachment.attached}"
                    // The URL is built while binding, so the click only has to hand the attachment
                    // to viewModel.downloadFile.
                    holder.container.setOnClickListener {
                        viewModel.downloadFile(currentAttachment)
                    }
                } else if (VideoHolder.videoUrl[currentAttachment.id] != null) {
                    // cette video a deja ete telechargee donc on recupere l'url stockée en memoire
                    currentAttachment.attachmentUrl = VideoHolder.videoUrl[currentAttachment.id]
                    // VideoHolder.videoUrl is keyed by attachment id. A hit here skips the network
                    // lookup.
                    holder.container.setOnClickListener {
                        viewModel.downloadFile(currentAttachment)
                    }
                } else {
                    // The lookup is asynchronous; by the time it answers, the holder may be bound
                    // to another position, so the listener is only set if it still shows this entry.
                    holder.container.setOnClickListener(null)
                    // The lookup path is prefix_url followed by filename. Until the callback runs,
                    // the row has no click listener.
                    TeltetiaApplication.globalInstance.apiClient
                        .getMediaAttachment(currentAttachment.prefix_url + currentAttachment.filename)
                        .enqueue(object : Callback<JsonObject> {
                            override fun onResponse(
                                call: Call<JsonObject>,
                                response: Response<JsonObject>
                            ) {
                                if (response.isSuccessful && response.body() != null) {
                                    // A body without a usable "mediaUrl" sets nothing.
                                    val url = response.body()!!["mediaUrl"]?.takeIf { !it.isJsonNull }?.asString ?: return
                                    // save mediaUrl
                                    DocumentViewHolder.mediaAttachmentDocumentUrl[currentAttachment.id] =
                                        url
                                    // The URL is stored in
                                    // DocumentViewHolder.mediaAttachmentDocumentUrl under the
                                    // attachment id, and it is also set on the attachment itself,
                                    // whichever row shows it now.
                                    currentAttachment.attachmentUrl = url
                                    // getOrNull returns null for NO_POSITION (-1). The identity
                                    // check then fails, so no listener is set when the holder is
                                    // detached or has been rebound to a different object.
                                    if (foldersList.getOrNull(holder.adapterPosition) === currentObject) {
                                        holder.container.setOnClickListener {
                                            viewModel.downloadFile(currentAttachment)
                                        }
                                    }
                                }
                            }

                            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                                // When the lookup fails, clicking the row shows the E500 error
                                // toast instead of starting a download.
                                if (foldersList.getOrNull(holder.adapterPosition) === currentObject) {
                                    holder.container.setOnClickListener { Toast.makeText(holder.container.context, R.string.error_E500, Toast.LENGTH_LONG).show() }
                                }
                            }
                        })
                }
            } else {
                // A null first attachment hides the whole row.
                holder.container.visibility = View.GONE
            }
        } else {
            // An entry with no attachments is bound only when it is a FOLDER with a reference.
            // Otherwise none of the holder's views are set for it.
            if (currentObject.referenceType == ReferenceType.FOLDER && currentObject.reference!= null) {
                holder.dateTextView.visibility = View.INVISIBLE
                holder.iconField.setImageResource(R.drawable.dossier)
                holder.titleField.text = currentObject.reference!!.title
                // The fichiers string is formatted with the reference's content value.
                holder.extensionTextView.text = holder.extensionTextView.context.getString(R.string.fichiers,currentObject.reference!!.content)
                // The click passes the entry id and the reference title. The title's !! throws at
                // click time if the title is null.
                holder.container.setOnClickListener { viewModel.enterDirectory(currentObject.id,currentObject.reference!!.title!!) }
            }
        }
    }

    override fun getItemCount(): Int {
        return foldersList.size
    }

    fun clear() {
        foldersList.clear()
        notifyDataSetChanged()
    }

}
