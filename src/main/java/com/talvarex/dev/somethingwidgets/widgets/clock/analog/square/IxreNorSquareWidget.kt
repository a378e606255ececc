/*
 * Draws a square analog clock widget by laying out a SquareAnalogClockView off-screen and showing
 * a bitmap of it. provideGlance takes theme, tick visibility and minute-hand color from the Glance
 * preferences state, and the dark-mode style from a JSON configuration. updateNow is the writer of
 * that state. For each placed instance it loads the stored configuration, or a default, and writes
 * the keys. Only after that does it call update, so the next render sees the new values.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.analog.square

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.graphics.toArgb
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.action.clickable
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.ui.views.SquareAnalogClockView
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlin.math.min
import kotlinx.coroutines.flow.first
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2 as ThemeMode
import app.widget.captureView
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widget.dpToPxInt

class IxreNorSquareWidget : GlanceAppWidget() {
    /**
     * Preferences state lets currentState<Preferences>() in provideGlance read the keys that
     * updateNow writes through updateAppWidgetState.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode gives LocalSize the real size of each layout, so the bitmap is rendered at the
     * size it is shown.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val updateTime: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            // "Auto" is used only when the key is absent; a stored string that names no ThemeMode
            // constant makes valueOf throw IllegalArgumentException.
            val theme = ThemeMode.valueOf(
                prefs.getPreference(
                    PreferenceKeys.widgetTheme, "Auto"
                )
            )
            // The default hex color applies only when no primaryColor has been written for this
            // instance yet.
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val showTicks = prefs.getPreference(PreferenceKeys.showClockTicks, true)
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig)
            )

            Box(
                GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenClockAppAction>())
            ) {
                val size = LocalSize.current
                // The smaller side keeps the clock square. For example, 200×120 dp gives 120 dp,
                // which dpToPxInt then converts to a pixel count for both dimensions.
                val sizePx: Int = min(size.width.value, size.height.value).toInt()
                    .dpToPxInt()
                // The clock is drawn by a regular view, laid out off-screen and shown as a bitmap
                val view = SquareAnalogClockView(context)
                view.theme = theme
                view.darkModeStyle = configuration.resolveDarkModeStyle()
                view.showTicks = showTicks
                view.minuteHandColor = primaryColor.toArgb()
                view.layoutParams = LinearLayout.LayoutParams(sizePx, sizePx)
                // A view that was never measured and laid out has zero size, so both steps must
                // finish before captureView runs.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(sizePx, View.MeasureSpec.EXACTLY)
                )
                view.layout(0, 0, sizePx, sizePx)
                Image(
                    ImageProvider(captureView(view)),
                    "Clock face",
                    GlanceModifier.fillMaxSize()
                )
            }
        }
    }

    companion object {
        /**
         * Returns true when at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val widgetIds = context.getGlanceIds(IxreNorSquareWidget::class.java
            )
            return widgetIds.isNotEmpty()
        }

        suspend fun updateNow(context: Context) {
            val configurationStore = EntryPointAccessors
                .fromApplication<AppEntryPoint>(context.applicationContext)
                .widgetConfigurationStore()
            // Each placed instance is handled separately, so every widget gets its own stored
            // configuration.
            context.getGlanceIds(IxreNorSquareWidget::class.java).forEach { id ->
                // Skips a widget whose id can't be resolved
                val appWidgetId = id.toId(context, IxreNorSquareWidget::class.java)
                    ?: return@forEach
                // first() takes the store's current value. A null result means nothing is stored
                // for this id, and the default configuration is used instead.
                val configuration = configurationStore.get(appWidgetId).first()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                // The state must be written before the update call below; otherwise the redraw
                // would read the old values.
                updateAppWidgetState(context, id) { prefs ->
                    prefs.set(PreferenceKeys.timestamp, System.currentTimeMillis())
                    prefs.set(PreferenceKeys.widgetTheme, configuration.themeName)
                    prefs.set(PreferenceKeys.showClockTicks, configuration.showClockTicks)
                    prefs.set(PreferenceKeys.primaryColor, configuration.resolvePrimaryColor(context))
                }
                // update re-runs provideGlance for this id only, using the state just written.
                IxreNorSquareWidget().update(context, id)
            }
        }
    }
}
