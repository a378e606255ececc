/*
 * Handles the add action on the photos widget configuration screen. It reads the main view model's
 * state once, checks the option items and the app widget id, and then does one of two things: it
 * appends a single event to the state's event list, or it launches the add-widget work in the view
 * model's scope.
 */
package app.photos

import androidx.lifecycle.viewModelScope
import app.model.ConfigUiState
import app.model.ConfigUiState.ConfigEventAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity
import kotlinx.coroutines.launch

class AddButtonClickCoroutine(val activity: PhotosWidgetConfigActivity) {
    suspend fun run(config: WidgetConfiguration) {
        val viewModel = activity.getMainViewModel()
        val state = viewModel.state
        val currentState = state.value
        // The branches below test this one snapshot of options, and AddWidgetCoroutine receives
        // the same snapshot. Each retry loop, though, re-reads state.value.
        val options = currentState.options
        
        // Missing items or a missing widget id are reported as events; otherwise the widget is added.
        if (options.items.isEmpty() && viewModel.getAppWidgetId() == 0) {
            var oldValue: ConfigUiState
            var newState: ConfigUiState
            // Retries until compareAndSet succeeds. If another update lands between the read and
            // the write, the copy is rebuilt from the newer value, so no other events are lost.
            do {
                oldValue = state.value
                val s = oldValue
                newState = s.copy(events = s.events + ConfigEventAction.ClearAll)
            } while (!state.compareAndSet(oldValue, newState))
        } else if (options.items.isEmpty()) {
            var oldValue: ConfigUiState
            var newState: ConfigUiState
            do {
                oldValue = state.value
                val s = oldValue
                newState = s.copy(events = s.events + ConfigEventAction.ToggleItemAction)
            } while (!state.compareAndSet(oldValue, newState))
        } else if (viewModel.getAppWidgetId() == 0) {
            var oldValue: ConfigUiState
            var newState: ConfigUiState
            do {
                oldValue = state.value
                val s = oldValue
                newState = s.copy(events = s.events + ConfigEventAction.Options(options))
            } while (!state.compareAndSet(oldValue, newState))
        } else {
            // Launched in viewModelScope rather than run inline, so this function returns without
            // waiting and the work is bound to the view model's lifetime.
            viewModel.viewModelScope.launch {
                AddWidgetCoroutine(viewModel, currentState).run()
            }
        }
    }
}
