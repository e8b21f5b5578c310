/*
 * Fetches one page of a school's contacts for a search string with a blocking call through the
 * application's shared API client, giving null on an unsuccessful response.
 */
package com.teltetia.ui.activity.contacts

import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.contacts.model.ContactModel

import java.io.IOException
import java.util.ArrayList

class ContactRepository {
    @Throws(IOException::class)
    fun getContact(schoolid: Int, page: Int, search: String): ArrayList<ContactModel>? {
        val response = TeltetiaApplication.globalInstance.apiClient.getV2Contacts(schoolid, page, search).execute()

        return if(response.isSuccessful) response.body() else null
    }
}
