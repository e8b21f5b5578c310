package com.teltetia.ui.activity.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.teltetia.ui.activity.contacts.model.ContactModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContactViewModel: ViewModel() {
    var repository: ContactRepository = ContactRepository()
    var contacts = MutableLiveData<Pair<List<ContactModel>?, Int>>()
    // Counts the requests, so that only the latest one's answer is posted: an earlier search
    // answering late does not replace the list of the search in the field.
    @Volatile private var lastRequest = 0

    fun getContact(schoolId: Int, page: Int, search: String) {
        val request = ++lastRequest
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure is reported as an empty page so the UI stops loading
            runCatching {
                val contacts = repository.getContact(schoolId, page, search)
                if (request != lastRequest) return@launch
                if(contacts != null) {
                    this@ContactViewModel.contacts.postValue(contacts to page)
                } else {
                    this@ContactViewModel.contacts.postValue(arrayListOf<ContactModel>() to page)
                }
            }.onFailure {
                if (request == lastRequest) this@ContactViewModel.contacts.postValue(arrayListOf<ContactModel>() to page)
            }
        }
    }
}
