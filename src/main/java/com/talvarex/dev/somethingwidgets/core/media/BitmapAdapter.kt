/*
 * Moshi adapter that stores a Bitmap in JSON as a Base64 string of its PNG bytes and rebuilds the
 * Bitmap from such a string. A null bitmap, or a null or empty string, yields null.
 */
package com.talvarex.dev.somethingwidgets.core.media

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.io.ByteArrayOutputStream
import java.util.Base64

object BitmapAdapter {
    @FromJson
    fun fromJson(base64: String?): Bitmap? {
        if(base64.isNullOrEmpty()) return null
        val decodedBytes = Base64.getDecoder().decode(base64)
        // Returns null if the bytes are not a decodable image; malformed Base64 text makes the
        // decoder throw IllegalArgumentException.
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    @ToJson
    fun toJson(bitmap: Bitmap?): String? {
        if(bitmap==null) return null
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 is ignored and the pixels round-trip
        // unchanged.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val byteArray = stream.toByteArray()
        return Base64.getEncoder().encodeToString(byteArray)
    }
}
