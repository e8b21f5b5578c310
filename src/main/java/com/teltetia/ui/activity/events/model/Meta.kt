package com.teltetia.ui.activity.events.model

import com.teltetia.ui.activity.newsfeed.model.NewsSchool
import com.teltetia.ui.activity.newsfeed.model.NewsSection
import com.teltetia.ui.activity.newsfeed.model.NewsUser

/**
 * The users, sections and schools a request refers to; each list is empty when none came.
 */
data class Meta(
    val users: List<NewsUser> = listOf(),
    val sections: List<NewsSection> = listOf(),
    val schools: List<NewsSchool> = listOf()
)
