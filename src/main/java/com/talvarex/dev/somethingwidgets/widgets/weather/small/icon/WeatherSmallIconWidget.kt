/*
 * Draws a home-screen weather widget as a round, theme-tinted background with the current weather
 * icon centred inside it, and refreshes every placed instance on demand. provideGlance reads the
 * widget's Glance preference state. It shows a not-configured view until the configuration is
 * complete, then picks the icon from the stored weather JSON. The companion's update goes through
 * each glance id, loads that widget's configuration from the injected store or a default, writes
 * the temperature unit into its state and only then asks it to redraw. isAnyWidgetEnabled reports
 * whether any instance is placed.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.icon

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.datastore.preferences.core.Preferences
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
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale
import androidx.glance.layout.size
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.domain.weather.model.WeatherDetails
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.flow.firstOrNull
import app.glance.ThemeMode2
import app.widgets.base.PreferenceKeys
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.util.ResourceUtils.createTintFilter
import androidx.glance.ColorFilter
import app.widget.AppWidgetIds
import app.widgets.base.WidgetNotConfigured

class WeatherSmallIconWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize the real size of each placed widget, and the circle and icon
     * sizes below are built from it.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            val config = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, preferences, PreferenceKeys.widgetConfig)
            )
            // Returning early keeps the code below from running with an incomplete configuration.
            if (!config.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }

            val timestamps: Long = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
            // Enum valueOf throws IllegalArgumentException if the stored name matches no
            // ThemeMode2 constant.
            val theme = ThemeMode2.valueOf(
                preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            )
            val weatherJson = preferences[PreferenceKeys.weatherData]
            // With no stored weather data, weather stays null and the icon falls back to the
            // question-mark drawable.
            val weather = weatherJson?.let { Weather.fromJson(it) }
            val size = LocalSize.current
            // The shorter side keeps the circle inside a non-square widget. For example, 110x80 dp
            // gives a diameter of 80.
            val size2 = min(size.height, size.width).value

            // A square inscribed in a circle of diameter d has side d/√2, which equals √2·d/2. For
            // d = 80 this gives about 56.6 dp.
            val size3 = sqrt(2f) * (size2 / 2f) // for the icon to always fit inside the background circle

            val image = weather?.currentIconState?.first?.iconRes
                ?: R.drawable.ic_question

            val backgroundColorStyle = ColorFilterFactory.create(config, theme, context)

            // Tapping anywhere in the circle runs the OpenWeatherFrogAppAction callback.
            Box(
                modifier = GlanceModifier
                    .size(size2.dp)
                    .background(ImageProvider(R.drawable.background_circle_widget), colorFilter = backgroundColorStyle)
                    .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    provider = ImageProvider(image),
                    contentDescription = null,
                    modifier = GlanceModifier.size(size3.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = createTintFilter(theme, context, ColorFilter)
                )
            }
        }
    }

    companion object {
        /**
         * Returns true as soon as at least one instance of this widget class has a glance id.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return GlanceAppWidgetManager(context).getGlanceIds(
                WeatherSmallIconWidget::class.java
            ).isNotEmpty()
        }

        suspend fun update(context: Context) {
            val widgetEntryPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            // runCatching swallows any exception without reporting it. A failure partway through
            // the loop also stops the refresh of the ids that come after it.
            runCatching {
                val glanceIds = context.getGlanceIds(WeatherSmallIconWidget::class.java)
                for (id in glanceIds) {
                    // A null id is skipped, so glance ids after it are still refreshed in this
                    // call.
                    val widgetId = id.toId(context, WeatherSmallIconWidget::class.java) ?: continue
                    // Only the first emission of the store's flow is read. A flow that completes
                    // empty falls back to createDefault for this widget id.
                    val flow = widgetEntryPoint.widgetConfigurationStore()[widgetId]
                    val config = flow.firstOrNull()
                        ?: WidgetConfiguration.createDefault(widgetId)

                    // The unit is written into the widget's Glance state before the redraw, so the
                    // new content already sees it.
                    updateWidgetState(context, id, config) {
                        it[PreferenceKeys.temperatureUnit] = config.temperatureUnit
                    }

                    // A fresh instance is enough here because update redraws whichever widget the
                    // given glance id names.
                    WeatherSmallIconWidget().update(context, id)
                }
            }
        }
    }
}
