package pickers.ui

// Maps a list position to a value derived from the item at that position.
class IndexedItemLambda(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    /**
     * index must lie within items, or List.get throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
