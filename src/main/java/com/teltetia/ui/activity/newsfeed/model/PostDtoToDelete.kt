package com.teltetia.ui.activity.newsfeed.model

/**
 * Only id sits outside the constructor, so equals and hashCode compare deletePostEntity alone.
 */
data class PostDtoToDelete(
    val deletePostEntity: String
){
    var id: Int = 0
}
