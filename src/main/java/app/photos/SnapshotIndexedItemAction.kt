package app.photos

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Looks up the item at a lazy-list index in [items] and applies [itemAction] to it.
 */
class SnapshotIndexedItemAction(
    private val itemAction: ItemKeyFunction,
    private val items: SnapshotStateList<Any?>,
) : (Int) -> Any? {
    /**
     * Reading the snapshot list registers a state read; out-of-range indices throw.
     */
    override fun invoke(index: Int): Any? =
        itemAction(items[index])
}
