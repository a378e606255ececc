/*
 * Room row marking one widget's photo for deletion; widget id and photo id together form the key.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos.data

import androidx.room.Entity

@Entity(tableName = "pending_deletion_widget_photos", primaryKeys = ["widgetId", "photoId"])
data class PendingDeletionWidgetPhotoDto(
    val widgetId: Int,
    val photoId: String,
    val deletionTimestamp: Long,
)
