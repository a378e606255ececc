/*
 * Wraps one JsonHolder whose json instance encodes and decodes the Forecast column text.
 */
package weather.db

import app.json.JsonHolder

import com.talvarex.dev.somethingwidgets.domain.weather.model.Forecast

class ForecastCodecHolder {
  val converter: JsonHolder = JsonHolder()
}
