/*
 * A shared function object that returns null for every argument.
 */
package app.picker.ui

object NullLambda2 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
