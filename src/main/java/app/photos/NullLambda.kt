/*
 * One shared function that returns null for any argument.
 */
package app.photos

object NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
