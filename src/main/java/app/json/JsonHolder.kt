/*
 * Holds one Json instance built with JsonConfig's unknown-key setting.
 */
package app.json

import kotlinx.serialization.json.Json

class JsonHolder {
    val json = Json(builderAction = JsonConfig())
}
