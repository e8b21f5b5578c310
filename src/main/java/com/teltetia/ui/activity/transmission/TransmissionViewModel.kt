/*
 * Loads the list of dates that have a transmission, and the transmission for a chosen date, each
 * on an IO coroutine through MorningRepository. Results are exposed as LiveData. Both calls read
 * the shared NewsFeedViewModel.userScopeId, which must be set first. A null id throws inside the
 * try and, like network errors, is swallowed, leaving the LiveData unchanged.
 */
package com.teltetia.ui.activity.transmission

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.NewsFeedViewModel
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TransmissionViewModel : ViewModel() {
  private val repository = MorningRepository()
  val availableDates: MutableLiveData<List<String>> = MutableLiveData()
  val currentTransmission: MutableLiveData<NewsFeed> =
    MutableLiveData()

  fun loadAvailableTransmissions() {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
          ?.currentChild
        // A missing user or child sends school id 0.
        val result: List<String>? = repository.getTransmissionsAvailables(
          NewsFeedViewModel.userScopeId!!,
          TeltetiaApplication.getGlobalInstance().userManager.currentAccount.user
            ?.currentChild?.schoolId ?: 0
        )
        // A null body is not posted, so observers keep the previous list.
        if (result != null) {
          availableDates.postValue(result)
        }
      } catch (e: Throwable) {
      }
    }
  }

  fun loadTransmission(date: String) {
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val newTransmission: NewsFeed? =
          repository.getNewTransmission(NewsFeedViewModel.userScopeId!!, date)
        // Unlike the date list, a null body is posted as null.
        currentTransmission.postValue(newTransmission)
      } catch (e: Throwable) {
      }
    }
  }

  companion object {
    /**
     * Shared by all instances through the companion object; this class never reads it.
     */
    var dateSelected : LocalDate? =null
  }

}
