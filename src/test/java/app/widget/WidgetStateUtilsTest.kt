/*
 * Checks that updateWidgetState writes a widget's config, theme, timestamp and extra values into
 * that widget's Glance preferences, where they can be read back by id. Id 5 is bound on the shadow
 * AppWidgetManager so that GlanceAppWidgetManager can map it to a GlanceId before the update runs.
 */
package app.widget

import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import calendar.preview.PreferenceReader
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetStateUtilsTest {

    @Test
    fun theWidgetReadsBackWhatTheUpdateWroteForItsId() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(context, "test.Receiver") }
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(5, info)
        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(5)
        val config = WidgetConfiguration.createDefault(5).copy(themeName = "Dark", isConfigurationComplete = true)

        // The lambda adds a key beyond the config, and the last assertion reads its value back.
        updateWidgetState(context, glanceId, config) { it[PreferenceKeys.batteryPercentage] = 80 }

        val prefs = getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId)
        val widgetId = AppWidgetIds.getAppWidgetId(context, glanceId)
        assertEquals(5, widgetId)
        // The whole config must equal the one written, so every field survives the JSON round trip
        // through the stored preference.
        assertEquals(config, WidgetConfiguration.fromJson(ConfigurationLoader.loadJson(WidgetConfiguration, widgetId, prefs, PreferenceKeys.widgetConfig)))
        assertEquals("Dark", prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
        // The timestamp only has to be positive, since its exact value depends on the clock.
        assertTrue(PreferenceReader.read(prefs, PreferenceKeys.timestamp) > 0)
        assertEquals(80, prefs[PreferenceKeys.batteryPercentage])
    }
}
