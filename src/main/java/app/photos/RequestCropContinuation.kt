/*
 * Prepares a crop of one photo. Storage returns the crop and source URIs, and the photo with the
 * matching URI becomes the only selected one. A CropResult event that carries the current aspect
 * ratio is then appended to the events.
 */
package app.photos

import kotlinx.coroutines.flow.update
import os.ConfigUiState
import os.NavigationItem

suspend fun PhotoWidgetConfigureViewModel.requestCrop(photo: NavigationItem) {
    storage.run {
        val (cropUri, uri) = photoFiles.crop(getAppWidgetId(), photo)
        state.update {
            val photos = it.options.photos.map { item ->
                item.copy(selected = item.uri == photo.uri)
            }
            it.copy(
                options = it.options.copy(
                    photos = photos
                ),
                events = it.events + ConfigUiState.ConfigEventAction.CropResult(
                    cropUri, uri,
                    aspectRatio = it.options.aspectRatio
                ),
            )
        }
    }
}
