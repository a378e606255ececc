/*
 * Supplies the concrete Room database. Each DAO implementation is built lazily once and then
 * reused. Clearing and invalidation tracking both name the same two tables, and opening is handed
 * to OpenDelegate.
 */
package com.talvarex.dev.somethingwidgets.widgets.photos.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import storage.OpenDelegate
import storage.PendingDeletionDao
import storage.PendingDeletionDao_Impl
import storage.PhotoWidgetOrderDao
import storage.PhotoWidgetOrderDao_Impl

class PhotoWidgetDatabase_Impl : PhotoWidgetDatabase() {
    /**
     * Synchronized lazy creation gives concurrent callers one shared DAO instance, built only on
     * first use.
     */
    private val reflectedDaoInitializer: Lazy<PhotoWidgetOrderDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PhotoWidgetOrderDao_Impl(this)
    }

    override fun photoWidgetOrderDao(): PhotoWidgetOrderDao = reflectedDaoInitializer.value

    private val pendingDeletionDaoInitializer: Lazy<PendingDeletionDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PendingDeletionDao_Impl(this)
    }

    override fun pendingDeletionDao(): PendingDeletionDao = pendingDeletionDaoInitializer.value

    override fun clearAllTables() {
        // The false argument is Room's has-foreign-keys flag, which matches entities that declare
        // none.
        super.performClear(false, "photo_widget_order", "pending_deletion_widget_photos")
    }

    /**
     * Both DAOs map to empty lists, so Room expects no type converters for either.
     */
    override fun getRequiredTypeConverterClasses(): Map<kotlin.reflect.KClass<*>, List<kotlin.reflect.KClass<*>>> {
        return mapOf(
            PendingDeletionDao::class to emptyList(),
            PhotoWidgetOrderDao::class to emptyList(),
        )
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<kotlin.reflect.KClass<out AutoMigrationSpec>> {
        return mutableSetOf()
    }

    /**
     * Returns an empty list, in line with the empty autoMigrations array, so no automatic
     * migration steps are produced.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val mutableList = mutableListOf<Migration>()
        return mutableList
    }

    override fun createOpenDelegate(): RoomOpenDelegateMarker = OpenDelegate(this)

    /**
     * The first map holds shadow tables and the second holds views, and both are empty. Only the
     * two named tables are observed for change notifications.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val mutableMap = mutableMapOf<String, String>()
         val mutableMap2 = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this,
            mutableMap,
            mutableMap2,
            "photo_widget_order",
            "pending_deletion_widget_photos"
        )
    }

    /**
     * Lets OpenDelegate, which is no subclass, start the invalidation tracker.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)
}
