/*
 * Wraps one JsonHolder whose json instance encodes and decodes the Current column text.
 */
package weather.db

import app.json.JsonHolder

import com.talvarex.dev.somethingwidgets.domain.weather.model.Current

class CurrentCodecHolder {
  val converter: JsonHolder = JsonHolder()
}
