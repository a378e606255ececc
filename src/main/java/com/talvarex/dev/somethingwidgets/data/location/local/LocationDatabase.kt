/*
 * Declares a Room database with one table for Location entities at schema version 1, with schema
 * export on, whose only data access is through the abstract locationDao().
 */
package com.talvarex.dev.somethingwidgets.data.location.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.location.database.LocationDao2
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

@Database(entities = [Location::class], version = 1, exportSchema = true)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao2
}
