/*
 * Room row placing a photo at one index of a widget, with one photo per index.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos.data

import androidx.room.Entity

@Entity(
    tableName = "photo_widget_order",
    primaryKeys = ["widgetId", "photoIndex"],
)
data class PhotoWidgetOrderDto(
    val widgetId: Int,
    val photoIndex: Int,
    val photoId: String,
)
