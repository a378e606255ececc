/*
 * Binds a callback to a target. Kind 0 passes the NavigationItem itself, and other kinds pass the
 * ShapeItem's id.
 */
package app.photos

import app.model.NavigationItem
import app.model.ShapeItem

class DeferredCall(
	val callback: (Any?) -> Unit,
	val target: Any?,
	val kind: Int,
) : () -> Unit {
	override fun invoke() {
		when (kind) {
			0 -> callback.invoke((target as NavigationItem))
			else -> callback.invoke((target as ShapeItem).id)
		}
	}
}
