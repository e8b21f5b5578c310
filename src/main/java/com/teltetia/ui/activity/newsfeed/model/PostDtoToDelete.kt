/*
 * Room entity storing one delete-post payload as a string row.
 */
package com.teltetia.ui.activity.newsfeed.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PostDtoToDelete(
    val deletePostEntity: String
){
    /**
     * Declared in the body, so id is left out of the data class equals, hashCode and copy; Room
     * generates it when inserted as 0.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
