package com.teltetia.ui.activity.newsfeed.model

/**
 * A section in news and event meta: the same record as the server Section (id, name, schoolId).
 */
typealias NewsSection = com.teltetia.data.model.news.Section
