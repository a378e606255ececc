/*
 * With kIndex 0, store is treated as a ThemeMode2 callback; with any other index, store is passed
 * as a Bundle to NavDestinationImpl.a.
 */
package app.widgets.base

import android.os.Bundle
import androidx.navigation.internal.NavDestinationImpl
import app.glance.ThemeMode2

internal class OptionSelectionLambda(private val store: Any, private val kIndex: Int) :
    (String) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: String): Any? {
        return when (kIndex) {
            // valueOf throws IllegalArgumentException unless value exactly matches a ThemeMode2
            // constant name.
            0 -> {
                (store as (ThemeMode2) -> Unit).invoke(ThemeMode2.valueOf(value))
                Unit
            }
            else -> NavDestinationImpl.a(store as Bundle, value)
        }
    }
}
