/*
 * Maps an index to transform(items[index]), so an index outside the list fails on the lookup.
 */
package app.picker.ui

class IndexedItemLambda(private val transform: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
