/*
 * Runs the three pending-deletion queries as prepared statements through performSuspending. The
 * read is read-only and runs outside a transaction; the two writes run in a writable transaction.
 * Each method prepares one statement, binds the widget id or row values, steps it, and closes it
 * in a finally block even when a step throws.
 */
package storage

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PendingDeletionWidgetPhotoDto

class PendingDeletionDao_Impl(private val database: RoomDatabase) : PendingDeletionDao {

    override suspend fun getPendingDeletionPhotos(widgetId: Int): List<PendingDeletionWidgetPhotoDto> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM pending_deletion_widget_photos WHERE widgetId = ?")
            try {
                statement.bindLong(1, widgetId.toLong())
                // Columns are looked up by name, so the column order of SELECT * does not matter;
                // a missing column throws.
                val widgetIdIndex = getColumnIndexOrThrow(statement, "widgetId")
                val photoIdIndex = getColumnIndexOrThrow(statement, "photoId")
                val timestampIndex = getColumnIndexOrThrow(statement, "deletionTimestamp")
                val result = mutableListOf<PendingDeletionWidgetPhotoDto>()
                // step() yields one row per call and returns false at the end, so a widget with no
                // pending photos gives an empty list.
                while (statement.step()) {
                    result.add(
                        PendingDeletionWidgetPhotoDto(
                            statement.getLong(widgetIdIndex).toInt(),
                            statement.getText(photoIdIndex),
                            statement.getLong(timestampIndex),
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

    /**
     * All rows go in within one transaction; an empty list writes nothing.
     */
    override suspend fun insert(photos: List<PendingDeletionWidgetPhotoDto>) =
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("INSERT OR REPLACE INTO `pending_deletion_widget_photos` (`widgetId`,`photoId`,`deletionTimestamp`) VALUES (?,?,?)")
            try {
                for (photo in photos) {
                    statement.bindLong(1, photo.widgetId.toLong())
                    statement.bindText(2, photo.photoId)
                    statement.bindLong(3, photo.deletionTimestamp)
                    statement.step()
                    // reset clears the finished step so the statement can be bound and run again
                    // for the next photo.
                    statement.reset()
                }
            } finally {
                statement.close()
            }
        }

    override suspend fun deleteByWidgetId(widgetId: Int) =
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM pending_deletion_widget_photos WHERE widgetId = ?")
            try {
                statement.bindLong(1, widgetId.toLong())
                statement.step()
                // Unit makes the block's value match the interface's Unit return. Deleting for a
                // widget with no rows changes nothing.
                Unit
            } finally {
                statement.close()
            }
        }
}
