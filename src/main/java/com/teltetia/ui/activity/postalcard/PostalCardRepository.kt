/*
 * Wraps postal-card API calls that run synchronously through `execute()` on the calling thread, so
 * the calls block and belong off the main thread. Each method builds its request, runs it, and
 * maps the response to a plain value: a body or null, true or false, or a position or -1. Every
 * method except `makeLike` catches any Throwable, logs it and returns its failure value.
 * `makeLike` lets the IOException from the call reach the caller.
 */
package com.teltetia.ui.activity.postalcard

import androidx.lifecycle.ViewModel
import com.teltetia.global.TeltetiaApplication.Companion.globalInstance
import com.teltetia.service.client.ApiClient
import com.teltetia.ui.activity.cgu.Role
import com.teltetia.ui.activity.newsfeed.model.NewsFeed
import com.teltetia.ui.activity.postalcard.dto.CreatePostalCardDto
import com.teltetia.ui.activity.postalcard.dto.MarkAsSeenPostalCardDto
import com.teltetia.util.JsonBuilder
import java.io.IOException
import timber.log.Timber

class PostalCardRepository : ViewModel() {

    fun getAPostalCard(cardId: String): NewsFeed? {
        try{
            val query = globalInstance.apiClient.getAPostalCard(cardId)
            // `body()` is null for a non-2xx response, so null covers both thrown errors and error
            // responses.
            return query.execute().body()
        } catch (e: Throwable) {
            Timber.tag("PostalCardRepository - getAPostalCard()").e(e, "postalCardId : $cardId")
            return null
        }
    }

    @Throws(IOException::class)
    fun makeLike(id : Int, reactionType: Int, position: Int): Int {
        val builder = JsonBuilder()
        builder.put("reactionType", reactionType)
        builder.put("newsId", id)
        val query = builder.toJson()
        val apiClient: ApiClient = globalInstance.apiClient
        val result = apiClient.addLikeV2(query!!).execute()
        return if (result.isSuccessful) position
        else -1
    }

    fun markPostalCardAsRead(noteId: Int): Boolean {
        try {
            val postalCardDto = MarkAsSeenPostalCardDto()
            // The request carries a one-element id list with `asSeen` set to true.
            postalCardDto.postalCardIds += noteId
            postalCardDto.asSeen = true
            val result = globalInstance.apiClient.markPostalCardAsRead(postalCardDto).execute()
            if (result.isSuccessful) {
                Timber.tag("markPostalCardAsRead()").d("SUCCESS ")
                return true
            }
        } catch (e: Throwable) {
            Timber.tag("PostalCardRepository - markPostalCardAsRead()").e(e)
        }
        return false
    }

    fun deletePostalCard(postalCardId: String): Boolean {
        try {
            val result = globalInstance.apiClient.deletePostalCard(postalCardId).execute()
            if (result.isSuccessful) {
                return true
            }
        } catch (e: Throwable) {
            Timber.tag("PostalCardRepository - deletePostalCard()").e(e)
        }
        return false
    }

    fun createPostalCard(currentMediaAttachmentId: Int, content: String, isPublic: Boolean, selected: MutableSet<String>): Boolean {
        try{
            val postalCardDto = CreatePostalCardDto()
            postalCardDto.content = content
            postalCardDto.mediaAttachment = currentMediaAttachmentId
            // `privacy` is the inverse of `isPublic`, so a public card is sent with privacy false.
            postalCardDto.privacy = !isPublic
            for (id in selected) {
                // A CHILD account shares with guardians and any other role shares with children.
                // Each id must parse as an Int; "12a", for example, throws a
                // NumberFormatException, which is caught and makes the method return false.
                if (globalInstance.userManager.currentAccount.user?.profile == Role.CHILD) {
                    postalCardDto.sharings.guardianIds += id.toInt()
                } else {
                    postalCardDto.sharings.childIds += id.toInt()
                }
            }
            val result = globalInstance.apiClient.createPostalCard(postalCardDto).execute()
            return (result.isSuccessful)
        }catch (e: Throwable) {
            Timber.tag("PostalCardRepository - createPostalCard()").e(e)
        }
        return false
    }
}
