/*
 * Describes schema version 2 of the photo widget database to Room. It creates and drops the two
 * tables, stamps the identity hash, hooks the invalidation tracker on open, and checks each table
 * against its expected columns and keys during validation. Room drives all the calls:
 * createAllTables runs on a fresh file, onPreMigrate runs before migrations, and onValidateSchema
 * decides whether an opened database may be used.
 */
package storage

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetDatabase_Impl

/**
 * Schema version 2 of photos.db: the widgets' photo order and the photos waiting to be deleted.
 */
class OpenDelegate(val database: PhotoWidgetDatabase_Impl) :
    RoomOpenDelegate(2, "857b4250db1d177b2ab7977de94aba7a", "857b4250db1d177b2ab7977de94aba7a") {
    /**
     * Both data tables use composite primary keys. The order table holds one photo per index for a
     * widget, and the deletion table holds one entry per photo id for a widget. The hash written
     * to room_master_table in row 42 is the same string given to the constructor, so the two must
     * change together.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo_widget_order` (`widgetId` INTEGER NOT NULL, `photoIndex` INTEGER NOT NULL, `photoId` TEXT NOT NULL, PRIMARY KEY(`widgetId`, `photoIndex`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_deletion_widget_photos` (`widgetId` INTEGER NOT NULL, `photoId` TEXT NOT NULL, `deletionTimestamp` INTEGER NOT NULL, PRIMARY KEY(`widgetId`, `photoId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '857b4250db1d177b2ab7977de94aba7a')")
    }

    /**
     * room_master_table stays in place; only the two data tables are dropped.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `photo_widget_order`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_deletion_widget_photos`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Registers the open connection with the database's invalidation tracker, so writes
        // through the DAOs can notify observers of these tables.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // The fourth Column argument is the column's position in the primary key, with zero for
        // none. widgetId 1 and photoIndex 2 mirror PRIMARY KEY(widgetId, photoIndex), while
        // photoId is 0.
        val orderColumns = mutableMapOf(
            "widgetId" to Column("widgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "photoIndex" to Column("photoIndex", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY),
            "photoId" to Column("photoId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val orderInfo = TableInfo("photo_widget_order", orderColumns, mutableSetOf<ForeignKey>(), mutableSetOf<Index>())
        val orderExisting = TableInfo.read(connection, "photo_widget_order")
        // Any difference in name, type, nullability or key position fails validation. The check
        // stops at the first table that differs, so the pending-deletion table is not examined in
        // that case.
        if (orderInfo != orderExisting) {
            return ValidationResult(false, "photo_widget_order(com.talvarex.dev.somethingwidgets.widgets.photos.data.PhotoWidgetOrderDto).\n Expected:\n$orderInfo\n Found:\n$orderExisting")
        }
        val pendingColumns = mutableMapOf(
            "widgetId" to Column("widgetId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "photoId" to Column("photoId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY),
            "deletionTimestamp" to Column("deletionTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val pendingInfo = TableInfo("pending_deletion_widget_photos", pendingColumns, mutableSetOf<ForeignKey>(), mutableSetOf<Index>())
        val pendingExisting = TableInfo.read(connection, "pending_deletion_widget_photos")
        if (pendingInfo != pendingExisting) {
            return ValidationResult(false, "pending_deletion_widget_photos(com.talvarex.dev.somethingwidgets.widgets.photos.data.PendingDeletionWidgetPhotoDto).\n Expected:\n$pendingInfo\n Found:\n$pendingExisting")
        }
        return ValidationResult(true, null)
    }
}
