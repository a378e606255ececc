/*
 * Function object that ignores its argument and always returns null.
 */
package pickers.ui

object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
