/*
 * Declares the Room database at schema version 2, with no automatic migrations. It holds the photo
 * order and pending deletion tables and exposes two DAOs for them.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos.data

import androidx.room.Database
import androidx.room.RoomDatabase
import storage.PendingDeletionDao
import storage.PhotoWidgetOrderDao

@Database(
    entities = [PhotoWidgetOrderDto::class, PendingDeletionWidgetPhotoDto::class],
    version = 2,
    autoMigrations = [],
    exportSchema = true,
)
abstract class PhotoWidgetDatabase : RoomDatabase() {
    abstract fun photoWidgetOrderDao(): PhotoWidgetOrderDao
    abstract fun pendingDeletionDao(): PendingDeletionDao
}
