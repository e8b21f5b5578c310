/*
 * Fetches polls through SondageAccessor and publishes them as LiveData for the list screen.
 * loadSondageList picks the request by profile and school, and every request shares one callback
 * that filters and posts the result. refreshingState returns to false after each answer. noPolls
 * turns true when the body is missing or the call fails.
 */
package com.teltetia.ui.activity.sondage.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.teltetia.accesor.SondageAccessor
import com.teltetia.data.model.User
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.newsfeed.model.NewsObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewSondageActivityViewModel : ViewModel() {
    val newsFeedLiveData: MutableLiveData<NewsFeed> = MutableLiveData()

    val refreshingState: MutableLiveData<Boolean> = MutableLiveData(false)

    val noPolls: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Shared by both request kinds. It uses postValue, which works from any thread.
     */
    var callback: Callback<NewsFeed> = object : Callback<NewsFeed> {
        override fun onResponse(call: Call<NewsFeed>, response: Response<NewsFeed>) {
            // A response without a body posts a null feed, sets noPolls and clears
            // refreshingState.
            response.body()?.let {
                // The pro check uses the account that is current when the answer arrives, not the
                // user passed to loadSondageList.
                val user = TeltetiaApplication.globalInstance.userManager.currentAccount.user
                if (user != null && user.isPro()) {
                    newsFeedLiveData.postValue(it)
                } else {
                    // Non-pro users only get polls whose reference is enabled
                    val newsObjectList = ArrayList<NewsObject>()
                    // A null list is left as is, and items without a reference are dropped.
                    it.newsList?.forEach { newsObject: NewsObject ->
                        if (newsObject.reference?.enabled == true) {
                            newsObjectList.add(newsObject)
                        }
                    }
                    // The list is rewritten in place, so the posted object is the same feed that
                    // came back. For example, items with enabled true, false and no reference
                    // leave one item.
                    it.newsList?.clear()
                    it.newsList?.addAll(newsObjectList)
                    newsFeedLiveData.postValue(it)
                }
                refreshingState.postValue(false)
            } ?: run {
                newsFeedLiveData.postValue(null)
                noPolls.postValue(true)
                refreshingState.postValue(false)
            }
        }

        override fun onFailure(call: Call<NewsFeed>, t: Throwable) {
            // A failure leaves newsFeedLiveData untouched, so the screen keeps its last feed.
            refreshingState.postValue(false)
            noPolls.postValue(true)
        }
    }

    fun loadSondageList(
        currentUser: User, context: Context
    ) {
        val schoolId = TeltetiaApplication.globalInstance.userManager.getCurrentSchoolId(context)
        // Guardians get the parent request whatever the school id. Other profiles need a nonzero
        // school id, or nothing is requested.
        if (currentUser.profile == Role.GUARDIAN) {
            SondageAccessor.getAllSondagesForParent(
                0,
                callback,
                arrayListOf("poll"),
                context
            )
        } else if (schoolId != 0) {
            val schools: ArrayList<Int> = ArrayList()
            val sections: ArrayList<Int> = ArrayList()
            schools.add(schoolId)
            val allSections = currentUser.sections
            // Only sections of the current school are kept. With schoolId 5 and sections in
            // schools 5, 7 and none, just the first id is sent.
            allSections.forEach { section ->
                section.schoolId?.let {
                    if (it == schoolId) {
                        sections.add(section.id.toInt())
                    }
                }
            }
            SondageAccessor.getAllSondages(schools, sections, 30, 0, callback)
        }
    }
}
