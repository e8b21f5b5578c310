/*
 * Collects a draft publication (post, gallery, folder or poll), uploads any new local media, then
 * asks PostRepository to create or update it and reports the outcome through LiveData. The screen
 * first sets the sharing ids, currentPostType, editingNewsObject and postRepository, may call
 * checkAttachment to preload existing attachments, then calls generatePost, which builds every DTO
 * and either publishes at once or starts uploads. The transfer listener counts finished uploads
 * and calls publishPost when the target is reached. On UnknownHostException or ConnectException
 * the offline DTO is saved through addOfflinePublicationToDatabase and addedToDatabase is posted
 * instead. createSondage builds its own DTO and talks to the repository directly.
 */
package com.teltetia.ui.activity.post

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.teltetia.data.model.news.Attachment
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.UploadHelper
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.dto.FolderDto
import com.teltetia.ui.activity.dto.GalleryDto
import com.teltetia.ui.activity.dto.OfflinePublicationDto
import com.teltetia.ui.activity.dto.PostDto
import com.teltetia.ui.activity.dto.PostSharings
import com.teltetia.ui.activity.dto.SondageDto
import com.teltetia.ui.activity.newsfeed.NewsFeedFragment
import com.teltetia.ui.activity.newsfeed.adapter.holder.DefaultHolder
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import com.teltetia.ui.activity.newsfeed.model.ReferenceType

import java.io.File
import java.net.ConnectException
import java.net.UnknownHostException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

class NewPostViewModel : ViewModel() {

    /**
     * Must be assigned before any method that reaches the repository runs, otherwise the lateinit
     * access throws.
     */
    lateinit var postRepository: PostRepository

    /**
     * Holds both local file paths picked for upload and the URLs of existing attachments that
     * checkAttachment appends; handleMediaAttachments tells them apart by looking the entry up
     * among DefaultHolder.mediaattachmentUrl values.
     */
    val documentPath: ArrayList<String> = ArrayList()
    /**
     * Ids kept as strings and handed to UploadHelper.uploadFiles; every later use converts them
     * with toInt(), so each entry has to be numeric.
     */
    val attachmentIds: ArrayList<String> = ArrayList()

    /**
     * Counters compared by the listener and by handleMediaAttachments; uploadTarget is set in
     * generatePost to the number of new files only.
     */
    var uploadSucceed: Int = 0
    var uploadTarget: Int = 0

    /**
     * Chooses the DTO branch in publishPost and deletePost, and generatePost reads it with !!, so
     * it must be set first.
     */
    val currentPostType = MutableLiveData<ReferenceType>()
    /**
     * First value is success; on failure the second is a code such as "UPLOAD_FAILED" or
     * "DEFAULT_ERROR", otherwise whatever pair the repository returns.
     */
    val createPostSuccess = MutableLiveData<Pair<Boolean, String>>()
    val refreshCover = MutableLiveData<Boolean>()
    val deletePostSuccess = MutableLiveData<Boolean>()
    val postProgress = MutableLiveData<Int>()
    /**
     * checkAttachment can post false for one unresolved URL and then still post true once its loop
     * ends.
     */
    val attachmentLoaded = MutableLiveData<Boolean>()
    /**
     * Receives the repository's result whenever a publication is stored for offline sending.
     */
    val addedToDatabase = MutableLiveData<Boolean>()

    /**
     * Non-null means edit mode: its reference id becomes the target id of update calls and of
     * deletePost.
     */
    var editingNewsObject: NewsObject?  = null

    /**
     * Set only by generatePost; the listener and publishPost read them, so generatePost has to run
     * before either.
     */
    private lateinit var createPostDto: PostDto
    private lateinit var createGalleryDto: GalleryDto
    private lateinit var createFolderDto: FolderDto

    //Dto to create an offline  publication
    private lateinit var offlinePublicationDto: OfflinePublicationDto

    /**
     * Copied into the DTOs when they are built and again in publishPost, so changes made in
     * between are picked up at send time.
     */
    var childIds: List<Int> = emptyList()
    var sectionIds: List<Int> = emptyList()
    var schoolIds: List<Int> = emptyList()
    var currentFile: DocumentFile? = null

