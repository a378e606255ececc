package usecases

import app.photos.PhotoWidgetAlarmScheduler
import app.photos.model.PhotoFolder
import photomodel.PhotosConfig
import photowidget.storage.PhotoWidgetStorage

/**
 * Stores what the photos config screen set up and arms the widget's alarm for its next photo.
 */
class WidgetSaver(
    private val storage: PhotoWidgetStorage,
    private val alarmScheduler: PhotoWidgetAlarmScheduler,
) {
    suspend fun save(appWidgetId: Int, config: PhotosConfig) {
        // A folder's photos are listed from the folder; only picked photos have an order and files.
        if (storage.getSource(appWidgetId) == PhotoFolder.PHOTOS) {
            storage.saveOrder(appWidgetId, config.photos.map { it.id })
            storage.removePhotos(appWidgetId, config.removedPhotos.map { it.id })
            storage.deletePendingPhotos(appWidgetId)
        }
        alarmScheduler.scheduleAlarm(appWidgetId)
    }
}
