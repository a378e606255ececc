/*
 * Carries the settings one image request works with: target size and scaling, cache key and
 * policies, file system and extras.
 */
package request

import coil3.request.CachePolicy
import android.content.Context

data class Options(
    val context: Context,
    val size: coil3.size.Size,
    val scale: coil3.size.Scale,
    val precision: coil3.size.Precision,
    val diskCacheKey: String?,
    val fileSystem: okio.FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: coil3.Extras
)
