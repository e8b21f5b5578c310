package com.teltetia.accesor

import android.content.Context
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import retrofit2.Callback

/**
 * Lists of polls, as news-feed pages.
 */
object SondageAccessor {

    private val global get() = TeltetiaApplication.globalInstance

    /**
     * A guardian's feed for the current child, narrowed to the given news types ("poll").
     */
    @JvmStatic
    fun getAllSondagesForParent(page: Int, callback: Callback<NewsFeed>, newsTypes: ArrayList<String>, context: Context) {
        // A null or non-numeric child id becomes 0 instead of throwing.
        val childId = global.userManager.getCurrentChildInstance(context).id?.toIntOrNull() ?: 0
        global.apiClient.getNewsFeedParent(childId, page, false, newsTypes, null, null).enqueue(callback)
    }

    /** The polls of these schools and sections. */
    @JvmStatic
    fun getAllSondages(schools: ArrayList<Int>, sections: ArrayList<Int>, pageSize: Int, page: Int, callback: Callback<NewsFeed>) {
        // The second list is always sent empty. Only schools, sections and paging vary.
        global.apiClient.getAllSondage(schools, arrayListOf(), sections, pageSize, page).enqueue(callback)
    }
}
