/*
 * Declares the Room database with a single table for Weather entities, at schema version 1 with
 * schema export enabled, and registers the listed classes as type converters. Its one abstract
 * accessor returns the WeatherDao; WeatherDatabase_Impl supplies the concrete implementation.
 */
package com.talvarex.dev.somethingwidgets.data.weather.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import weather.db.ForecastMarker
import weather.db.CurrentCodecHolder
import weather.db.DaoMarker
import weather.db.CurrentMarker
import weather.db.ForecastCodecHolder
import weather.db.LocationCodecHolder
import weather.db.ConvertersMarker
import weather.db.WeatherDao

/**
 * Changing the Weather entity's schema needs a higher version and a migration, or Room refuses to
 * open the existing file.
 */
@Database(
    entities = [Weather::class],
    version = 1,
    exportSchema = true,
)
@TypeConverters(
    ConvertersMarker::class,
    CurrentMarker::class,
    CurrentCodecHolder::class,
    LocationCodecHolder::class,
    ForecastCodecHolder::class,
    DaoMarker::class,
    ForecastMarker::class
)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun getWeatherDao(): WeatherDao
}
