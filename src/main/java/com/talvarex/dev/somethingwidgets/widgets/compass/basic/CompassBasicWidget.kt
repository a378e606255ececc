/*
 * Draws a compass home-screen widget with Glance, using values kept in each widget's Preferences:
 * configuration JSON, theme name, primary colour and a serialized CompassState. provideGlance
 * reads these on every composition. It then draws a tinted circular background, a dial rotated
 * against the stored rotation once the compass has started, and a fixed arrow whose tint shows the
 * compass status. Tapping the widget runs TriggerCompassUpdatesAction. The companion functions
 * write new compass state into every placed instance's preferences and then call update, so the
 * next composition sees it.
 */
package com.talvarex.dev.somethingwidgets.widgets.compass.basic

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import android.util.Size
import androidx.annotation.RequiresApi
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.TriggerCompassUpdatesAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.compass.CompassBasePremiumConfigActivity
import app.glance.common.GlanceTextV2
import app.glance.common.RotatedImage
import app.widgets.base.WidgetNotConfigured
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens.paddingLarge
import app.widget.WidgetDimens.paddingMedium
import kotlinx.coroutines.flow.firstOrNull
import logcat.logcat
import app.widgets.base.PreferenceKeys
import app.widgets.compass.CompassState
import app.glance.ThemeMode2
import com.talvarex.dev.somethingwidgets.R
import app.widget.parseHexColor
import app.widget.dpToPxFloat
import app.widget.isDarkMode
import app.util.ColorFilterFactory
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.toId
import app.widget.updateWidgetState

class CompassBasicWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the real widget size, and the square layout below is
     * computed from it.
     */
    override val sizeMode = SizeMode.Exact

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            // remember keeps the app-widget id lookup from running again on each recomposition of
            // this content.
            val appWidgetId = remember { GlanceAppWidgetManager(context).getAppWidgetId(id) }
            // With no stored configuration, a default one for this id is serialized and then
            // parsed back, so both paths go through fromJson.
            val configuration =
                WidgetConfiguration.fromJson(
                    preferences[PreferenceKeys.widgetConfig]
                        ?: WidgetConfiguration.createDefault(appWidgetId).toJson()
                )

            // Until setup is complete, only the not-configured prompt naming the config activity
            // is shown, and nothing below runs.
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(CompassBasePremiumConfigActivity::class.java.name)
                return@provideContent
            }

            // The non-null assertion requires the timestamp key to be present; if it is missing,
            // composition throws a NullPointerException.
            val lastState: Long = preferences[PreferenceKeys.timestamp]!!
            // A missing theme key falls back to Auto. valueOf throws for any stored name that is
            // not a ThemeMode2 entry.
            val theme = ThemeMode2.valueOf(preferences[PreferenceKeys.widgetTheme] ?: "Auto")

            val primaryColor = preferences[PreferenceKeys.primaryColor] ?: "#FFD71921"
            val defaultState =
                CompassState.DEFAULT
            // DEFAULT is used in two cases: when the key is missing, and when fromJson returns
            // null for the stored text.
            val compassState =
                CompassState.fromJson(preferences[PreferenceKeys.compassState] ?: defaultState.toJson()) ?: defaultState

            val size = LocalSize.current
            // The widget is drawn as a square whose side is the shorter edge. A 180×120 dp cell
            // gives 120 dp, and ringSize is 120 dp minus paddingMedium.
            val widgetSize = min(size.height.value, size.width.value)
            val ringSize = widgetSize - paddingMedium.value
            val innerRadius = ringSize
            // The dp sizes are converted to rounded pixel counts because RotatedImage takes a
            // bitmap Size in pixels. The dp values are still used for the Glance modifiers.
            val innerRadiusD = innerRadius.dpToPxFloat().roundToInt()
            // The arrow is one sixth of the inner size; an inner size of 120 dp gives a 20 dp
            // arrow.
            val brightnessBarHeight = innerRadius / 6f
            val brightnessBarHeightD = brightnessBarHeight.dpToPxFloat().roundToInt()

            val localContext = LocalContext.current
            // The outer square carries the circular background, tinted by ColorFilterFactory from
            // the configuration and theme. Its clickable callback is what starts compass updates.
            Box(
                modifier = GlanceModifier
                    .size(widgetSize.dp)
                    .background(
                        ImageProvider(R.drawable.background_circle_widget),
                        colorFilter = ColorFilterFactory.create(
                            configuration,
                            theme,
                            localContext, ColorFilter,
                        )
                    )
                    .clickable(actionRunCallback<TriggerCompassUpdatesAction>()),
                contentAlignment = Alignment.Center,
            ) {
                // The inner box insets its content by paddingLarge, so the dial and arrow sit
                // inside the background ring.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(paddingLarge),
                    contentAlignment = Alignment.Center,
                ) {
                    // The dial is drawn only after the compass has started. Before that, only the
                    // grey arrow and the tap prompt appear.
                    if (compassState.isStarted) {
                        // Auto mode chooses the dark or light dial from the system night mode at
                        // composition time.
                        val compassDrawableId = when (theme) {
                            ThemeMode2.Light -> R.drawable.ic_cardinal_points_3_light
                            ThemeMode2.Dark -> R.drawable.ic_cardinal_points_3_dark
                            ThemeMode2.Auto -> if (isDarkMode(localContext)) R.drawable.ic_cardinal_points_3_dark else R.drawable.ic_cardinal_points_3_light
                        }
                        logcat { "collectedW: ${compassState.rotation}" }
                        // The dial turns by the negated rotation, so a stored rotation of 90 draws
                        // it at -90 degrees. The bitmap is 10 px smaller on each side than the
                        // pixel inner size.
                        RotatedImage(
                            context = localContext,
                            resId = compassDrawableId,
                            angleDeg = -compassState.rotation,
                            contentScale = ContentScale.FillBounds,
                            modifier = GlanceModifier
                                .size(ringSize.dp - paddingLarge),
                            // Compensate for padding
                            size = Size(
                                innerRadiusD - 10,
                                innerRadiusD - 10,
                            ),
                        )
                    }
                    // The range check is inclusive, covering -10 to 10 degrees. A rotation of 5
                    // takes the primary colour, 45 takes the theme text colour, and a compass that
                    // has not started is always dark grey.
                    val isCalibrationNeeded = compassState.rotation in -10f..10f
                    val color = if (!compassState.isStarted) Color.DarkGray
                        else if (!isCalibrationNeeded) theme.textColor(localContext) else primaryColor.parseHexColor()
                    Column(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The arrow always points the same way, at a fixed 270 degrees. Only its
                        // tint changes with state.
                        val arrowDrawable = R.drawable.ic_arrow_dots
                        RotatedImage(
                            context = localContext,
                            resId = arrowDrawable,
                            angleDeg = 270f,
                            modifier = GlanceModifier.size(brightnessBarHeight.dp),
                            size = Size(
                                brightnessBarHeightD,
                                brightnessBarHeightD,
                            ),
                            colorFilter = ColorFilter.tint(ColorProvider(color = color))
                        )
                        // The prompt text is limited to two lines. Its width is ringSize / 1.75
                        // rounded, so a ringSize of 112 dp gives a width of 64.
                        if (!compassState.isStarted) {
                            Spacer(modifier = GlanceModifier.height(6.dp))
                            val text = localContext.getString(R.string.compass_tap_to_start)
                            GlanceTextV2(
                                text = text,
                                fontRes = R.font.doto_rounded_black,
                                fontSize = 11f,
                                color = color,
                                alignment = Layout.Alignment.ALIGN_CENTER,
                                maxLines = 2,
                                width = (ringSize / 1.75f).roundToInt(),
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns true when at least one instance of this widget is placed on a home screen.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            val glanceIds = GlanceAppWidgetManager(context)
                .getGlanceIds(CompassBasicWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * Puts every placed instance back to CompassState.DEFAULT and redraws it. runCatching
         * swallows any exception, so a failure on one widget silently skips the widgets after it.
         */
        suspend fun updateAll(context: Context) {
            val appComponent = EntryPointAccessors.fromApplication<AppEntryPoint>(context)

            runCatching {
                GlanceAppWidgetManager(context)
                    .getGlanceIds(CompassBasicWidget::class.java)
                    .forEach { glanceId ->
                        val appWidgetId = glanceId.toId(
                            context, CompassBasicWidget::class.java
                        )

                        // An unresolved widget id is skipped
                        if (appWidgetId == null) return@forEach

                        // Uses the first stored configuration for this id, or a default one if the
                        // store emits nothing or null.
                        val config =
                            appComponent.widgetConfigurationStore().get(appWidgetId).firstOrNull()
                                ?: WidgetConfiguration.createDefault(appWidgetId)

                        // The state must be written before update is called. update recomposes
                        // provideGlance, which reads compassState from these preferences.
                        updateWidgetState(context, glanceId, config) { preferences ->
                            preferences[PreferenceKeys.compassState] = CompassState.DEFAULT.toJson()
                        }
                        CompassBasicWidget().update(context, glanceId)
                    }
            }
        }

        /**
         * Same loop as updateAll, except that every instance receives the given state instead of
         * DEFAULT.
         */
        suspend fun updateAllWithColor(context: Context, state: CompassState) {
            val appComponent = EntryPointAccessors.fromApplication<AppEntryPoint>(context)

            runCatching {
                GlanceAppWidgetManager(context)
                    .getGlanceIds(CompassBasicWidget::class.java)
                    .forEach { glanceId ->
                        val appWidgetId = glanceId.toId(
                            context, CompassBasicWidget::class.java
                        )

                        // An unresolved widget id is skipped
                        if (appWidgetId == null) return@forEach

                        val config =
                            appComponent.widgetConfigurationStore().get(appWidgetId).firstOrNull()
                                ?: WidgetConfiguration.createDefault(appWidgetId)

                        // Only the compassState key is set in the callback. Whatever
                        // updateWidgetState does with config is not visible in this loop.
                        updateWidgetState(context, glanceId, config) { preferences ->
                            preferences[PreferenceKeys.compassState] = state.toJson()
                        }
                        // A new CompassBasicWidget instance is enough for update, because
                        // rendering reads everything from the preferences written just above.
                        CompassBasicWidget().update(context, glanceId)
                    }
            }
        }
    }
}
