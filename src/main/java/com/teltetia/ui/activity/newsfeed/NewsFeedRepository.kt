/*
 * Wraps the app's REST client and a local offline-publication store for the news feed. The
 * reactions, polls, deletions, feed loading, advisor questions and check-in calls all go through
 * the shared client on the application singleton and use blocking `execute()` calls, so callers
 * must run them off the main thread. The role of the current account user decides which endpoint a
 * feed or advisor request goes to. The offline half reads queued publications and queued deletions
 * from the DAO, replays each one as a create or update request that reports success as a Boolean,
 * and then lets the caller remove the queued entry by id.
 */
package com.teltetia.ui.activity.newsfeed

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.advisor.NuaAnswerQuestion
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.dto.FolderDto
import com.teltetia.ui.activity.dto.GalleryDto
import com.teltetia.ui.activity.dto.OfflinePublicationDto
import com.teltetia.ui.activity.dto.OfflinePublicationToDeleteDto
import com.teltetia.ui.activity.dto.PostDto
import com.teltetia.ui.activity.dto.SondageDto
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.OfflinePublicationDAO
import com.teltetia.ui.activity.newsfeed.model.PostDtoToDelete
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import com.teltetia.ui.activity.transmission.model.DailyCheckInHolder
import com.teltetia.util.JsonBuilder
import retrofit2.Response
import timber.log.Timber
import java.io.IOException

class NewsFeedRepository(private var offlinePublicationDAO: OfflinePublicationDAO) {

    val tag = "NewsFeedRepository"

    companion object {
        /**
         * Shared by every repository instance because it lives in the companion object; while it
         * is false, `getQuestions` returns null without making any request.
         */
        var advisorInitialized = true
    }

    fun initializeAdvisor() = advisorInitialized

    /**
     * get unread messages count
     */
    @Throws(IOException::class)
    fun getMessagesUnreadNotificationsCount(): Int {
        // `execute()` runs the request synchronously, and a network failure surfaces as the
        // declared IOException rather than being caught here.
        val response = TeltetiaApplication.globalInstance.apiClient.getMessagesUnreadNotificationsCount().execute()
        var count = 0
        // The count stays 0 when the call fails, the body is null or the "newMessages" key is
        // absent; a body of {"newMessages":3} yields 3.
        if (response.isSuccessful && response.body() != null) {
            if (response.body()!!.get("newMessages") != null) {
                count = response.body()!!.get("newMessages").asInt
            }
        }

        return count
    }

    /**
     * make Like
     */
    @Throws(IOException::class)
    fun makeLike(id: Int, reactionType: Int, position: Int): Int {
        // Sends {"reactionType":reactionType,"newsId":id}. On success the caller's list position
        // comes back unchanged (position 4 returns 4) so that row can be refreshed, and -1 marks
        // failure.
        val json = JsonBuilder()
        json.put("reactionType", reactionType)
        json.put("newsId", id)

        val response = TeltetiaApplication.globalInstance.apiClient.addLikeV2(json.toJson()).execute()

        return if (!response.isSuccessful) {
            -1
        } else {
            position
        }
    }

    /**
     * unlike a post
     */
    fun removeLike(reactionid: Int, position: Int): Int {
        // Unlike `makeLike`, any thrown error is caught here and mapped to the same -1 sentinel,
        // so callers never see an exception from this method.
        try {
            val response = TeltetiaApplication.globalInstance.apiClient.removeLikev2(reactionid).execute()
            if (!response.isSuccessful) {
                return -1
            } else {
                return position
            }
        } catch (e: Throwable) {
            return -1
        }
    }

    /**
     * Vote in a poll for the given user
     */
    @Throws(IOException::class)
    fun voteForParent(poolId: Int, userId: Int, optionid: Int, position: Int): Int {
        // Builds {"optionId":optionid,"userIds":[userId]}, a one-element array, and sends it for
        // the poll id in the path. Like the other actions, it returns position on success or -1 on
        // failure.
        val json = JsonBuilder()
        json.put("optionId", optionid)
        val jsonArray = JsonArray()
        jsonArray.add(userId)
        json.put("userIds", jsonArray)

        val response = TeltetiaApplication.globalInstance.apiClient.sondageParentVote(poolId, json.toJson()).execute()

        return if (!response.isSuccessful) {
            -1
        } else {
            position
        }
    }

