/*
 * Adds a picked directory to the widget: it shows loading, gives up with a clear-all message when
 * the directory can't be accessed, and otherwise persists the longer directory list and reloads
 * the folders.
 */
package app.photos

import android.net.Uri
import app.photos.model.ConfigUiState.ConfigEventAction
import kotlinx.coroutines.flow.update

internal suspend fun PhotoWidgetConfigureViewModel.dirPickedCoroutine(
    dirUri: Uri
) {
    state.update { it.copy(isLoading = true) }
    if (!storage.dirChecker.canAccess(dirUri)) {
        // isLoading must be reset on this early return, or the screen stays in its loading state.
        state.update {
            it.copy(
                messages = it.messages + ConfigEventAction.ClearAllAction,
                isLoading = false
            )
        }
        return
    }
    val dirUris = state.value.options.dirUris + dirUri
    storage.persistSelection(dirUris, appWidgetId)
    val folders = storage.loadFolders(appWidgetId)
    // Selected URIs become the full directory list, replacing any earlier selection.
    state.update { state ->
        state.copy(
            options = state.options.copy(
                selectedUris = dirUris,
                dirUris = dirUris,
                items = folders
            ),
            navigationItem = folders.firstOrNull(),
            isLoading = false,
            navigationItems = emptyList(),
        )
    }
}
