/*
 * Removes a folder from the widget's stored folders and reloads the widget's photos from storage.
 * The state is then reset to those photos: the first one is selected, pending photos are cleared
 * and loading is turned off.
 */
package app.photos

import android.net.Uri
import app.widget.without
import kotlinx.coroutines.flow.update

suspend fun PhotoWidgetConfigureViewModel.removeDir(dirUri: Uri) {
    storage.run {
        val appWidgetId = getAppWidgetId()
        updateDirs(getDirs(appWidgetId).without(dirUri), appWidgetId)
        val photos = loadPhotos(getAppWidgetId())
        state.update {
            it.copy(
                options = it.options.copy(
                    dirs = state.value.options.dirs.without(dirUri),
                    photos = photos,
                ),
                selected = photos.firstOrNull(),
                loading = false,
                pendingPhotos = emptyList()
            )
        }
    }
}
