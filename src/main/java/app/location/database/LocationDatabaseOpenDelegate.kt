/*
 * Tells Room how to create, drop, open, migrate and check the version-1 schema of the single
 * Location table. Room calls createAllTables on a fresh database, onOpen when the database opens,
 * onPreMigrate before migrations and onValidateSchema to confirm that the stored table still
 * matches the Location entity. A mismatch is reported instead of being used silently.
 */
package app.location.database

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talvarex.dev.somethingwidgets.data.location.local.LocationDatabase_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LocationDatabaseOpenDelegate(
  public val database: LocationDatabase_Impl,
) : RoomOpenDelegate(1,
    "a1873a051d1eee342538777070be389d", "9cdba9edeeb419e38e131f22fa736c09") {
  public override fun createAllTables(connection: SQLiteConnection) {
    // Column types and nullability here must match the TableInfo built in onValidateSchema, or
    // validation fails on the next open.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` INTEGER NOT NULL, `name` TEXT, `region` TEXT, `country` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `remoteId` INTEGER, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // Stores the same hash that is passed first to the constructor, in the fixed row 42, so a
    // later open can tell whether the stored schema matches this code.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1873a051d1eee342538777070be389d')")
  }

  public override fun dropAllTables(connection: SQLiteConnection) {
    connection.execSQL("DROP TABLE IF EXISTS `Location`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    // Sets up change tracking on this connection so that observers of the Location table learn
    // about writes.
    database.initInvalidationTracker(connection)
  }

  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes full-text search sync triggers before the migration steps alter tables.
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsLocation: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // The arguments are name, SQL type, not-null flag, position in the primary key (0 for none),
    // default and origin. Only id has position 1.
    _columnsLocation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocation.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocation.put("region", TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocation.put("country", TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocation.put("latitude", TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocation.put("longitude", TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsLocation.put("remoteId", TableInfo.Column("remoteId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysLocation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesLocation: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoLocation: TableInfo = TableInfo("Location", _columnsLocation, _foreignKeysLocation,
        _indicesLocation)
    val _existingLocation: TableInfo = read(connection, "Location")
    // Compares columns, foreign keys and indices. For example, remoteId stored as TEXT instead of
    // INTEGER makes this false, and both descriptions go into the message.
    if (!_infoLocation.equals(_existingLocation)) {
      return RoomOpenDelegate.ValidationResult(false, """
              |Location(com.talvarex.dev.somethingwidgets.domain.location.model.Location).
              | Expected:
              |""".trimMargin() + _infoLocation + """

              | Found:
              |""".trimMargin() + _existingLocation)
    }
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
