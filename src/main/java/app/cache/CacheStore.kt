package app.cache

import app.pipeline.Image

/**
 * put takes a timestamp so that several entries under one key can be ordered.
 */
interface CacheStore {
    fun get(key: MemoryCacheKey): CacheValue?
    fun remove(key: MemoryCacheKey): Boolean
    fun clear()

    fun put(key: MemoryCacheKey, image: Image, parameters: Map<String, Any?>, timestamp: Long)
}
