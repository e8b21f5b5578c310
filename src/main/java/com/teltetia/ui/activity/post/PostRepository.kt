/*
 * Sends post, gallery, folder and poll (sondage) changes through the shared API client, and stores
 * offline publications in the local database. Create and update methods return a Pair: true with
 * an empty string on success, otherwise false with the errorCode field read from the JSON error
 * body. Delete methods return only a Boolean. Some methods catch exceptions and return
 * DEFAULT_ERROR or false, while others let them reach the caller. Each network call runs
 * synchronously through execute(), so callers must not invoke these methods on the main thread.
 */
package com.teltetia.ui.activity.post

import com.google.gson.Gson
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.client.ApiClient
import com.teltetia.ui.activity.dto.FolderDto
import com.teltetia.ui.activity.dto.GalleryDto
import com.teltetia.ui.activity.dto.OfflinePublicationDto
import com.teltetia.ui.activity.dto.PostDto
import com.teltetia.ui.activity.dto.SondageDto
import com.teltetia.ui.activity.newsfeed.model.OfflinePublicationDAO
import com.teltetia.ui.activity.newsfeed.model.PostDtoToPublish
import org.json.JSONObject
import timber.log.Timber

class PostRepository(private var offlinePublicationDAO: OfflinePublicationDAO) {
    /**
     * Fetched once in init from the global application instance, so every request made by this
     * repository goes through that same client.
     */
    val client: ApiClient

    init {
        val teltetiaApplication = TeltetiaApplication.getGlobalInstance()
        client = teltetiaApplication.apiClient
    }

    /**
     * With no try/catch here, a network exception, a null error body, or an error body that has no
     * string errorCode field is thrown to the caller instead of being returned as a Pair. Example:
     * a failed response whose body is {"errorCode":"X"} gives Pair(false, "X").
     */
    fun createPost(dto: PostDto): Pair<Boolean, String> {
        val call = client.createPost(dto).execute()

        return if (call.isSuccessful) {
            Pair(true, "")
        } else {
            val errorBody = call.errorBody()!!.string()
            val errorCode = JSONObject(errorBody).getString("errorCode")
            Pair(false, errorCode)
        }
    }

    fun createGallery(createGalleryDto: GalleryDto): Pair<Boolean, String> {
        // Unlike createPost, any exception is logged and turned into Pair(false, "DEFAULT_ERROR").
        // This includes a failed JSON parse of the error body.
        return try {
            val call = client.createGallery(createGalleryDto).execute()
            if (call.isSuccessful) {
                Pair(true, "")
            } else {
                val errorBody = call.errorBody()!!.string()
                val errorCode = JSONObject(errorBody).getString("errorCode")
                Pair(false, errorCode)
            }
        } catch (e: Exception) {
            Timber.e("error create gallery : ${e.message}")
            Pair(false, "DEFAULT_ERROR")
        }
    }

    fun createFolder(dto: FolderDto): Pair<Boolean, String> {
        // Uses the same error mapping as createGallery, so callers never see an exception from
        // this method.
        return try {
            val call = client.createFolder(dto).execute()
            if (call.isSuccessful) {
                Pair(true, "")
            } else {
                val errorBody = call.errorBody()!!.string()
                val errorCode = JSONObject(errorBody).getString("errorCode")
                Pair(false, errorCode)
            }
        } catch (e: Exception) {
            Timber.e("error create folder : ${e.message}")
            Pair(false, "DEFAULT_ERROR")
        }
    }

    /**
     * Returns the attachment's mediaUrl, or an empty string when the response fails, has no body,
     * or throws. If the mediaUrl key is missing, the lookup yields null and asString throws; the
     * catch turns that into an empty string too.
     */
    fun loadMediaAttachment(mediaAttachmentId: String): String {
        return try {
            val call = client.getMediaAttachment(mediaAttachmentId).execute()
            if (call.isSuccessful && call.body() != null) {
                val jsonResponse = call.body()!!
                val mediaUrl = jsonResponse["mediaUrl"].asString
                mediaUrl
            } else {
                ""
            }
        } catch (e: Exception) {
            Timber.e("error load attachment : ${e.message}")
            ""
        }
    }

