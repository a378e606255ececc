/*
 * Loads all widget configurations: it takes the database from service.scope.value and calls getAll
 * on its widgetConfigDao, setting stage to 1 first.
 */
package app.media

import com.talvarex.dev.somethingwidgets.core.media.MediaTrackingService

private class WidgetConfigurationsContinuation(
    @JvmField val service: MediaTrackingService
) {
    @JvmField var stage: Int = 0

    suspend fun invokeSuspend(): Any? {
        val db = service.scope.value
        val dao = db.widgetConfigDao
        stage = 1
        return dao.getAll()
    }
}
