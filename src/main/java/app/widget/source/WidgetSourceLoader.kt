package app.widget.source

import app.photos.model.AspectRatio
import app.photos.model.NavigationItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import photowidget.storage.PhotoWidgetStorage

/**
 * What a photo widget draws: its photos, the one it shows, and how the photo is cut.
 */
data class PhotoConfig(
    val navigationItems: List<NavigationItem>,
    val selectedIndex: Int,
    val aspectRatio: AspectRatio,
    val shape: String,
    val cornerRadius: Float = 64f,
    val opacity: Float = 100f,
)

/**
 * Reads a photo widget's photos and settings from storage.
 */
class WidgetSourceLoader(private val storage: PhotoWidgetStorage) {

    fun observeConfig(appWidgetId: Int): Flow<PhotoConfig> = flow {
        emit(
            PhotoConfig(
                navigationItems = storage.loadPhotos(appWidgetId),
                selectedIndex = storage.getIndex(appWidgetId),
                aspectRatio = storage.getAspectRatio(appWidgetId),
                shape = storage.getShape(appWidgetId),
            )
        )
    }
}
