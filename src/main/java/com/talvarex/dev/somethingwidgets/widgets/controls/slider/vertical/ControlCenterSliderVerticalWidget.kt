/*
 * Draws a narrow vertical pill of three ringer-mode buttons (silent, vibrate and normal) with the
 * current mode highlighted, sized from the exact widget size. The companion's updateAll loads each
 * placed instance's stored configuration, or a default, writes it into that instance's state and
 * asks it to redraw. provideGlance then reads that state back as JSON and shows a not-configured
 * prompt until setup is complete. Once setup is complete, it derives the theme colors, the accent
 * color and all dimensions before laying out the column.
 */
package com.talvarex.dev.somethingwidgets.widgets.controls.slider.vertical

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.RequiresApi
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import device.getRingerMode
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.controls.BaseControlCenterConfigActivity
import app.widget.slider.ToggleCellView as RingerModeButton
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2 as WidgetTheme
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.widget.parseHexColor
import app.widgets.base.WidgetNotConfigured

class ControlCenterSliderVerticalWidget : GlanceAppWidget() {
    companion object {
        suspend fun updateAll(context: Context) {
            // Any exception from the store, the id lookup or the update ends the loop for the
            // remaining ids and is discarded, so callers never see a failure.
            runCatching {
                val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                context.getGlanceIds(ControlCenterSliderVerticalWidget::class.java).forEach { glanceId ->
                    // A glance id without a widget id is skipped
                    val widgetId = glanceId.toId(context, ControlCenterSliderVerticalWidget::class.java) ?: return@forEach
                    // Only the first emission of the store's flow is taken; an empty flow or a
                    // null value falls back to a default configuration for this widget id.
                    var configuration = entryPoint.widgetConfigurationStore().get(widgetId).firstOrNull()
                    if (configuration == null) {
                        configuration = WidgetConfiguration.createDefault(widgetId)
                    }
                    // The state is written before update() so the redraw that follows reads this
                    // configuration; the empty block adds no further changes.
                    updateWidgetState(context, glanceId, configuration) { }
                    ControlCenterSliderVerticalWidget().update(context, glanceId)
                }
            }
        }

        suspend fun hasWidgets(context: Context): Boolean {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = manager.getGlanceIds(ControlCenterSliderVerticalWidget::class.java)
            return glanceIds.isNotEmpty()
        }
    }

    /**
     * Exact mode makes LocalSize report each instance's actual size, which the dimension math
     * below depends on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            // Remembered so the id lookup is not repeated on every recomposition.
            val appWidgetId = remember { GlanceAppWidgetManager(context).getAppWidgetId(id) }
            // With no stored JSON, a default for this widget id is serialized and parsed back, so
            // both paths go through fromJson.
            val configuration = WidgetConfiguration.fromJson(
                preferences[PreferenceKeys.widgetConfig]
                    ?: WidgetConfiguration.createDefault(appWidgetId).toJson()
            )
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(BaseControlCenterConfigActivity::class.java.name)
                return@provideContent
            }
            // The value is read but not used
            preferences[PreferenceKeys.timestamp] ?: 0L
            // The stored theme name goes through valueOf, so it must match an enum constant; Auto
            // is used when nothing is stored.
            val theme = WidgetTheme.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val accentColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val size = LocalSize.current
            // Width of the slider: the short side, but at most a third of the long side
            val width = min(min(size.width, size.height), max(size.width, size.height) / 3f)
            // Continuing 100 by 300 dp: icons are 80 dp with 28 dp padding, the three buttons take
            // 240 dp, content is 40 + 240 = 280 dp, and each spacer gets (300 - 280) / 2 = 10 dp.
            val iconSize = 0.8f * width
            val iconPadding = 0.35f * iconSize
            val buttonsHeight = 3 * iconSize
            val contentHeight = 0.4f * width + buttonsHeight
            val spacerSize = (max(size.width, size.height) - contentHeight) / 2f
            val ringerMode = getRingerMode(context)
            val backgroundColor = theme.backgroundColor(context, configuration.resolveDarkModeStyle())
            val contentColor = theme.textColor(context)
            Column(
                modifier = GlanceModifier.width(width).fillMaxHeight().background(
                    ImageProvider(R.drawable.background_oval_widget),
                    colorFilter = ColorFilter.tint(ColorProvider(backgroundColor)),
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // From top to bottom the buttons are silent, vibrate and normal, each marked
                // active when getRingerMode returns 0, 1 or 2 respectively; buttons and spacers
                // share the height by equal weight.
                RingerModeButton(GlanceModifier.defaultWeight(), iconSize, R.drawable.sounf_off, iconPadding, accentColor, contentColor, "silent", ringerMode == 0)
                Spacer(GlanceModifier.defaultWeight().size(spacerSize))
                RingerModeButton(GlanceModifier.defaultWeight(), iconSize, R.drawable.sound_vibrate, iconPadding, accentColor, contentColor, "vibrate", ringerMode == 1)
                Spacer(GlanceModifier.defaultWeight().size(spacerSize))
                RingerModeButton(GlanceModifier.defaultWeight(), iconSize, R.drawable.sound_on, iconPadding, accentColor, contentColor, "normal", ringerMode == 2)
            }
        }
    }
}
