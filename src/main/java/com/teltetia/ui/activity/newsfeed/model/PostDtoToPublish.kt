/*
 * Room entity storing one create-post payload as a string row.
 */
package com.teltetia.ui.activity.newsfeed.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PostDtoToPublish (
    val createPostEntity: String
){
    /**
     * Outside the constructor, so id is not part of data class equality; Room assigns it when
     * inserted as 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
