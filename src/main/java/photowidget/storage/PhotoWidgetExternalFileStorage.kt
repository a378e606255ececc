package photowidget.storage

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID

/**
 * The photos picked for a widget, copied into the app's external files (one folder per widget), so
 * the widget keeps them after the picker's grant is gone.
 */
class PhotoWidgetExternalFileStorage(private val context: Context) {

    private fun widgetDir(appWidgetId: Int): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "photo_widget/$appWidgetId")

    fun file(appWidgetId: Int, photoId: String): File = File(widgetDir(appWidgetId), photoId)

    /**
     * Copies [uri] into the widget's folder; the new file's name (the photo id), or null when the
     * photo can't be read.
     */
    fun copyPhoto(appWidgetId: Int, uri: Uri): String? {
        val photoId = "${UUID.randomUUID()}.png"
        val target = file(appWidgetId, photoId)
        target.parentFile?.mkdirs()
        val input = try {
            context.contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            null
        } ?: return null
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return photoId
    }

    fun delete(appWidgetId: Int, photoId: String) {
        file(appWidgetId, photoId).delete()
    }
}