    /**
     * get news on moderation.
     */
    fun getPendingNews(): NewsFeed? {
        val profile = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        if (profile != null) {
            try {
                // Guardians get null without any request being made.
                if (profile.profile != Role.GUARDIAN) {
                    var response: Response<NewsFeed>? = null
                    // A non-moderator with moderation enabled sees their own section ids as ints.
                    // A moderator's request instead covers all their school ids. When neither case
                    // holds, `response` stays null and the method returns null.
                    if (!profile.isModerator && profile.isModerationEnabled) {
                        response = TeltetiaApplication.globalInstance.apiClient.getWaitingModeration(profile.sections.map { it.id.toInt() }).execute()
                    } else if (profile.isModerator) {
                        response = TeltetiaApplication.globalInstance.apiClient.getPendingNewsV2(profile.schools.map { it.id }).execute()
                    }

                    if (response == null) return null

                    if (!response.isSuccessful) {
                        return null
                    } else {
                        if (response.body() != null) {
                            return response.body()
                        }
                    }
                }
            } catch (e: Throwable) {
                Timber.tag("$tag - getPendingNews()").e(e)
                return null
            }
        } else {
            return null
        }
        // Reached for guardians and for a successful response whose body is null.
        return null
    }

    fun getNews(scopeid: Int, currentPage: Int, sponsor: Boolean, newsTypes: ArrayList<String>, publishedStatus: String, startDate: String?, endDate: String?): NewsFeed? {
        val userProfile = TeltetiaApplication.globalInstance.userManager.currentAccount.user
        if (userProfile != null) {
            try {
                var response: Response<NewsFeed>? = null
                // The role picks the feed endpoint. Guardians query by scope id, teachers by the
                // ids of their sections in that school, and every other role by school id.
                if (userProfile.profile == Role.GUARDIAN) {
                    response = TeltetiaApplication.globalInstance.apiClient.getNewsFeedParent(scopeid, currentPage, sponsor, newsTypes, startDate, endDate).execute()
                } else if (userProfile.profile == Role.TEACHER) {
                    val sections = arrayListOf<String>()
                    for (section in userProfile.sections) {
                        // Keeps only the sections whose school id equals `scopeid`. For sections
                        // in schools 5 and 7 with scopeid 5, only the first is sent, and if none
                        // match an empty list is sent.
                        if (section?.schoolId != null && section.schoolId?.toInt() == scopeid) {
                            sections.add(section.id)
                        }
                    }
                    response = TeltetiaApplication.globalInstance.apiClient.getNewsFeedSection(sections, currentPage, sponsor, publishedStatus, newsTypes, startDate, endDate).execute()
                } else {
                    response = TeltetiaApplication.globalInstance.apiClient.getNewsFeedSchool(scopeid, currentPage, sponsor, publishedStatus, newsTypes, startDate, endDate).execute()
                }

                if (response == null) return null

                if (!response.isSuccessful) {
                    return null
                } else {
                    if (response.body() != null) {
                        return response.body()
                    }
                }


            } catch (e: Throwable) {
                // Any failure, including a parse error, is logged under a method-specific tag and
                // turned into null.
                Timber.tag("$tag - getNews()").e(e)
                return null
            }
        } else {
            return null
        }
        return null
    }

    /**
     * get news Postal Cards.
     */
    fun getPostalCards(userScopeId: Int, currentPage: Int): NewsFeed? {
        try {
            val profile = TeltetiaApplication.globalInstance.userManager.currentAccount.user
            val response: Response<NewsFeed>?
            if (profile?.profile == Role.GUARDIAN) {
                response = TeltetiaApplication.globalInstance.apiClient.getPostalCardsRelative(userScopeId, currentPage).execute()
                // The body is returned without checking `isSuccessful`; Retrofit leaves `body()`
                // null for a non-2xx response.
                return response.body()
            }
            if (profile?.profile == Role.TEACHER) {
                val sections = ArrayList<String>()
                if (profile.sections != null) {
                    for (section in profile.sections) {
                        if (section.schoolId?.toInt() == userScopeId) {
                            sections.add(section.id)
                        }
                    }
                }

                val apiServices = TeltetiaApplication.globalInstance.apiClient.getPostalCardsSection(sections, currentPage)
                response = apiServices.execute()
                return response.body()
            } else {
                return TeltetiaApplication.globalInstance.apiClient.getPostalCardsSchool(userScopeId, currentPage).execute().body()
            }
        } catch (e: Throwable) {
            Timber.tag("$tag - getPostalCards").e(e)
            return null
        }
    }

