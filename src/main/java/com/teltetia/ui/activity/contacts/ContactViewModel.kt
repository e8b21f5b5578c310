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

    fun getContact(schoolId: Int, page: Int, search: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure is reported as an empty page so the UI stops loading
            runCatching {
                val contacts = repository.getContact(schoolId, page, search)
                if(contacts != null) {
                    this@ContactViewModel.contacts.postValue(contacts to page)
                } else {
                    this@ContactViewModel.contacts.postValue(arrayListOf<ContactModel>() to page)
                }
            }.onFailure {
                this@ContactViewModel.contacts.postValue(arrayListOf<ContactModel>() to page)
            }
        }
    }
}
