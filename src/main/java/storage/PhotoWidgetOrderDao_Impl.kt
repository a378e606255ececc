/*
 * Reads and rewrites a widget's photo order as prepared statements through performSuspending.
 * getWidgetOrder returns rows sorted by photoIndex. replaceWidgetOrder deletes all of the widget's
 * rows and inserts the new list in the same writable transaction, so the delete and the inserts
 * commit together.
 */
package storage

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetOrderDto

class PhotoWidgetOrderDao_Impl(private val database: RoomDatabase) : PhotoWidgetOrderDao {

    override suspend fun getWidgetOrder(widgetId: Int): List<PhotoWidgetOrderDto> =
        performSuspending(database, true, false) { connection ->
            val statement = connection.prepare("SELECT * FROM photo_widget_order WHERE widgetId = ? ORDER BY photoIndex")
            try {
                // The widget id fills the one placeholder. ORDER BY photoIndex makes list position
                // follow the stored index, so indexes 0, 1 and 2 come back in that order whatever
                // order they were written in.
                statement.bindLong(1, widgetId.toLong())
                val widgetIdIndex = getColumnIndexOrThrow(statement, "widgetId")
                val photoIndexIndex = getColumnIndexOrThrow(statement, "photoIndex")
                val photoIdIndex = getColumnIndexOrThrow(statement, "photoId")
                val result = mutableListOf<PhotoWidgetOrderDto>()
                while (statement.step()) {
                    result.add(
                        PhotoWidgetOrderDto(
                            statement.getLong(widgetIdIndex).toInt(),
                            statement.getLong(photoIndexIndex).toInt(),
                            statement.getText(photoIdIndex),
                        )
                    )
                }
                result
            } finally {
                statement.close()
            }
        }

    override suspend fun replaceWidgetOrder(widgetId: Int, order: List<PhotoWidgetOrderDto>) =
        performSuspending(database, false, true) { connection ->
            val delete = connection.prepare("DELETE FROM photo_widget_order WHERE widgetId = ?")
            // Removing the old rows first means a shorter new order leaves no leftovers: replacing
            // three photos with two leaves only indexes 0 and 1.
            try {
                delete.bindLong(1, widgetId.toLong())
                delete.step()
            } finally {
                delete.close()
            }
            val insert = connection.prepare("INSERT OR REPLACE INTO `photo_widget_order` (`widgetId`,`photoIndex`,`photoId`) VALUES (?,?,?)")
            try {
                // Each row is bound from the item's own fields. If two items share a widget and
                // photoIndex, INSERT OR REPLACE keeps only the later one.
                for (item in order) {
                    insert.bindLong(1, item.widgetId.toLong())
                    insert.bindLong(2, item.photoIndex.toLong())
                    insert.bindText(3, item.photoId)
                    insert.step()
                    insert.reset()
                }
            } finally {
                insert.close()
            }
        }
}
