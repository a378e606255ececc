package request

import A.c_2
import android.content.Context

/**
 * Per-request settings; the memory, disk and network cache policies share one type.
 */
data class Options(
    val context: Context,
    val size: B.g,
    val scale: B.f,
    val precision: B.c_2,
    val diskCacheKey: String?,
    val fileSystem: Z5.k,
    val memoryCachePolicy: c_2,
    val diskCachePolicy: c_2,
    val networkCachePolicy: c_2,
    val extras: p.h
)
