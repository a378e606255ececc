/*
 * Checks how ConfigurationLoader.loadJson fills in a missing widget config. With no stored
 * preference it builds JSON for a default that has the requested id and is not complete. With a
 * stored value it returns that JSON unchanged.
 */
package app.util

import android.app.Application
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.preferencesOf
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigurationLoaderTest {

    @Test
    fun emptyStateGivesTheUnconfiguredDefaultOfTheWidget() {
        val json = ConfigurationLoader.loadJson(WidgetConfiguration, 7, emptyPreferences(), PreferenceKeys.widgetConfig)
        val config = WidgetConfiguration.fromJson(json)
        assertEquals(7, config.widgetId)
        assertFalse(config.isConfigurationComplete)

        // Marking the stored config complete makes it differ from the default, so an equal result
        // can only have come from the preferences.
        val stored = WidgetConfiguration.createDefault(7).copy(isConfigurationComplete = true).toJson()
        val prefs = preferencesOf(PreferenceKeys.widgetConfig to stored)
        assertEquals(stored, ConfigurationLoader.loadJson(WidgetConfiguration, 7, prefs, PreferenceKeys.widgetConfig))
    }
}
