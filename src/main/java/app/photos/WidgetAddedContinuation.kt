/*
 * Persists a newly added widget. It first calls storage.restoreWidget with restoreFromIdState when
 * that is set, then saves the state's folders under this widget's id.
 */
package app.photos

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun PhotoWidgetConfigureViewModel.widgetAdded() {
    // finish saving even if the caller gets cancelled
    withContext(NonCancellable) {
        restoreFromIdState?.let { lockScreenRestoreFromId ->
            storage.restoreWidget(lockScreenRestoreFromId)
        }
        storage.saveFolders(getAppWidgetId(), state.value.folders)
    }
}
