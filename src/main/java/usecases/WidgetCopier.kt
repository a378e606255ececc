package usecases

import android.net.Uri
import app.photos.model.PhotoFolder
import app.widget.source.PhotoConfig
import app.widget.source.WidgetSourceLoader
import java.io.File
import kotlinx.coroutines.flow.first
import photowidget.storage.PhotoWidgetStorage

/**
 * Gives a photo widget the settings and photos of another one (duplicating or restoring a widget).
 */
class WidgetCopier(
    private val sourceLoader: WidgetSourceLoader,
    private val storage: PhotoWidgetStorage,
) {
    /** Copies [fromId] into [toId]; the copy's config. */
    suspend fun copy(fromId: Int, toId: Int): PhotoConfig {
        val source = storage.getSource(fromId)
        storage.saveSource(toId, source)
        storage.saveDirs(toId, storage.getDirs(fromId))
        storage.saveMode(toId, storage.getMode(fromId))
        storage.saveAspectRatio(toId, storage.getAspectRatio(fromId))
        storage.saveShape(toId, storage.getShape(fromId))
        if (source == PhotoFolder.PHOTOS) {
            storage.addPhotos(toId, storage.loadPhotos(fromId).mapNotNull { it.imageUrl }.map { Uri.fromFile(File(it)) })
        }
        return sourceLoader.observeConfig(toId).first()
    }
}
