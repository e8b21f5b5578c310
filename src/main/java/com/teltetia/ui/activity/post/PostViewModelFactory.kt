/*
 * Builds a NewPostViewModel by hand and sets its repository after construction. The repository is
 * backed by the offline publication DAO taken from the app database for the given activity.
 */
package com.teltetia.ui.activity.post

import android.app.Activity
import com.teltetia.database.TeltetiaDatabase
import com.teltetia.ui.activity.newsfeed.model.OfflinePublicationDAO

class PostViewModelFactory(var context: Activity) {
    fun getViewModel(): NewPostViewModel {
        val newPostViewModel = NewPostViewModel()
        val offlinePublicationDAO: OfflinePublicationDAO? =
            TeltetiaDatabase.getInstance(context).OfflinePublicationDAO()
        // The !! throws if the database returns no DAO.
        val postRepository = PostRepository(offlinePublicationDAO!!)
        newPostViewModel.postRepository = postRepository
        return newPostViewModel
    }
}
