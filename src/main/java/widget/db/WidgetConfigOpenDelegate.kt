/*
 * Supplies Room with the schema for database version 11. It says how to create and drop the
 * WidgetConfiguration table, what to do on open and around migrations, and how to check that an
 * existing table matches the entity. Room calls createAllTables for a new database and the
 * migration hooks when upgrading an older one, through migrations such as those in Migrations.
 * onValidateSchema then confirms the result, and onOpen starts the invalidation tracking that the
 * Flow from WidgetConfigDaoImpl.get depends on.
 */
package widget.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talvarex.dev.somethingwidgets.data.config.WidgetConfigDatabase_Impl

/**
 * The first number passed to RoomOpenDelegate is the schema version and matches 11, the last
 * migration target. The first hash is the one that createAllTables writes to room_master_table, so
 * the two must change together.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class WidgetConfigOpenDelegate(
  val `database`: WidgetConfigDatabase_Impl,
) : RoomOpenDelegate(11, "307bed90e6ced6bdab21b361544efbc3", "de7f843a576c7f226ee18c8519c498f5") {
   public override fun createAllTables(connection: SQLiteConnection) {
    // The column list, NOT NULL flags and primary key here must match onValidateSchema below. A
    // database created here skips the migrations, so its columns carry no DEFAULT clauses.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `WidgetConfiguration` (`widgetId` INTEGER NOT NULL, `shapeId` TEXT NOT NULL, `themeName` TEXT NOT NULL, `darkModeStyle` TEXT NOT NULL, `showClockTicks` INTEGER NOT NULL, `temperatureUnit` TEXT NOT NULL, `appPackageName` TEXT, `screentimeThreshold` INTEGER NOT NULL, `lightPrimaryColor` TEXT NOT NULL, `darkPrimaryColor` TEXT NOT NULL, `counterDate` INTEGER NOT NULL, `counterName` TEXT, `createdAt` INTEGER, `isConfigurationComplete` INTEGER NOT NULL, `controlsToggleType` TEXT NOT NULL, `appsFolderPackages` TEXT, `appsFolderIconPack` TEXT, PRIMARY KEY(`widgetId`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // A single row with id 42 holds the identity hash. INSERT OR REPLACE keeps it to one row if
    // this runs again.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '307bed90e6ced6bdab21b361544efbc3')")
  }

   /**
    * Only the entity table is dropped; room_master_table stays.
    */
   public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `WidgetConfiguration`")
  }

   /**
    * Nothing extra is seeded into a new database.
    */
   public override fun onCreate(connection: SQLiteConnection) {
  }

   public override fun onOpen(connection: SQLiteConnection) {
    // Starts change tracking on this connection. Without it, createFlow in the DAO would not learn
    // of writes, and get would not emit again.
    database.initInvalidationTracker(connection)
  }

   public override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes any FTS sync triggers before the migrations run. This schema declares no FTS tables.
    dropFtsSyncTriggers(connection)
  }

   /**
    * Nothing runs after a migration; the schema check happens separately in onValidateSchema.
    */
   public override fun onPostMigrate(connection: SQLiteConnection) {
  }

   public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsWidgetConfiguration: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Each expected column gives its name, type affinity, NOT NULL flag, primary-key position and
    // a null default. Only widgetId has position 1; all the others have 0.
    _columnsWidgetConfiguration.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 1,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("shapeId", TableInfo.Column("shapeId", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("themeName", TableInfo.Column("themeName", "TEXT", true, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("darkModeStyle", TableInfo.Column("darkModeStyle", "TEXT", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("showClockTicks", TableInfo.Column("showClockTicks", "INTEGER",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("temperatureUnit", TableInfo.Column("temperatureUnit", "TEXT",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("appPackageName", TableInfo.Column("appPackageName", "TEXT",
        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("screentimeThreshold",
        TableInfo.Column("screentimeThreshold", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("lightPrimaryColor", TableInfo.Column("lightPrimaryColor",
        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("darkPrimaryColor", TableInfo.Column("darkPrimaryColor", "TEXT",
        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("counterDate", TableInfo.Column("counterDate", "INTEGER", true,
        0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("counterName", TableInfo.Column("counterName", "TEXT", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("createdAt", TableInfo.Column("createdAt", "INTEGER", false, 0,
        null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("isConfigurationComplete",
        TableInfo.Column("isConfigurationComplete", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("controlsToggleType", TableInfo.Column("controlsToggleType",
        "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("appsFolderPackages", TableInfo.Column("appsFolderPackages",
        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWidgetConfiguration.put("appsFolderIconPack", TableInfo.Column("appsFolderIconPack",
        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    // The entity declares no foreign keys and no indices, so both expected sets stay empty.
    val _foreignKeysWidgetConfiguration: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesWidgetConfiguration: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoWidgetConfiguration: TableInfo = TableInfo("WidgetConfiguration",
        _columnsWidgetConfiguration, _foreignKeysWidgetConfiguration, _indicesWidgetConfiguration)
    // read inspects the actual table on this connection, after it was created or migrated, and the
    // result is compared with the expected info.
    val _existingWidgetConfiguration: TableInfo = read(connection, "WidgetConfiguration")
    // Any mismatch returns false with both descriptions in the message. One example is a migration
    // that leaves a column nullable where the entity needs NOT NULL.
    if (!_infoWidgetConfiguration.equals(_existingWidgetConfiguration)) {
      return RoomOpenDelegate.ValidationResult(false,
          "WidgetConfiguration(com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration).\n Expected:\n" + _infoWidgetConfiguration + "\n" + " Found:\n" + _existingWidgetConfiguration)
    }
    // Reached only when the table matches, so no message is needed.
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
