/*
 * Moshi JSON adapter for MediaInfo. fromJson reads an object field by field, rejects explicit
 * nulls for artist and trackName, skips unknown names, and records in a bit mask which optional
 * fields appeared. It then builds the object directly, or, if any optional field was absent,
 * through Kotlin's default-argument constructor so the class defaults apply. toJson always writes
 * all four fields in a fixed order. The Bitmap field relies on whatever Bitmap adapter the Moshi
 * instance supplies.
 */
package com.talvarex.dev.somethingwidgets.core.media

import android.graphics.Bitmap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MediaInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MediaInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("artist", "trackName", "albumArt",
      "packageName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "artist")

  private val bitmapAdapter: JsonAdapter<Bitmap?> = moshi.adapter(Bitmap::class.java, emptySet(),
      "albumArt")

  private val packageNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "packageName")

  @Volatile
  private var constructorRef: Constructor<MediaInfo>? = null

  override fun fromJson(reader: JsonReader): MediaInfo {
    var artist: String? = null
    var trackName: String? = null
    var albumArt: Bitmap? = null
    var packageName: String? = null
    // Starts with all bits set; reading albumArt clears bit 2 and reading packageName clears bit
    // 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for artist or trackName throws at once, while a missing name
        // throws only after the object ends.
        0 -> artist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist", "artist",
            reader)
        1 -> trackName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackName",
            "trackName", reader)
        2 -> {
          albumArt = bitmapAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          packageName = packageNameAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when both optional fields are read, -1 with bits 2 and 3 cleared equals 0xfffffff3,
    // so the plain constructor is used. When packageName is absent, bit 3 stays set and the
    // reflective path lets MediaInfo supply its default of null.
    return if (mask0 == 0xfffffff3.toInt()) {
      MediaInfo(
        artist = artist ?: throw Util.missingProperty("artist", "artist", reader),
        trackName = trackName ?: throw Util.missingProperty("trackName", "trackName", reader),
        albumArt = albumArt,
        packageName = packageName
      )
    } else {
      val localConstructor: Constructor<MediaInfo> = this.constructorRef ?:
          MediaInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Bitmap::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          artist ?: throw Util.missingProperty("artist", "artist", reader),
          trackName ?: throw Util.missingProperty("trackName", "trackName", reader),
          albumArt,
          packageName,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: MediaInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artist")
    stringAdapter.toJson(writer, value.artist)
    writer.name("trackName")
    stringAdapter.toJson(writer, value.trackName)
    writer.name("albumArt")
    bitmapAdapter.toJson(writer, value.albumArt)
    writer.name("packageName")
    packageNameAdapter.toJson(writer, value.packageName)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MediaInfo").append(')') }
}
