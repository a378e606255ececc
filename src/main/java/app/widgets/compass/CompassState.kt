/*
 * Serializable compass widget state, holding a started flag and a rotation, that converts to and
 * from JSON and ignores unknown keys when decoding.
 */
package app.widgets.compass

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
@SerialName("com.talvarex.dev.somethingwidgets.widgets.compass.CompassState")
data class CompassState(
    val isStarted: Boolean,
    val rotation: Float
) {
    companion object {
        fun fromJson(json: String): CompassState? {
            return try {
                Json { ignoreUnknownKeys = true }.decodeFromString(serializer(), json)
            } catch (e: Exception) {
                // Any decode failure, such as malformed JSON or missing fields, yields null, and
                // callers can fall back to DEFAULT.
                null
            }
        }
        
        val DEFAULT = CompassState(isStarted = false, rotation = 0f)
    }
    
    fun toJson(): String = Json { ignoreUnknownKeys = true }.encodeToString(serializer(), this)
}
