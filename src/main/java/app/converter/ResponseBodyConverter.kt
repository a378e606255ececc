/*
 * Adapts Retrofit's response-body conversion to the JSON format, which reads and closes the body
 * before decoding it.
 */
package app.converter

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T>(
  private val deserializer: DeserializationStrategy<T>,
  private val format: ContentFormat.JsonContentFormat,
) : Converter<ResponseBody, T> {
  override fun convert(value: ResponseBody): T {
    return format.deserialize(deserializer, value)
  }
}
