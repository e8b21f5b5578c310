package com.teltetia.ui.activity.album

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Loads album pages and deletes albums through AlbumRepository on the IO dispatcher. A page that
 * fails to load posts null to newsfeedResult; galleryDeleted gets whether the delete succeeded.
 */
class AlbumViewModel : ViewModel() {

    private val albumRepository = AlbumRepository()
    val newsfeedResult = MutableLiveData<NewsFeed?>()
    val galleryDeleted = MutableLiveData<Boolean>()

    fun getAlbumsByUserId(userId: Int, page: Int) = load { albumRepository.getAlbumsByUser(userId, page) }

    fun getAlbumsBySchoolId(schoolId: Int, page: Int) = load { albumRepository.getAlbumsBySchool(schoolId, page) }

    fun getAlbumsBySectionsId(sectionsId: List<Int>, page: Int) = load { albumRepository.getAlbumsBySections(sectionsId, page) }

    private fun load(request: () -> NewsFeed?) {
        viewModelScope.launch(Dispatchers.IO) {
            newsfeedResult.postValue(
                try {
                    request()
                } catch (e: Throwable) {
                    Timber.tag("AlbumViewModel").e(e)
                    null
                }
            )
        }
    }

    fun deleteAlbum(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            galleryDeleted.postValue(
                try {
                    albumRepository.deleteGallery(id)
                } catch (e: Throwable) {
                    Timber.tag("AlbumViewModel").e(e)
                    false
                }
            )
        }
    }
}
