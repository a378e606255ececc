/*
 * Implements WeatherDao through performSuspending on the given RoomDatabase. The insert path uses
 * an adapter built in init that binds the numeric columns directly and the model columns as JSON
 * or NULL. The getById path delegates to WeatherByIdQuery, which decodes those columns with this
 * object's codec holders.
 */
package weather.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.talvarex.dev.somethingwidgets.domain.weather.model.Current
import com.talvarex.dev.somethingwidgets.domain.weather.model.Forecast
import com.talvarex.dev.somethingwidgets.domain.weather.model.Location
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer

/**
 * Stores Current, Location and Forecast as JSON text columns of the Weather table.
 */
@OptIn(InternalSerializationApi::class)
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class WeatherDao_Impl(
  __db: RoomDatabase
) : WeatherDao {
  private val db: RoomDatabase

  /**
   * This and the next two holders are public because WeatherByIdQuery decodes with them while the
   * insert adapter encodes with them, so stored text is read back by the same json instance that
   * wrote it.
   */
  val currentCodec: CurrentCodecHolder = CurrentCodecHolder()

  val locationCodec: LocationCodecHolder = LocationCodecHolder()

  val forecastCodec: ForecastCodecHolder = ForecastCodecHolder()

  private val __insertAdapterOfWeather: EntityInsertAdapter<Weather>

  init {
    this.db = __db
    this.__insertAdapterOfWeather = object : EntityInsertAdapter<Weather>() {
      // A row with an existing id is replaced whole, so a null field in the new entity stores NULL
      // instead of keeping the old value.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `Weather` (`id`,`createdAt`,`current`,`location`,`forecast`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Weather) {
        // These indices follow the query's column list; changing one without the other writes
        // values into the wrong columns.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.createdAt)
        val _tmp: Current? = entity.current
        val _tmp_1: String?
        if (_tmp == null) {
          _tmp_1 = null
        } else {
          _tmp_1 = currentCodec.converter.json.encodeToString(Current::class.serializer(), _tmp)
        }
        if (_tmp_1 == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp_1)
        }
        val _tmp_2: 
            Location? = entity.location
        val _tmp_3: String?
        if (_tmp_2 == null) {
          _tmp_3 = null
        } else {
          _tmp_3 = locationCodec.converter.json.encodeToString(Location::class.serializer(), _tmp_2)
        }
        if (_tmp_3 == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp_3)
        }
        val _tmp_4: 
            Forecast? = entity.forecast
        val _tmp_5: String?
        if (_tmp_4 == null) {
          _tmp_5 = null
        } else {
          _tmp_5 = forecastCodec.converter.json.encodeToString(Forecast::class.serializer(), _tmp_4)
        }
        if (_tmp_5 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_5)
        }
      }
    }
    // The delete adapter is built but never kept.
    DeleteAdapter()
  }

  /**
   * Runs on a writable connection inside a transaction, so the replace is applied as one unit.
   */
  override suspend fun insert(weather: Weather): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfWeather.insert(_connection, weather)
  }

  /**
   * Runs read-only and without a transaction; the query object does both the reading and the
   * decoding.
   */
  override suspend fun getById(id: Int): Weather? = performSuspending(db, true, false, WeatherByIdQuery(id, this))
}
