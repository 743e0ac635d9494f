/*
 * Room access interface for the handbag_items table, with one observable query plus suspend count,
 * insert, update, delete and clear calls.
 */
package com.lorvalio.sumochki.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface HandbagDao {
    /**
     * The Flow emits the full list again, newest id first, each time the table changes.
     */
    @Query("SELECT * FROM handbag_items ORDER BY id DESC")
    fun observeAll(): Flow<List<HandbagEntity>>

    @Query("SELECT COUNT(*) FROM handbag_items")
    suspend fun count(): Int

    /**
     * With REPLACE, an item whose id already exists overwrites that row; the returned Long is the
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: HandbagEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<HandbagEntity>)

    @Update
    suspend fun update(item: HandbagEntity)

    @Delete
    suspend fun delete(item: HandbagEntity)

    @Query("DELETE FROM handbag_items")
    suspend fun deleteAll()
}
