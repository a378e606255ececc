/*
 * Holds a track's artist and name plus optional album art and package name; Moshi serializes it,
 * and @Keep stops code shrinking from removing it.
 */
package com.talvarex.dev.somethingwidgets.core.media

import android.graphics.Bitmap
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MediaInfo(
    val artist: String,
    val trackName: String,
    val albumArt: Bitmap? = null,
    val packageName: String? = null
)
