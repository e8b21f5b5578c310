/*
 * Backs the news feed screen. Each public call starts a coroutine in viewModelScope, asks
 * NewsFeedRepository or TopicsRepository for data, and posts the outcome to a MutableLiveData the
 * screen observes. Failures are logged or swallowed rather than rethrown. The user scope id, the
 * morning word check-in and its indicator live in the companion object, so every instance reads
 * and overwrites the same values. A second path replays publications saved while offline:
 * uploadOfflinePublications sends each stored row through a per-type helper, replays stored
 * deletions, and counts finished items against the batch size to drive isUploadingSavedPost, while
 * rows with local media are sent later by a transfer listener once all their files have completed.
 */
package com.teltetia.ui.activity.newsfeed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.teltetia.data.model.Account
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.PushNotificationsService
import com.teltetia.service.WebSocket
import com.teltetia.ui.Utils
import com.teltetia.ui.activity.UploadHelper
import com.teltetia.ui.activity.advisor.NuaAnswerQuestion
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.dto.OfflinePublicationDto
import com.teltetia.ui.activity.dto.OfflinePublicationToDeleteDto
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import com.teltetia.ui.activity.newsfeed.model.ReferenceType
import com.teltetia.ui.activity.topics.TopicsRepository
import com.teltetia.ui.activity.topics.TopicsViewModel
import com.teltetia.ui.activity.transmission.model.DailyCheckIn
import org.json.JSONException
import timber.log.Timber
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor writes userScope into the shared companion userScopeId, so creating any new
 * instance replaces the scope that every other instance uses for its requests.
 */
class NewsFeedViewModel(userScope: Int) : ViewModel() {

    /**
     * Not set here. It has to be assigned before calling any method that fetches or sends data,
     * otherwise the first access throws.
     */
    lateinit var newsFeedRepository: NewsFeedRepository
    /**
     * Used only to fetch the socket auth token in initSocketIo.
     */
    var topicsRepository = TopicsRepository()

    // MutableLiveDatas
    var news = MutableLiveData<NewsFeed>()
    /**
     * sendLike, removeLike and updateVote receive only the non-negative values returned by the
     * matching repository calls; a negative result is never posted to them.
     */
    var sendLike = MutableLiveData<Int>()
    var removeLike = MutableLiveData<Int>()
    var updateVote = MutableLiveData<Int>()
    /**
     * Pending posts awaiting validation. A new result is posted only when its number of posts
     * differs from the current value.
     */
    var newsToValidate = MutableLiveData<NewsFeed>()
    var questions = MutableLiveData<List<NuaAnswerQuestion>>()
    /**
     * Holds a page of postal cards, or null. Null is posted both when the server returns nothing
     * and when the request fails, so observers must handle null.
     */
    var postalCards = MutableLiveData<NewsFeed>()
    /**
     * Receives whatever the repository delete call returns, both for deletions made by the user
     * and for deletions replayed from offline storage.
     */
    var postDeleted: MutableLiveData<Int> = MutableLiveData<Int>()
    var offlinePosts = MutableLiveData<ArrayList<PostDtoToPublish>>()
    /**
     * Refreshed from the server each time the socket delivers a new message.
     */
    var notificationCount = MutableLiveData<Int>()

    /**
     * Size of the current offline batch: saved publications plus stored deletions. It is set when
     * a batch starts.
     */
    var amountOfflinePostsToUpload = 0
    /**
     * Items of the current batch counted as done, whether sent, deleted or failed in a transfer
     * listener. isUploadingSavedPost stays true while this differs from
     * amountOfflinePostsToUpload.
     */
    var amountOfflinePostsUploaded = 0

    companion object {
        /**
         * Shared by all instances and set from the constructor and updateScopeId. Several server
         * calls read it with !!, so while it is null they throw into their own catch blocks and
         * post nothing or an empty value.
         */
        var userScopeId: Int? = null
        /**
         * The last check-in fetched by showMorningWordIndice. It is reset to null before each new
         * result is applied.
         */
        var morningWord: DailyCheckIn? = null
        var showMorningWord = MutableLiveData<Boolean>(false)
        /**
         * True when the guardian still has a morning word to set. False when it is already set or
         * the feature does not apply.
         */
        var showIndicator = MutableLiveData<Boolean>(false)
    }

