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
import glancewidget.ConfigureWidgetPrompt
import glancewidget.requirePreference
import glancewidget.widgetIdOf
import kotlinx.coroutines.flow.firstOrNull
import app.glance.ThemeMode2
import widgetdata.getGlanceIds
import widgetdata.getPreference
import widgetdata.toId
import widgetdata.updateWidgetState
import widgetkit.backgroundColorFilter
import widgetkit.loadConfigJson
import app.widgets.base.PreferenceKeys
import widgettheme.createTintFilter
import kotlin.math.sqrt

class WeatherSmallIconWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize the widget's real size, so the circle and icon follow each
     * resize.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            val widgetId = widgetIdOf(context, id)
            val config = WidgetConfiguration.fromJson(
                WidgetConfiguration.loadConfigJson(widgetId, preferences, PreferenceKeys.WidgetConfig)
            )
            // Returning here means an unconfigured widget never reads the timestamp or weather
            // preferences.
            if (!config.isConfigurationComplete) {
                ConfigureWidgetPrompt(WeatherConfigActivity::class.java)
                return@provideContent
            }

            val timestamps: Long = preferences.requirePreference(PreferenceKeys.Timestamp)
            // A missing theme preference falls back to Auto.
            val theme = ThemeMode2.valueOf(
                preferences.getPreference(PreferenceKeys.WidgetTheme, "Auto")
            )
            val weatherJson = preferences[PreferenceKeys.WeatherData]
            val weather = weatherJson?.let { Weather.fromJson(it) }
            val size = LocalSize.current
            // The smaller side is used so the circle is never clipped on non-square widgets.
            val size2 = min(size.height, size.width).value

            // A square of side s·√2/2 has diagonal s, so it fits inside the circle of diameter s.
            // For example, 100dp gives an icon of about 70.7dp.
            val size3 = sqrt(2f) * (size2 / 2f) // for the icon to always fit inside the background circle

            // No weather data or no current icon shows the question icon.
            val image = (weather?.getCurrentIconState()?.resource as WeatherDetails.ImageRes.R?)?.resId
                ?: R.drawable.ic_question

            val backgroundColorStyle = backgroundColorFilter(config, theme, context)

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
                    colorFilter = createTintFilter(theme, context)
                )
            }
        }
    }

    companion object {
        /**
         * True when at least one instance of this widget is placed.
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
            // Any failure while refreshing is swallowed, so update never throws to its caller.
            runCatching {
                val glanceIds = context.getGlanceIds(WeatherSmallIconWidget::class.java)
                for (id in glanceIds) {
                    // A null id returns from update itself, so glance ids after it are not
                    // refreshed in this call.
                    val widgetId = id.toId(context, WeatherSmallIconWidget::class.java) ?: return
                    val flow = widgetEntryPoint.configurationFlows()[widgetId]
                    // A flow with no configuration yet falls back to the default for this widget
                    // id.
                    val config = flow.firstOrNull()
                        ?: WidgetConfiguration.createDefault(widgetId)

                    // The temperature unit is written to widget state before the update below, so
                    // the redraw reads the new value.
                    context.updateWidgetState(id, config) {
                        this[PreferenceKeys.TemperatureUnit] = config.temperatureUnit
                    }

                    WeatherSmallIconWidget().update(context, id)
                }
            }
        }
    }
}
