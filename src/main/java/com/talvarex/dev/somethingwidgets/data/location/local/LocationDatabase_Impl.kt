/*
 * Supplies the concrete Room database for the single Location table. It builds the DAO once on
 * demand, clears and tracks changes to that table only, and hands opening and schema checks to
 * LocationDatabaseOpenDelegate. Room calls the create hooks itself while the database is built,
 * and callers reach data only through locationDao().
 */
package com.talvarex.dev.somethingwidgets.data.location.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.location.database.LocationDao2
import app.location.database.LocationDaoImpl
import app.location.database.LocationDatabaseOpenDelegate
import kotlin.reflect.KClass

class LocationDatabase_Impl : LocationDatabase() {
  /**
   * Built on the first locationDao() call and reused after that; the default mode of lazy is
   * synchronized, so concurrent first callers share one instance.
   */
  private val lazyDao: Lazy<LocationDao2> = lazy {
    LocationDaoImpl(this)
  }

  override fun clearAllTables() {
    // This table list must match the entities declared on LocationDatabase, or other tables would
    // survive a clear.
    super.performClear(false, "Location")
  }

  /**
   * Schema version 1 has no auto migrations, so the list is empty.
   */
  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList()

  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // There are no FTS shadow tables and no views, so only the Location table is observed for
    // invalidation.
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "Location")
  }

  override fun createOpenDelegate(): RoomOpenDelegateMarker = LocationDatabaseOpenDelegate(this)

  override fun locationDao(): LocationDao2 = lazyDao.value

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no type converters, hence the empty list.
    _typeConvertersMap[LocationDao2::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * Lets LocationDatabaseOpenDelegate, which is no subclass, start the invalidation tracker.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
