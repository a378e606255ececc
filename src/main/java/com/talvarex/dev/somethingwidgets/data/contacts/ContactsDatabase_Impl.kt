/*
 * Room database implementation for the single ContactInfo table. It creates the DAO lazily, tells
 * Room that no auto-migrations or type converters are needed, and hands schema opening to
 * ContactsDatabaseOpenDelegate.
 */
package com.talvarex.dev.somethingwidgets.data.contacts

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import app.contacts.ContactDao
import app.contacts.ContactDaoImpl
import app.contacts.ContactsDatabaseOpenDelegate
import kotlin.reflect.KClass

class ContactsDatabase_Impl : ContactsDatabase() {
  /**
   * lazy is synchronized by default, so every contactDao call gets the same ContactDaoImpl, even
   * when first calls run concurrently.
   */
  private val lazyDao: Lazy<ContactDao> = lazy {
    ContactDaoImpl(this)
  }

  override fun clearAllTables() {
    super.performClear(false, "ContactInfo")
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = ArrayList()

  /**
   * The tracker watches only ContactInfo, and the empty maps mean there are no shadow tables and
   * no views.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, shadowTablesMap, _viewTables, "ContactInfo")
  }

  override fun createOpenDelegate(): RoomOpenDelegateMarker = ContactsDatabaseOpenDelegate(this)

  override fun contactDao(): ContactDao = lazyDao.value

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // ContactDao is mapped to an empty list, declaring that it requires no converter classes.
    _typeConvertersMap[ContactDao::class] = emptyList()
    return _typeConvertersMap
  }

  /**
   * Lets ContactsDatabaseOpenDelegate, which is no subclass, start the invalidation tracker.
   */
  fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
