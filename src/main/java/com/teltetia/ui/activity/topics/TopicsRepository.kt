/*
 * Wraps the app's shared API client in blocking calls for the chat topics feature: blocking users,
 * reactions, sending, editing and deleting messages, loading message history, managing channels,
 * media lookups, the socket auth token and user options. Every method except
 * getMediaAttachmentWithCallback runs its call with execute(), which blocks the calling thread
 * until the response arrives. Most of these methods turn a failed or empty response into null,
 * false or -1 rather than throwing. The class keeps no state of its own and reaches the client
 * through TeltetiaApplication.getGlobalInstance() on each call.
 */
package com.teltetia.ui.activity.topics

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.teltetia.global.TeltetiaApplication
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.activity.topics.model.ChatMessage
import com.teltetia.ui.activity.topics.model.TopicsScope
import org.json.JSONObject
import retrofit2.Callback
import timber.log.Timber
import java.util.ArrayList

class TopicsRepository {
    /**
     * A null result can mean a failed call or a successful one with no body, because the body is
     * returned without a null check.
     */
    fun removeBlockUser(userId: Int): List<Int>?{
        val json = JsonObject()
        json.addProperty("userId", userId)
        val response = TeltetiaApplication.getGlobalInstance().apiClient.removeBlockUser(json).execute()
        return if(response.isSuccessful){
            response.body()
        }else{
            null
        }
    }

    fun blockUser(userId: Int): Boolean{
        val json = JsonObject()
        json.addProperty("userId", userId)
        // The result depends only on the HTTP status, and the response body is ignored.
        val response = TeltetiaApplication.getGlobalInstance().apiClient.blockUser(json).execute()
        return response.isSuccessful
    }

    fun addReactions(chatId: Int, reaction: String): Boolean{
        val json = JsonObject()
        json.addProperty("reactionType", reaction)
        // The chat id goes into the request path, and the reaction string is sent in the body as
        // "reactionType".
        val response = TeltetiaApplication.getGlobalInstance().apiClient.addReaction(chatId, json).execute()
        return response.isSuccessful
    }

    fun  deleteReaction(chatId: Int): Boolean{
        val response = TeltetiaApplication.getGlobalInstance().apiClient.deleteReaction(chatId).execute()
        return response.isSuccessful
    }

    /**
     * A mediaAttachmentId of -1 means there is no attachment. For example, addMessage(5, "hi")
     * sends only {"channelId":5,"text":"hi"} and omits the attachment field.
     */
    fun addMessage(channelId: Int, message: String, mediaAttachmentId: Int = -1): ChatMessage? {
        val json = JsonObject()
        json.addProperty("channelId", channelId)
        json.addProperty("text", message)
        if (mediaAttachmentId != -1) {
            json.addProperty("mediaAttachmentId", mediaAttachmentId)
        }
        val response = TeltetiaApplication.getGlobalInstance().apiClient.addMessage(json).execute()
        return if (response.isSuccessful && response.body()!=null) {
            response.body()!!
        } else {
            null
        }
    }

    /**
     * Returns the position it was given so the caller can drop that row, or -1 on failure. For
     * example, deleteMessage("42", 3) returns 3 when the call succeeds.
     */
    fun deleteMessage(id: String, position: Int): Int {
        val response = TeltetiaApplication.getGlobalInstance().apiClient.removeMessage(id).execute()
        return if(response.isSuccessful){
            position
        }else{
            -1
        }
    }

    fun deleteChannel(channelId: Int): Boolean{
        val response = TeltetiaApplication.getGlobalInstance().apiClient.deleteChannel(channelId).execute()
        return response.isSuccessful
    }

    fun getnewMessages(channelId: Int, lastMessageId: Int): List<ChatMessage>? {
        // A lastMessageId of -1 means no message id is known yet, so the full list comes from
        // getMessages. Any other id is passed to getNewMessages.
        val response = if(lastMessageId != -1)
            TeltetiaApplication.getGlobalInstance().apiClient.getNewMessages(channelId, lastMessageId).execute()
        else
            TeltetiaApplication.getGlobalInstance().apiClient.getMessages(channelId).execute()
        return if(response.isSuccessful && response.body()!=null){
            response.body()
        }else{
            null
        }
    }

    fun getMessages(channelId: Int, lastMessageId: Int): List<ChatMessage>? {
        // Same fallback as getnewMessages, except that a known lastMessageId goes to
        // getMessagesPagination.
        val response = if(lastMessageId != -1)
            TeltetiaApplication.getGlobalInstance().apiClient.getMessagesPagination(channelId, lastMessageId).execute()
        else
            TeltetiaApplication.getGlobalInstance().apiClient.getMessages(channelId).execute()
        return if(response.isSuccessful && response.body()!=null){
            response.body()
        }else{
            null
        }
    }

    fun getMediaAttachmentWithCallback(path: String, callback: Callback<JsonObject>) {
        // enqueue returns at once, and the result or failure reaches the callback, not the caller.
        TeltetiaApplication.getGlobalInstance().apiClient.getMediaAttachment(path).enqueue(callback)
    }

    // for thread
    fun getMediaAttachment(filename: String): JsonObject? {
        val response = TeltetiaApplication.getGlobalInstance().apiClient.getMediaAttachment(filename).execute()
        return if(response.isSuccessful && response.body()!=null){
            // Logs the whole response body under the tag "URL" before returning it.
            Timber.tag("URL").d(response.body().toString())
            response.body()
        }else{
            null
        }
    }