    /**
     * delete post
     */
    @Throws(IOException::class)
    fun deletePost(id: Int, position: Int): Int {
        // `deleteFolder`, `deleteGallery` and `deletePoll` below follow the same contract:
        // position on a 2xx response, -1 otherwise, with IOException propagated.
        val response = TeltetiaApplication.globalInstance.apiClient.deletePost(id).execute()
        return if (!response.isSuccessful) {
            -1
        } else {
            position
        }
    }

    /**
     * delete folder
     */
    @Throws(IOException::class)
    fun deleteFolder(id: Int, position: Int): Int {
        val response = TeltetiaApplication.globalInstance.apiClient.deleteFolder(id).execute()
        return if (!response.isSuccessful) {
            -1
        } else {
            position
        }
    }

    /**
     * delete gallery
     */
    @Throws(IOException::class)
    fun deleteGallery(id: Int, position: Int): Int {
        val response = TeltetiaApplication.globalInstance.apiClient.deleteGallery(id).execute()
        return if (!response.isSuccessful) {
            -1
        } else {
            position
        }
    }

    /**
     * delete poll
     */
    @Throws(IOException::class)
    fun deletePoll(id: Int, position: Int): Int {
        val response = TeltetiaApplication.globalInstance.apiClient.deletePollV2(id).execute()
        return if (!response.isSuccessful) {
            -1
        } else {
            position
        }
    }

    /**
     * get advisor questions for the current user
     */
    @Throws(IOException::class)
    fun getQuestions(): java.util.ArrayList<NuaAnswerQuestion>? {

        // Null is returned unless advisor support is on, a user is signed in and the account has
        // the advisor enabled.
        if (advisorInitialized) {
            val userAccount = TeltetiaApplication.globalInstance.userManager.currentAccount
            if (userAccount.user != null && userAccount.isAdvisorEnabled) {
                val profile = userAccount.user

                //PARENT
                if (profile?.profile == Role.GUARDIAN) {
                    // Questions are fetched for the currently selected child, not the guardian.
                    // `Integer.parseInt` throws NumberFormatException for a non-numeric child id,
                    // and only IOException is declared.
                    val child = TeltetiaApplication.globalInstance.userManager.getCurrentChildInstance(TeltetiaApplication.instance)
                    val apiClient = TeltetiaApplication.globalInstance.apiClient
                    val guardianQuestions = apiClient.nuaGetAvailableGuardianQuestions(
                            Integer.parseInt(child.id),
                            child.schoolId)

                    var questions: java.util.ArrayList<NuaAnswerQuestion>?
                    val resp = guardianQuestions?.execute()
                    if (resp != null && resp.isSuccessful && resp.body() != null) {
                        questions = resp.body()
                        return questions
                    }
                }

                //CHILD
                else if (profile?.profile == Role.CHILD) {
                    val apiClient = TeltetiaApplication.globalInstance.apiClient
                    val child = userAccount.user
                    // A missing user id or school id is sent as 0 instead of skipping the request.
                    val childQuestions = apiClient.nuaGetAvailableChildQuestions(
                            if (child != null && child.id != null) Integer.parseInt(child.id) else 0,
                            userAccount.user?.schoolId?:0)

                    var questions: java.util.ArrayList<NuaAnswerQuestion>?
                    val resp = childQuestions?.execute()
                    if (resp != null && resp.isSuccessful && resp.body() != null) {
                        questions = resp.body()
                        return questions
                    }
                } else {
                    // Sponsors, coordinators flagged as having a school, and accounts whose
                    // current school id is 0 make no request and get null.
                    if (profile?.profile != Role.SPONSOR) {
                        if (userAccount.user?.isCoordinatorAndHasSchool != true) {
                            val schoolId = TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(TeltetiaApplication.instance)
                            if (schoolId != 0) {
                                val apiClient = TeltetiaApplication.globalInstance.apiClient
                                val proQuestions = apiClient.nuaGetAvailableProQuestions(schoolId)

                                var questions: java.util.ArrayList<NuaAnswerQuestion>?
                                val resp = proQuestions?.execute()
                                if (resp != null && resp.isSuccessful && resp.body() != null) {
                                    questions = resp.body()
                                    return questions
                                }
                            }
                        }
                    }
                }
            }
        }
        // Also reached when a request fails or returns an empty body, so null does not distinguish
        // "not applicable" from "failed".
        return null
    }

