/*
 * Adapts Retrofit's request-body conversion to the JSON format, and stamps every value with the
 * single media type given at construction.
 */
package app.converter

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter<T>(
  private val mediaType: MediaType,
  private val serializer: SerializationStrategy<T>,
  private val format: ContentFormat.JsonContentFormat,
) : Converter<T, RequestBody> {
  override fun convert(value: T): RequestBody? {
    return format.serialize(mediaType, serializer, value)
  }
}
