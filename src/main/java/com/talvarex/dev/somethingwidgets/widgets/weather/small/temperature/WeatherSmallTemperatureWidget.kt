/*
 * Renders a small Glance home-screen widget that shows the current temperature and a weather icon
 * over a tinted oval background, and refreshes every placed instance of it. The widget builds its
 * UI only from the widget's Preferences state: the stored configuration JSON, the theme name, the
 * temperature unit name and the serialized weather data. The companion's updateAllWidgets copies
 * each instance's configuration from the app's configuration store into that state, then calls
 * update, so the next provideGlance call renders with it. isAnyWidgetEnabled reports whether the
 * widget is placed at all.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.temperature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.common.GlanceText
import app.glance.ThemeMode2 as ThemeMode
import weather.json.ThemeSettings
import app.widget.WidgetDimens
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.widget.getPreference
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.util.ResourceUtils.createTintFilter
import app.widgets.base.WidgetNotConfigured

class WeatherSmallTemperatureWidget: GlanceAppWidget() {
    /**
     * Exact mode makes LocalSize report the widget's real current size, which the icon and font
     * sizing below depend on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            // Maps the Glance id to the platform app widget id, which is the key used to look up
            // this instance's configuration.
            val configurationWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configJson = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, configurationWidgetId, prefs, PreferenceKeys.widgetConfig)
            val configuration = WidgetConfiguration.fromJson(configJson)

            // Until configuration is complete no weather UI is built; the not-configured tile,
            // whose tap opens the config activity, is shown instead.
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
            } else {
                val timestamp: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
                // The stored string must match a ThemeMode constant name exactly, since valueOf
                // throws on an unknown name; "Auto" is used when nothing is stored.
                val themeMode: ThemeMode = ThemeMode.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
                // The temperature-unit preference, "Celsius" by default, is turned into the
                // ThemeSettings that getCurrentTemperature uses for formatting.
                val themeSettingsName: String = prefs.getPreference(PreferenceKeys.temperatureUnit, "Celsius")
                val themeSettings = ThemeSettings.fromName(themeSettingsName)
                val weatherDataJson = prefs[PreferenceKeys.weatherData]
                // With no stored weather data, weather is null, so the icon is left out and the
                // text falls back to "---".
                val weather = weatherDataJson?.let { Weather.fromJson(it) }
                val currentIconState = weather?.currentIconState
                val weatherIconPath = currentIconState?.first?.iconRes
                // For example, a current temperature of "21" is shown as "21°".
                val temperatureStr = weather?.getCurrentTemperature(themeSettings)?.plus("°") ?: "---"

                // Subtracts the padding the Row applies on both sides, so sizes are based on the
                // area that is left for content.
                val widgetHeight = LocalSize.current.height - (WidgetDimens.paddingSmall * 2f)
                val widgetWidth = LocalSize.current.width - (WidgetDimens.paddingMedium * 2f)
                // Icon and text scale with the widget, capped at 40dp and 20dp
                val iconSize: Dp = (min(widgetWidth, widgetHeight) / 1.25f).coerceAtMost(40.dp)

                // Worked example: an iconSize of 32dp gives 32 / 1.5 ≈ 21.3dp, which is capped to
                // 20dp. A 40dp icon also ends at 20dp.
                val widgetBgIconSize: Dp = iconSize.div(1.5f).coerceAtMost(20.dp)
                // The same number is reused as the sp font size and as the text's height, so a
                // 20dp value gives 20sp text in a 20dp-high box.
                val fontSize: Dp = widgetBgIconSize

                // A tap anywhere on the widget runs the OpenWeatherFrogAppAction callback.
                Box(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
                    contentAlignment = Alignment.Center
                ) {
                    // Drawn first so that it lies under the Row. Its tint comes from the
                    // configuration and the theme.
                    Image(
                        provider = ImageProvider(DrawableResources.background_oval_widget),
                        contentDescription = null,
                        modifier = GlanceModifier.fillMaxSize(),
                        colorFilter = ColorFilterFactory.create(configuration, themeMode, context, ColorFilter.Companion)
                    )
                    Row(
                        modifier = GlanceModifier
                            .fillMaxSize()
                            .padding(vertical = WidgetDimens.paddingSmall, horizontal = WidgetDimens.paddingMedium),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // defaultWeight lets the text take the Row width that the spacer and icon
                        // leave free. Right alignment keeps the digits against the icon.
                        GlanceText(align = Paint.Align.RIGHT,
                            text = temperatureStr,
                            fontSize = fontSize.value.sp,
                            fontRes = FontResources.led_dot_matrix,
                            color = themeMode.textColor(context),
                            modifier = GlanceModifier.defaultWeight().height(fontSize).wrapContentWidth()
                        )
                        Spacer(modifier = GlanceModifier.width(8.dp))
                        // The icon is drawn only when the weather data has a current icon state.
                        weatherIconPath?.let {
                            Image(
                                provider = ImageProvider(it),
                                contentDescription = null,
                                modifier = GlanceModifier.size(iconSize),
                                contentScale = ContentScale.Fit,
                                colorFilter = createTintFilter(themeMode, context, ColorFilter.Companion)
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Returns true when at least one instance of this widget class has a Glance id.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceManager = GlanceAppWidgetManager(context)
            return glanceManager.getGlanceIds(WeatherSmallTemperatureWidget::class.java).isNotEmpty()
        }

        suspend fun updateAllWidgets(
            context: Context) {
            val widgetClass = WeatherSmallTemperatureWidget::class.java
            // The Hilt entry point gives this static code access to the configuration store
            // without injection.
            val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)

            // Any exception is logged and ends the loop; widgets already handled keep their new
            // state and the rest are skipped.
            runCatching {
                val glanceIds = context.getGlanceIds(widgetClass)
                glanceIds.forEach { glanceId ->
                    // Skips a widget whose id can't be resolved
                    val widgetId = glanceId.toId(context, widgetClass)
                        ?: return@forEach
                    // Takes the first value the store's flow emits for this id. If the flow
                    // completes without emitting, a default configuration is built for the id.
                    val configuration = entryPoint.widgetConfigurationStore()[widgetId].firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)

                    // Writes the configuration as JSON under the key that provideGlance's
                    // ConfigurationLoader reads, so the rendered UI matches the store.
                    updateWidgetState(context, glanceId, configuration) {
                        it[PreferenceKeys.widgetConfig] = configuration.toJson()
                    }
                    // Calling update after the state is written makes the new configuration show
                    // in this instance.
                    WeatherSmallTemperatureWidget().update(context, glanceId)
                }
            }.onFailure { Log.e("WeatherSmallTempWidget", "Failed to update widgets", it) }
        }

    }
}
