/*
 * Draws the widget as a centred two-row clock, with hours above minutes over a tinted background,
 * sized from the widget's exact dimensions. provideGlance reads everything from the widget's
 * Preferences state: the stored timestamp, the theme name and the configuration JSON. The shown
 * time is therefore the stored timestamp, not the live clock, and it changes only when that state
 * is rewritten and the widget is redrawn. The companion's updateAll writes each instance's
 * configuration into that state and then calls update, so provideGlance composes again.
 */
package com.talvarex.dev.somethingwidgets.widgets.clock.digital.vertical

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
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
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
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
import app.widgets.base.PreferenceKeys
import kotlin.math.min
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToSystemDateTime
import app.time.getHourPattern
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory

class ClockDigitalVerticalWidget : GlanceAppWidget() {

    /**
     * State is a per-widget Preferences store: currentState reads it inside provideContent, and
     * updateAppWidgetState in updateAll writes to it.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize report the widget's actual size, so the text size below is
     * recomputed on every resize.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            val lastUpdated = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            // Falls back to the name "Auto" when no theme is stored; the stored string must match
            // a ThemeMode constant name exactly.
            val themeMode = ThemeMode.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val config = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig)
            )
            val localContext = LocalContext.current
            val widgetSize = LocalSize.current
            val widgetHeight = widgetSize.height
            val widgetWidth = widgetSize.width
            // Padding is taken off both sides of each dimension, matching the Column's padding
            // below, so text sizes come from the space the text actually gets.
            val paddingHeight = widgetHeight - (2 * WidgetDimens.paddingMedium)
            val paddingWidth = widgetWidth - (2 * WidgetDimens.paddingMedium)
            // Text size is limited by both the padded width and a quarter of the padded height
            val textSizeH = paddingWidth.value * 1.45f / 2f
            val textSizeV = paddingHeight.value / 4f
            // The smaller bound wins. For a padded width of 100 dp and a padded height of 160 dp,
            // textSizeH is 72.5 and textSizeV is 40, so 40 is used.
            val textSize = min(textSizeH, textSizeV)
            val time = epochMillisToSystemDateTime(lastUpdated)
            // Only the hour format comes from getHourPattern; minutes always use "mm", so 7
            // becomes "07".
            val hourTime = time.format(DateTimeFormatter.ofPattern(getHourPattern(localContext)))
            val minutesTime = time.format(DateTimeFormatter.ofPattern("mm"))
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .clickable(actionRunCallback<OpenClockAppAction>()),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_clock_digital_basic),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(config, themeMode, localContext, ColorFilter.Companion),
                )
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingMedium),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    GlanceText(
                        text = hourTime,
                        fontSize = textSize.sp,
                        fontRes = FontResources.led_dot_matrix,
                        color = themeMode.textColor(localContext),
                        align = Paint.Align.CENTER,
                        modifier = GlanceModifier
                            .height(textSize.dp)
                    )

                    Spacer(
                        modifier = GlanceModifier
                            .height(WidgetDimens.paddingSmall)
                    )

                    GlanceText(
                        text = minutesTime,
                        fontSize = textSize.sp,
                        fontRes = FontResources.led_dot_matrix,
                        color = themeMode.textColor(localContext),
                        align = Paint.Align.CENTER,
                        modifier = GlanceModifier
                            .height(textSize.dp)
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Returns true when at least one glance id exists for this widget class.
         */
        suspend fun hasAnyInstances(context: Context): Boolean {
            val glanceIds = context.getGlanceIds(ClockDigitalVerticalWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /** Stores the current configuration of every placed widget and redraws it. */
        suspend fun updateAll(context: Context) {
            val appEntryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            val manager = appEntryPoint.widgetConfigurationStore()
            for (glanceId in context.getGlanceIds(ClockDigitalVerticalWidget::class.java)) {
                // Instances whose glance id cannot be mapped to an app widget id are skipped.
                val appWidgetId = glanceId.toId(context, ClockDigitalVerticalWidget::class.java)
                    ?: continue
                // Only the first value from the store's flow is used; if none or null arrives, a
                // default configuration for this id is used.
                val config = manager.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)
                updateAppWidgetState(context, glanceId) { pref ->
                    pref[PreferenceKeys.widgetConfig] = config.toJson()
                    // UpdateNowPreferencesLambda runs on the same preferences, in the same state
                    // update, after the JSON is written.
                    UpdateNowPreferencesLambda(config)(pref)
                }
                // Redrawing after the state write lets provideGlance compose again with the new
                // JSON.
                ClockDigitalVerticalWidget().update(context, glanceId)
            }
        }
    }
}
