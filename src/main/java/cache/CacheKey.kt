package cache

/**
 * Base for keys that are equal when their [cacheKey] is equal.
 */
abstract class CacheKey {
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclass and payload are ignored, so two different key types with the same cacheKey are
        // equal.
        return other is CacheKey && cacheKey == other.cacheKey
    }

    final override fun hashCode(): Int = cacheKey.hashCode()

    final override fun toString(): String = "${CacheKey::class.simpleName}(cacheKey=$cacheKey)"

    abstract val cacheKey: String

    abstract val payload: Any?
}
