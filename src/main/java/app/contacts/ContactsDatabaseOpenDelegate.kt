/*
 * Defines how Room creates, checks, drops and opens the single ContactInfo table at schema version
 * 1. createAllTables builds the table and records an identity hash in room_master_table, and that
 * hash matches the first hash passed to the constructor. onValidateSchema compares the expected
 * layout column by column with what is read back from the database and reports any difference with
 * both layouts in the message. onOpen connects the database's invalidation tracker each time a
 * connection opens.
 */
package app.contacts

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talvarex.dev.somethingwidgets.data.contacts.ContactsDatabase_Impl

internal class ContactsDatabaseOpenDelegate(
  private val database: ContactsDatabase_Impl,
) : RoomOpenDelegate(1, "54036ef0d3b6c14a8b2a8571a238a708", "5f6e534c24cbb0fca9886a9e0f68bf06") {
  public override fun onPreMigrate(connection: SQLiteConnection) {
    // Removes any FTS sync triggers before migration steps run.
    dropFtsSyncTriggers(connection)
  }

  public override fun onPostMigrate(connection: SQLiteConnection) {
  }

  public override fun dropAllTables(connection: SQLiteConnection) {
    // IF EXISTS lets this run safely on a database where the table was never created.
    connection.execSQL("DROP TABLE IF EXISTS `ContactInfo`")
  }

  public override fun onCreate(connection: SQLiteConnection) {
  }

  public override fun onOpen(connection: SQLiteConnection) {
    // Must run on every open so the invalidation tracker is set up for this connection.
    database.initInvalidationTracker(connection)
  }

  public override fun createAllTables(connection: SQLiteConnection) {
    // The key column is the sole primary key; displayName, phoneNumber and photoUri have no NOT
    // NULL constraint and can hold NULL.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `ContactInfo` (`key` INTEGER NOT NULL, `id` TEXT NOT NULL, `widgetId` INTEGER NOT NULL, `displayName` TEXT, `phoneNumber` TEXT, `photoUri` TEXT, PRIMARY KEY(`key`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // INSERT OR REPLACE on a fixed id keeps exactly one identity row, however often this runs.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54036ef0d3b6c14a8b2a8571a238a708')")
  }

  public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
    val _columnsContactInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Column arguments are name, type, notNull, primary-key position and default; key has position
    // 1 and every other column has 0, meaning it is not part of the key.
    _columnsContactInfo.put("key", TableInfo.Column("key", "INTEGER", true, 1, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsContactInfo.put("id", TableInfo.Column("id", "TEXT", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsContactInfo.put("widgetId", TableInfo.Column("widgetId", "INTEGER", true, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsContactInfo.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsContactInfo.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    _columnsContactInfo.put("photoUri", TableInfo.Column("photoUri", "TEXT", false, 0, null,
        TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysContactInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesContactInfo: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoContactInfo: TableInfo = TableInfo("ContactInfo", _columnsContactInfo,
        _foreignKeysContactInfo, _indicesContactInfo)
    // Reads the table's actual columns, foreign keys and indices from the open connection.
    val _existingContactInfo: TableInfo = TableInfo.read(connection, "ContactInfo")
    // Any difference in a column's name, type, nullability or key position makes validation fail.
    if (!_infoContactInfo.equals(_existingContactInfo)) {
      return ValidationResult(false, """
           |ContactInfo(com.talvarex.dev.somethingwidgets.domain.contacts.model.ContactInfo).
           | Expected:
           |""".trimMargin() + _infoContactInfo + """
           |
           | Found:
           |""".trimMargin() + _existingContactInfo)
    }
    return ValidationResult(true, null)
  }
}
