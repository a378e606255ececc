/*
 * Renders a two-column lockscreen clock, hours and minutes, from each instance's Glance preference
 * state. The stored timestamp sets the time shown, the stored theme sets the text colour, and the
 * exact widget size sets text size and column width. The companion's updateNow writes each
 * instance's configuration into that same preference state before asking Glance to redraw it. That
 * write must come first, because rendering reads only what is already stored.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.lockscreen.fourdotzero.light

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceTextV2
import app.util.ConfigurationLoader
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.ui.main.FontResources
import app.widget.AppWidgetIds
import java.time.format.DateTimeFormatter
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToSystemDateTime
import app.time.getHourPattern
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import calendar.preview.PreferenceReader
import app.widget.getFontRatio
import app.glance.common.ConfigStateWriter

class ClockDigitalLockscreenLightWidget : GlanceAppWidget() {
    /**
     * currentState in provideGlance reads this per-instance Preferences store, which is also where
     * updateAppWidgetState writes.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the instance's real size, which baseSize is computed from.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val timestamp: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            // When no theme is stored, the value is "Auto"; valueOf throws if the stored string
            // matches no ThemeMode constant.
            val theme: ThemeMode = prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
                .let { ThemeMode.valueOf(it) }
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configJson = ConfigurationLoader.loadJson(WidgetConfiguration, widgetId, prefs, PreferenceKeys.widgetConfig)
            val config = WidgetConfiguration.fromJson(configJson)

            val glanceContext = LocalContext.current
            val size = LocalSize.current

            // A quarter of the width, capped by the height, rounded to whole dp
            val baseSize = min(size.width.value / 4f, size.height.value).roundToInt().toFloat()
            // Each column is two base units wide, so both columns together take about the full
            // width; for example, a 200x60 dp widget gives a base of 50 and two 100 dp columns.
            val textWidth = baseSize * 2.0f

            val font = FontResources.futuristic_armour
            // The font's ratio scales the base, so the glyph size follows the widget size.
            val fontSize = getFontRatio(glanceContext, font) * baseSize
            val localTime = epochMillisToSystemDateTime(timestamp)
            // getHourPattern supplies the hour pattern from the context, while minutes are always
            // two digits.
            val hourText = localTime.format(DateTimeFormatter.ofPattern(getHourPattern(glanceContext)))
            val minuteText = localTime.format(DateTimeFormatter.ofPattern("mm"))

            // A tap anywhere on the row runs OpenClockAppAction.
            Row(
                modifier = GlanceModifier
                    .fillMaxSize().clickable(actionRunCallback<OpenClockAppAction>()),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ALIGN_OPPOSITE pushes the hour toward the row's centre, and ALIGN_NORMAL on the
                // minute does the same from the other side, so the two values meet in the middle.
                GlanceTextV2(
                    text = hourText,
                    fontRes = font,
                    fontSize = fontSize,
                    modifier = GlanceModifier.fillMaxHeight().width(textWidth.dp),
                    color = theme.textColor(glanceContext),
                    alignment = Layout.Alignment.ALIGN_OPPOSITE,
                    width = textWidth.roundToInt()
                )
                GlanceTextV2(
                    text = minuteText,
                    fontRes = font,
                    fontSize = fontSize,
                    modifier = GlanceModifier.fillMaxHeight().width(textWidth.dp),
                    color = theme.textColor(glanceContext),
                    alignment = Layout.Alignment.ALIGN_NORMAL,
                    width = textWidth.roundToInt()
                )
            }
        }
    }

    companion object {
        /**
         * Returns true as soon as at least one Glance id exists for this widget class.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return GlanceAppWidgetManager(context)
                .getGlanceIds(ClockDigitalLockscreenLightWidget::class.java)
                .isNotEmpty()
        }

        suspend fun updateNow(context: Context) {
            // The configuration store is taken from the Hilt entry point through the application
            // context.
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val widgetDataSource = entryPoint.widgetConfigurationStore()

            val glanceIds = context.getGlanceIds(ClockDigitalLockscreenLightWidget::class.java)

            // An id that cannot be mapped is skipped, and later ids are still
            // refreshed.
            glanceIds.forEach { id ->
                val appWidgetId = id.toId(context, ClockDigitalLockscreenLightWidget::class.java)
                    ?: return@forEach

                // Only the first emitted value is used; if the flow ends without one, a default
                // configuration for this id is used instead.
                val config: WidgetConfiguration = widgetDataSource.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)

                // The configuration goes into this instance's preferences before update, so the
                // next render reads it.
                updateAppWidgetState(context, id) { prefs ->
                    ConfigStateWriter(config, context)(prefs)
                }

                // update redraws only this id; the new widget object only serves to start that
                // redraw.
                ClockDigitalLockscreenLightWidget().update(context, id)
            }
        }
    }
}
