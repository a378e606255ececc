/*
 * Converts an input by kind: kind 0 returns a NavigationItem's key, and any other kind passes a
 * NavDestination to NavGraph.Companion.a.
 */
package app.photos

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph

internal class NavItemMapper(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> (input as NavigationItem).key
            else -> NavGraph.Companion.a(input as NavDestination)
        }
    }
}
