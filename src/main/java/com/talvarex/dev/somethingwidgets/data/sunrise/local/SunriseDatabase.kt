/*
 * Declares the Room database for SunriseSunset rows, with the concrete subclass
 * SunriseDatabase_Impl building the one DAO it exposes.
 */
package com.talvarex.dev.somethingwidgets.data.sunrise.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talvarex.dev.somethingwidgets.domain.sunrise.model.SunriseSunset
import converters.DurationLongConverter
import converters.InstantConverter
import app.database.providers.SunriseSunsetDao

@Database(
    entities = [SunriseSunset::class],
    version = 1,
    exportSchema = true,
)
/**
 * Converters listed here apply to every entity and DAO in this database, so fields of the types
 * they handle can be stored in columns.
 */
@TypeConverters(
    InstantConverter::class,
    DurationLongConverter::class,
)
abstract class SunriseDatabase : RoomDatabase() {
    abstract fun sunriseSunsetDao(): SunriseSunsetDao
}
