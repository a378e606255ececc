/*
 * Implements SunriseDatabase over a single table, sunrise_sunset. It builds the DAO lazily,
 * supplies SunriseOpenDelegate as the open delegate, and reports no auto-migrations or converter
 * needs. The invalidation tracker watches only that table.
 */
package com.talvarex.dev.somethingwidgets.data.sunrise.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.database.providers.SunriseDaoFactory
import app.database.providers.SunriseOpenDelegate
import app.database.providers.SunriseSunsetDao
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

class SunriseDatabase_Impl : SunriseDatabase() {
    /**
     * The cast lets the factory serve as the lazy initializer, so the DAO is built on the first
     * sunriseSunsetDao call and the same instance is returned afterwards; lazy's default
     * synchronized mode covers concurrent first calls.
     */
    private val sunriseDaoLazy: Lazy<SunriseSunsetDao> = lazy(SunriseDaoFactory(this) as () -> SunriseSunsetDao)
    override fun clearAllTables() {
        // The false flag tells Room there are no foreign keys to handle while clearing.
        performClear(false, "sunrise_sunset")
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
            AutoMigrationSpec>,
    ): List<Migration> {
        return arrayListOf()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Empty maps mean no shadow tables and no views, so only writes to sunrise_sunset notify
        // observers.
        return InvalidationTracker(
            this,
            linkedMapOf(),
            linkedMapOf(),
            "sunrise_sunset"
        )
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        return SunriseOpenDelegate(this)
    }

    override fun sunriseSunsetDao(): SunriseSunsetDao {
        return sunriseDaoLazy.value
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // The DAO is listed with an empty converter list, so it needs no converter instances
        // supplied at build time.
        return mutableMapOf<KClass<*>, List<KClass<*>>>(
            SunriseSunsetDao::class to emptyList(),
        )
    }

    /**
     * Lets SunriseOpenDelegate, which is no subclass, start the invalidation tracker.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
