package com.teltetia.service

/**
 * A representation of a chat message notification
 */
data class ChatMessageNotification(val type: NotificationType,
                                   val title: String,
                                   val text: String,
                                   val authorName: String,
                                   val authorAvatarUrl: String?,
                                   val updatedAt: String,
                                   val referenceId: Int,
                                   val referenceChannelId: Int,
                                   val previewUrl: String?) {
}
