/*
 * A single Function0 class that serves two click handlers, chosen by kind. target and source hold
 * the objects each handler needs.
 */
package folder.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.focus.FocusManager
import com.talvarex.dev.somethingwidgets.widgets.folder.AppsFolderConfigActivity

class FocusAndActionLambda(
    private val kind: Int,
    private val target: Any,
    private val source: Any
) : Function0<Unit> {
    override fun invoke() {
        // kind 0 opens the apps reorder screen, any other kind forwards the float value
        when (kind) {
            0 -> {
                val manager = target as FocusManager
                val activity = source as AppsFolderConfigActivity
                // Focus is cleared first, and then the reorder screen is started through the view
                // model's configuration call.
                manager.clearFocus()
                activity.baseViewModel.withConfiguration(OpenAppsReorderCoroutine(activity))
            }
            else -> {
                // The float is read at invoke time, so target receives the state's value at that
                // moment.
                val floatState = source as MutableFloatState
                (target as Function1<Float, Unit>).invoke(floatState.floatValue)
            }
        }
    }
}
