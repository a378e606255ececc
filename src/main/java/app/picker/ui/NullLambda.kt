/*
 * Returns null for any argument; MultiAppListScope passes it to ItemIndexMapper for the content
 * type.
 */
package app.picker.ui

internal object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