    /**
     * Get Morning Word
     */
    @Throws(IOException::class)
    fun morningWord(userScopeId: Int, strDate: String, schoolId: Int): DailyCheckInHolder? {
        // Returns the body directly, which is null on a non-2xx response; IOException propagates.
        val response = TeltetiaApplication.globalInstance.apiClient.getCheckIn(userScopeId, strDate, schoolId).execute()
        return response.body()
    }

    /**
     * Offline first
     */
    suspend fun getOfflinePosts(): ArrayList<PostDtoToPublish> {
        // Copies the DAO result into a fresh ArrayList and turns a null result into an empty list,
        // so callers can iterate without a null check.
        val postDtoToPublish = offlinePublicationDAO.getPostDtoToPublish()
        return if (postDtoToPublish != null) ArrayList(postDtoToPublish) else ArrayList()
    }

    /**
     * Reads back the deletion entries stored by `addPostToDeleteToDatabase`; each holds a
     * JSON-serialized OfflinePublicationToDeleteDto.
     */
    suspend fun getOfflinePostsToDelete(): ArrayList<PostDtoToDelete> {
        val postDtoToDelete = offlinePublicationDAO.getPostDtoToDelete()
        return if (postDtoToDelete != null) ArrayList(postDtoToDelete) else ArrayList()
    }

    /**
     * Removes a single queued publication, typically after its upload succeeds, so it is not
     * replayed again.
     */
    fun deleteOfflinePost(id: Int) {
        offlinePublicationDAO.deletePostDtoToPublish(id)
    }

    fun deleteOfflinePostToDelete(id: Int) {
        offlinePublicationDAO.deletePostDtoToDelete(id)
    }

    /**
     * Clears the whole publish queue, not the deletion queue.
     */
    fun deleteOfflinePosts() {
        offlinePublicationDAO.deleteAllPostDtoToPublish()
    }

