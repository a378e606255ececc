package app.converter

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

/**
 * Sealed, so every format is declared here and callers can match on all of them.
 */
internal sealed class ContentFormat {
  abstract fun <T> deserialize(deserializer: DeserializationStrategy<T>, body: ResponseBody): T
  abstract fun <T> serialize(
    contentType: MediaType,
    serializer: SerializationStrategy<T>,
    value: T
  ): RequestBody

  /**
   * Any StringFormat works here; only the name says JSON.
   */
  internal class JsonContentFormat(
    val json: StringFormat
  ) : ContentFormat() {
    override fun <T> deserialize(deserializer: DeserializationStrategy<T>, body: ResponseBody): T {
      // Reads the body honouring a BOM and the declared charset, then closes it.
      val string = body.string()
      // Malformed text or missing required fields throw, and the error reaches the Retrofit call.
      return json.decodeFromString(deserializer, string)
    }

    override fun <T> serialize(
      contentType: MediaType,
      serializer: SerializationStrategy<T>,
      value: T
    ): RequestBody {
      // Fails before any request body exists if the value cannot be encoded.
      val string = json.encodeToString(serializer, value)
      // Encodes with the media type's charset, appending "charset=utf-8" when it has none.
      return string.toRequestBody(contentType)
    }
  }
}
