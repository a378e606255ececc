package photomodel

import android.net.Uri
import app.photos.model.AspectRatio

/**
 * A photo of a photo widget being configured: [path] is its file (or the uri of a folder's photo);
 * [cropping] marks the photo the crop screen is working on.
 */
data class Photo(
    val id: String,
    val path: String?,
    val cropping: Boolean = false,
    val updatedAt: Long = 0L,
)

/**
 * The settings the photos config screen edits.
 */
data class PhotosConfig(
    val photos: List<Photo> = emptyList(),
    val removedPhotos: List<Photo> = emptyList(),
    val sortingMode: Boolean = false,
    val label: String = "",
    val scale: Float = 1f,
)

/**
 * The photos config screen's state: the settings, the photo shown, the photos still to crop, the
 * ids of the removed photos and the events the screen has yet to act on.
 */
data class PhotosConfigState(
    val config: PhotosConfig = PhotosConfig(),
    val selectedPhoto: Photo? = null,
    val cropQueue: List<Photo> = emptyList(),
    val removedPhotoIds: Set<String> = emptySet(),
    val events: List<Event> = emptyList(),
) {
    sealed interface Event {
        data object ImportError : Event
        data object TooManyPhotos : Event
        data class Crop(val source: Uri, val destination: Uri, val aspectRatio: AspectRatio) : Event
        data object ActivityTask : Event
        data class WidgetAdded(val appWidgetId: Int) : Event
        data object MissingPhotos : Event
        data object Close : Event
    }
}
