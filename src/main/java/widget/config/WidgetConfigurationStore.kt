/*
 * Declares suspend save, load and update operations for WidgetConfiguration keyed by widget id,
 * plus an indexing get that returns a Flow of nullable configurations.
 */
package widget.config

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.coroutines.flow.Flow

interface WidgetConfigurationStore {
    suspend fun saveConfiguration(configuration: WidgetConfiguration)
    suspend fun loadConfiguration(widgetId: Int): WidgetConfiguration?
    suspend fun updateConfiguration(configuration: WidgetConfiguration)
    operator fun get(widgetId: Int): Flow<WidgetConfiguration?>
}
