/*
 * Creates the news feed view model for the signed-in session and picks the id it is built with. A
 * guardian gets the selected child's id and any other profile gets the current school id. When
 * there is no account, user or child, it logs out and falls back to 0. Every branch attaches a
 * NewsFeedRepository over the database's offline publication DAO, so the returned model always has
 * its repository set.
 */
package com.teltetia.ui.activity.newsfeed

import android.app.Activity

import com.teltetia.data.model.Account
import com.teltetia.data.model.Child
import com.teltetia.database.TeltetiaDatabase
import com.teltetia.global.TeltetiaApplication.Companion.globalInstance
import com.teltetia.ui.activity.cgu.Role

class NewsfeedVMFactory(var context: Activity){

    fun getViewModel(): NewsFeedViewModel {
        // An account equal to a default Account() counts as no session, as does one without a
        // user; both log out and use id 0.
        if (globalInstance.userManager.getCurrentAccount() == Account() || globalInstance.userManager.getCurrentAccount().user == null) {
            globalInstance.userManager.logout(context)
            val viewModel = NewsFeedViewModel(0)
            viewModel.newsFeedRepository = NewsFeedRepository(TeltetiaDatabase.getInstance(context).OfflinePublicationDAO())
            return viewModel
        } else if (globalInstance.userManager.getCurrentAccount().user?.profile == Role.GUARDIAN){
            val child : Child = globalInstance.userManager.getCurrentChildInstance(context)
            // A default Child() means no child is selected, and it is handled like a missing
            // session.
            if (child!= Child()) {
                val id = child.id.toInt()
                val viewModel = NewsFeedViewModel(id)
                viewModel.newsFeedRepository = NewsFeedRepository(TeltetiaDatabase.getInstance(context).OfflinePublicationDAO())
                return viewModel
            }else{
                globalInstance.userManager.logout(context)
                val viewModel = NewsFeedViewModel(0)
                viewModel.newsFeedRepository = NewsFeedRepository(TeltetiaDatabase.getInstance(context).OfflinePublicationDAO())
                return viewModel
            }
        }else{
            val id = globalInstance.userManager.getCurrentSchoolId(context)
            val viewModel = NewsFeedViewModel(id)
            viewModel.newsFeedRepository = NewsFeedRepository(TeltetiaDatabase.getInstance(context).OfflinePublicationDAO())
            return viewModel
        }
    }
}