    init {
        userScopeId = userScope
    }

    /**
     * Connects the socket client and refreshes the unread notifications count on each new message.
     */
    fun initSocketIo() {
        // Any failure here, including a token response without a usable token field, is swallowed,
        // and the socket then stays unconnected.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val socketAuthToken = topicsRepository.getSocketAuthToken()
                if (socketAuthToken != null) {
                    // The token is stored on WebSocket before the client is initialised, so init
                    // runs with the new token already in place.
                    WebSocket.token = socketAuthToken.get("token").asString
                    TopicsViewModel.getSocketClient().init()
                    // Every incoming message triggers a fresh count request instead of updating
                    // the count locally. That request runs in its own coroutine, so the socket
                    // callback returns at once.
                    WebSocket.addNewMessageListener { args ->
                        val message = args[0]
                        try {
                            getMessagesUnreadNotificationsCount()
                        } catch (exception: JSONException) {
                            Timber.tag("initSocketIo()").e(exception)
                            exception.printStackTrace()
                        }
                        Timber.tag("initSocketIo()").d("initSocketIo() - Successful")
                    }
                }
            } catch (throwable: Throwable) {
                // nothing to do
            }
        }
    }

    /**
     * Returns true only when all of these hold: a non-default account is loaded, the daily feature
     * and its checkIn parameter are enabled, check-in is open to guardians either fully or by
     * hours, and the user's profile is GUARDIAN. The chain short-circuits, so each !! runs only
     * after its matching null check has passed.
     */
    fun showMorningWord(): Boolean {
        return (TeltetiaApplication.globalInstance.userManager.currentAccount != Account()
                && TeltetiaApplication.globalInstance.userManager.currentAccount.modules != null
                && TeltetiaApplication.globalInstance.userManager.currentAccount.modules!!
                .featuresList?.daily?.enabled == true
                && TeltetiaApplication.globalInstance.userManager.currentAccount.modules!!
                .featuresList?.daily?.params?.checkIn == true
                && (TeltetiaApplication.globalInstance.userManager.currentAccount.modules!!
                    .featuresList?.daily?.params?.checkInOpenToGuardians == true
                    || TeltetiaApplication.globalInstance.userManager.currentAccount.modules!!
                    .featuresList?.daily?.params?.checkInHoursOpenToGuardians == true)
                && TeltetiaApplication.globalInstance.userManager.currentAccount.user != null
                && TeltetiaApplication.globalInstance.userManager.currentAccount.user!!
                    .profile == Role.GUARDIAN)
    }

    /**
     * Posts showIndicator only for a guardian on a non-default account; for anyone else it posts
     * nothing, and the indicator keeps its previous value. Unlike showMorningWord, it does not
     * require the checkIn parameter but does require the current child's section ids.
     */
    fun showMorningWordIndice() {
        if (TeltetiaApplication.globalInstance.userManager.currentAccount != Account()
            && TeltetiaApplication.globalInstance.userManager.currentAccount.user != null
            && TeltetiaApplication.globalInstance.userManager.currentAccount.user?.profile
            == Role.GUARDIAN
        ) {
            try {
                // When the feature, its params or the child's section ids are missing, the
                // indicator is turned off at once without a server call.
                if (TeltetiaApplication.globalInstance.userManager.currentAccount
                        .modules?.featuresList?.daily?.enabled == true
                    && TeltetiaApplication.globalInstance.userManager.currentAccount
                        .modules?.featuresList?.daily?.params != null
                    && (TeltetiaApplication.globalInstance.userManager.currentAccount
                        .modules?.featuresList?.daily?.params?.checkInOpenToGuardians == true
                    || TeltetiaApplication.globalInstance.userManager.currentAccount
                        .modules?.featuresList?.daily?.params?.checkInHoursOpenToGuardians == true)
                    && TeltetiaApplication.globalInstance.userManager.currentAccount.user?.currentChild?.childSectionIds != null
                    && TeltetiaApplication.globalInstance.userManager.currentAccount.user
                        ?.profile == Role.GUARDIAN
                ) {
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            // Builds today's day string in year-month-day form with the device
                            // locale; it is the date key sent with the request.
                            val date =
                                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    .format(Date())
                            // userScopeId, the current child and its schoolId are dereferenced
                            // here. A null in any of them throws into the catch below and leaves
                            // showIndicator unchanged.
                            val result = newsFeedRepository.morningWord(
                                userScopeId!!,
                                date,
                                TeltetiaApplication.globalInstance.userManager
                                    .currentAccount.user!!.currentChild!!.schoolId
                            )
                            // Cleared first, so a response without a check-in cannot leave a stale
                            // value from an earlier call.
                            morningWord = null
                            // The indicator is hidden only when a check-in exists and its
                            // morningWordSet is true. No check-in at all, or a check-in not yet
                            // set, shows the indicator.
                            if (result?.checkIn != null) {
                                morningWord = result.checkIn
                                if (morningWord?.morningWordSet == true) {
                                    showIndicator.postValue(false)
                                } else {
                                    showIndicator.postValue(true)
                                }
                            } else {
                                showIndicator.postValue(true)
                            }
                        } catch (throwable: Throwable) {
                            Timber.tag("showMorningWordIndice()").e(throwable)
                        }
                    }
                } else {
                    showIndicator.postValue(false)
                }
            } catch (throwable: Throwable) {
                Timber.tag("showMorningWordIndice()").e(throwable)
            }
        }
    }

    /**
     * Posts the count as returned. A failure leaves the previous value in place and is not logged;
     * the socket message listener also calls this on every message.
     */
    fun getMessagesUnreadNotificationsCount() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = newsFeedRepository.getMessagesUnreadNotificationsCount()
                notificationCount.postValue(result)
            } catch (throwable: Throwable) {
                // nothing to do
            }
        }
    }

    /**
     * @param context the context of the app.
     * Function that enable notification for the current user.
     */
    fun registerTokenForNotification(context: Context) {
        // The token request is asynchronous, so this coroutine only registers the listener and
        // then ends. The upload happens later in the completion callback, together with the
        // language of the locale from the context resources, and a failed task uploads nothing.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val registrationId = task.result
                        Timber.tag("FIREBASE TOKEN").d(registrationId)
                        PushNotificationsService().uploadRegistrationIdToServer(
                            registrationId, context, Utils.locale(context.resources).language
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // nothing to do
            }
        }
    }

    /**
     * Posts to updateVote only when the repository returns a non-negative value; a negative value
     * is only logged.
     */
    fun voteForParent(poolId: Int, optionid: Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    newsFeedRepository.voteForParent(poolId, userScopeId!!, optionid, position)
                if (result >= 0) {
                    updateVote.postValue(result)
                } else {
                    Timber.tag("voteForParent").e("Position = $result")
                }
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - voteForParent")
                    .e(throwable)
            }
        }
    }

    /**
     * Retrieves postal cards from server.
     * @param page - page of the newsfeed.
     */
    fun getPostalCards(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    newsFeedRepository.getPostalCards(userScopeId!!, page)
                if (result != null) {
                    postalCards.postValue(result)
                } else {
                    postalCards.postValue(null)
                }
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - getPostalCards()")
                    .e(throwable)
                postalCards.postValue(null)
            }
        }
    }

    /**
     * Retrieves asked questions from server.
     */
    fun getQuestions() {
        // Questions are fetched only after initializeAdvisor reports success. If it returns false,
        // nothing is posted and observers keep the previous list.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Initialize advisor com server.
                if (newsFeedRepository.initializeAdvisor()) {
                    // Retrieves questions.
                    val result = newsFeedRepository.getQuestions()
                    if (result != null) {
                        // Posts only when the new list is not equal to the current value, so
                        // observers are not notified again with identical content. A null result
                        // becomes an empty list, as does a failure.
                        if (result != questions.value) {
                            questions.postValue(result)
                        }
                    } else {
                        questions.postValue(ArrayList())
                    }
                }
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - getQuestions()")
                    .e(throwable)
                questions.postValue(ArrayList())
            }
        }
    }

    /**
     * Sets new userScopeId value.
     * @param userScope - new Scope Id.
     */
    fun updateScopeId(userScope: Int) {
        Timber.tag("UpdateScopeId()").d("UpdateScopeId : $userScope")
        // Writes the companion value, so every instance and every later request uses the new
        // scope, including getNews, which is skipped entirely while the scope is null.
        userScopeId = userScope
    }

    /**
     * Removes like.
     * @param reactionid, the id of reaction.
     * @param position the position of the reaction in the list.
     */
    fun removeLike(reactionid: Int, position: Int) {
        // Non-negative results go to removeLike; negative results are dropped without logging.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    newsFeedRepository.removeLike(reactionid, position)
                if (result >= 0) {
                    removeLike.postValue(result)
                }
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - removeLike()")
                    .e(throwable)
            }
        }
    }

    /**
     * Add a like.
     * @param postid, the id of the post.
     * @param reactionid the id of the reaction.
     * @param position the position of reaction in the list.
     */
    fun makeLike(postid: Int, reactionid: Int, position: Int) {
        // Same pattern as removeLike: only a non-negative repository result reaches sendLike.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result =
                    newsFeedRepository.makeLike(postid, reactionid, position)
                if (result >= 0) {
                    sendLike.postValue(result)
                }
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - makeLike()")
                    .e(throwable)
            }
        }
    }

    /**
     * Retrieves posts
     * @param currentPage, current page to display.
     * @param sponsor, boolean.
     * @param newsTypes - types of the news to retrieve.
     * @param publishedStatus - status of the publication.
     * @param startDate - start date of the creation of the post.
     * @param endDate - end date of the creation.
     */
    fun getNews(
        currentPage: Int, sponsor: Boolean, newsTypes: ArrayList<String>,
        publishedStatus: String, startDate: String?, endDate: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // With no scope id set, nothing is requested and nothing is posted, so observers get
            // no update at all.
            userScopeId?.let {
                try {
                    val result = newsFeedRepository.getNews(
                        it, currentPage, sponsor, newsTypes,
                        publishedStatus, startDate, endDate
                    )
                    if (result != null) {
                        // Skips posting a feed equal to the current one. An empty NewsFeed stands
                        // for both a null result and a failure.
                        if (result != news.value) {
                            news.postValue(result)
                        }
                    } else {
                        news.postValue(NewsFeed())
                    }
                } catch (throwable: Throwable) {
                    Timber.tag("NewsFeedVM - getNews()")
                        .e(throwable)
                    news.postValue(NewsFeed())
                }
            }
        }
    }

    /**
     * Retrieves pending posts from server.
     */
    fun getPendingNews() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = newsFeedRepository.getPendingNews()
                if (result != null) {
                    // Compares only list sizes, so a result with the same number of posts as the
                    // current value is not posted even if its contents differ. A null result posts
                    // nothing.
                    if (result.newsList?.size != newsToValidate.value?.newsList?.size) {
                        newsToValidate.postValue(result)
                    }
                }
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - getPendingNews()").e(throwable)
            }
        }
    }

    /**
     * Function use to delete a post.
     * @param id - the id of the publication to delete.
     * @param position - the position of the publication in the view.
     * @param referenceType - the type of the publication to delete.
     */
    fun deletePost(id: Int, position: Int, referenceType: ReferenceType?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Chooses the repository call by type; a null or any other type falls back to
                // deletePost. The result is posted without checking its value.
                val result = when (referenceType) {
                    ReferenceType.POLL -> newsFeedRepository.deletePoll(id, position)
                    ReferenceType.FOLDER -> newsFeedRepository.deleteFolder(id, position)
                    ReferenceType.GALLERY -> newsFeedRepository.deleteGallery(id, position)
                    else -> newsFeedRepository.deletePost(id, position)
                }
                postDeleted.postValue(result)
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - deletePost()").e(throwable)
            }
        }
    }

    /**
     * Loads offline posts from the repository.
     */
    fun getOfflinePosts() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Posts the stored list as returned. On failure it only logs, so observers keep
                // their previous list.
                offlinePosts.postValue(newsFeedRepository.getOfflinePosts())
                Timber.tag("offline posts").i("Get offline posts")
            } catch (throwable: Throwable) {
                Timber.tag("NewsFeedVM - getOfflinePosts()").e(throwable)
            }
        }
    }

    fun deleteOfflinePost(id: Int) {
        // Removes a saved row in its own coroutine, so callers such as the transfer listener do
        // not wait for the deletion to finish.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                newsFeedRepository.deleteOfflinePost(id)
            } catch (exception: Exception) {
                Timber.tag("NewsFeedVM - deleteOfflinePost()").e(exception)
            }
        }
    }

    /**
     * True while an offline batch is running. It starts false, and uploadOfflinePublications
     * starts a batch only while it reads false. Because it is posted from background threads, its
     * value on the main thread changes only once each post is dispatched.
     */
    var isUploadingSavedPost = MutableLiveData<Boolean>(false)

    // Main thread only: a call has passed the check and its batch has not started its uploads yet.
    private var offlineBatchStarting = false

    // Row id of the saved publication being handled, taken over by its transfer listener if any.
    private var currentOfflineRowId: Int? = null

    /**
     * This function handle the media attachments of publications to upload on the bucket S3.
     * @param publicationDto - data transfer object used to store the data related to the saved publication.
     */
    private fun handleMediaAttachments(publicationDto: OfflinePublicationDto): Boolean {
        // Returns false when any attachment path is null or the upload call throws. Otherwise it
        // returns the result of uploadFiles when there are files, and true when there are none, in
        // which case no listener is created and no transfer runs.
        val attachments: ArrayList<File> = ArrayList()
        var listNotEmpty: Boolean
        try {
            // A null path makes item!! throw, which stops the whole publication before any
            // transfer starts.
            publicationDto.mediaAttachments.forEach { item ->
                attachments.add(File(item!!))
            }
        } catch (throwable: Throwable) {
            listNotEmpty = false
            Timber.tag("NewsFeedVM - handleMediaAttachments()").e(throwable)
            return listNotEmpty
        }
        try {
            if (attachments.isNotEmpty()) {
                // The copy of the stored ids is the same list handed to uploadFiles and to the
                // listener, which converts it to ints when it sends the content.
                val attachmentIds: ArrayList<String> =
                    ArrayList(publicationDto.mediaAttachmentsId)
                val uploadHelper = UploadHelper()
                // createTransferListener runs as an argument before uploadFiles, so the listener
                // takes over currentOfflineRowId even if the upload then fails to start. In that
                // case the saved row is kept for a later batch.
                val uploadStarted = uploadHelper.uploadFiles(
                    attachments, attachmentIds,
                    createTransferListener(publicationDto, attachmentIds), ArrayList()
                )
                return uploadStarted
            }
        } catch (exception: Exception) {
            return false
        }
        return true
    }

    private fun uploadOrUpdatePost(publicationDto: OfflinePublicationDto) {
        // Without local media, a publicationId of 0 means the post was never sent and is created;
        // any other id means an existing post is updated. Either way the item counts as done at
        // once. An empty id list is sent as null.
        if (publicationDto.mediaAttachments.isEmpty()) {
            //there's no media attachments, just update the publications
            if (publicationDto.publicationId == 0) {
                //upload
                if (publicationDto.mediaAttachmentsId.isNotEmpty()) {
                    // Stored ids are nullable strings converted with toInt; for example ["12",
                    // "40"] becomes [12, 40]. A null or non-numeric id throws and ends the batch
                    // through its catch.
                    val ids =
                        ArrayList(publicationDto.mediaAttachmentsId).map { it!!.toInt() }
                            .toCollection(ArrayList())
                    newsFeedRepository.uploadOfflinePost(publicationDto, ids)
                } else {
                    newsFeedRepository.uploadOfflinePost(publicationDto, null)
                }
                amountOfflinePostsUploaded++
                Timber.tag("uploadOrUpdatePost")
                    .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                // With a target of 3, the first and second done items post true and the third
                // posts false, which ends the batch.
                isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
            } else {
                //update
                if (publicationDto.mediaAttachmentsId.isNotEmpty()) {
                    val ids =
                        ArrayList(publicationDto.mediaAttachmentsId).map { it!!.toInt() }
                            .toCollection(ArrayList())
                    newsFeedRepository.updateOfflinePost(publicationDto, ids)
                } else {
                    newsFeedRepository.updateOfflinePost(publicationDto, null)
                }
                amountOfflinePostsUploaded++
                Timber.tag("uploadOrUpdatePost")
                    .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
            }
        } else {
            // there's media attachments, handle their upload to S3 data bucket
            val uploadStarted = handleMediaAttachments(publicationDto)
            isUploadingSavedPost.postValue(uploadStarted)
        }
    }

    /**
     * Polls never carry media here, so each one is created (publicationId 0) or updated directly
     * and counted as done at once.
     */
    private fun uploadOrUpdatePoll(publicationDto: OfflinePublicationDto) {
        // create a new poll if there's no publication id set
        if (publicationDto.publicationId == 0) {
            newsFeedRepository.uploadOfflinePoll(publicationDto)
            amountOfflinePostsUploaded++
            Timber.tag("uploadOrUpdatePoll")
                .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
            isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
        } else {
            //just update the poll
            newsFeedRepository.updateOfflinePoll(publicationDto)
            amountOfflinePostsUploaded++
            Timber.tag("uploadOrUpdatePoll")
                .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
            isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
        }
    }

    private fun uploadOrUpdateFolder(publicationDto: OfflinePublicationDto) {
        //there's no media attachments, just update or add the publications
        if (publicationDto.mediaAttachments.isEmpty()) {
            // The first stored id is used as the folder id, so an empty id list throws when
            // indexed and ends the batch through its catch. With local media, the folder goes
            // through the transfer path, and its listener also sends the first id.
            if (publicationDto.publicationId == 0) {
                //upload
                val folderId = publicationDto.mediaAttachmentsId[0]!!.toInt()
                newsFeedRepository.uploadOfflineFolder(publicationDto, folderId)
                amountOfflinePostsUploaded++
                Timber.tag("uploadOrUpdateFolder")
                    .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
            } else {
                //update
                val folderId = publicationDto.mediaAttachmentsId[0]!!.toInt()
                newsFeedRepository.updateOfflineFolder(publicationDto, folderId)
                amountOfflinePostsUploaded++
                Timber.tag("uploadOrUpdateFolder")
                    .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
            }
        } else {
            // there's media attachments, handle their upload to S3 data bucket
            val uploadStarted = handleMediaAttachments(publicationDto)
            isUploadingSavedPost.postValue(uploadStarted)
        }
    }

    private fun uploadOrUpdateGallery(publicationDto: OfflinePublicationDto) {
        // Only an existing gallery without local media is updated directly. Every other case,
        // including a new gallery, goes through handleMediaAttachments, so new galleries are
        // created only by the transfer listener.
        if (publicationDto.mediaAttachments.isEmpty() && publicationDto.publicationId != 0) {
            //just update the publication
            val ids = ArrayList(publicationDto.mediaAttachmentsId).map { it!!.toInt() }
                .toCollection(ArrayList())
            newsFeedRepository.updateOfflineGallery(publicationDto, ids)
            amountOfflinePostsUploaded++
            Timber.tag("uploadOrUpdateGallery")
                .d("upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
            isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
        } else {
            // handle the upload of the media attachments to S3 data bucket
            val uploadStarted = handleMediaAttachments(publicationDto)
            isUploadingSavedPost.postValue(uploadStarted)
        }
    }

    /**
     * This function fetch all the offline publications saved.
     */
    fun uploadOfflinePublications() {
        // Both checks are needed. isUploadingSavedPost covers a running batch, while
        // offlineBatchStarting covers the gap before the posted true reaches the main thread. A
        // second call in either window is ignored rather than queued.
        if (isUploadingSavedPost.value == false && !offlineBatchStarting) {
            offlineBatchStarting = true
            // The launch runs on the main dispatcher and only the body moves to IO. The finally
            // block therefore resets offlineBatchStarting on the main thread, even if the body
            // throws.
            viewModelScope.launch { try { withContext(Dispatchers.IO) {
                var entities = newsFeedRepository.getOfflinePosts()
                val entitiesToDelete = newsFeedRepository.getOfflinePostsToDelete()
                Timber.tag("uploadOfflinePublications")
                    .d("UPLOADING ${entities.size} PUBLICATIONS")
                try {
                    // With nothing stored, the flag is never posted true and no counters change;
                    // the finally block still clears offlineBatchStarting.
                    if (entities.isNotEmpty() || entitiesToDelete.isNotEmpty()) {
                        Timber.tag("entities").d("entities = ${entities}")
                        isUploadingSavedPost.postValue(true)
                        amountOfflinePostsUploaded = 0
                        // For example, 2 saved publications and 1 stored deletion give a target of
                        // 3.
                        amountOfflinePostsToUpload = entities.size + entitiesToDelete.size
                        entities.forEach { item ->
                            currentOfflineRowId = item.id
                            // The row id was recorded just before parsing, so a transfer listener
                            // created while handling this item can take it over and null it out.
                            val postDto =
                                Gson().fromJson(
                                    item.createPostEntity,
                                    OfflinePublicationDto::class.java
                                )
                            // Unknown types are handled as galleries.
                            when (postDto.type) {
                                ReferenceType.POST -> uploadOrUpdatePost(publicationDto = postDto)
                                ReferenceType.POLL -> uploadOrUpdatePoll(publicationDto = postDto)
                                ReferenceType.FOLDER -> uploadOrUpdateFolder(publicationDto = postDto)
                                ReferenceType.GALLERY -> uploadOrUpdateGallery(publicationDto = postDto)
                                else -> uploadOrUpdateGallery(publicationDto = postDto)
                            }
                            // A row whose media transfer started is removed by its listener once
                            // the content reached the server; the others are removed here.
                            currentOfflineRowId?.let { newsFeedRepository.deleteOfflinePost(it) }
                        }
                        // Deletions run only after every saved publication has been handled. Each
                        // one removes its stored row only after its server call returns.
                        entitiesToDelete.forEach { item ->
                            val postDto =
                                Gson().fromJson(
                                    item.deletePostEntity,
                                    OfflinePublicationToDeleteDto::class.java
                                )
                            when (postDto.type) {
                                ReferenceType.POST -> {
                                    val result = newsFeedRepository.deletePost(
                                        postDto.publicationId,
                                        postDto.position
                                    )
                                    postDeleted.postValue(result)
                                }
                                ReferenceType.POLL -> {
                                    postDeleted.postValue(
                                        newsFeedRepository.deletePoll(
                                            postDto.publicationId,
                                            postDto.position
                                        )
                                    )
                                }
                                ReferenceType.FOLDER -> {
                                    postDeleted.postValue(
                                        newsFeedRepository.deleteFolder(
                                            postDto.publicationId,
                                            postDto.position
                                        )
                                    )
                                }
                                ReferenceType.GALLERY -> {
                                    postDeleted.postValue(
                                        newsFeedRepository.deleteGallery(
                                            postDto.publicationId,
                                            postDto.position
                                        )
                                    )
                                }
                                else -> {
                                    postDeleted.postValue(
                                        newsFeedRepository.deletePost(
                                            postDto.publicationId,
                                            postDto.position
                                        )
                                    )
                                }
                            }
                            // Each deletion counts as one done item, whatever the repository
                            // returned.
                            amountOfflinePostsUploaded++
                            isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
                            // If a deletion call throws, this line is skipped, so its stored row
                            // remains; the catch below then ends the whole batch.
                            newsFeedRepository.deleteOfflinePostToDelete(item.id)
                        }
                    }
                } catch (throwable: Throwable) {
                    Timber.tag("NewsFeedVM - uploadOfflinePublications()")
                        .e(throwable)
                    // On any failure the flag is forced to false so that a new batch can start.
                    // The counters keep their values until the next batch resets them.
                    isUploadingSavedPost.postValue(false)
                }
            } } finally { offlineBatchStarting = false } }
        }
    }

    /**
     * Listener of the upload of the images of the post.
     */
    private fun createTransferListener(
        publicationDto: OfflinePublicationDto,
        attachmentIds: ArrayList<String>
    ): TransferListener {
        // There is one listener per publication. It counts completed transfers, and once all files
        // are done it sends the content on IO, counts the item and deletes its saved row.
        val transferListener = object : TransferListener {

            // the uploadSucceed value when reach the uploadTarget value allow to upload the post content to the server.
            var uploadSucceed: Int = 0

            // the uploadTarget value represent the number of attachment in the post.
            var uploadTarget: Int = 0

            // saved row of this publication, removed once its content reached the server.
            val offlineRowId: Int? = currentOfflineRowId

            // set once a failed transfer has been counted for this publication.
            var failureCounted = false

            // Clears currentOfflineRowId right after capturing it, which tells the batch loop not
            // to delete this row itself.
            init {
                currentOfflineRowId = null
                uploadTarget = publicationDto.mediaAttachments.size
            }

            // The counter is raised before the comparison. For a post with 3 files, the third
            // COMPLETED state makes it 3, 3 <= 3 holds, and the content is sent.
            override fun onStateChanged(id: Int, state: TransferState) {
                // Other states, including FAILED, neither count nor trigger the send. Those
                // outcomes are left to onError.
                if (state == TransferState.COMPLETED) {
                    // Increment number of image uploaded and
                    // check if uploadSucceed reached the uploadTarget
                    if (uploadTarget <= ++uploadSucceed) {
                        // send Post content
                        viewModelScope.launch(Dispatchers.IO) {
                            // The content call runs in a new coroutine, so the transfer callback
                            // returns at once.
                            try {
                            when (publicationDto.type) {
                                ReferenceType.POST -> {
                                    // A publicationId other than 0 updates the existing
                                    // publication; 0 creates it. Poll and other types send nothing
                                    // in this block.
                                    if (publicationDto.publicationId != 0) {
                                        //update
                                        val ids = ArrayList(attachmentIds).map { it!!.toInt() }
                                            .toCollection(ArrayList())
                                        newsFeedRepository.updateOfflinePost(publicationDto, ids)
                                    } else {
                                        val ids = ArrayList(attachmentIds).map { it!!.toInt() }
                                            .toCollection(ArrayList())
                                        newsFeedRepository.uploadOfflinePost(publicationDto, ids)
                                    }
                                    amountOfflinePostsUploaded++
                                    Timber.tag("createTransferListener")
                                        .d("Post upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                                    isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
                                }
                                ReferenceType.FOLDER -> {
                                    if (publicationDto.publicationId != 0) {
                                        // Folders use only the first attachment id, as the folder
                                        // id.
                                        newsFeedRepository.updateOfflineFolder(
                                            publicationDto,
                                            attachmentIds[0]!!.toInt()
                                        )
                                    } else {
                                        newsFeedRepository.uploadOfflineFolder(
                                            publicationDto,
                                            attachmentIds[0]!!.toInt()
                                        )
                                    }
                                    amountOfflinePostsUploaded++
                                    Timber.tag("createTransferListener")
                                        .d("Folder upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                                    isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
                                }
                                ReferenceType.GALLERY -> {
                                    if (publicationDto.publicationId != 0) {
                                        val ids = ArrayList(attachmentIds).map { it!!.toInt() }
                                            .toCollection(ArrayList())
                                        newsFeedRepository.updateOfflineGallery(publicationDto, ids)
                                    } else {
                                        val ids = ArrayList(attachmentIds).map { it!!.toInt() }
                                            .toCollection(ArrayList())
                                        newsFeedRepository.uploadOfflineGallery(publicationDto, ids)
                                    }
                                    amountOfflinePostsUploaded++
                                    Timber.tag("createTransferListener")
                                        .d("Gallery upload status = $amountOfflinePostsUploaded upload target = $amountOfflinePostsToUpload")
                                    isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
                                }
                                else -> {}
                            }
                            // The saved row is removed only after the content call has returned.
                            // If that call throws, the row stays stored for a later batch.
                            offlineRowId?.let { deleteOfflinePost(it) }
                            } catch (throwable: Throwable) {
                                Timber.tag("createTransferListener").e(throwable)
                                // A failed content call still counts as done, so the batch flag
                                // can clear.
                                amountOfflinePostsUploaded++
                                isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
                            }
                        }
                    }

                }
            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                // do nothing.
            }

            override fun onError(id: Int, exception: Exception) {
                // A failed transfer is logged and counted once for this publication, so the batch
                // flag can clear. Its saved row stays stored for a later batch.
                Timber.tag("NewsFeedVM - ERROR LOADING IMAGE").e(exception)
                if (!failureCounted) {
                    failureCounted = true
                    amountOfflinePostsUploaded++
                    isUploadingSavedPost.postValue(amountOfflinePostsUploaded != amountOfflinePostsToUpload)
                }
            }
        }
        return transferListener
    }

}
