/*
 * Bundles users, sections and schools using the newsfeed model types; each list may be null.
 */
package com.teltetia.ui.activity.events.model

import com.teltetia.ui.activity.newsfeed.model.NewsSchool
import com.teltetia.ui.activity.newsfeed.model.NewsSection
import com.teltetia.ui.activity.newsfeed.model.NewsUser

data class EventMeta(
    val users: List<NewsUser>?,
    val sections: List<NewsSection>?,
    val schools: List<NewsSchool>?
)
