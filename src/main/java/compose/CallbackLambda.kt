/*
 * Routes one Function1 type to three behaviours chosen by idx, each casting the two captured
 * values and the argument to the types it expects: press tracking from motion events, applying a
 * picked ConfigMode, or forwarding to NavHostKt.x. Callers must pair idx with matching captured
 * types, or the casts throw ClassCastException.
 */
package compose

import android.view.MotionEvent
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import app.photos.CycleModePickerState
import app.photos.config.ConfigMode
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity
import kotlinx.coroutines.flow.update

// Shared callback; idx selects which of the captured-value handlers runs.
class CallbackLambda(
    private val idx: Int,
    private val first: Any,
    private val second: Any,
) : Function1<Any, Any> {
    /**
     * Puts the state first and the activity second, the order branch 1 casts them in.
     */
    constructor(activity: PhotosWidgetConfigActivity, state: MutableState<CycleModePickerState>) : this(
        1,
        state,
        activity,
    )

    override fun invoke(p1: Any): Any {
        return when (idx) {
            0 -> {
                val state = first as MutableState<Boolean>
                val onClick = second as () -> Unit
                val event = p1 as MotionEvent
                // Down sets the pressed flag; up clears it and then calls onClick; cancel clears
                // it without clicking. Other actions are ignored, yet the branch still returns
                // true.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        state.value = true
                    }

                    MotionEvent.ACTION_UP -> {
                        state.value = false
                        onClick()
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        state.value = false
                    }
                }
                true
            }

            1 -> {
                val activity = second as PhotosWidgetConfigActivity
                val state = first as MutableState<CycleModePickerState>
                val mode = p1 as ConfigMode
                // update applies the copy atomically, changing only options.mode and keeping the
                // rest of the options as they were.
                activity.mainViewModel.state.update { it.copy(options = it.options.copy(mode = mode)) }
                state.value = state.value.copyWithShow(false)
                Unit
            }

            else -> {
                val navController = first as NavHostController
                val context = second as LifecycleOwner
                val disposable = p1 as DisposableEffectScope
                NavHostKt.x(navController, context, disposable)
            }
        }
    }
}
