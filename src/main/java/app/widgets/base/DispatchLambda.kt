/*
 * Bundles three unrelated actions into one (Any?) -> Unit class: clearing a boolean state, storing
 * a chosen category on the activity, and placing a measured child at the origin.
 */
package app.widgets.base

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import com.talvarex.dev.somethingwidgets.MainActivity
import com.talvarex.dev.somethingwidgets.ui.WidgetCategory

// Shared single-argument callback; kind selects which action runs on the payload.
class DispatchLambda(
    private val payload: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A payload or argument of the wrong type makes its cast throw ClassCastException. Any
        // kind other than 0 or 1, such as 2, places the child.
        when (kind) {
            0 -> {
                // The argument is ignored, so any call sets the flag to false.
                val isOpen = payload as MutableState<Boolean>
                isOpen.value = false
            }
            1 -> {
                val activity = payload as MainActivity
                val category = p1 as WidgetCategory
                activity.pendingWidget.value = category
            }
            else -> {
                val placeable = payload as Placeable
                val scope = p1 as Placeable.PlacementScope
                with(scope) {
                    placeable.place(0, 0)
                }
            }
        }
    }
}
