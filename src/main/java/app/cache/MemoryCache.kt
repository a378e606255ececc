/*
 * Declares an image cache with the same get, put, remove and clear calls as CacheStore, plus a
 * current size, a maximum size, and calls to trim or change that maximum.
 */
package app.cache

import coil3.Image
import coil3.memory.MemoryCache.Key as MemoryCacheKey
import coil3.memory.MemoryCache.Value as CacheValue

interface MemoryCache {
    val maxSize: Long
    val size: Long
    fun get(key: MemoryCacheKey): CacheValue?
    fun put(key: MemoryCacheKey, image: Image, parameters: Map<String, Any?>, timestamp: Long)
    fun remove(key: MemoryCacheKey): Boolean
    fun clear()

    fun trimToSize(size: Long)

    fun setMaxSize(maxSize: Long)
}
