package app.photos

/**
 * Looks up the item at a lazy-list index in [items] and applies [action] to it.
 */
class IndexedItemAction(
    private val action: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when index lies outside items.
     */
    override fun invoke(index: Int): Any? = action(items[index])
}
