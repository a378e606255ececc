package weather.db

import app.json.JsonHolder

import com.talvarex.dev.somethingwidgets.domain.weather.model.Location2

/**
 * Holds the converter whose json reads and writes the location column.
 */
class LocationCodecHolder {
  val converter: JsonHolder<Location2> = JsonHolder()
}
