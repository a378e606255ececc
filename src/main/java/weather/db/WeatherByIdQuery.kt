/*
 * Loads at most one Weather row by id on the connection that performSuspending passes to invoke,
 * on behalf of WeatherDao_Impl.getById. Each nullable TEXT column is decoded from JSON using its
 * model's serializer and the json instance in the dao's matching codec holder, which is the same
 * holder the insert adapter encodes with. When no row matches, the result is null.
 */
package weather.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.talvarex.dev.somethingwidgets.domain.weather.model.Current
import com.talvarex.dev.somethingwidgets.domain.weather.model.Forecast
import com.talvarex.dev.somethingwidgets.domain.weather.model.Location
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

@OptIn(InternalSerializationApi::class)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class WeatherByIdQuery(
  private val id: Int,
  private val dao: WeatherDao_Impl
) : Function1<SQLiteConnection, Weather?> {
  /**
   * Prepares the statement on every call and closes it in finally, so it is released even when a
   * column lookup or JSON decoding throws.
   */
  override fun invoke(p1: SQLiteConnection): Weather? {
    val _sql: String = "SELECT * FROM Weather WHERE id = ? LIMIT 1"
    val _stmt: SQLiteStatement = p1.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The placeholder index is 1-based; for example, id 7 binds 7L and matches the row whose
      // INTEGER id is 7.
      _stmt.bindLong(_argIndex, id.toLong())
      // Columns are looked up by name, so their order in the table does not matter, but a missing
      // or renamed column throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfCurrent: Int = getColumnIndexOrThrow(_stmt, "current")
      val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
      val _columnIndexOfForecast: Int = getColumnIndexOrThrow(_stmt, "forecast")
      val _result: Weather?
      if (_stmt.step()) {
        val _tmpId: Long
        _tmpId = _stmt.getLong(_columnIndexOfId)
        val _tmpCreatedAt: Long
        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
        val _tmpCurrent: Current?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfCurrent)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfCurrent)
        }
        val _tmp_1: String? = _tmp
        if (_tmp_1 == null) {
          _tmpCurrent = null
        } else {
          _tmpCurrent = dao.currentCodec.converter.json.decodeFromString(Current::class.serializer(), _tmp_1)
        }
        val _tmpLocation: Location?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfLocation)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfLocation)
        }
        val _tmp_3: String? = _tmp_2
        if (_tmp_3 == null) {
          _tmpLocation = null
        } else {
          _tmpLocation = dao.locationCodec.converter.json.decodeFromString(Location::class.serializer(), _tmp_3)
        }
        val _tmpForecast: Forecast?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfForecast)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfForecast)
        }
        val _tmp_5: String? = _tmp_4
        if (_tmp_5 == null) {
          _tmpForecast = null
        } else {
          _tmpForecast = dao.forecastCodec.converter.json.decodeFromString(Forecast::class.serializer(), _tmp_5)
        }
        // The arguments are positional and follow the same order in which the insert adapter binds
        // its five columns.
        _result = Weather(_tmpId,_tmpCreatedAt,_tmpCurrent,_tmpLocation,_tmpForecast)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}
