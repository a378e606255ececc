/*
 * A ThemeMode2 callback that takes the value and does nothing.
 */
package app.photos

import app.glance.ThemeMode2

class IgnoreArgLambda : (ThemeMode2) -> Unit {
	override fun invoke(it: ThemeMode2): Unit { }
}
