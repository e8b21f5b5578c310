/*
 * Exposes brand, activated features and app update info as LiveData, each loaded by its own method
 * on the IO dispatcher through MainRepository. Brand and features are requested for scopeId, which
 * starts at 0 and must be set before those calls. Results arrive through postValue, with null on
 * an unsuccessful response.
 */
package com.teltetia.ui.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.AppUpdate
import com.teltetia.ui.activity.model.Brand
import com.teltetia.ui.activity.model.Limits
import com.teltetia.ui.activity.modules.ModulesAndFeatures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response

class MainViewModel : ViewModel() {
    private var mainRepository = MainRepository()
    val brandResult = MutableLiveData<Brand>()
    val limitsResult = MutableLiveData<Limits?>()
    val activatedFeaturesResult = MutableLiveData<ModulesAndFeatures>()
    val version = MutableLiveData<AppUpdate>()

    var scopeId: Int = 0

    fun getBrand() {
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching swallows any exception without logging, so a network failure posts
            // nothing and observers keep their last value.
            runCatching {
                val response: Response<Brand> = mainRepository.getBrand(scopeId)
                if (response.isSuccessful) {
                    brandResult.postValue(response.body())
                } else {
                    // Observers get null here on an HTTP error, unlike a thrown exception, which
                    // posts nothing at all.
                    brandResult.postValue(null)
                }
            }
        }
    }

    fun getActivatedFeatures() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // This follows the same flow as getBrand: the body on success, null on an HTTP
                // error, and nothing when the call throws.
                val response: Response<ModulesAndFeatures> = mainRepository.getActivatedFeatures(scopeId)
                if (response.isSuccessful) {
                    activatedFeaturesResult.postValue(response.body())
                } else {
                    activatedFeaturesResult.postValue(null)
                }
            }
        }
    }

    fun getAppVersion(app:String,platform:String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val response = mainRepository.getAppVersion(app,platform)
                // The repository returns null when the request throws, so that case also posts
                // null here, unlike getBrand and getActivatedFeatures.
                if (response?.isSuccessful == true) {
                    version.postValue(response.body())
                } else {
                    version.postValue(null)
                }
            }
        }
    }
}
