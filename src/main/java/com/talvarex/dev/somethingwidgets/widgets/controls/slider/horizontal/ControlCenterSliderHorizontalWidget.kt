/*
 * Draws a horizontal pill of three ringer-mode toggles (silent, vibrate, normal) and highlights
 * the one matching the device's current ringer mode. provideGlance reads the instance's stored
 * preferences, loads its configuration, and shows a not-configured prompt until that configuration
 * is complete. Otherwise it derives every size from the instance's exact size and the theme colors
 * from preferences. The companion object reports whether any instance is placed, and writes fresh
 * configuration into every instance's state before redrawing it.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls.slider.horizontal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import di.AppEntryPoint
import app.glance.ThemeMode2
import app.ui.main.DrawableResources
import app.util.ConfigurationLoader
import device.getRingerMode
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.firstOrNull
import widgets.controlcenter.slider.ToggleCellView
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import calendar.preview.PreferenceReader
import app.widget.parseHexColor
import app.widgets.base.WidgetNotConfigured
import app.widget.updateWidgetState

class ControlCenterSliderHorizontalWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report each instance's real size, which all of the layout math
     * below depends on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            // The configuration is looked up by the numeric app widget id, together with the
            // current preferences state.
            val config = WidgetConfiguration.fromJson(ConfigurationLoader.loadJson(WidgetConfiguration, widgetId, preferences, PreferenceKeys.widgetConfig))

            // Returning here skips the rest of the layout, so an unfinished instance only shows
            // the prompt that points to the configuration activity.
            if (!config.isConfigurationComplete) {
                WidgetNotConfigured(BaseControlCenterConfigActivity::class.java.name)
                return@provideContent
            }

            val timestamp: Long = PreferenceReader.read(preferences, PreferenceKeys.timestamp)

            // Theme and color setup
            val themeMode = ThemeMode2.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // When no color is stored, the given default string is parsed instead.
            val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()

            // Calculate dynamic sizes; the row height is capped at a third of the longer side
            val widgetSize = LocalSize.current
            // For a 300x90 dp widget this is min(90, 100) = 90, and for a 150x150 square it is
            // min(150, 50) = 50.
            val minDimension = min(min(widgetSize.width, widgetSize.height), max(widgetSize.width, widgetSize.height) / 3)
            val maxDimension = max(widgetSize.width, widgetSize.height)

            // With minDimension 90, toggleSize is 72, spacing 25.2, borderSize 36 and wholeSize 36
            // + 216 = 252, so a 300 wide widget gets (300 - 252) / 2 = 24 padding. Because
            // wholeSize is 2.8 times minDimension and minDimension is at most a third of
            // outerWidth, the padding is never negative.
            val toggleSize = minDimension * 0.8f
            val spacing = toggleSize * 0.35f
            val toggles = 3
            val borderSize = minDimension * 0.4f
            val wholeSize = (borderSize + (toggleSize * toggles))
            val outerWidth = maxDimension
            val innerWidth = wholeSize
            val leftRightPadding = (outerWidth - innerWidth) / 2

            // The result is compared against 0, 1 and 2 below to mark silent, vibrate or normal as
            // selected, so any other value selects no cell.
            val currentIndex = getRingerMode(context)

            val backgroundColor = themeMode.backgroundColor(context)
            val wColor = themeMode.textColor(context)

            // The oval background is tinted with the theme text color, while the cells get the
            // primary and theme background colors.
            Row(
                modifier = GlanceModifier.height(minDimension).fillMaxWidth()
                    .background(
                        ImageProvider(DrawableResources.background_oval_widget),
                        colorFilter = ColorFilter.tint(ColorProvider(wColor))
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Spacing is passed as a raw float rather than Dp.
                ToggleCellView(
                    GlanceModifier.defaultWeight(),
                    toggleSize,
                    DrawableResources.sounf_off,
                    spacing.value,
                    primaryColor,
                    backgroundColor,
                    "silent",
                    currentIndex == 0
                )
                // Spacers also take defaultWeight, so they share the row width with the cells
                // instead of keeping a fixed gap.
                Spacer(GlanceModifier.defaultWeight().size(leftRightPadding))
                ToggleCellView(
                    GlanceModifier.defaultWeight(),
                    toggleSize,
                    DrawableResources.sound_vibrate,
                    spacing.value,
                    primaryColor,
                    backgroundColor,
                    "vibrate",
                    currentIndex == 1
                )
                Spacer(GlanceModifier.defaultWeight().size(leftRightPadding))
                ToggleCellView(
                    GlanceModifier.defaultWeight(),
                    toggleSize,
                    DrawableResources.sound_on,
                    spacing.value,
                    primaryColor,
                    backgroundColor,
                    "normal",
                    currentIndex == 2
                )
            }
        }
    }

    companion object {
        /**
         * True as soon as at least one instance of this widget type is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return GlanceAppWidgetManager(context)
                .getGlanceIds(ControlCenterSliderHorizontalWidget::class.java)
                .isNotEmpty()
        }

        // Stores the current configuration of every instance and redraws it; failures are ignored
        suspend fun update(context: Context) {
            // The whole loop sits inside one runCatching, so an exception on one instance also
            // skips every instance after it.
            runCatching {
                val appContext = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                context.getGlanceIds(ControlCenterSliderHorizontalWidget::class.java)
                    .forEach { glanceId ->
                        val widgetId = glanceId.toId(context, ControlCenterSliderHorizontalWidget::class.java) ?: return@forEach
                        // Only the first value emitted by the store is used, and a default
                        // configuration for this id is created if the store emits nothing.
                        val config = appContext.widgetConfigurationStore()[widgetId].firstOrNull()
                            ?: WidgetConfiguration.createDefault(widgetId)
                        // The state must be written before the redraw, so that provideGlance reads
                        // the new configuration through currentState.
                        updateWidgetState(context, glanceId, config) { }
                        // A fresh instance is enough to trigger the redraw, since rendering reads
                        // only per-id state and the class keeps no other fields.
                        ControlCenterSliderHorizontalWidget().update(context, glanceId)
                    }
            }
        }
    }
}
