/*
 * Switches the options to the given source and reloads the widget's folders, resetting navigation
 * to the first loaded folder.
 */
package app.photos

import app.photos.model.PhotoFolder
import kotlinx.coroutines.flow.update

internal suspend fun PhotoWidgetConfigureViewModel.changeSourceCoroutine(
    source: PhotoFolder
) {
    // Folders load before the update, so the state changes only once.
    val folders = storage.loadFolders(appWidgetId)
    state.update { state ->
        state.copy(
            options = state.options.copy(
                folder = source,
                items = folders
            ),
            navigationItem = folders.firstOrNull(),
            navigationItems = emptyList(),
        )
    }
}
