/*
 * Draws a home-screen widget that shows a large "35" over "mm", with a two-line caption below it,
 * and opens the camera app when tapped. provideGlance reads the widget's stored preferences,
 * including theme, caption text and configuration JSON. It derives text sizes from the rendered
 * widget size and hands them to the private composables. updateAllWidgets writes fresh
 * configuration into each placed widget's state before asking it to redraw, so the next
 * provideGlance call reads the new values.
 */
package com.talvarex.dev.somethingwidgets.widgets.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.talvarex.dev.somethingwidgets.core.intents.OpenCameraAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlin.math.min
import kotlinx.coroutines.flow.firstOrNull
import com.talvarex.dev.somethingwidgets.R
import app.glance.ThemeMode2 as ThemeMode
import app.widgets.base.PreferenceKeys
import app.widget.WidgetDimens
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory

class CameraLauncherWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the widget's actual size, which drives every text size
     * computed below.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // Reading state inside provideContent recomposes the content whenever the widget's
            // preferences change.
            val prefs = currentState<Preferences>()
            val timestamp = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            // valueOf throws IllegalArgumentException if the stored string is not the name of a
            // ThemeMode constant; "Auto" is used only when the key is missing.
            val themeMode = ThemeMode.valueOf(prefs.getPreference<String>(PreferenceKeys.widgetTheme, "Auto"))
            val counterLabel = prefs.getPreference(PreferenceKeys.counterName, context.getString(R.string.default_camera_launcher_label))

            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // The raw configuration is loaded by app widget id and this widget's preferences, then
            // parsed into the object that drives the background tint.
            val loadedConfig = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig)
            val widgetConfiguration = WidgetConfiguration.fromJson(loadedConfig)
            val size = LocalSize.current
            // maxSize is the shorter side minus the extra-large padding on both sides.
            val maxSize = min(size.width.value, size.height.value) - (WidgetDimens.paddingXLarge.value * 2)
            // For positive maxSize the first term always wins, since 1/2.125 ≈ 0.47 is below
            // 0.725. For maxSize 120, height is min(56.47, 87) = 56.47.
            val height = min(maxSize / 2.125f, 1.45f * maxSize / 2f)
            // For positive maxSize, height/3.75 works out to about 0.125·maxSize, below the
            // 0.1875·maxSize cap. For maxSize 120, width is min(15.06, 22.5) = 15.06.
            val width = min(height / (450 / 120f), maxSize * 1.5f / 8)
            val clickableModifier = GlanceModifier
                .fillMaxSize()
                .background(
                    imageProvider = ImageProvider(R.drawable.background_widget_light),
                    colorFilter = ColorFilterFactory.create(
                        widgetConfiguration,
                        themeMode,
                        context,
                        ColorFilter
                    )
                )

            // The click handler covers the whole tinted area, so a tap anywhere runs
            // OpenCameraAppAction.
            Box(
                modifier = clickableModifier.clickable(actionRunCallback<OpenCameraAppAction>()),
                contentAlignment = Alignment.Center
            ) {
                CameraWidgetComposable(height, width, context, counterLabel, themeMode)
            }
        }
    }

    companion object {
        /**
         * Returns true as soon as the manager knows at least one instance of this widget class.
         */
        suspend fun hasPlacedWidgets(context: Context): Boolean {
            val widgetManager = GlanceAppWidgetManager(context)
            val glanceIds = widgetManager.getGlanceIds(CameraLauncherWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * Any exception inside the loop ends the whole refresh silently, so widgets after a
         * failing one are not updated.
         */
        suspend fun updateAllWidgets(context: Context) {
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            // Failures while refreshing the widgets are ignored
            runCatching {
                val glanceIds = context.getGlanceIds(CameraLauncherWidget::class.java)
                glanceIds.forEach { id ->
                    val appWidgetId = id.toId(context, CameraLauncherWidget::class.java) ?: return@forEach
                    // Only the first value emitted by the store's flow is used. If the flow
                    // completes empty, a default configuration for this id is built instead.
                    val widgetConfiguration = entryPoint.widgetConfigurationStore().get(appWidgetId)
                        .firstOrNull()
                        ?: WidgetConfiguration.createDefault(appWidgetId)
                    // The state is written before update is called, so that the redraw reads the
                    // new configuration and label defaults.
                    updateWidgetState(
                        context = context,
                        id = id,
                        configuration = widgetConfiguration,
                        block = { preferences ->
                            DefaultCameraLabelInitializer(widgetConfiguration, context).initialize(preferences)
                        }
                    )
                    CameraLauncherWidget().update(context, id)
                }
            }
        }

        @Composable
        @GlanceComposable
        private fun ColumnScope.CameraWidgetScopeComposable(
            height: Float,
            width: Float,
            context: Context,
            counterLabel: String,
            themeMode: ThemeMode
        ) {
            // Wrapping the number block in a Box makes its Row and Column overlap instead of
            // stacking.
            Box {
                buildContentColumn(height, themeMode, context)
            }
            // The weighted spacer absorbs the leftover height and pushes the caption to the bottom
            // of the column.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Column(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(start = WidgetDimens.paddingMedium),
                content = { buildLabelColumn(width, themeMode, context, counterLabel) }
            )
        }

        @Composable
        private fun CameraWidgetComposable(
            height: Float,
            width: Float,
            context: Context,
            counterLabel: String,
            themeMode: ThemeMode
        ) {
            // Padding is asymmetric, with a small start inset but extra-large end and bottom
            // insets.
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(
                        start = WidgetDimens.paddingSmall,
                        top = WidgetDimens.paddingMedium,
                        end = WidgetDimens.paddingXLarge,
                        bottom = WidgetDimens.paddingXLarge
                    ),
                content = { CameraWidgetScopeComposable(height, width, context, counterLabel, themeMode) }
            )
        }

        @Composable
        private fun buildContentColumn(
            height: Float,
            themeMode: ThemeMode,
            context: Context
        ) {
            Row {
                // Indents "35" by 7.5% of the text height, about 4.2 dp when height is 56.47.
                Spacer(modifier = GlanceModifier.width((0.075f * height).dp))
                // Font size in sp follows the user's font scale, while the box height in dp does
                // not. Above a scale of 1, the glyphs can outgrow their box.
                GlanceText(
                    text = "35",
                    R.font.lora_regular,
                    modifier = GlanceModifier.height(height.dp),
                    fontSize = height.sp,
                    color = themeMode.textColor(context),
                    align = Paint.Align.LEFT
                )
            }
            Column {
                // Because the parent Box overlays children, "mm" starts 0.6·height down, about
                // 33.9 dp for height 56.47, and overlaps the lower part of "35" without the
                // indent.
                Spacer(modifier = GlanceModifier.height((0.6f * height).dp))
                GlanceText(
                    text = "mm",
                    R.font.lora_regular,
                    modifier = GlanceModifier.height(height.dp),
                    fontSize = height.sp,
                    color = themeMode.textColor(context),
                    align = Paint.Align.LEFT
                )
            }
        }

        @Composable
        @GlanceComposable
        private fun ColumnScope.buildLabelColumn(
            width: Float,
            themeMode: ThemeMode,
            context: Context,
            counterLabel: String
        ) {
            // Each caption line is sized to width in both font size and box height, so the two
            // lines stack tightly.
            GlanceText(
                counterLabel, R.font.led_dot_matrix,
                fontSize = width.sp,
                modifier = GlanceModifier.height(width.dp),
                color = themeMode.textColor(context),
                align = Paint.Align.LEFT
            )
            // Kotlin's lowercase() is locale-invariant, so the translated word is lowercased by
            // root rules regardless of the device language.
            GlanceText(
                context.getString(R.string.photo).lowercase(), R.font.led_dot_matrix,
                fontSize = width.sp,
                modifier = GlanceModifier.height(width.dp),
                color = themeMode.textColor(context),
                align = Paint.Align.LEFT
            )
        }
    }
}
