/*
 * Turns a row index into callback(items[index]); an index outside items throws.
 */
package app.picker.ui

internal class ItemIndexMapper(
    private val callback: (AppInfo) -> Any?,
    private val items: List<AppInfo>
) : (Int) -> Any? {

    override fun invoke(p1: Int): Any? {
        val item = items[p1]
        return callback(item)
    }
}
