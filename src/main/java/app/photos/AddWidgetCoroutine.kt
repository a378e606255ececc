/*
 * Saves the widget's options under its id, then queues a message carrying that id for the screen.
 */
package app.photos

import app.photos.model.ConfigUiState
import app.photos.model.ConfigUiState.ConfigEventAction
import kotlinx.coroutines.flow.update

internal suspend fun PhotoWidgetConfigureViewModel.addWidgetCoroutine(config: ConfigUiState) {
    saver.save(
        appWidgetId,
        config.options
    )
    state.update {
        it.copy(
            messages = it.messages + ConfigEventAction.SetAppWidgetIdMessage(appWidgetId)
        )
    }
}
