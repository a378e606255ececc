/*
 * One lambda type serves two roles, chosen by arity. Arity 0 copies scale and alpha states onto a
 * graphics layer. Any other arity forwards a drag offset and clears the dragging flag.
 */
package folder.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class FolderGraphicsLambda(
    val p1: Any,
    val p2: State<*>,
    val arity: Int
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (arity) {
        0 -> {
            val scale = p1 as State<*>
            val alpha = p2
            val scope = p as GraphicsLayerScope
            // One scale value drives both axes, so 1.2 enlarges width and height by 20% each.
            scope.scaleX = (scale.value as Number).toFloat()
            scope.scaleY = (scale.value as Number).toFloat()
            scope.alpha = (alpha.value as Number).toFloat()
            Unit
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val updateDragOffset = p1 as (Float) -> Unit
            @Suppress("UNCHECKED_CAST")
            val isDraggingState = p2 as MutableState<Boolean>
            // The offset is forwarded before dragging is marked false.
            updateDragOffset.invoke(p as Float)
            isDraggingState.value = false
            Unit
        }
    }
}
