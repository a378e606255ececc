/*
 * Static helpers that build a ConstraintSet from selector functions, compare nullable values and
 * pick the larger of two Dp values.
 */
package util.compare

import androidx.compose.ui.unit.Dp

public object Comparisons {

    @JvmStatic
    public fun <T : Any> ConstraintSetOf(vararg elements: (T) -> Comparable<*>?): ConstraintSet {
        require(elements.size > 0)
        return ConstraintSet(elements)
    }

    // nulls sort before any other value
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    public fun <T : Comparable<*>> compareTo(a: T?, b: T?): Int {
        return when {
            a === b -> 0
            // For a = null and b = 5 this returns -1. Two nulls are caught by the identity check
            // first and give 0.
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any>).compareTo(b)
        }
    }

    @JvmStatic
    public fun max(a: Dp, b: Dp): Comparable<Dp> {
        return if (a >= b) a else b
    }

}