    fun getChannels(): List<Channel>? {
        val response = TeltetiaApplication.getGlobalInstance().apiClient.getChannels().execute()
        return if(response.isSuccessful && response.body()!=null){
            response.body()
        }else{
            null
        }
    }

    fun getSocketAuthToken(): JsonObject? {
        val response = TeltetiaApplication.getGlobalInstance().apiClient.getWebSocketAuthToken().execute()
        return if(response.isSuccessful && response.body()!=null){
            response.body()!!
        }else{
            null
        }
    }

    fun getTopicsScope(): TopicsScope? {
        val response = TeltetiaApplication.getGlobalInstance().apiClient.getUserScope().execute()
        return if(response.isSuccessful && response.body()!=null){
            response.body()!!
        }else{
            null
        }
    }

    /**
     * Returns editingposition on success, or -1 on failure. Unlike deleteMessage, a successful
     * response with an empty body also counts as failure. The message id goes into the path as a
     * string.
     */
    fun editMessage(channelId: Int, message: String, editingposition: Int, editiongId: Int): Int {
        val json = JsonObject()
        json.addProperty("channelId", channelId)
        json.addProperty("text", message)
        val response =  TeltetiaApplication.getGlobalInstance().apiClient.editMessage(editiongId.toString(), json).execute()
        return if(response.isSuccessful && response.body()!=null){
            editingposition
        }else{
            -1
        }
    }

    /**
     * Sends only "userIds", so the title and channel options are left out of this update request.
     */
    fun updateChannelParticipants(channelId: Int, users: ArrayList<Int>): Boolean {
        val json = JsonObject()
        val array = JsonArray()
        for (id in users) {
            array.add(id)
        }
        json.add("userIds", array)
        return  TeltetiaApplication.getGlobalInstance().apiClient.updateChannel(channelId, json).execute().isSuccessful
    }

    /**
     * The options object is added only when onlyVisibleByUser is true. With false it is left out
     * entirely rather than sent as false.
     */
    fun updateChannel(channelId: Int, users: ArrayList<Int>, title: String, onlyVisibleByUser: Boolean = false): Boolean {
        val json = JsonObject()
        json.addProperty("title", title)
        val array = JsonArray()
        for (id in users) {
            array.add(id)
        }
        json.add("userIds", array)
        if(onlyVisibleByUser) {
            val chatChannelOptions = JsonObject()
            chatChannelOptions.addProperty("answersOnlyVisibleByOwner", true)
            json.add("chatChannelOptions", chatChannelOptions)
        }
        return  TeltetiaApplication.getGlobalInstance().apiClient.updateChannel(channelId, json).execute().isSuccessful
    }

    fun createChannel(title: String, users: ArrayList<Int>, onlyVisibleByUser: Boolean = false): Channel? {
        val json = JsonObject()
        json.addProperty("title", title)
        val array = JsonArray()
        for (id in users) {
            array.add(id)
        }
        json.add("userIds", array)
        if(onlyVisibleByUser) {
            val chatChannelOptions = JsonObject()
            chatChannelOptions.addProperty("answersOnlyVisibleByOwner", true)
            json.add("chatChannelOptions", chatChannelOptions)
        }
        val response =  TeltetiaApplication.getGlobalInstance().apiClient.createChannel(json).execute()

        if (response.isSuccessful && response.body()!=null) {
            return response.body()
        } else if (response.code() == 409 && response.errorBody()!=null) {
            try {
                // try to get the existingChannelId and return it as response
                val responseBody = response.errorBody()!!.string()
                val existingId = JSONObject(responseBody).get("existingChannelId")
                val channel = Channel()
                // The value is converted through its string form. For example,
                // {"existingChannelId":17} gives "17", which becomes id 17. A missing key or a
                // non-numeric value throws and ends in the catch below.
                channel.id = existingId.toString().toInt()
                return channel
            } catch (ex: Exception) {
                // The parse error is logged and the method falls through to return null.
                Timber.tag( "createChannel()").e(ex)
            }
        }
        // will reach here if unsuccessful
        return null
    }

    /**
     * A null body on success is returned as null, the same as a failure.
     */
    fun getAChannel(chatChannelId: Int): Channel? {
        val response =  TeltetiaApplication.getGlobalInstance().apiClient.getSingleChannel(chatChannelId).execute()
        return if(response.isSuccessful){
            response.body()
        }else{
            null
        }
    }

    fun getMessageUpdated(id: Int): ChatMessage? {
        // The numeric id is sent to the endpoint as a string.
        val response = TeltetiaApplication.getGlobalInstance().apiClient.getAmessage(id.toString()).execute()
        return if (response.isSuccessful){
            response.body()
        }else{
            null
        }
    }

    /**
     * Both flags are always sent together, so the caller must pass the current value of the one it
     * is not changing.
     */
    fun changeUserOption(chatEnabled: Boolean, otherFamilyCanContactMe: Boolean): Boolean{
        val json = JsonObject()
        json.addProperty("chatEnabled", chatEnabled)
        json.addProperty("otherFamilyCanContactMe", otherFamilyCanContactMe)
        val response = TeltetiaApplication.getGlobalInstance().apiClient.updateUserOptions(json).execute()
        return response.isSuccessful && response.code() != 403
    }


}
