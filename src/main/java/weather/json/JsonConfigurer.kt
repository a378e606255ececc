/*
 * Configures JSON parsing to skip unknown keys and accept lenient input.
 */
package weather.json

import kotlinx.serialization.json.JsonBuilder

class JsonConfigurer : Function1<JsonBuilder, Unit> {

    override fun invoke(json: JsonBuilder) {
        json.ignoreUnknownKeys = true
        json.isLenient = true
    }
}
