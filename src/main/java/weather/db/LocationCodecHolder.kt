/*
 * Wraps one JsonHolder whose json instance encodes and decodes the Location column text.
 */
package weather.db

import app.json.JsonHolder

import com.talvarex.dev.somethingwidgets.domain.weather.model.Location

class LocationCodecHolder {
  val converter: JsonHolder = JsonHolder()
}
