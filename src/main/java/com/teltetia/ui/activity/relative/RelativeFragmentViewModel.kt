/*
 * Runs the repository's network calls on the IO dispatcher and publishes the results through
 * LiveData for observers. Because the results are set from a background thread, postValue is used.
 */
package com.teltetia.ui.activity.relative

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.schedule.Request
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RelativeFragmentViewModel : ViewModel() {

    val repository: RelativeRepository = RelativeRepository()

    /**
     * Has no value until the first successful load. A failed or null load keeps the last value.
     */
    var demands: MutableLiveData<Request> = MutableLiveData()

    var postalCards: MutableLiveData<NewsFeed> = MutableLiveData(null)

    fun loadDemands(structureId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The repository returns null on any error, so a failure skips the post and leaves
                // demands unchanged.
                repository.loadDemands(structureId, page)?.let {
                    demands.postValue(it)
                }
            } catch (_: Throwable) {
            }
        }
    }

    fun loadPostalCards(userScopeId: Int, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repository.getPostalCards(userScopeId, page)
                // A null result is posted as well, so observers can see that the load failed or
                // returned nothing.
                postalCards.postValue(result)
            } catch (_: Throwable) {
                postalCards.postValue(null)
            }
        }
    }
}
