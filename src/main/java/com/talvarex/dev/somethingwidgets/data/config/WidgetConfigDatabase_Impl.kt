/*
 * Concrete Room database for widget configurations. It supplies the open delegate for the schema,
 * an invalidation tracker that watches only the WidgetConfiguration table, and a DAO that is built
 * lazily and bound to this database. It declares no auto migrations, and clearing empties that
 * single table.
 */
package com.talvarex.dev.somethingwidgets.data.config

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import widget.db.WidgetConfigOpenDelegate
import widget.db.WidgetConfigurationDao
import widget.db.WidgetConfigDaoImpl
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class WidgetConfigDatabase_Impl : WidgetConfigDatabase() {
    /**
     * The DAO is created on the first getWidgetConfigDao call and reused after that. Because lazy
     * is synchronized by default, concurrent first calls share one instance.
     */
    private val dao: Lazy<WidgetConfigurationDao> = lazy {
        WidgetConfigDaoImpl(this)
    }


    protected override fun createOpenDelegate(): RoomOpenDelegateMarker = WidgetConfigOpenDelegate(this)

    /**
     * Public wrapper that passes an open connection to the base class's internal tracker setup.
     */
    fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // With empty shadow and view maps, only the WidgetConfiguration table itself is observed
        // for changes.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "WidgetConfiguration")
    }

    public override fun clearAllTables() {
        // Passes false as the foreign key flag and names the only table to clear.
        super.performClear(false, "WidgetConfiguration")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The DAO is registered with an empty list, so no type converters are required for it.
        _typeConvertersMap.put(WidgetConfigurationDao::class, emptyList())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun getWidgetConfigDao(): WidgetConfigurationDao = dao.value
}
