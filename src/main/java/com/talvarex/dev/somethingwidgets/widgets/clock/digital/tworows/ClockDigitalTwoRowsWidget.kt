/*
 * Shows the current hour and minutes as two centred rows of dot-matrix text over a tinted
 * background, and opens a clock app when tapped. The companion's updateNow writes a timestamp, a
 * theme name and a JSON configuration into each widget's preferences state and then asks Glance to
 * redraw. provideGlance reads those same three keys back while composing. When a key is missing it
 * falls back to the current time, the "Auto" theme and a default configuration for the widget id,
 * so a widget can draw before any update has run.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.tworows

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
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
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenClockAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2
import app.time.epochMillisToSystemDateTime
import app.time.getHourPattern
import app.widget.toId
import app.util.ColorFilterFactory

class ClockDigitalTwoRowsWidget : GlanceAppWidget() {

    /**
     * State lives in Preferences, so the keys written by updateAppWidgetState in updateNow are
     * what currentState returns here.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the widget's real size, which the text-size formula below
     * relies on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            val timestamp = preferences[PreferenceKeys.timestamp] ?: System.currentTimeMillis()
            // valueOf throws IllegalArgumentException if the stored name matches no ThemeMode2
            // constant.
            val theme = ThemeMode2.valueOf(preferences[PreferenceKeys.widgetTheme] ?: "Auto")
            val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // With no stored JSON, a default configuration is built for this widget id, serialised
            // and then parsed back, so both paths go through fromJson.
            val configuration = WidgetConfiguration.fromJson(
                preferences[PreferenceKeys.widgetConfig] ?: WidgetConfiguration.createDefault(widgetId).toJson()
            )
            // Text size is the smaller of two values: the padded height split over two rows, or
            // half the padded width scaled by 1.45. With 16dp padding, a 200x120dp widget gives
            // min((120-32)/2, (200-32)/2*1.45) = min(44, 121.8) = 44.
            val widgetSize = LocalSize.current
            val widgetContext = LocalContext.current
            // Text size that fits both rows into the widget's padded area
            val textSize = min((widgetSize.height - 2 * WidgetDimens.paddingLarge) / 2.0f, (widgetSize.width - 2 * WidgetDimens.paddingLarge) / 2.0f * 1.45f)
            val currentDateTime = epochMillisToSystemDateTime(timestamp)
            // The hour pattern comes from getHourPattern with the context, while minutes always
            // use the two-digit "mm" pattern.
            val hourFormat = DateTimeFormatter.ofPattern(getHourPattern(widgetContext))
            val timeFormat = DateTimeFormatter.ofPattern("mm")
            val hour = currentDateTime.format(hourFormat)
            val min = currentDateTime.format(timeFormat)

            Box(
                modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenClockAppAction>()),
                contentAlignment = Alignment.Center,
            ) {
                // The background fills the whole box and is tinted by a filter built from the
                // configuration, theme and context.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(configuration, theme, widgetContext)
                )
                // The column's padding is the same paddingLarge that the text-size formula
                // subtracts on each side.
                Column(
                    GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingLarge),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The dp number in textSize is reused as an sp value, and both rows share the
                    // same size, font and colour.
                    GlanceText(
                        text = hour,
                        fontRes = FontResources.led_dot_matrix,
                        fontSize = textSize.value.sp,
                        modifier = GlanceModifier
                            .fillMaxWidth(),
                        color = theme.textColor(widgetContext),
                        align = Paint.Align.CENTER,
                    )
                    GlanceText(
                        text = min,
                        fontRes = FontResources.led_dot_matrix,
                        fontSize = textSize.value.sp,
                        modifier = GlanceModifier
                            .fillMaxWidth(),
                        color = theme.textColor(widgetContext),
                        align = Paint.Align.CENTER,
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Returns true when at least one Glance id exists for this widget class.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val manager = GlanceAppWidgetManager(context)
            val widgetIds = manager.getGlanceIds(ClockDigitalTwoRowsWidget::class.java)
            return widgetIds.isEmpty().not()
        }

        suspend fun updateNow(context: Context) {
            // The Hilt entry point supplies the configuration store, because the companion object
            // gets no injection.
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val dao = entryPoint.widgetConfigurationStore()
            val manager = GlanceAppWidgetManager(context)
            val widgetIds = manager.getGlanceIds(ClockDigitalTwoRowsWidget::class.java)
            widgetIds.forEach { glanceId ->
                val widgetId = glanceId.toId(context, ClockDigitalTwoRowsWidget::class.java) ?: return@forEach
                val flowConfiguration = dao[widgetId]
                // Only the first emitted configuration is used, and a default replaces it if the
                // flow emits nothing or null.
                val configuration = flowConfiguration.firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
                // The state must be written before update, so the redraw reads the new timestamp,
                // theme and configuration.
                updateAppWidgetState(context, glanceId) { preferences ->
                    preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()
                    preferences[PreferenceKeys.widgetTheme] = configuration.themeName
                    preferences[PreferenceKeys.widgetConfig] = configuration.toJson()
                }
                // update re-runs provideGlance for this id, which then reads the state written
                // just above.
                ClockDigitalTwoRowsWidget().update(context, glanceId)
            }
        }
    }
}
