package com.talvarex.dev.somethingwidgets.data.weather.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import weatherdb.WeatherDataConverters
import weather.db.CurrentCodecHolder
import weatherdb.WeatherValueConverters
import weatherdb.WeatherFieldConverters
import weather.db.ForecastCodecHolder
import weather.db.LocationCodecHolder
import weatherdb.WeatherConverters
import weather.db.WeatherDao

/**
 * Version 1 with no auto-migrations: changing Weather's columns needs a version bump and a
 * migration.
 */
@Database(
    entities = [Weather::class],
    version = 1,
    exportSchema = true,
)
/**
 * These converters let Room store Weather fields that it cannot map to columns directly.
 */
@TypeConverters(
    WeatherConverters::class,
    WeatherFieldConverters::class,
    CurrentCodecHolder::class,
    LocationCodecHolder::class,
    ForecastCodecHolder::class,
    WeatherValueConverters::class,
    WeatherDataConverters::class
)
abstract class WeatherDatabase : RoomDatabase() {
    abstract fun getWeatherDao(): WeatherDao
}
