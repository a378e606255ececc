/*
 * Declares a keyed store that returns coil cache values and accepts an image with its parameters
 * and a timestamp on put.
 */
package app.cache

import coil3.Image
import coil3.memory.MemoryCache.Key as MemoryCacheKey
import coil3.memory.MemoryCache.Value as CacheValue

interface CacheStore {
    fun get(key: MemoryCacheKey): CacheValue?
    fun remove(key: MemoryCacheKey): Boolean
    fun clear()

    fun put(key: MemoryCacheKey, image: Image, parameters: Map<String, Any?>, timestamp: Long)
}
