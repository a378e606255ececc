/*
 * Holds images through weak references so the garbage collector can reclaim any of them, keeping
 * for each key a list of entries ordered newest timestamp first. get returns the first entry whose
 * image is still reachable, and put inserts by timestamp or replaces the entry holding the same
 * image. Both calls feed one shared counter, and a sweep of cleared references runs only on every
 * eleventh counted call, so dead entries stay until then.
 */
package app.cache

import coil3.Image
import coil3.memory.MemoryCache.Key as MemoryCacheKey
import coil3.memory.MemoryCache.Value as CacheValue
import java.lang.ref.WeakReference

class WeakReferenceCache : CacheStore {
    /**
     * Each key maps to a list that put keeps sorted with the newest timestamp first.
     */
    val entries = LinkedHashMap<MemoryCacheKey, ArrayList<Entry>>()
    /**
     * Counts calls to cleanup since the last sweep or clear.
     */
    var accessCount = 0

    override fun get(key: MemoryCacheKey): CacheValue? {
        // An unknown key returns here before cleanup, so it does not advance the counter.
        val entries = entries[key] ?: return null
        return entries.firstNotNullOfOrNull { entry ->
            entry.reference.get()?.let { image ->
                CacheValue(
                    image = image,
                    parameters = entry.parameters,
                )
            }
        }.also { cleanup() }
    }

    /** Lazily clean up this cache to evict unused values. */
    fun cleanup() {
        // Counts 0 to 9 return early, so the sweep runs on the eleventh call since the last reset.
        if (accessCount++ < 10) return
        accessCount = 0

        val iterator = entries.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()
            // A list with zero or one entry is dropped when that entry is missing or its image has
            // been reclaimed.
            if (entries.size <= 1) {
                if (entries.singleOrNull()?.reference?.get() == null) {
                    iterator.remove()
                }
            } else {
                // Each removal shifts the remaining entries one index to the left.
                var removed = 0
                for (i in 0 until entries.size) {
                    // For [live, dead, dead, live], i=1 removes index 1, i=2 removes index 1
                    // again, and i=3 reads index 1, so each original entry is checked once.
                    val index = i - removed
                    if (entries[index].reference.get() == null) {
                        entries.removeAt(index)
                        removed++
                    }
                }
                if (entries.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    override fun clear() {
        accessCount = 0
        entries.clear()
    }

    /**
     * Drops all entries for the key and reports whether a list existed; the access counter is left
     * unchanged.
     */
    override fun remove(key: MemoryCacheKey) = entries.remove(key) != null

    override fun put(
        key: MemoryCacheKey,
        image: Image,
        parameters: Map<String, Any?>,
        timestamp: Long,
    ) {
        // getOrPut creates the list the first time a key is put.
        val entries = entries.getOrPut(key) { ArrayList() }
        val insertOrReplaceEntry = Entry(WeakReference(image), parameters, timestamp)
        if (entries.isNotEmpty()) {
            // Goes before the first entry that is not newer; an entry for the same image is replaced.
            for (index in entries.indices) {
                val entryToCompare = entries[index]
                // For timestamps [30, 20, 10], putting 20 lands at index 1, ahead of the old 20,
                // giving [30, 20, 20, 10]; if that old 20 holds the same image, it is overwritten
                // instead.
                if (timestamp >= entryToCompare.timestamp) {
                    if (entryToCompare.reference.get() === image) {
                        entries[index] = insertOrReplaceEntry
                    } else {
                        entries.add(index, insertOrReplaceEntry)
                    }
                    break
                }
                // Reached only when every entry is newer, so the new entry is appended as the
                // oldest.
                if (index == entries.lastIndex) entries += insertOrReplaceEntry
            }
        } else {
            entries += insertOrReplaceEntry
        }
        // put counts toward the same sweep as get.
        cleanup()
    }

    /**
     * The parameters stay strongly held even after the image is reclaimed; timestamp sets the
     * entry's place in its list.
     */
    class Entry(
        val reference: WeakReference<Image>,
        val parameters: Map<String, Any?>,
        val timestamp: Long,
    )
}