    /**
     * As in createPost, exceptions propagate to the caller, and only HTTP failures are mapped to
     * an errorCode. updateFolder, updateGallery, createSondage and updateSondage follow the same
     * contract.
     */
    fun updatePost(updatePostDto: PostDto): Pair<Boolean, String> {
        val call = client.updatePost(updatePostDto).execute()

        return if (call.isSuccessful) {
            Pair(true, "")
        } else {
            val errorBody = call.errorBody()!!.string()
            val errorCode = JSONObject(errorBody).getString("errorCode")
            Pair(false, errorCode)
        }
    }

    fun updateFolder(updateFolderDto: FolderDto): Pair<Boolean, String> {
        val call = client.updateFolder(updateFolderDto).execute()

        return if (call.isSuccessful) {
            Pair(true, "")
        } else {
            val errorBody = call.errorBody()!!.string()
            val errorCode = JSONObject(errorBody).getString("errorCode")
            Pair(false, errorCode)
        }
    }

    /**
     * The inner return exits the method with the HTTP success flag, so the response body is never
     * read. Any exception is logged and reported as false. A null id is passed to the client
     * unchanged.
     */
    fun deletePost(postId: Int?): Boolean {
        return try {
            val call = client.deletePost(postId).execute()
            return call.isSuccessful
        } catch (e: Exception) {
            Timber.e("error delete post : ${e.message}")
            false
        }
    }

    fun deleteFolder(folderId: Int?): Boolean {
        return try {
            val call = client.deleteFolder(folderId).execute()
            return call.isSuccessful
        } catch (e: Exception) {
            Timber.e("error delete folder : ${e.message}")
            false
        }
    }

    fun updateGallery(createGalleryDto: GalleryDto): Pair<Boolean, String> {
        val call = client.updateGallery(createGalleryDto).execute()

        return if (call.isSuccessful) {
            Pair(true, "")
        } else {
            val errorBody = call.errorBody()!!.string()
            val errorCode = JSONObject(errorBody).getString("errorCode")
            Pair(false, errorCode)
        }
    }

    fun deleteGallery(galleryId: Int?): Boolean {
        return try {
            val call = client.deleteGallery(galleryId).execute()
            return call.isSuccessful
        } catch (e: Exception) {
            Timber.e("error delete gallery : ${e.message}")
            false
        }
    }

    /**
     * Deletes through the poll V2 endpoint, with the same Boolean contract as deletePost.
     */
    fun deleteSondage(sondageId: Int?): Boolean {
        return try {
            val call = client.deletePollV2(sondageId).execute()
            return call.isSuccessful
        } catch (e: Exception) {
            Timber.e("error delete sondage : ${e.message}")
            false
        }
    }

    fun createSondage(sondageDto: SondageDto): Pair<Boolean, String> {
        val call = client.createPollV2(sondageDto).execute()

        return if (call.isSuccessful) {
            Pair(true, "")
        } else {
            val errorBody = call.errorBody()!!.string()
            val errorCode = JSONObject(errorBody).getString("errorCode")
            Pair(false, errorCode)
        }
    }

    /**
     * The id is passed to the client separately from the dto. As with createSondage, exceptions
     * are not caught here.
     */
    fun updateSondage(id: Int, sondageDto: SondageDto): Pair<Boolean, String> {
        val call = client.updatePollV2(id, sondageDto).execute()

        return if (call.isSuccessful) {
            Pair(true, "")
        } else {
            val errorBody = call.errorBody()!!.string()
            val errorCode = JSONObject(errorBody).getString("errorCode")
            Pair(false, errorCode)
        }
    }
    /********************** OFFLINE FEATURES **********************/

    fun addOfflinePublicationToDatabase(offlinePublicationDto: OfflinePublicationDto): Boolean {
        // Serialises the whole dto to a JSON string with Gson and stores it wrapped in
        // PostDtoToPublish. Returns true once the insert returns, and false if serialisation or
        // the insert throws.
        return try {
            offlinePublicationDAO.insertPostDtoToPublish(PostDtoToPublish(Gson().toJson(offlinePublicationDto)))
            Timber.tag("OFFLINE").d("Add post dto to database")
            true
        } catch (e: Exception) {
            Timber.tag("OFFLINE").e("Error add post dto to database : ${e.message}")
            false
        }
    }
}
