/*
 * Holds one shared instance with an unbounded concurrent map of StaticLayouts and an LRU cache of
 * at most 25 TextPaints, both keyed by string.
 */
package app.glance.common

import android.text.StaticLayout
import android.text.TextPaint
import androidx.collection.LruCache
import java.util.concurrent.ConcurrentHashMap

/**
 * Caches text layouts and text paints.
 */
class TextLayoutCache private constructor() {
    val layouts = ConcurrentHashMap<String, StaticLayout>()
    val paints = LruCache<String, TextPaint>(25)
    
    companion object {
        @Volatile private var INSTANCE: TextLayoutCache? = null
        
        fun getInstance(): TextLayoutCache {
            // The volatile read skips the lock once the instance is set, and the second check
            // stops two threads from both creating one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: TextLayoutCache().also { INSTANCE = it }
            }
        }
    }
}
