package photowidget.storage

import android.content.Context
import android.graphics.Bitmap
import app.widget.ImageRepository
import java.io.File

/**
 * Small copies of a widget's photos, for the configure screen's photo list.
 */
class PhotoWidgetThumbnailStorage(
    private val context: Context,
    private val imageRepository: ImageRepository,
) {
    private fun file(appWidgetId: Int, photoId: String): File =
        File(context.cacheDir, "photo_widget_thumbnails/$appWidgetId/$photoId")

    /**
     * Writes the thumbnail of [source] (anything the image loader reads); null when it can't be
     * decoded.
     */
    suspend fun save(appWidgetId: Int, photoId: String, source: Any): File? {
        val bitmap = imageRepository.loadImage(source, THUMBNAIL_SIZE) ?: return null
        val target = file(appWidgetId, photoId)
        target.parentFile?.mkdirs()
        target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return target
    }

    private companion object {
        const val THUMBNAIL_SIZE = 256
    }
}
