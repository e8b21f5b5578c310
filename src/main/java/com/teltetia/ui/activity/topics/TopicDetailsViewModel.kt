/*
 * ViewModel behind a chat topic screen. Each request method launches a coroutine on Dispatchers.IO
 * in viewModelScope, calls TopicsRepository, and posts the result into one of the MutableLiveData
 * fields, which deliver it to observers on the main thread. In most methods a failure is caught
 * inside the coroutine, and callers see only that nothing gets posted. The listenFor methods
 * register callbacks on WebSocket that parse the first event argument and post it to the matching
 * listener field. Relation label strings are loaded from resources only on the first getRelation
 * call.
 */
package com.teltetia.ui.activity.topics

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.teltetia.R
import com.teltetia.data.model.chatUser.ChatUser
import com.teltetia.global.TeltetiaApplication
import com.teltetia.service.WebSocket
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.activity.topics.model.ChatMessage
import com.teltetia.ui.activity.topics.model.ChatMessageUserReaction
import com.teltetia.ui.activity.topics.model.TopicsScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class TopicDetailsViewModel : ViewModel(){

    /**
     * Both this field and topicsScopeForParticipants are filled by the same getTopicsScope call,
     * so which one changes depends only on whether getUserScope or getUserScopeForParticipants was
     * called.
     */
    var topicsScope = MutableLiveData<TopicsScope>()
    var topicsScopeForParticipants = MutableLiveData<TopicsScope>()
    /**
     * Both getNewMessages and getOldsMessage post their whole result list here, so an observer
     * cannot tell from this field alone which query produced a given list.
     */
    var messages = MutableLiveData<List<ChatMessage>>()
    /**
     * Posted by editMessage with whatever position the repository returns for the edited message.
     */
    private var editPosition = MutableLiveData<Int>()
    /**
     * Posted only when the repository returns a position that is neither null nor -1.
     */
    var deletePosition = MutableLiveData<Int>()

    var newMessage = MutableLiveData<ChatMessage>()
    var url = MutableLiveData<JsonElement>()
    var topicsRepository = TopicsRepository()
    var channel =MutableLiveData<Channel>()
    var deleteChannel =MutableLiveData<Boolean>()
    /**
     * These listener fields are written only from WebSocket callbacks, apart from
     * messageReactionListener, which is filled after a follow-up repository fetch.
     */
    val messageReactionListener = MutableLiveData<ChatMessage>()
    val messageViewedListener = MutableLiveData<JSONObject>()
    val messageEditedListener = MutableLiveData<ChatMessage>()
    var messageReceivedListener = MutableLiveData<ChatMessage>()
    var messagerDeletedListener = MutableLiveData<ChatMessage>()
    val userBlocked = MutableLiveData<Boolean>()
    var singleChannel = MutableLiveData<Channel>()


    /**
     * The label fields below stay empty strings until initString runs on the first getRelation
     * call.
     */
    var son = ""
    var daughter = ""
    var stepson = ""
    var stepmdaughter = ""
    var grandson = ""
    var granddaughter = ""
    var wife = ""
    var ayi = ""
    var tuteur = ""
    var husband = ""
    private var legal = ""
    var other = ""
    var stepfather = ""
    var stepmother = ""
    var grandfather = ""
    var grandmother = ""
    var nany = ""
    var mother = ""
    var father = ""
    /**
     * Set once getRelation has loaded the labels, so later calls skip reading the resources.
     */
    var init = false

    /**
     * Needs a Context with access to the app resources; mother and father go through
     * getResources().getString, which returns the same strings as context.getString.
     */
    private fun initString(context: Context) {
        mother = context.getResources().getString(R.string.motherof)
        father = context.getResources().getString(R.string.fatherof)
        son= context.getString(R.string.son)
        daughter= context.getString(R.string.daughter)
        stepson= context.getString(R.string.stepson)
        stepmdaughter =context.getString(R.string.stepmdaughter)
        grandson = context.getString(R.string.grandson)
        granddaughter= context.getString(R.string.granddaughter)
        ayi= context.getString(R.string.ayi)
        tuteur= context.getString(R.string.tuteur)
        husband= context.getString(R.string.husband)
        wife= context.getString(R.string.wife)
        legal= context.getString(R.string.relation_legal_guardians)
        other= context.getString(R.string.relation_other)
        stepfather= context.getString(R.string.stepfather)
        stepmother= context.getString(R.string.stepmother)
        grandfather= context.getString(R.string.grandfather)
        grandmother= context.getString(R.string.grandmother)
        nany= context.getString(R.string.nany)
    }

    /**
     * Builds a comma-separated list of the distinct "firstname lastname" values in the user's
     * family meta entries. If family or meta is null, the loop does not run and the result is "".
     * For example, entries Ann Lee, Ann Lee and Bo Li give "Ann Lee, Bo Li", though possibly in
     * the other order.
     */
    fun getRelation(context: Context, fullUser: ChatUser): String {
        if(!init){
            initString(context)
            init = true
        }
        // The HashSet removes repeated full names, but it does not keep insertion order, so the
        // order of names in the joined string is not fixed.
        val relations = HashSet<String>()
        fullUser.family?.meta?.forEach {
            val name = it.firstname +" "+  it.lastname
            relations.add(name)
        }
        return relations.joinToString(", ")
    }


    /**
     * The event carries only a message id, so the full message is fetched again before anything is
     * posted. The cast to Int fails with a ClassCastException if messageId arrives as a
     * non-integer JSON value, and the catch below then logs that failure.
     */
    fun listenForMessageReaction(){
        WebSocket.addMessageReactionListener {
            try {
                val data = JSONObject(it[0].toString()).get("messageId")
                getMessageUpdated(data as Int)
            } catch (e: Throwable) {
                Timber.tag("listenForMessageReaction()").e(e)
            }
        }

    }

    /**
     * Posts the fetched message only when the repository returns one; a null result leaves
     * messageReactionListener unchanged.
     */
    private fun getMessageUpdated(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val message = topicsRepository.getMessageUpdated(id)
                message?.let { messageReactionListener.postValue(it) }
            } catch (e: Throwable) {
                Timber.tag("getMessageUpdated()").e(e)
            }
        }
    }

    /**
     * Passes the raw parsed JSONObject on without picking out any fields; observers must read the
     * keys themselves.
     */
    fun listenForMessageViewed(){
        WebSocket.addMessageViewedListener {
            try {
                val jsonObject = JSONObject(it[0].toString())
                messageViewedListener.postValue(jsonObject)

            } catch (e: Throwable) {
                Timber.tag("listenForMessageViewed()").e(e)
            }
        }

    }

    /**
     * A new Gson instance parses each event into a ChatMessage; malformed JSON throws and is
     * logged instead of posted.
     */
    fun listenForMessageEdited() {
        WebSocket.addMessageEditedListener {
            try {
                val message = Gson().fromJson(it[0].toString(), ChatMessage::class.java)
                messageEditedListener.postValue(message)
            } catch (t: Throwable) {
                Timber.tag("listenForMessageEdited").e(t)
            }
        }
    }

    fun listenForMessageDeleted(){
        WebSocket.addMessageDeletedListener {
            try {
                val message = Gson().fromJson(it[0].toString(), ChatMessage::class.java)
                messagerDeletedListener.postValue(message)

            } catch (e: Throwable) {
                Timber.tag("listenForMessageDeleted()").e(e)
            }
        }
    }

    /**
     * Each call registers another callback on WebSocket, so calling this again would make each
     * incoming message post more than once.
     */
    fun listenForNewMessagesReceived(){

        WebSocket.addNewMessageListener {
            try {
                val message = Gson().fromJson(it[0].toString(), ChatMessage::class.java)
                messageReceivedListener.postValue(message)

            } catch (e: Throwable) {
                Timber.tag("listenForNewMessagesReceived()").e(e)
            }
        }
    }

    /**
     * Works as a toggle. The type code is mapped to a reaction name, and if the current user's
     * existing reaction already has that name it is deleted, otherwise the new one is added. For
     * example, type 2 becomes "thumbs_up": an existing "thumbs_up" is deleted, while an existing
     * "heart" or no reaction leads to addReactions. Codes other than 1, 2, 3 and 5, such as 4,
     * send nothing.
     */
    fun addOrDeleteReaction(messageId: Int, type: Int, userReactions: List<ChatMessageUserReaction>){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                TeltetiaApplication.globalInstance.userManager.currentAccount.let { currentAccount ->
                    currentAccount.user.let{user ->
                        val myId = user?.id?.let { id -> Integer.parseInt(id) }
                        // When myId is null no reaction matches, so oldreactionType is null and
                        // the chosen reaction is always added.
                        val reaction = userReactions.firstOrNull{ reaction ->  myId != null && reaction.userId == myId}
                        val oldreactionType = reaction?.reactionType
                        var reactionService : String? = null
                        // like types: 1 heart, 2 thumbs up, 3 smile, 5 sad
                        when(type) {
                            1 -> reactionService = "heart"
                            2 -> reactionService = "thumbs_up"
                            3 -> reactionService = "smile"
                            5 -> reactionService = "sad"
                        }
                        reactionService?.let {
                            if(oldreactionType == it)
                                topicsRepository.deleteReaction(messageId)
                            else
                                topicsRepository.addReactions(messageId,it)

                        }
                    }
                }
            } catch (e: Throwable) {
                val ee = e.cause
            }

        }

    }

    /**
     * Fetches messages relative to lastmessageId and posts the list into messages; a null list
     * posts nothing.
     */
    fun getNewMessages(channelId: Int,lastmessageId: Int){
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val chatMessages = topicsRepository.getnewMessages(channelId, lastmessageId)
                chatMessages?.let { messages.postValue(it) }

            } catch (t: Throwable) {
                Timber.tag("getNewMessages()").e(t)
            }
        }
    }

    /**
     * Same flow as getNewMessages, but it calls getMessages and shares the messages field.
     */
    fun getOldsMessage(channelId: Int,lastmessageId: Int){
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val chatMessages = topicsRepository.getMessages(channelId, lastmessageId)
                chatMessages?.let { messages.postValue(it) }

            } catch (t: Throwable) {
                Timber.tag("getOldsMessage()").e(t)
            }
        }
    }
    /**
     * Returns true as soon as the coroutine is launched, before the request has run, so the result
     * says nothing about success. The default -1 for the attachment id is passed to the repository
     * unchanged.
     */
    fun addMessage(channelId: Int, message: String, mediaAttachmentid: Int = -1): Boolean {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val chatMessage = topicsRepository.addMessage(channelId, message, mediaAttachmentid)
                chatMessage?.let { newMessage.postValue(chatMessage) }
            } catch (t: Throwable) {
                Timber.tag("addMessage()").e(t)
            }
        }
        return true
    }

    /**
     * The repository gets the list position together with the id and returns the position to
     * remove, which is then posted to deletePosition.
     */
    fun removeMessage(messageId: String, position: Int)  {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val pos = topicsRepository.deleteMessage(messageId, position)
                if (pos!= null && pos != -1)
                    deletePosition.postValue(pos)
            } catch (t: Throwable) {
                Timber.tag("removeMessage()").e(t)
            }
        }
    }

    /**
     * Posts whatever createChannel returns, with no null check, unlike the message methods.
     */
    fun createChannel(title: String,users: ArrayList<Int>,answersOnlyVisibleByOwner: Boolean = false)  {

        viewModelScope.launch(Dispatchers.IO) {
            try {

                val channeleset = topicsRepository.createChannel(title,users,answersOnlyVisibleByOwner)
                channel.postValue(channeleset)

            } catch (t: Throwable) {
                Timber.tag("createChannel()").e(t)
            }
        }
    }

    /**
     * Posts the repository result to the deleteChannel LiveData, which has the same name as this
     * method.
     */
    fun deleteChannel(channelId: Int) {

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val channeleset = topicsRepository.deleteChannel(channelId)
                deleteChannel.postValue(channeleset)
            } catch (t: Throwable) {
                Timber.tag("deleteChannel()").e(t)
            }
        }
    }

    /**
     * As with addMessage, true is returned right away; the attachment data reaches observers later
     * through url, and only when it is non-null.
     */
    fun getMediaAttachment(s: String): Boolean {
        viewModelScope.launch (Dispatchers.IO) {
            try {

                val data = topicsRepository.getMediaAttachment(s)
                data?.let{url.postValue(it)}

            } catch (t: Throwable) {
                Timber.tag("getMediaAttachment()").e(t)
            }
        }
        return true
    }

    /**
     * The returned position is posted without a null or -1 check, unlike removeMessage.
     */
    fun editMessage(channelId: Int,message: String,editingposition: Int, editiongId: Int){
        viewModelScope.launch (Dispatchers.IO) {
            try {

                val position = topicsRepository.editMessage(channelId,message,editingposition,editiongId)
               editPosition.postValue(position)

            } catch (t: Throwable) {
                Timber.tag("editMessage()").e(t)
            }
        }

    }

    /**
     * Same repository call as getUserScope, but the result goes to topicsScopeForParticipants.
     */
    fun getUserScopeForParticipants(){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val scope = topicsRepository.getTopicsScope()
                topicsScopeForParticipants.postValue(scope)
            } catch (t: Throwable) {
                Timber.tag("getUserScopeForParticipants()").e(t)
            }
        }
    }

    fun getUserScope(){
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val scope = topicsRepository.getTopicsScope()
                topicsScope.postValue(scope)
            } catch (t: Throwable) {
                Timber.tag("getUserScope()").e(t)
            }
        }
    }
    /**
     * The only method here that posts on failure: singleChannel receives null, so observers must
     * handle null as a failed lookup.
     */
    fun getAChannel(chatChannelId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            try {

                val topic = topicsRepository.getAChannel(chatChannelId)
                singleChannel.postValue(topic)
            } catch (t: Throwable) {
                singleChannel.postValue(null)
            }
        }
    }


}