    /**
     * Only true triggers the empty-lists branch in publishPost; null and false fall through to the
     * selection checks.
     */
    var shareWithAll: Boolean? = null

    private val uploadTransferListener: TransferListener = object : TransferListener {
        override fun onStateChanged(id: Int, state: TransferState) {
            when (state) {
                TransferState.COMPLETED -> {
                    uploadSucceed++
                    Timber.tag("UPLOAD SUCCEED number")
                        .d("UploadSucceedNumber : $uploadSucceed  / " + uploadTarget)

                    // One finished upload out of four gives 1 / 4 * 100 = 25.
                    var progress = uploadSucceed.toFloat() / uploadTarget.toFloat() * 100

                    // With 30 files the first completion gives about 3.3, which is raised to 5.
                    if (progress < 5) progress = 5f // never show less than 5%

                    Timber.tag("Progress").d("progress : %s", progress)

                    // A single upload reports byte progress through onProgressChanged instead, so
                    // the count-based percentage is only posted for several files.
                    if (uploadTarget > 1) postProgress.postValue(progress.toInt())

                    //If all files are uploaded we can send the news
                    if (uploadTarget <= uploadSucceed) {

                        // A folder carries one attachment, so it takes the first id.
                        if (attachmentIds.isNotEmpty()) {
                            createFolderDto.mediaAttachment = attachmentIds[0].toInt()
                        }

                        // publishPost can also be reached from handleMediaAttachments when the
                        // counters already match after uploadFiles returns.
                        publishPost()
                    }
                }
                else -> {}
            }
        }

        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
            // Byte-level progress is used only for a lone upload; 512 of 2048 bytes gives 512 *
            // 100 / 2048 = 25, multiplying first so integer division keeps precision.
            if (uploadTarget == 1) {
                val percentage = (bytesCurrent * 100 / bytesTotal).toInt()
                postProgress.postValue(percentage)
            }
        }

