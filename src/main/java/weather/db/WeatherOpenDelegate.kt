/*
 * Tells Room how to create, drop, open and validate the single Weather table at schema version 1.
 * onValidateSchema rebuilds the expected column set and compares it with the table read from the
 * connection. On a mismatch, it reports both descriptions.
 */
package weather.db

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.talvarex.dev.somethingwidgets.data.weather.local.WeatherDatabase_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class WeatherOpenDelegate(
  private val database: WeatherDatabase_Impl
) : RoomOpenDelegate(1, "ad53e5a548bb9f241bf072f010f52efc", "8d04f457dfd2d56c35f0f7afaf44d42b") {
  override fun createAllTables(connection: SQLiteConnection) {
    // id is the NOT NULL primary key; current, location and forecast are nullable TEXT columns
    // that hold either JSON or NULL from the insert adapter.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `Weather` (`id` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `current` TEXT, `location` TEXT, `forecast` TEXT, PRIMARY KEY(`id`))")
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // OR REPLACE keeps a single row with id 42, which holds the same string passed first to the
    // superclass constructor.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ad53e5a548bb9f241bf072f010f52efc')")
  }

  override fun dropAllTables(connection: SQLiteConnection) {
    // Drops only Weather; room_master_table is left in place.
    connection.execSQL("DROP TABLE IF EXISTS `Weather`")
  }

  override fun onCreate(connection: SQLiteConnection) {
  }

  override fun onOpen(connection: SQLiteConnection) {
    // Hands the connection to the database's invalidation tracker each time it opens.
    database.initInvalidationTracker(connection)
  }

  override fun onPreMigrate(connection: SQLiteConnection) {
    dropFtsSyncTriggers(connection)
  }

  override fun onPostMigrate(connection: SQLiteConnection) {
  }

  override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
    val _columnsWeather: MutableMap<String, TableInfo.Column> = mutableMapOf()
    // Column arguments are name, type, notNull, primary key position (1 for id, 0 otherwise),
    // default value and origin. These must mirror createAllTables exactly, or validation fails.
    _columnsWeather.put("id", Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWeather.put("createdAt", Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWeather.put("current", Column("current", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWeather.put("location", Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    _columnsWeather.put("forecast", Column("forecast", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
    val _foreignKeysWeather: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
    val _indicesWeather: MutableSet<TableInfo.Index> = mutableSetOf()
    val _infoWeather: TableInfo = TableInfo("Weather", _columnsWeather, _foreignKeysWeather, _indicesWeather)
    val _existingWeather: TableInfo = read(connection, "Weather")
    // Any difference in columns, foreign keys or indices under TableInfo equality fails
    // validation, with both the expected and the found table in the message.
    if (!_infoWeather.equals(_existingWeather)) {
      return RoomOpenDelegate.ValidationResult(false, """
          |Weather(com.talvarex.dev.somethingwidgets.domain.weather.model.Weather).
          | Expected:
          |""".trimMargin() + _infoWeather + """
          |
          | Found:
          |""".trimMargin() + _existingWeather)
    }
    return RoomOpenDelegate.ValidationResult(true, null)
  }
}
