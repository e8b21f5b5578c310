/*
 * Validates a smart TV token in the background and reports the outcome through LiveData. The token
 * goes into a JSON body under the "token" property and is passed to the repository's blocking
 * call. The result is then posted as true or false to validateTokenResult for observers.
 */
package com.teltetia.ui.activity.smarttv

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class SmartTvViewModel : ViewModel() {
    val validateTokenResult = MutableLiveData<Boolean>()
    internal var repository: SmartTvRepository

    init {
        this.repository = SmartTvRepository()
    }


    fun validateSmartTvToken(token: String) {
        // The IO dispatcher is needed because the repository blocks on execute(). Since this runs
        // off the main thread, results are delivered with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val jsonObject = JsonObject()
                jsonObject.addProperty("token",token);

                // Any non-2xx response posts false; an exception is logged and also posts false,
                // so observers always see a value on failure.
                if (repository.validateSmartTvToken(jsonObject).isSuccessful) {
                    validateTokenResult.postValue(true)
                } else {
                    validateTokenResult.postValue(false)
                }
            }.onFailure {
                Timber.tag("validateSmartTvToken()").e(it, "catch error")
                validateTokenResult.postValue(false)
            }
        }
    }
}
