/*
 * Sets Json builder options to ignore unknown keys and to accept lenient, non-strict input.
 */
package widget.config

import kotlinx.serialization.json.JsonBuilder

class JsonBuilderDefaults : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.isLenient = true
    }
}