        // Any transfer error ends as UPLOAD_FAILED; the counters are left as they are.
        override fun onError(id: Int, exception: Exception) {
            Timber.tag("ERROR LOADING IMAGE : ").e(exception.toString())
            createPostSuccess.postValue(Pair(false, "UPLOAD_FAILED"))
        }
    }

    /**
     * Uploads the new local files in the list, copies the resulting ids into every DTO and
     * publishes when no upload is pending; network failures divert to offline storage.
     */
    private fun handleMediaAttachments(mediaAttachments: MutableList<String>) {
        if (mediaAttachments.isNotEmpty()) {
            val files = ArrayList<File>()
            try {
                for (path in mediaAttachments) {
                    // Entries that are stored URLs of existing attachments are already on the
                    // server and are not uploaded again.
                    if (!DefaultHolder.mediaattachmentUrl.containsValue(path)) {
                        files.add(File(path))
                    }
                }
            } catch (ex: Throwable) {
                Timber.e("Error in handleMediaAttachments() : " + ex.message)
                createPostSuccess.postValue(Pair(false, "UPLOAD_FAILED"))
            }
            try {
                if (files.isNotEmpty()) {
                    // A false result stops the method before ids are copied or anything is
                    // published.
                    val success = UploadHelper()
                        .uploadFiles(files, attachmentIds, uploadTransferListener, mediaAttachments)
                    if (!success) {
                        createPostSuccess.postValue(Pair(false, "UPLOAD_FAILED"))
                        return
                    }
                }
            } catch (ex: Exception) {
                // Only these two exceptions count as being offline; the local paths are kept so
                // the files can be uploaded later.
                if (ex is UnknownHostException || ex is ConnectException) {
                    offlinePublicationDto.mediaAttachments = files.map { it.path }// so we have access to them in offline mode
                    if (attachmentIds.isNotEmpty()) {
                        //Because we already uploaded the files to aws! So they have a media attachment id.
                        // So We don t have to upload them again in offline mode.
                        offlinePublicationDto.mediaAttachmentsId = attachmentIds
                    }
                    addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                    return
                } else {
                    createPostSuccess.postValue(Pair(false, "DEFAULT_ERROR"))
                }
            }
            // Every DTO gets the full id list, including ids of existing attachments added by
            // checkAttachment.
            if (attachmentIds.isNotEmpty()) {
                createGalleryDto.mediaAttachments = attachmentIds.map { it.toInt() }
                createPostDto.mediaAttachments = attachmentIds.map { it.toInt() }
                createFolderDto.mediaAttachment = attachmentIds[0].toInt()

                offlinePublicationDto.mediaAttachmentsId = attachmentIds
            }

            // When no new file was picked, uploadTarget and uploadSucceed are both 0, so
            // publishing happens here; for example 2 existing attachments and no new file give 2 -
            // 2 = 0.
            if (uploadSucceed == uploadTarget) {
                publishPost()
            }
        }
    }

    /**
     * Empty propositions are dropped while order is kept: "A", "", "C", "", "" gives [A, C].
     */
    fun createSondage(question: String, prop1: String, prop2: String, prop3: String, prop4: String, prop5: String, permissions: Int = 0, publishedAt : String?) {

        val propositions = ArrayList<String>()
        if (prop1.isNotEmpty()) propositions.add(prop1)
        if (prop2.isNotEmpty()) propositions.add(prop2)
        if (prop3.isNotEmpty()) propositions.add(prop3)
        if (prop4.isNotEmpty()) propositions.add(prop4)
        if (prop5.isNotEmpty()) propositions.add(prop5)
        // Resets the shared field, so a later generatePost on this ViewModel also sends no school
        // ids.
        schoolIds = emptyList()

        offlinePublicationDto = OfflinePublicationDto(
            text = question,
            title = "",
            propositions = propositions,
            separateFolderPermissions = permissions,
            sharings = PostSharings(childIds = childIds, sectionIds = sectionIds, schoolIds = schoolIds),
            mediaAttachments = emptyList(),
            mediaAttachmentsId = emptyList(),
            reference_type = ReferenceType.POLL,
        reference_id = 0,
            publishedAt = publishedAt
        )

        val sondageDto = SondageDto(
            question = question,
            propositions = propositions,
            sharingsChildIds = childIds,
            sharingsSectionIds = sectionIds,
            sharingsSchoolIds = schoolIds,
            separateFolderPermissions = permissions,
            published_at = publishedAt
        )

        // Unlike publishPost, a network failure here both stores the poll offline and posts
        // Pair(false, "DEFAULT_ERROR").
        viewModelScope.launch(Dispatchers.IO) {
            val result = if (editingNewsObject != null) {
                //if we are editing a post
                try {
                    postRepository.updateSondage(editingNewsObject!!.reference!!.id, sondageDto)
                } catch (e: Exception) {
                    if (e is UnknownHostException || e is ConnectException) {
                        offlinePublicationDto.publicationId = editingNewsObject!!.reference!!.id
                        addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                    }
                    Pair(false, "DEFAULT_ERROR")
                }
            } else {
                try {
                    postRepository.createSondage(sondageDto)
                } catch (e: Exception) {
                    if (e is UnknownHostException || e is ConnectException) {
                        addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                    }
                    Pair(false, "DEFAULT_ERROR")
                }
            }

            // The feed reload flags are set whatever the result was.
            NewsFeedFragment.reloadPendingNews = true
            NewsFeedFragment.reloadNewsFeed = true
            createPostSuccess.postValue(result)
        }
    }

    /**
     * Applies the sharing choice and edit id to the DTOs built by generatePost, then calls the
     * create or update method matching currentPostType.
     */
    fun publishPost() {
        viewModelScope.launch(Dispatchers.IO) {

            //Share with all
            if (shareWithAll == true) {
                // Empty lists for all three id kinds are what the share-with-everyone case sends.
                val sharings = PostSharings(emptyList(), emptyList(), emptyList())
                createPostDto.sharings = sharings
                createFolderDto.sharings = sharings
                createGalleryDto.sharings = sharings
                offlinePublicationDto.sharings = sharings
            }
            //Nobody selected and the user is not a teacher: sharings stay unchanged
            else if ((childIds.isEmpty() && sectionIds.isEmpty()) && schoolIds.isEmpty()
                && (TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile != Role.TEACHER)) {
            }
            else { //Share with few
                // Reached for any non-empty selection, and also for a teacher with nothing
                // selected, who then sends three empty lists.
                val sharings = PostSharings(childIds, sectionIds, schoolIds)
                createPostDto.sharings = sharings
                createFolderDto.sharings = sharings
                createGalleryDto.sharings = sharings
                offlinePublicationDto.sharings = sharings
            }

            // Null when creating, so the ids passed to generatePost stay in place.
            val articleId = editingNewsObject?.reference?.id

            if (articleId != null) {
                createPostDto.postId = articleId
                createGalleryDto.galleryId = articleId
                createFolderDto.postId = articleId
                offlinePublicationDto.publicationId = articleId

                //To prevent loss of directory
                createFolderDto.directoryId = editingNewsObject?.reference?.directory_id
                // The offline copy keeps the directory too, so a later retry does not lose it.
                offlinePublicationDto.directoryId = editingNewsObject?.reference?.directory_id
            }

            // Any type other than POST and GALLERY, including a null value, takes the folder
            // branch.
            val result = when (currentPostType.value) {
                ReferenceType.POST -> {
                    if (editingNewsObject != null) { //if we are editing a post
                        try {
                            postRepository.updatePost(createPostDto)
                        } catch (e: Exception) {
                            if (e is UnknownHostException || e is ConnectException) {
                                addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                                // Returning from the coroutine skips createPostSuccess, so in this
                                // case the caller only hears through addedToDatabase.
                                return@launch
                            }
                            Pair(false, "DEFAULT_ERROR")
                        }
                    } else { //if we are creating a post
                        try {
                            postRepository.createPost(createPostDto)
                        } catch (e: Exception) {
                            if (e is UnknownHostException || e is ConnectException) {
                                addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                                return@launch
                            }
                            Pair(false, "DEFAULT_ERROR")
                        }
                    }
                }
                ReferenceType.GALLERY -> {
                    if (editingNewsObject != null) { //if we are editing a gallery
                        try {
                            postRepository.updateGallery(createGalleryDto)
                        } catch (e: Exception) {
                            if (e is UnknownHostException || e is ConnectException) {
                                addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                                return@launch
                            }
                            Pair(false, "DEFAULT_ERROR")
                        }
                    } else {
                        postRepository.createGallery(createGalleryDto)
                    }

                }
                else -> {
                    if (editingNewsObject != null) { //if we are editing a folder
                        try {
                            postRepository.updateFolder(createFolderDto)
                        } catch (e: Exception) {
                            if (e is UnknownHostException || e is ConnectException) {
                                addedToDatabase.postValue(postRepository.addOfflinePublicationToDatabase(offlinePublicationDto))
                                return@launch
                            }
                            Pair(false, "DEFAULT_ERROR")
                        }
                    } else {
                        postRepository.createFolder(createFolderDto)
                    }
                }
            }

            createPostSuccess.postValue(result)
        }
    }

    /**
     * Builds the DTOs for all four targets from the same content, because the final type is only
     * looked at in publishPost; id 0 stands for a new publication.
     */
    fun generatePost(content: String, id: Int = 0, title: String = "", publishedAt : String?) {
        createFolderDto = FolderDto(
            createFolderText = content,
            sharings = PostSharings(childIds = childIds, sectionIds = sectionIds, schoolIds = schoolIds),
            separateFolderPermissions = 0,
            postId = id,
            mediaAttachment = 0,
            post_title = title,
            publishedAt = publishedAt
        )
        createPostDto = PostDto(
            text = content,
            sharings = PostSharings(childIds = childIds, sectionIds = sectionIds, schoolIds = schoolIds),
            mediaAttachments = emptyList(),
            postId = id,
            publishedAt = publishedAt
        )
        createGalleryDto = GalleryDto(
            sharings = PostSharings(childIds = childIds, sectionIds = sectionIds, schoolIds = schoolIds),
            gallery_title = title,
            galleryId = id,
            mediaAttachments = emptyList(),
            publishedAt = publishedAt
        )
        // Holds attachmentIds as the list itself rather than a copy of its current values.
        offlinePublicationDto = OfflinePublicationDto(
            text = content,
            title = title,
            separateFolderPermissions = -1,
            sharings = PostSharings(childIds = childIds, sectionIds = sectionIds, schoolIds = schoolIds),
            propositions = emptyList(),
            mediaAttachments = emptyList(),
            mediaAttachmentsId = attachmentIds,
            reference_type = currentPostType.value!!,
            reference_id = id,
            publishedAt = publishedAt
        )

        // Without media there is nothing to upload, so publishing starts at once.
        if (documentPath.isEmpty()) {
            publishPost()
        } else { // Upload media and then send the post.
            uploadSucceed = 0
            // Five paths of which two came from checkAttachment give a target of 5 - 2 = 3 new
            // uploads.
            uploadTarget = (documentPath.size - attachmentIds.size) // so we don't overshoot. Check checkAttachment for explaination
            viewModelScope.launch(Dispatchers.IO) {
                handleMediaAttachments(documentPath)
            }
        }
        // These flags are set as soon as the work is started, before the upload or publish has
        // finished.
        NewsFeedFragment.reloadPendingNews = true
        NewsFeedFragment.reloadNewsFeed = true
    }

    /**
     * For each existing attachment, adds its id and a resolved URL so that documentPath and
     * attachmentIds grow together and their size difference in generatePost counts only new files.
     */
    fun checkAttachment(attachments: List<Attachment>) {
        viewModelScope.launch(Dispatchers.IO) {
            //we already fill the ids so when we reach handlemediaattachment if we limit the return for the upload, we already have ids downloaded
            for (media in attachments) {
                attachmentIds.add(media.id.toString())
                //If no url is stored yet for this id
                if (DefaultHolder.mediaattachmentUrl[media.id].isNullOrEmpty()) {
                    // A prefix that starts with "http" is used directly with the attached name;
                    // any other prefix is resolved by the repository from the prefix and filename,
                    // and a null result becomes "".
                    var url: String = media.prefix_url + media.attached
                    if (!media.prefix_url!!.startsWith("http")) {
                        url = postRepository.loadMediaAttachment(media.prefix_url + media.filename) ?: ""
                        if (url == "") attachmentLoaded.postValue(false)
                    }
                    // Storing the URL in the shared cache lets later calls skip the repository
                    // lookup for this id.
                    DefaultHolder.mediaattachmentUrl[media.id] = url
                    Timber.tag("URL").d("URL = " + DefaultHolder.mediaattachmentUrl[media.id])
                }
                // The cached value is what handleMediaAttachments later finds among the map's
                // values, so this entry is not uploaded.
                documentPath.add(DefaultHolder.mediaattachmentUrl[media.id]!!)
            }
            attachmentLoaded.postValue(true)
        }
    }

    /**
     * Deletes the publication being edited; POLL and a null type both go to deleteSondage, and the
     * id is null when nothing is being edited.
     */
    public fun deletePost() {
        viewModelScope.launch(Dispatchers.IO) {
            val articleId = editingNewsObject?.reference?.id
            val result: Boolean = when (currentPostType.value) {
                ReferenceType.POST -> {
                    postRepository.deletePost(articleId)
                }
                ReferenceType.GALLERY -> {
                    postRepository.deleteGallery(articleId)
                }
                ReferenceType.FOLDER -> {
                    postRepository.deleteFolder(articleId)
                }
                else -> { postRepository.deleteSondage(articleId) }
            }
            deletePostSuccess.postValue(result)
        }
    }

    var publishedAtDate: String? =  null
    var publishedAtTime: String? = null
}
