package com.talvarex.dev.somethingwidgets.data.location.local

import androidx.room.Database
import androidx.room.RoomDatabase
import database.LocationDao
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

/**
 * Changing the Location entity requires raising version and supplying a migration.
 */
@Database(entities = [Location::class], version = 1, exportSchema = true)
abstract class LocationDatabase : RoomDatabase() {
    abstract fun locationDao(): LocationDao
}
