/*
 * Declares the Room queries for the stored locations table. Reads return Flows that emit again
 * when the table changes, and the suspend writes insert or replace a row or delete rows.
 */
package com.talvarex.dev.locationsearchv2.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvarex.dev.locationsearch.domain.model.Location
import kotlinx.coroutines.flow.Flow

@Dao
interface LocationDao {

    @Query("SELECT * FROM dcidev_locations")
    fun getAll(): Flow<List<Location>>

    /**
     * The Flow emits null while no row has the given id.
     */
    @Query("SELECT * FROM dcidev_locations WHERE id = :id")
    fun getById(id: Int): Flow<Location?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(location: Location)

    @Query("DELETE FROM dcidev_locations WHERE id = :id")
    suspend fun deleteById(id: Int)

    @Query("DELETE FROM dcidev_locations")
    suspend fun deleteAll()
}
