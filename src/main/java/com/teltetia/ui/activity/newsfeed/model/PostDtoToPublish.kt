package com.teltetia.ui.activity.newsfeed.model

/**
 * Only id sits outside the constructor, so equals and hashCode compare createPostEntity alone.
 */
data class PostDtoToPublish (
    val createPostEntity: String
){
    var id: Int = 0
}