    /**
     * True only for a 2xx response; any exception, including a network failure, yields false, so
     * the queued entry can be kept and retried.
     */
    fun uploadOfflinePost(offlinePostDto: OfflinePublicationDto, mediaAttachmentsIds: List<Int>?): Boolean {
        return try {
            val publicationDto = PostDto(
                    publishedAt = offlinePostDto.publishedAt,
                    content = offlinePostDto.content,
                    sharings = offlinePostDto.sharings,
                    contentMediasIds = mediaAttachmentsIds
            )
            // The creation request sends no id, unlike updateOfflinePost.
            TeltetiaApplication.globalInstance.apiClient.createPost(publicationDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun updateOfflinePost(offlinePostDto: OfflinePublicationDto, mediaAttachmentsIds: List<Int>?): Boolean {
        return try {
            // Carries the stored `publicationId` so the server updates that publication instead of
            // creating a new one.
            val publicationDto = PostDto(
                    id= offlinePostDto.publicationId,
                    publishedAt = offlinePostDto.publishedAt,
                    content = offlinePostDto.content,
                    sharings = offlinePostDto.sharings,
                    contentMediasIds = mediaAttachmentsIds
            )
            TeltetiaApplication.globalInstance.apiClient.updatePost(publicationDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun uploadOfflineGallery(offlineGalleryDto: OfflinePublicationDto, mediaAttachmentsIds: List<Int>): Boolean {

        return try {
            // Galleries take their title from the stored `title`, while folder creation below
            // takes it from `content`.
            val publicationDto = GalleryDto(
                    publishedAt = offlineGalleryDto.publishedAt,
                    title = offlineGalleryDto.title,
                    sharings = offlineGalleryDto.sharings,
                    contentMediasIds = mediaAttachmentsIds
            )
            TeltetiaApplication.globalInstance.apiClient.createGallery(publicationDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }

    }

    fun updateOfflineGallery(offlineGalleryDto: OfflinePublicationDto, mediaAttachmentsIds: List<Int>): Boolean {
        return try {
            val publicationDto = GalleryDto(
                    id = offlineGalleryDto.publicationId,
                    publishedAt = offlineGalleryDto.publishedAt,
                    title = offlineGalleryDto.title,
                    sharings = offlineGalleryDto.sharings,
                    contentMediasIds = mediaAttachmentsIds
            )
            TeltetiaApplication.globalInstance.apiClient.updateGallery(publicationDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun uploadOfflineFolder(offlineFolderDto: OfflinePublicationDto, mediaAttachmentId: Int): Boolean {
        return try {
            // The single media id becomes the folder's cover image.
            val publicationDto = FolderDto(
                    title = offlineFolderDto.content,
                    sharings = offlineFolderDto.sharings,
                    coverImageId = mediaAttachmentId,
                    publishedAt = offlineFolderDto.publishedAt
            )
            TeltetiaApplication.globalInstance.apiClient.createFolder(publicationDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun updateOfflineFolder(offlineFolderDto: OfflinePublicationDto, mediaAttachmentId: Int): Boolean {
        return try {
            // The arguments are positional, so their order must match the FolderDto constructor's
            // parameter order; reordering that constructor would silently change what is sent.
            val publicationDto = FolderDto(
                    offlineFolderDto.content,
                    offlineFolderDto.sharings,
                    mediaAttachmentId,
                    offlineFolderDto.publicationId,
                    offlineFolderDto.publicationId,
                    offlineFolderDto.title,
                    offlineFolderDto.publishedAt,
                    offlineFolderDto.directoryId
            )
            TeltetiaApplication.globalInstance.apiClient.updateFolder(publicationDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun uploadOfflinePoll(offlinePollDto: OfflinePublicationDto): Boolean {
        return try {
            // When `sharings` is null, the child, section and school id lists are all sent as
            // null.
            val sharingsDTO = offlinePollDto.sharings
            val polliDto = SondageDto(
                    title = offlinePollDto.content,
                    options = offlinePollDto.options,
                    childrenIds = sharingsDTO?.childIds,
                    sectionsIds = sharingsDTO?.sectionIds,
                    schoolsIds = sharingsDTO?.schoolIds,
                    targetMode = offlinePollDto.targetMode,
                    publishedAt = offlinePollDto.publishedAt
            )

            TeltetiaApplication.globalInstance.apiClient.createPollV2(polliDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun updateOfflinePoll(offlinePollDto: OfflinePublicationDto): Boolean {
        return try {
            val sharingsDTO = offlinePollDto.sharings
            val polliDto = SondageDto(
                    title = offlinePollDto.content,
                    options = offlinePollDto.options,
                    childrenIds = sharingsDTO?.childIds,
                    sectionsIds = sharingsDTO?.sectionIds,
                    schoolsIds = sharingsDTO?.schoolIds,
                    targetMode = offlinePollDto.targetMode,
                    publishedAt = offlinePollDto.publishedAt
            )

            // Unlike the post, gallery and folder updates, the poll id goes as a separate
            // argument, while the body is built exactly as in `uploadOfflinePoll`.
            TeltetiaApplication.globalInstance.apiClient.updatePollV2(offlinePollDto.publicationId, polliDto).execute().isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    fun addPostToDeleteToDatabase(offlinePublicationToDeleteDto: OfflinePublicationToDeleteDto): Boolean {
        return try {
            // The deletion request is stored as a JSON string wrapped in PostDtoToDelete rather
            // than as structured columns.
            val postToDelete = Gson().toJson(offlinePublicationToDeleteDto)
            offlinePublicationDAO.insertPostDtoToDelete(PostDtoToDelete(postToDelete))
            Timber.tag("OFFLINE").d("addPostToDeleteToDatabase")
            true
        } catch (e: Exception) {
            // Any insert or serialization failure is logged and reported as false, and nothing is
            // queued in that case.
            Timber.tag("$tag - addPostToDeleteToDatabase()").e(e)
            false
        }
    }

}
