/*
 * Adds picked photos to the widget configuration. Every URI is copied in parallel, and the
 * successful copies are put in front of the state's photo list. When one to five copies succeed, a
 * crop of the first one is launched. The state's loading flag keeps two picks from overlapping.
 */
package app.photos

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import os.ConfigUiState
import os.NavigationItem

suspend fun PhotoWidgetConfigureViewModel.photoPicked(uris: List<Uri>) {
    // wait until a running load has finished
    while (state.value.loading) {
        delay(100)
    }
    state.update { it.copy(loading = true) }
    coroutineScope {
        val newPhotos = uris.map { uri ->
            async {
                photoCopy(uri)
            }
        }.awaitAll().filterNotNull()
        // Any dropped copy adds a RemoveItemAction event, and a null event adds nothing once
        // filterNotNull runs below.
        val event = if (newPhotos.size < uris.size) ConfigUiState.ConfigEventAction.RemoveItemAction else null
        val shouldCrop = newPhotos.isNotEmpty() && newPhotos.size <= 5
        state.update { currentState ->
            val photos = newPhotos + currentState.options.photos
            currentState.copy(
                options = currentState.options.copy(photos = photos),
                selected = currentState.selected ?: photos.firstOrNull(),
                loading = false,
                pendingPhotos = if (shouldCrop) newPhotos else emptyList(),
                events = (currentState.events + event).filterNotNull()
            )
        }
        if (shouldCrop) {
            val photo = newPhotos.first()
            // This is launched in viewModelScope, so photoPicked returns without waiting for the
            // crop to finish.
            viewModelScope.launch {
                this@photoPicked.requestCrop(photo)
            }
        }
    }
}

private suspend fun PhotoWidgetConfigureViewModel.photoCopy(uri: Uri): NavigationItem? {
    // Reads the widget id before switching to IO; a null result from copyPhoto is what photoPicked
    // drops.
    return with(storage.photoFiles) {
        val appWidgetId = getAppWidgetId()
        withContext(Dispatchers.IO) {
            uri.copyPhoto(appWidgetId)
        }
    }
}
