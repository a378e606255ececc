package storage

import androidx.room.Dao
import androidx.room.Query
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetOrderDto

@Dao
interface PhotoWidgetOrderDao {
    /**
     * The widget's photos in display order.
     */
    @Query("SELECT * FROM photo_widget_order WHERE widgetId = :widgetId ORDER BY photoIndex")
    suspend fun getWidgetOrder(widgetId: Int): List<PhotoWidgetOrderDto>

    /**
     * Drops the widget's old order and stores [order] in its place, in one transaction.
     */
    suspend fun replaceWidgetOrder(widgetId: Int, order: List<PhotoWidgetOrderDto>)
}
