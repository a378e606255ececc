package widget.db

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.coroutines.flow.Flow
import widget.config.WidgetConfigurationStore

/**
 * Room implementation of [WidgetConfigurationStore].
 *
 * Bridges the generic [WidgetConfigurationStore] interface to Room DAO calls,
 * adding sensible defaults when no configuration exists for a given widget.
 *
 * @param dao The Room DAO for [WidgetConfiguration] persistence.
 */
class RoomWidgetConfigRepository(
    val dao: WidgetConfigurationDao
) : WidgetConfigurationStore {
    /**
     * Save a specific configuration directly.
     */
    override suspend fun saveConfiguration(config: WidgetConfiguration) {
        // dao.insert performs INSERT OR REPLACE, so this either creates the row or overwrites
        // every column of it.
        dao.insert(config)
    }

    /**
     * Load existing configuration or create a default one.
     * If no configuration exists for this widget, a default configuration is created
     * (but not persisted - it's just returned for immediate use).
     */
    override suspend fun loadConfiguration(widgetId: Int): WidgetConfiguration {
        // This never returns null, unlike get(), which emits null while no row exists.
        return dao.findByWidgetId(widgetId) ?: WidgetConfiguration.createDefault(widgetId)
    }

    /**
     * Update configuration.
     */
    override suspend fun updateConfiguration(config: WidgetConfiguration) {
        // dao.update performs UPDATE OR ABORT, so a widgetId with no stored row is left unwritten.
        dao.update(config)
    }

    /**
     * Observe configuration changes as a reactive Flow.
     * Delegates directly to the Room DAO flow which emits whenever the
     * WidgetConfiguration table changes.
     */
    override fun get(widgetId: Int): Flow<WidgetConfiguration?> = dao.get(widgetId)
}
