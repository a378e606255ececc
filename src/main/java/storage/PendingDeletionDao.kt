/*
 * Room queries for each widget's list of photos waiting to be deleted, with each row keyed by
 * widget and photo id.
 */
package storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PendingDeletionWidgetPhotoDto

@Dao
interface PendingDeletionDao {
    @Query("SELECT * FROM pending_deletion_widget_photos WHERE widgetId = :widgetId")
    suspend fun getPendingDeletionPhotos(widgetId: Int): List<PendingDeletionWidgetPhotoDto>

    /**
     * Because the key is (widgetId, photoId), inserting a photo already listed for that widget
     * replaces its row and timestamp.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(photos: List<PendingDeletionWidgetPhotoDto>)

    @Query("DELETE FROM pending_deletion_widget_photos WHERE widgetId = :widgetId")
    suspend fun deleteByWidgetId(widgetId: Int)
}
