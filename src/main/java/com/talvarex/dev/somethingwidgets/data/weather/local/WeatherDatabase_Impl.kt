/*
 * Supplies the concrete WeatherDatabase that Room runs: it hands over the open delegate, the
 * single Weather table for clearing and invalidation, and the DAO. It declares no auto-migrations
 * and lists no required converters for WeatherDao. WeatherOpenDelegate calls back through
 * initInvalidationTracker while the database opens.
 */
package com.talvarex.dev.somethingwidgets.data.weather.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import weather.db.WeatherDao
import androidx.sqlite.SQLiteConnection
import weather.db.WeatherDao_Impl
import weather.db.WeatherOpenDelegate

class WeatherDatabase_Impl : WeatherDatabase() {

	/**
	 * The DAO is created on the first getWeatherDao call and then reused, so every caller shares
	 * one DAO bound to this database.
	 */
	private val weatherDaoLazy: Lazy<WeatherDao> = lazy { WeatherDao_Impl(this) }

	override fun createOpenDelegate(): RoomOpenDelegateMarker {
		return WeatherOpenDelegate(this)
	}

	override fun clearAllTables() {
		performClear(false, "Weather")
	}

	override fun createAutoMigrations(autoMigrationSpecs:
			Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
		return mutableListOf()
	}

	override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
		return mutableSetOf()
	}

	override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
		val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
		_typeConvertersMap.put(WeatherDao::class, emptyList())
		return _typeConvertersMap
	}

	override fun getWeatherDao(): WeatherDao {
		return weatherDaoLazy.value
	}

	override fun createInvalidationTracker(): InvalidationTracker {
		val _shadowTablesMap = mutableMapOf<String, String>()
		val _viewTables = mutableMapOf<String, Set<String>>()
		// Change tracking covers only the Weather table, with no shadow tables or views mapped.
		return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Weather")
	}

	/**
	 * Lets WeatherOpenDelegate, which is no subclass, start the invalidation tracker.
	 */
	fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
