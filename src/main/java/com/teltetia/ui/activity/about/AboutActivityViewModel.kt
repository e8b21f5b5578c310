/*
 * Fetches terms-of-use data and the account's acceptance date on the IO dispatcher within
 * viewModelScope. Results reach the screen through LiveData set with postValue, since they arrive
 * off the main thread. The terms link stays private and is only read through getLink.
 */
package com.teltetia.ui.activity.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teltetia.data.model.Child
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AboutActivityViewModel(val repository: AboutRepository) : ViewModel() {


    val annexLiveData = MutableLiveData<String>()
    private val linkLiveData = MutableLiveData<String>()
    val acceptedCguLiveData = MutableLiveData<String>()

    fun getCgu(children: Child) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cgu = repository.getCgu(children.id)

                cgu?.apply {
                    // Null or empty fields are not posted, so observers keep their previous state.
                    if (annex?.isNotEmpty() == true) {
                        annexLiveData.postValue(annex)
                    }
                    if (link?.isNotEmpty() == true) {
                        linkLiveData.postValue(link)
                    }
                }

            } catch (e: Throwable) {
                // Failures are only logged and nothing is posted.
                Timber.tag(this::class.java.name).e(e.stackTraceToString())
            }
        }
    }

    fun getCguPro() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cguDto = repository.getCguPro()

                cguDto?.apply {
                    if (annex?.isNotEmpty() == true) {
                        annexLiveData.postValue(annex)
                    }
                    if (link?.isNotEmpty() == true) {
                        linkLiveData.postValue(link)
                    }
                }

            } catch (e: Throwable) {
                Timber.tag(this::class.java.name).e(e.stackTraceToString())
            }
        }
    }

    fun getProfileSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val profileSettings = repository.getProfileSettings()

                // A null response, from an unsuccessful HTTP call, posts an empty string, as does
                // an exception below; the screen hides the row for it.
                profileSettings?.apply {
                    acceptedCguLiveData.postValue(account.termsAcceptedAt)
                } ?: acceptedCguLiveData.postValue("")
            } catch (e: Throwable) {
                Timber.tag(this::class.java.name).e(e.stackTraceToString())
                acceptedCguLiveData.postValue("")

            }
        }
    }

    /**
     * Without a received link, builds a PDF address from the device language code, e.g. fr yields
     * cgu-fr-2021.pdf.
     */
    fun getLink(): String {
        return linkLiveData.value
            ?: "https://terms.example/cgu-${Locale.getDefault().language}-2021.pdf"
    }
}
