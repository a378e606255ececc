/*
 * Builds the concrete Room database for LocationsDB. It creates the open helper that sets up,
 * validates and opens the schema, and it registers the single table with the invalidation tracker
 * that drives the DAO's Flows. It also supplies the DAO on demand. Room calls the delegate's hooks
 * when the file is opened: createAllTables on first creation, onValidateSchema to check that the
 * on-disk table matches the entity, and onOpen before the database is used.
 */
package com.talvarex.dev.locationsearchv2.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "DEPRECATION", "DEPRECATION_ERROR", "REDUNDANT_PROJECTION")
public class LocationsDB_Impl : LocationsDB() {
  /**
   * Lazy, so one DAO is created on the first dao() call and shared after that.
   */
  private val locationDao: Lazy<LocationDao> = lazy { LocationDao_Impl(this) }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate's 1 is the schema version. The first hash string equals the value written to
    // room_master_table in createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // The column types and NOT NULL flags here must agree with the expected TableInfo built in
        // onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dcidev_locations` (`id` INTEGER NOT NULL, `name` TEXT, `region` TEXT, `country` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `remoteId` INTEGER, `cachedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Room stores the identity hash in this table, in a fixed row with id 42.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b18daea1764423e1c6e82a306cb5d56')")
      }

      // After the table is dropped, registered callbacks are notified of the destructive
      // migration.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `dcidev_locations`")
        val _callbacks: List<androidx.room.RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: androidx.room.RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<androidx.room.RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: androidx.room.RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set and the invalidation tracker is initialized before user callbacks run,
        // so any Flow collected from an onOpen callback sees table changes.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<androidx.room.RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: androidx.room.RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes full-text sync triggers before a migration runs.
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Builds the expected description of the table and compares it with the one read from the
      // file.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsDcidevLocations: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        // The arguments are name, type, NOT NULL, primary key position and default. Only id has
        // position 1, making it the sole key column.
        _columnsDcidevLocations.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("region", TableInfo.Column("region", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("country", TableInfo.Column("country", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("longitude", TableInfo.Column("longitude", "REAL", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("remoteId", TableInfo.Column("remoteId", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDcidevLocations.put("cachedAt", TableInfo.Column("cachedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDcidevLocations: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDcidevLocations: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDcidevLocations: TableInfo = TableInfo("dcidev_locations", _columnsDcidevLocations,
            _foreignKeysDcidevLocations, _indicesDcidevLocations)
        val _existingDcidevLocations: TableInfo = read(db, "dcidev_locations")
        // If the on-disk table lacks cachedAt, for example, the comparison fails and the message
        // lists the expected and found layouts.
        if (!_infoDcidevLocations.equals(_existingDcidevLocations)) {
          return RoomOpenHelper.ValidationResult(false,
              "dcidev_locations(com.talvarex.dev.locationsearch.domain.model.Location).\n" +
              " Expected:\n" + _infoDcidevLocations + "\n" +
              " Found:\n" + _existingDcidevLocations)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "6b18daea1764423e1c6e82a306cb5d56", "3b6bc0f28f132408cdc4294dbb044392")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The !! means a missing open helper factory in the configuration throws here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Tracks the one table that the DAO's Flows watch, with no shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "dcidev_locations")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread, because it does blocking disk work.
    assertNotMainThread()
    val _db: SupportSQLiteDatabase = openHelper.writableDatabase
    try {
      beginTransaction()
      _db.execSQL("DELETE FROM `dcidev_locations`")
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // Runs after the delete ends, whether it committed or not. The checkpoint flushes the
      // write-ahead log.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction is still
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Maps the DAO interface to the converter list its implementation reports, which is empty.
    _typeConvertersMap.put(com.talvarex.dev.locationsearchv2.data.local.LocationDao::class.java,
        com.talvarex.dev.locationsearchv2.data.local.LocationDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared, so both this set and the list below are empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf<Migration>()
    return _autoMigrations
  }

  public override fun dao(): LocationDao = locationDao.value
}
