/*
 * Draws a small home-screen weather widget: a tinted oval background with an icon and a text label
 * for the current condition, and it also refreshes every placed instance. provideGlance hands off
 * to provideGlanceContent, which reads the configuration JSON, theme name and weather JSON from
 * the widget's Preferences state. When the configuration is incomplete, it shows a not-configured
 * placeholder instead. updateAll loads each instance's configuration from the store, writes it
 * into that instance's state as JSON and then calls update, so the composable reads the new value.
 * isAnyWidgetEnabled reports whether at least one instance is placed.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.condition

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.widgets.base.WidgetNotConfigured
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2 as ThemeMode
import app.widget.util.ResourceUtils
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.capitalize

class WeatherSmallConditionWidget : GlanceAppWidget() {
    /**
     * Exact mode makes LocalSize.current report each instance's real size, and every icon and text
     * size below is derived from it.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The 6.dp gap is used twice: as the spacer between icon and text, and as an amount taken
        // off the text's available width.
        provideContent { provideGlanceContent(context, id, spaceBetween = 6.dp) }
    }

    companion object {

        @Composable
        private fun provideGlanceContent(
            context: Context,
            glanceId: GlanceId,
            spaceBetween: Dp,
        ) {
            // The configuration, theme and weather all come from these Preferences, and updateAll
            // fills the widgetConfig key before asking for a redraw.
            val preferences: Preferences = currentState()
            val widgetId = AppWidgetIds.getAppWidgetId(context, glanceId)
            val configuration: WidgetConfiguration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(
                    WidgetConfiguration,
                    widgetId,
                    preferences,
                    PreferenceKeys.widgetConfig
                )
            )

            // Check that all necessary configuration values have been provided by the user
            if (!configuration.isConfigurationComplete) {
                // Returning here renders only the placeholder, which is given the configuration
                // activity's class name; none of the weather UI is built.
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return
            }

            val refreshTimeStamp: Long = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            val widgetTheme = preferences.getPreference(
                PreferenceKeys.widgetTheme,
                "Auto",
            )
            // The stored theme name is passed to valueOf; when the key is absent, "Auto" is used.
            val themeMode = ThemeMode.valueOf(widgetTheme)
            val weather =
                preferences[PreferenceKeys.weatherData]?.let { Weather.fromJson(it) }
            // Pair of condition details and whether it is currently day
            val condition = weather?.currentIconState

            // The day label is chosen only when the flag is true. With no weather data the flag is
            // null, the night branch yields null, and the text later falls back to "---".
            val weatherCondition: String? = if (condition?.second == true) {
                condition?.first?.dayLabel
            } else {
                condition?.first?.nightLabel
            }
            // A null icon skips the Image, but the spacer is still drawn, so the text always
            // starts after the gap.
            val weatherIcon = condition?.first?.iconRes


            val size = LocalSize.current
            // Padding is removed from both sides, so these values match the inner area of the
            // padded Row below.
            val heightVal = size.height.value - 2f * WidgetDimens.paddingSmall.value
            val widthVal = size.width.value - (WidgetDimens.paddingLarge.value) * 2f

            // For example, an inner area of 100 by 60 gives 60 / 1.25 = 48, so the icon is capped
            // at 40 and the text at 20 (48 / 1.5 = 32). An inner area of 30 high gives 24, so the
            // icon is 24 and the text is 16.
            val ovalSize = min(heightVal, widthVal)/1.25f
            val weatherIconSize = if (ovalSize > 40f) 40f else ovalSize
            val weatherTextSize = if (ovalSize / 1.5f > 20f) 20f else (ovalSize / 1.5f)
            // The text gets whatever width is left after the icon and the gap, and it is passed to
            // GlanceTextV2 rounded to whole units.
            val innerTextWidth = widthVal - weatherIconSize - spaceBetween.value


            // Tapping anywhere on the widget runs the OpenWeatherFrogAppAction callback.
            Box(
                modifier = GlanceModifier.fillMaxSize()
                    .clickable(onClick = actionRunCallback<OpenWeatherFrogAppAction>()),
                contentAlignment = Alignment.Center
            ) {
                // The background is drawn first and fills the Box, and the Row is stacked on top
                // of it. The tint is chosen from the configuration and theme mode.
                Image(
                    provider = ImageProvider(DrawableResources.background_oval_widget),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(
                        configuration,
                        themeMode,
                        context,
                        ColorFilter.Companion
                    ),
                )
                // This padding must stay in step with the subtraction used for heightVal and
                // widthVal, or the computed sizes will not fit.
                Row(
                    modifier = GlanceModifier.fillMaxSize().padding(
                        horizontal = WidgetDimens.paddingLarge,
                        vertical = WidgetDimens.paddingSmall
                    ),
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Icon
                    if (weatherIcon != null) {
                        Image(
                            provider = ImageProvider(weatherIcon),
                            contentDescription = null,
                            modifier = GlanceModifier.size(weatherIconSize.dp),
                            contentScale = ContentScale.Fit,
                            colorFilter = ResourceUtils.createTintFilter(themeMode, context, ColorFilter.Companion)
                        )
                    }
                    Spacer(modifier = GlanceModifier.width(spaceBetween))

                    // defaultWeight lets the label take the rest of the row. The label wraps onto
                    // at most two lines and is tinted with the theme's text color.
                    GlanceTextV2(
                        text = weatherCondition?.capitalize() ?: "---",
                        fontRes = FontResources.nothing_regular,
                        fontSize = weatherTextSize,
                        modifier = GlanceModifier.defaultWeight(),
                        width = innerTextWidth.roundToInt(),
                        color = themeMode.textColor(context),
                        alignment = Layout.Alignment.ALIGN_NORMAL,
                        maxLines = 2
                    )

                }
            }
        }

        /**
         * Returns true as soon as the manager lists any Glance id for this widget class.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds = glanceManager.getGlanceIds(WeatherSmallConditionWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        suspend fun updateAll(context: Context) {
            // The Hilt entry point gives this companion object access to the configuration store
            // without injection.
            val entryPoint =
                EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            // Failures while refreshing the widgets are ignored
            runCatching {
                // runCatching wraps the whole loop, so an exception on one instance also skips
                // every instance after it.
                val glanceIds: List<GlanceId> =
                    context.getGlanceIds(WeatherSmallConditionWidget::class.java)
                glanceIds.forEach { glanceId: GlanceId ->
                    val widgetId =
                        glanceId.toId(context, WeatherSmallConditionWidget::class.java) ?: return@forEach
                    val cfgFlow = entryPoint.widgetConfigurationStore()[widgetId]
                    // Only the flow's first value is used. An empty flow or a null value falls
                    // back to a default configuration for this id.
                    val configuration: WidgetConfiguration =
                        cfgFlow.firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)


                    // Storing the JSON under widgetConfig is what lets ConfigurationLoader in
                    // provideGlanceContent see the refreshed configuration.
                    updateWidgetState(
                        context = context,
                        id = glanceId,
                        configuration = configuration,
                        block = { mutablePreferences ->
                            mutablePreferences[PreferenceKeys.widgetConfig] = configuration.toJson()
                        }
                    )
                    // Calling update after the state write makes the instance recompose with the
                    // new configuration.
                    WeatherSmallConditionWidget().update(context, glanceId)
                }
            }
        }
    }
}
