/*
 * Connects a topics chat screen to a repository and one shared WebSocket client. Each fetch runs
 * on the IO dispatcher and hands its result to the screen through a LiveData updated with
 * postValue. initSocketIo fetches an auth token, stores it on WebSocket and starts the companion's
 * socket client. The detect methods then register socket callbacks that parse each payload with
 * Gson into a ChatMessage. New, edited and deleted messages all reach the same
 * messageReceivedListener, and new and deleted ones also move the static
 * TopicsFragment.unreadMessage counter.
 */
package com.teltetia.ui.activity.topics

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.teltetia.service.WebSocket
import com.teltetia.ui.activity.topics.model.Channel
import com.teltetia.ui.activity.topics.model.ChatMessage
import com.teltetia.ui.activity.topics.model.TopicsScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException

import timber.log.Timber

class TopicsViewModel : ViewModel() {
    private var topicsRepository: TopicsRepository = TopicsRepository()
    /**
     * Each LiveData is a private var so a setter can swap the instance, but observers already
     * attached to the old instance never see values posted to the new one.
     */
    private var topicsScope: MutableLiveData<TopicsScope?> = MutableLiveData()
    private var channel: MutableLiveData<List<Channel>?> = MutableLiveData()
    private var singleChannel: MutableLiveData<Channel?> = MutableLiveData()
    private var messageReceivedListener: MutableLiveData<ChatMessage?> = MutableLiveData()
    private var socketInitiate: MutableLiveData<Boolean> = MutableLiveData()
    private var chatActivationFailed: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Turns true only after a token arrived and socketClient.init() returned without throwing;
     * only setInitiated sets it back.
     */
    private var initiated: Boolean = false

