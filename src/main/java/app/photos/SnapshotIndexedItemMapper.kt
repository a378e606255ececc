package app.photos

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Looks up the item at a lazy-list index in [items] and applies [itemMapper] to it.
 */
class SnapshotIndexedItemMapper(
    private val itemMapper: (Any?) -> Any?,
    private val items: SnapshotStateList<Any?>,
) : (Int) -> Any? {
    /**
     * Reading the snapshot list registers a state read; out-of-range indices throw.
     */
    override fun invoke(index: Int): Any? =
        itemMapper(items[index])
}
