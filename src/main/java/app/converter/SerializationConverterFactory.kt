/*
 * Builds Retrofit body converters by looking up a serializer for the requested type in the JSON
 * format's serializers module. Request converters all share the factory's single media type, and
 * the annotations are ignored.
 */
package app.converter

import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

import java.lang.reflect.Type

internal class SerializationConverterFactory(
  private val mediaType: MediaType,
  private val format: ContentFormat.JsonContentFormat,
) : Converter.Factory() {

  override fun responseBodyConverter(
    type: Type,
    annotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<ResponseBody, *> {
    // This never returns null, so Retrofit does not fall back to factories added after this one
    // for any body type.
    val loader = format.json.serializersModule.serializer(type)
    return ResponseBodyConverter(loader, format)
  }

  override fun requestBodyConverter(
    type: Type,
    parameterAnnotations: Array<out Annotation>,
    methodAnnotations: Array<out Annotation>,
    retrofit: Retrofit
  ): Converter<*, RequestBody> {
    val saver = format.json.serializersModule.serializer(type)
    return RequestBodyConverter(mediaType, saver, format)
  }
}
