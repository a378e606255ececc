/*
 * Applies one of three conversions to its argument, picked by kIndex; any index other than 0 or 1
 * passes the value through.
 */
package app.widgets.base

import androidx.navigation.NavDestination
import androidx.navigation.internal.NavGraphImpl
import passthrough.PassThroughValue
import usecase.UseCaseScope

internal class NavigationArgumentLambda(private val kIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kIndex) {
            0 -> {
                // Only the cast's type check matters here; null or another type makes the cast
                // throw.
                value as UseCaseScope
                Unit
            }
            1 -> NavGraphImpl.a(value as NavDestination)
            // Passes the value through unchanged
            else -> value as PassThroughValue
        }
    }
}
