package app.widget.source

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidget
import photowidget.storage.PhotoWidgetStorage

/**
 * Keeps a photo widget on the host in step with its storage.
 */
class PhotoSyncHelper(
    private val context: Context,
    private val storage: PhotoWidgetStorage,
) {
    /**
     * Moves the widget on to its next photo (after the last, back to the first) and redraws it.
     */
    suspend fun update(appWidgetId: Int) {
        val count = storage.loadPhotos(appWidgetId).size
        if (count > 0) storage.saveIndex(appWidgetId, (storage.getIndex(appWidgetId) + 1) % count)
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(appWidgetId)
        // A new timestamp makes the widget load its photo again.
        updateAppWidgetState(context, glanceId) { it[PreferenceKeys.timestamp] = System.currentTimeMillis() }
        PhotosWidget().update(context, glanceId)
    }
}
