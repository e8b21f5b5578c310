package com.teltetia.util

import android.content.Context
import com.google.gson.Gson
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import timber.log.Timber
import java.io.File

/**
 * Keeps the first page of each user's news feed as JSON in the app's files, so the feed can be
 * shown before the network answers or while offline.
 */
object LocalSaveAccessor {

    /**
     * One file per user id: the id "42" gives newsfeed_42.json. The shown callers never pass a
     * null id.
     */
    private fun file(context: Context, userId: String?) = File(context.filesDir, "newsfeed_$userId.json")

    /**
     * The saved feed of this user, or null when there is none, no context or no user, or the file
     * cannot be read.
     */
    @JvmStatic
    fun getSavedNewsFeed(context: Context?, userId: String?): NewsFeed? {
        if (context == null || userId == null) return null
        val file = file(context, userId)
        if (!file.exists()) return null
        return try {
            // An unreadable file or malformed JSON yields null, and an empty file gives null as
            // well.
            Gson().fromJson(file.readText(), NewsFeed::class.java)
        } catch (e: Exception) {
            Timber.e(e, "getSavedNewsFeed")
            null
        }
    }

    @JvmStatic
    fun SaveNewsFeedObject(newsFeed: NewsFeed, context: Context?, userId: String?) {
        if (context == null || userId == null) return
        try {
            // writeText replaces the whole file with the latest page.
            file(context, userId).writeText(Gson().toJson(newsFeed))
        } catch (e: Exception) {
            Timber.e(e, "SaveNewsFeedObject")
        }
    }
}
