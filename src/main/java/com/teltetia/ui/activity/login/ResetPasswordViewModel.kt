/*
 * Sends the reset-password request on a background coroutine and reports one Boolean per call
 * through resetPasswordResult, which the activity observes.
 */
package com.teltetia.ui.activity.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonElement
import com.teltetia.global.TeltetiaApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetPasswordViewModel : ViewModel() {
  /**
   * Needs TeltetiaApplication.globalInstance to be set before this view model is constructed.
   */
  private var loginRepository: LoginRepository = LoginRepository(TeltetiaApplication.globalInstance.apiClient, TeltetiaApplication.globalInstance.restClient)
  val resetPasswordResult = MutableLiveData<Boolean>()

  fun resetPassword(json : JsonElement) {
    // postValue is used because this block runs off the main thread; observers receive the value
    // on the main thread.
    viewModelScope.launch(Dispatchers.IO) {
      try {
        val response = loginRepository.resetPassword(json)
        // A null response counts as a failure, the same as an unsuccessful one.
        if (response?.isSuccessful == true){
          resetPasswordResult.postValue(true)
        }else{
          resetPasswordResult.postValue(false)
        }
      } catch (e: Throwable) {
        // Any exception is reported as a failed reset
        resetPasswordResult.postValue(false)
      }
    }
  }
}
