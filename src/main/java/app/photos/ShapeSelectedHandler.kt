/*
 * Forwards the chosen shape id to onSelected, then sets dismissState to false.
 */
package app.photos

import androidx.compose.runtime.MutableState

class ShapeSelectedHandler(
	val onSelected: (String) -> Unit,
	val dismissState: MutableState<Boolean>,
) : (String) -> Unit {
	override fun invoke(newShapeId: String): Unit {
		onSelected.invoke(newShapeId)
		dismissState.value = false
	}
}
