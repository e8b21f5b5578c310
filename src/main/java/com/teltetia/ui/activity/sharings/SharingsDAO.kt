package com.teltetia.ui.activity.sharings

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/** The audience list last loaded from the server, kept for offline use (SharingsDAO_Impl). */
@Dao
interface SharingsDAO {
    @Query("SELECT * FROM sharings")
    fun getItems(): List<SharingsViewObject>

    /**
     * If an item with the same key is already stored, that row is kept and -1 is returned. Use
     * updateItem to change a stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertItem(item: SharingsViewObject): Long

    /**
     * Returns how many rows were updated, which is 0 when no stored row has the item's key.
     */
    @Update
    fun updateItem(item: SharingsViewObject): Int

    @Query("DELETE FROM sharings WHERE id = :id")
    fun deleteItem(id: Int): Int

    @Query("DELETE FROM sharings ")
    fun deleteAllItem(): Int
}
