/*
 * Parceler-serializable container for a feed page: its news items plus the users, schools and
 * sections lists those items can be resolved against.
 */
package com.teltetia.ui.activity.newsfeed.model

import org.parceler.Parcel

@Parcel
class NewsFeed {
    var newsList: ArrayList<NewsObject> = arrayListOf()
    var users: ArrayList<NewsUser> = arrayListOf()
    var schools: ArrayList<NewsSchool> = arrayListOf()
    var sections: ArrayList<NewsSection> = arrayListOf()
}
