/*
 * Configures a Json builder for widget configuration data by first referencing
 * WidgetConfiguration's companion object and then enabling ignoreUnknownKeys and lenient parsing.
 */
package widget.config

import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.serialization.json.JsonBuilder

class WidgetConfigurationJsonBuilder : (JsonBuilder) -> Unit {
    override fun invoke(jsonBuilder: JsonBuilder) {
        // Forces initialization of WidgetConfiguration's companion object
        WidgetConfiguration.Companion
        jsonBuilder.ignoreUnknownKeys = true
        jsonBuilder.isLenient = true
    }
}
