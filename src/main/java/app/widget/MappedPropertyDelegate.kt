/*
 * Adapts a read-only delegate on one receiver type to another, where mapper turns the outer
 * receiver into the inner one that the wrapped delegate reads.
 */
package app.widget

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class MappedPropertyDelegate<In : Any?, in Out : Any?, out T : Any?>(
    private val delegate: ReadOnlyProperty<In, T>,
    val mapper: Out.() -> In,
    val setter: (Out.(In) -> Unit)?,
) : ReadOnlyProperty<Out, T> {
    override fun getValue(thisRef: Out, property: KProperty<*>): T {
        val reducedRef = thisRef.mapper()
        return delegate.getValue(reducedRef, property)
    }
}
