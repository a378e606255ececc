/*
 * Runs one of two actions, chosen by kind. Kind 0 maps the current source to a PhotoFolder, saves
 * it for this widget id, launches the source change on the view model's scope and resets the outer
 * UI state. Any other kind calls a on the target's d, passing the target and the Ref's element.
 */
package app.photos

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class ConfigActionRunner(
    private val kind: Int,
    private val target: Any,
    private val extra: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = target as PhotosWidgetConfigActivity
                val outerUiState = extra as MutableState<PhotoConfigUiState>
                val viewModel = activity.mainViewModel
                // Ordinal 0 gives DIRECTORY and 1 gives PHOTOS, and any other ordinal throws.
                val folder = when (viewModel.state.value.options.source.ordinal) {
                    0 -> PhotoFolder.DIRECTORY
                    1 -> PhotoFolder.PHOTOS
                    else -> throw NoWhenBranchMatchedException()
                }
                viewModel.storage.saveSource(viewModel.appWidgetId, folder)
                viewModel.viewModelScope.launch(block = ChangeSourceCoroutine(viewModel, folder))
                outerUiState.value = PhotoConfigUiState(purposeVisible = false, null, emptyList())
            }

            else -> (target as O5.l).d.a(target, (extra as Ref.ObjectRef<O5.v_2>).element)
        }
    }
}
