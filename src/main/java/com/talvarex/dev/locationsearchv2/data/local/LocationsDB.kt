/*
 * Declares the Room database that holds the Location table and provides one shared instance, built
 * from the application context.
 */
package com.talvarex.dev.locationsearchv2.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.talvarex.dev.locationsearch.domain.model.Location

@Database(
    entities = [Location::class],
    version = 1,
    exportSchema = true,
)
abstract class LocationsDB : RoomDatabase() {

    abstract fun dao(): LocationDao

    companion object {
        private const val DB_NAME = "dcidev_locations.db"

        @Volatile
        private var INSTANCE: LocationsDB? = null

        /**
         * Every call takes the lock. The first call builds and stores the database, and later
         * calls return the stored instance. A version change with no migration drops and recreates
         * the table, losing stored rows.
         */
        fun getInstance(context: Context): LocationsDB {
            return synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    LocationsDB::class.java,
                    DB_NAME,
                )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
