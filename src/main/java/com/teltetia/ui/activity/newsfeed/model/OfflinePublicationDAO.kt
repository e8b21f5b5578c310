package com.teltetia.ui.activity.newsfeed.model

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * The offline queue: posts to publish and posts to delete, saved as JSON while the server could
 * not be reached and sent again on the next refresh (OfflinePublicationDAO_Impl).
 */
@Dao
interface OfflinePublicationDAO {
    @Query("SELECT * FROM PostDtoToPublish")
    fun getPostDtoToPublish(): List<PostDtoToPublish>

    @Query("SELECT * FROM PostDtoToDelete")
    fun getPostDtoToDelete(): List<PostDtoToDelete>

    @Insert
    fun insertPostDtoToPublish(post: PostDtoToPublish): Long

    @Insert
    fun insertPostDtoToDelete(post: PostDtoToDelete): Long

    /**
     * Returns the number of rows removed, 0 when no row has that id.
     */
    @Query("DELETE FROM PostDtoToPublish WHERE id = :id")
    fun deletePostDtoToPublish(id: Int): Int

    @Query("DELETE FROM PostDtoToDelete WHERE id = :id")
    fun deletePostDtoToDelete(id: Int): Int

    /**
     * Clears the whole publish queue; the delete queue is kept.
     */
    @Query("DELETE FROM PostDtoToPublish")
    fun deleteAllPostDtoToPublish(): Int
}
