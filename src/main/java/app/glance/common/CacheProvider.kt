package app.glance.common

import android.content.Context

/**
 * Provides cached resources.
 */
class CacheProvider(context: Context) {
    
    // Shared text layout cache
    val textLayoutCache: TextLayoutCache = TextLayoutCache.getInstance()
}
