/*
 * Each method starts one coroutine in viewModelScope, so work still running is cancelled when the
 * ViewModel is cleared. Results reach observers through the three LiveData fields.
 */
package com.teltetia.ui.activity.postalcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Creates, shows, marks as seen and deletes postal cards through PostalCardRepository, whose
 * blocking calls run on the IO dispatcher. [postalCardId] is the card that getPostalCard loads.
 */
class PostalCardViewModel(private val postalCardId: String) : ViewModel() {

    private val repository = PostalCardRepository()

    val postalCardCreated = MutableLiveData<Boolean>()
    val postalCard_2 = MutableLiveData<NewsFeed?>()
    val postalCardDeleted = MutableLiveData<Boolean>()

    fun createCp(mediaAttachmentId: Int, content: String, isPublic: Boolean, selected: MutableSet<String>) {
        // postValue is used because this block runs off the main thread, where setValue would
        // throw.
        viewModelScope.launch(Dispatchers.IO) {
            postalCardCreated.postValue(repository.createPostalCard(mediaAttachmentId, content, isPublic, selected))
        }
    }

    fun getPostalCard() {
        viewModelScope.launch(Dispatchers.IO) {
            postalCard_2.postValue(repository.getAPostalCard(postalCardId))
        }
    }

    fun markSeen(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result is not published, so observers learn nothing about this call.
            repository.markPostalCardAsRead(id)
        }
    }

    fun deletePostalCard(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            postalCardDeleted.postValue(repository.deletePostalCard(id))
        }
    }
}
