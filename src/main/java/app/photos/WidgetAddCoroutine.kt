/*
 * Calls PhotosWidget.updateAllWidgets with the activity's application context instead of passing
 * the activity itself.
 */
package app.photos

import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidget
import com.talvarex.dev.somethingwidgets.widgets.photos.PhotosWidgetConfigActivity

class WidgetAddCoroutine(val activity: PhotosWidgetConfigActivity) {
    suspend fun run() {
        val context = activity.applicationContext
        PhotosWidget.updateAllWidgets(context)
    }
}
