/*
 * Writes a WidgetConfiguration into widget preferences: a write timestamp, the config as JSON,
 * theme name, resolved primary color and creation time. It then hands the same preferences to an
 * optional extra ConfigStateUpdate.
 */
package app.glance.common

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration

 class ConfigStateWriter(
    private val data: WidgetConfiguration,
    private val context: Context,
    private val block: ConfigStateUpdate = ConfigStateUpdate { }
) : ConfigStateUpdate {

    override suspend fun invoke(data: MutablePreferences) {
        data[PreferenceKeys.timestamp] = System.currentTimeMillis()
        data[PreferenceKeys.widgetConfig] = this.data.toJson()
        data[PreferenceKeys.widgetTheme] = this.data.themeName
        data[PreferenceKeys.primaryColor] = this.data.resolvePrimaryColor(context)
        // Keeps the configuration's own creation time when present, otherwise stamps the current
        // time.
        data[PreferenceKeys.createdAt] =
            this.data.createdAt ?: System.currentTimeMillis()
        // Runs last, so the extra step can overwrite any key set above.
        block(data)
    }

}
