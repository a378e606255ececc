/*
 * Keeps one shared instance, created when the object is first accessed.
 */
package encoding

object InstanceHolder {
    val instance = I3.a_2()
}
