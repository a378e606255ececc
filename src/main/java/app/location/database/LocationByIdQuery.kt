/*
 * Loads a single Location row by its primary key and maps it to a Location object, or returns null
 * when no row matches. An instance is a function over an open SQLiteConnection, so the caller
 * picks the connection and any transaction. LocationDaoImpl runs it inside a read-only suspending
 * block.
 */
package app.location.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.talvarex.dev.somethingwidgets.domain.location.model.Location

public class LocationByIdQuery(
  private val locationId: Int,
) : Function1<SQLiteConnection, Location?> {
  override fun invoke(_connection: SQLiteConnection): Location? {
    val _sql: String = "SELECT * FROM location WHERE id = ?"
    // use closes the prepared statement when the block ends, including when a column lookup or a
    // read throws.
    return _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, locationId.toLong())
      // Columns are found by name, so SELECT * may return them in any order. A missing column
      // throws instead of reading the wrong one.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfRegion: Int = getColumnIndexOrThrow(_stmt, "region")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
      val _columnIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
      val _columnIndexOfRemoteId: Int = getColumnIndexOrThrow(_stmt, "remoteId")
      val _result: Location?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpName: String?
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName)
        }
        val _tmpRegion: String?
        if (_stmt.isNull(_columnIndexOfRegion)) {
          _tmpRegion = null
        } else {
          _tmpRegion = _stmt.getText(_columnIndexOfRegion)
        }
        val _tmpCountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry)
        }
        // latitude and longitude are NOT NULL in the schema, so they are read without a null
        // check, like id.
        val _tmpLatitude: Double
        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
        val _tmpLongitude: Double
        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
        val _tmpRemoteId: Int?
        if (_stmt.isNull(_columnIndexOfRemoteId)) {
          _tmpRemoteId = null
        } else {
          _tmpRemoteId = _stmt.getLong(_columnIndexOfRemoteId).toInt()
        }
        _result = Location(_tmpId,_tmpName,_tmpRegion,_tmpCountry,_tmpLatitude,_tmpLongitude,_tmpRemoteId)
      } else {
        _result = null
      }
      _result
    }
  }
}
