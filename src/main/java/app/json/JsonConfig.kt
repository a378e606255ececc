/*
 * Configures a kotlinx Json builder to ignore unknown keys when decoding.
 */
package app.json

import kotlinx.serialization.json.JsonBuilder

class JsonConfig : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

}