    fun changeUserOption(chatEnable: Boolean, otherFamilyCanContactMe: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // If changeUserOption throws, the block ends before getUserScope runs, and this
            // runCatching has no onFailure, so the screen gets no refreshed scope and no log line.
            kotlin.runCatching {
                topicsRepository.changeUserOption(chatEnable, otherFamilyCanContactMe)
                getUserScope()
            }
        }
    }

    fun initSocketIo() {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // A null token response skips the block with nothing posted or logged, while any
                // throw inside, such as from reading the token, is logged below and leaves
                // initiated false.
                topicsRepository.getSocketAuthToken()?.run {
                    // The token is set before socketClient.init() is called, so it is already in
                    // place when the client starts.
                    WebSocket.token = get("token").asString
                    socketClient.init()
                    socketInitiate.postValue(true)
                    initiated = true
                }
            }.onFailure {
                Timber.tag("initSocketIo()").e(it)
            }
        }
    }

    fun getUserScope() {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // A throw from getTopicsScope posts nothing to either LiveData, because this
                // runCatching has no onFailure.
                topicsRepository.getTopicsScope()?.run {
                    topicsScope.postValue(this)
                    // Chat counts as enabled only when treeScope holds someone to write to; an
                    // empty JSON object, or a null scope from the repository, posts true to
                    // chatActivationFailed.
                    if (this.treeScope.toString()!="{}") {
                        chatActivationFailed.postValue(false)
                    } else  chatActivationFailed.postValue(true)
                }?:chatActivationFailed.postValue(true)
            }
        }
    }

    fun detectNewMessagesOnChannels() {
        // WebSocket drops the listener of an earlier call first, so each incoming message is
        // counted once however often this runs.
        WebSocket.addNewMessageListener { args ->
            try {
                // The first argument of the socket event is turned to a string and parsed as the
                // JSON of one ChatMessage.
                args[0].toString().apply {
                    Gson().fromJson(
                        this,
                        ChatMessage::class.java
                    ).run {
                        messageReceivedListener.postValue(this)
                        TopicsFragment.unreadMessage++
                        messageReceivedListener.postValue(this)
                        Timber.tag("Message").d("Message : $this")
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Timber.e(e)
            }
        }
    }

    fun getChannels() {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // On success the list is posted as returned, so a null from the repository reaches
                // observers the same way a failure does.
                topicsRepository.getChannels().also {
                    channel.postValue(it)
                }
            }.onFailure {
                // Posting null replaces any earlier list, so observers of getChannel see the error
                // instead of the last list.
                channel.postValue(null)
            }
        }
    }

    fun getAChannel(chatChannelId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                topicsRepository.getAChannel(chatChannelId).also {
                    // Works like getChannels for one channel: on failure, null replaces the last
                    // posted channel.
                    singleChannel.postValue(it)
                }
            }.onFailure {
                singleChannel.postValue(null)
            }
        }
    }

    fun detectMessagesDeletedOnChannels() {
        WebSocket.addMessageDeletedListener { args ->
            try {
                args[0].toString().apply {
                    Gson().fromJson(
                        this,
                        ChatMessage::class.java
                    ).run {
                        // The counter drops only once the payload has parsed, and never below zero.
                        if (TopicsFragment.unreadMessage > 0) TopicsFragment.unreadMessage--
                        messageReceivedListener.postValue(this)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Timber.e(e)
            }
            // Sits outside the try, so it logs every delete event, whether or not the payload
            // parsed.
            Timber.tag("Message").d("detectMessagesDeletedOnChannels()")
        }
    }

    fun detectMessageChange() {
        WebSocket.addMessageEditedListener { args ->
            try {
                args[0].toString().apply {
                    Gson().fromJson(
                        this,
                        ChatMessage::class.java
                    ).run {
                        // Edits reach observers through the same LiveData as new messages but
                        // leave the unread counter unchanged.
                        messageReceivedListener.postValue(this)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                Timber.e(e)
            }
            // Logged for every edit event, even when parsing failed.
            Timber.tag("Message").d("detectMessageChange()")
        }
    }

    fun getTopicsRepository(): TopicsRepository {
        return topicsRepository
    }

    fun setTopicsRepository(topicsRepository: TopicsRepository) {
        this.topicsRepository = topicsRepository
    }

    fun getTopicsScope(): MutableLiveData<TopicsScope?> {
        return topicsScope
    }

    fun setTopicsScope(topicsScope: MutableLiveData<TopicsScope?>) {
        this.topicsScope = topicsScope
    }

    fun getChannel(): MutableLiveData<List<Channel>?> {
        return channel
    }

    fun setChannel(channel: MutableLiveData<List<Channel>?>) {
        this.channel = channel
    }

    fun getSingleChannel(): MutableLiveData<Channel?> {
        return singleChannel
    }

    fun setSingleChannel(singleChannel: MutableLiveData<Channel?>) {
        this.singleChannel = singleChannel
    }

    fun getMessageReceivedListener(): MutableLiveData<ChatMessage?> {
        return messageReceivedListener
    }

    fun setMessageReceivedListener(messageReceivedListener: MutableLiveData<ChatMessage?>) {
        this.messageReceivedListener = messageReceivedListener
    }

    fun getSocketInitiate(): MutableLiveData<Boolean> {
        return socketInitiate
    }

    fun setSocketInitiate(socketInitiate: MutableLiveData<Boolean>) {
        this.socketInitiate = socketInitiate
    }

    fun getChatActivationFailed(): MutableLiveData<Boolean> {
        return chatActivationFailed
    }

    fun setChatActivationFailed(chatActivationFailed: MutableLiveData<Boolean>) {
        this.chatActivationFailed = chatActivationFailed
    }

    fun getInitiated(): Boolean {
        return initiated
    }

    fun setInitiated(initiated: Boolean) {
        this.initiated = initiated
    }

    companion object {

        /**
         * The client lives in the companion, so every TopicsViewModel shares it and it outlives
         * any single view model; setSocketClient swaps it for all of them, and initSocketIo starts
         * whichever client is set at that moment.
         */
        private var socketClient: WebSocket =
            WebSocket()

        fun getSocketClient(): WebSocket {
            return socketClient
        }

        fun setSocketClient(socket: WebSocket) {
            socketClient = socket
        }

    }

}
