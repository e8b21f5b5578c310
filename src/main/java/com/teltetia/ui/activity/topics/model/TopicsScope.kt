/*
 * Parceler-serialisable topics scope: the chat user, a raw JSON tree scope, the complete scope,
 * and a channel-creation flag that defaults to false.
 */
package com.teltetia.ui.activity.topics.model

import com.google.gson.JsonObject
import com.teltetia.data.model.chatUser.Chat
import com.teltetia.ui.activity.cgu.CompleteScope
import org.parceler.Parcel

@Parcel
class TopicsScope(
    var chatUser: Chat?,
    var treeScope: JsonObject = JsonObject(),
    var completeScope: CompleteScope = CompleteScope(),
    var canStartNewChannels: Boolean = false
)
