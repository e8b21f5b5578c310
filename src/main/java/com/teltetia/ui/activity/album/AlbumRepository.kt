/*
 * Wraps the API client's album listing and gallery deletion calls as blocking requests. Each
 * method runs call.execute() on the calling thread, so it must not run on the main thread, and
 * network errors are thrown as IOException. A non-2xx response gives null for the listings and
 * false for the deletion.
 */
package com.teltetia.ui.activity.album

import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import java.io.IOException

class AlbumRepository {

    @Throws(IOException::class)
    fun getAlbumsBySchool(schoolId: Int, page: Int): NewsFeed? {
        // The listing calls all pass the page number, false and the "gallery" type, and differ
        // only in filtering by school, user or section ids.
        val call = TeltetiaApplication.globalInstance.getApiClient().getAlbumsSchool(schoolId, page, false, "gallery")
        val res = call.execute()
        return if (res.isSuccessful) res.body() else null
    }

    @Throws(IOException::class)
    fun getAlbumsByUser(userId: Int, page: Int): NewsFeed? {
        val call = TeltetiaApplication.globalInstance.getApiClient().getAlbumsParent(userId, page, false, "gallery")
        val res = call.execute()
        return if (res.isSuccessful) res.body() else null
    }

    @Throws(IOException::class)
    fun getAlbumsBySections(sectionsId: List<Int>, page: Int): NewsFeed? {
        val call = TeltetiaApplication.globalInstance.getApiClient().getAlbumsSection(sectionsId, page, false, "gallery")
        val res = call.execute()
        return if (res.isSuccessful) res.body() else null
    }

    @Throws(IOException::class)
    fun deleteGallery(id: Int): Boolean {
        val call = TeltetiaApplication.globalInstance.getApiClient().deleteGallery(id)
        val res = call.execute()
        // True only for a 2xx response. The response body is not read.
        return res.isSuccessful
    }
}
