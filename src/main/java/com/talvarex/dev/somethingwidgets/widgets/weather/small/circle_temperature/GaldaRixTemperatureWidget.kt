/*
 * Draws a Glance home-screen widget that shows the current temperature inside a circular
 * background. The values it reads (configuration, theme, unit and weather JSON) all come from the
 * widget's Preferences state. provideGlance shows a not-configured tile until the configuration is
 * complete. Otherwise it sizes a square box to the smaller widget side and fits the text inside
 * the circle. The companion's update first copies each instance's configuration from the injected
 * store into its Glance state, then re-renders that instance, so the state written there is what
 * provideGlance later reads.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.circle_temperature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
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
import androidx.glance.layout.size
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.firstOrNull
import app.glance.common.GlanceText
import app.glance.ThemeMode2
import weather.json.ThemeSettings
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.util.ColorFilterFactory
import app.widgets.base.WidgetNotConfigured

class GaldaRixTemperatureWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize report the real widget size, which the circle and font arithmetic
     * below depend on.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            // remember keeps this id lookup from running again on every recomposition.
            val widgetId = remember { GlanceAppWidgetManager(context).getAppWidgetId(id) }
            // With no stored JSON, a default for this widget id is serialized and parsed back, so
            // both paths go through fromJson.
            val widgetConfiguration = WidgetConfiguration.fromJson(
                preferences[PreferenceKeys.widgetConfig]
                    ?: WidgetConfiguration.createDefault(widgetId).toJson()
            )

            // An incomplete configuration shows only the not-configured tile, whose tap opens the
            // config activity.
            if (!widgetConfiguration.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }

            val timeStamp = preferences[PreferenceKeys.timestamp] ?: 0L


            // valueOf throws IllegalArgumentException if the stored string matches no enum
            // constant; "Auto" is used only when the key is unset.
            val theme = ThemeMode2.valueOf(
                preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            )

            val temperatureUnit =
                ThemeSettings.fromName(
                    preferences.getPreference(PreferenceKeys.temperatureUnit, "Celsius")
                )

            val weather = preferences[PreferenceKeys.weatherData]?.let {
                Weather.fromJson(it)
            }

            val temperatureValue = weather?.getCurrentTemperature(temperatureUnit)
            // Missing weather data or a null temperature both render as "?°".
            val temperature = if (temperatureValue != null) "$temperatureValue°" else "?°"

            val canvasSize = LocalSize.current
            // Taking the smaller side keeps the circle inside a non-square widget, e.g. 120×180 dp
            // gives a 120 dp box.
            val dimension = minOf(canvasSize.width.value, canvasSize.height.value)

            Box(
                GlanceModifier
                    .size(dimension.dp)
                    .background(
                        ImageProvider(R.drawable.background_circle_widget),
                        colorFilter = ColorFilterFactory.create(widgetConfiguration, theme, context),
                    )
                    .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
                contentAlignment = Alignment.Center,
            ) {
                // Largest square that fits inside the circle, shrunk a little for padding
                val radius = dimension / 2
                // For dimension 120 the radius is 60 and the inscribed square side is about 84.85.
                val squareSide = sqrt(2f) * radius
                // Font size shrinks with character count and is capped at the square side. For
                // "23°" (length 3), 1.5×84.85/3 ≈ 42.4, which is below 84.85, so after ×0.85 the
                // size is about 36.1 sp.
                val fontSize = minOf((1.5f * squareSide) / temperature.length, squareSide) * 0.85f
                // The same 0.85 factor gives a text box of about 72.1 dp for the 120 dp example.
                val textBoxSide = squareSide * 0.85f
                Box(
                    GlanceModifier.size(textBoxSide.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    GlanceText(
                        modifier = GlanceModifier
                            .size(textBoxSide.dp),
                        text = temperature,
                        fontSize = fontSize.sp,
                        align = Paint.Align.CENTER,
                        color = theme.textColor(context),
                        fontRes = R.font.lettera_std
                    )
                }
            }
        }
    }

    companion object {
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceManager = GlanceAppWidgetManager(context)
            val glanceIds =
                glanceManager.getGlanceIds(GaldaRixTemperatureWidget::class.java)
            // True when at least one instance of this widget class is placed.
            return glanceIds.isNotEmpty()
        }

        suspend fun update(context: Context) {
            // Any exception is swallowed here, which also stops the loop for the remaining ids,
            // and the caller sees no error.
            runCatching {
                val widget = EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    AppEntryPoint::class.java
                )
                val glanceIds =
                    context.getGlanceIds(GaldaRixTemperatureWidget::class.java)

                glanceIds.forEach { glanceId ->
                    val widgetId =
                        glanceId.toId(context, GaldaRixTemperatureWidget::class.java)
                            ?: return@forEach

                    // Only the first emission of the store's flow is used; an empty flow falls
                    // back to a default configuration.
                    val configuration = widget.widgetConfigurationStore()[widgetId].firstOrNull()
                        ?: WidgetConfiguration.createDefault(widgetId)

                    // The configuration JSON must be written into the Glance state before the
                    // update, because provideGlance reads it from there.
                    updateWidgetState(
                        context = context,
                        id = glanceId,
                        configuration = configuration,
                        block = {
                            it[PreferenceKeys.widgetConfig] = configuration.toJson()
                        }
                    )
                    // Re-renders only this glanceId with the state just written.
                    GaldaRixTemperatureWidget().update(context, glanceId)
                }
            }
        }
    }

}
