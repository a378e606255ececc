/*
 * Draws a Glance weather widget from values kept in each widget's preferences state. The
 * companion's updateAll walks every placed instance, finds its stored configuration (or builds a
 * default one), writes it into the Glance state and then asks Glance to redraw. provideGlance
 * later reads that state back. Until the configuration is complete it shows a not-configured
 * placeholder; otherwise it builds a current-conditions row and a forecast row of ForecastItem
 * columns, sized from the widget's exact size.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.daily

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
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
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.widget.WidgetDimens
import app.glance.ThemeMode2
import app.ui.main.DrawableResources
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.getPreference
import app.widget.toId
import app.widget.updateWidgetState
import app.widgets.base.PreferenceKeys
import app.widgets.base.WidgetNotConfigured
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.domain.weather.model.WeatherDetails
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import java.time.Instant
import java.time.ZoneId
import java.time.format.TextStyle as DayStyle
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import weather.json.ThemeSettings

/**
 * Today's weather (icon, temperature, high and low, place and condition) over the next days'
 * forecast, laid out as WeatherBigDailyWidgetPreview draws it.
 */
class WeatherDailyWidget : GlanceAppWidget() {

    companion object {
        /**
         * True when at least one instance of this widget is placed.
         */
        suspend fun hasPlacedWidgets(context: Context): Boolean =
            GlanceAppWidgetManager(context).getGlanceIds(WeatherDailyWidget::class.java).isNotEmpty()

        suspend fun updateAll(context: Context) {
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            // Any exception ends the loop quietly, so widgets after the one that threw are not
            // updated in this call.
            runCatching {
                for (glanceId in GlanceAppWidgetManager(context).getGlanceIds(WeatherDailyWidget::class.java)) {
                    val appWidgetId = glanceId.toId(context, WeatherDailyWidget::class.java)
                    // Takes the store's first emitted value; when that is null, a default
                    // configuration for this id is used.
                    val configuration = entryPoint.widgetConfigurationStore()[appWidgetId].firstOrNull()
                        ?: WidgetConfiguration.createDefault(appWidgetId)
                    // The state must be written before update(), because provideGlance decodes the
                    // configuration from this state and the redraw must see the new values.
                    updateWidgetState(context, glanceId, configuration) { SetConfigurationPreferencesAction(configuration)(it) }
                    WeatherDailyWidget().update(context, glanceId)
                }
            }
        }
    }

    /**
     * With Exact, provideGlance runs for the real size, so LocalSize below gives the widget's
     * actual height for the scaled text and icons.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // Reads the configuration JSON from the widgetConfig preference, which is the state
            // updateAll wrote.
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
            )
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }
            // ThemeMode2.valueOf throws on a stored name that is not one of its entries.
            val theme = ThemeMode2.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val unit = ThemeSettings.fromName(preferences.getPreference(PreferenceKeys.temperatureUnit, "Celsius"))
            val weather = preferences[PreferenceKeys.weatherData]?.let { Weather.fromJson(it) }
            // The label uses the stored location first, then the weather data's place name, and is
            // empty when neither exists.
            val location = preferences[PreferenceKeys.weatherLocation] ?: weather?.location?.name ?: ""
            // With no weather data, no big icon is drawn and the condition label falls back to
            // "---".
            val (details, isDay) = weather?.currentIconState ?: Pair(null, false)

            // Sizes follow the preview: text and icons scale with the content height, up to a cap.
            val contentHeight = LocalSize.current.height.value - 2 * WidgetDimens.paddingLarge.value
            // At a content height of 100 dp this gives text 11.25, icon 17.5, big text 21 and big
            // icon 32.5. At 200 dp the values are 22.5, 35, 42 and 65, which cap to text 12, icon
            // 24, big text 42 and big icon 48.
            val textSize = (contentHeight * 0.1125f).coerceAtMost(12f)
            val iconSize = (contentHeight * 0.175f).coerceAtMost(24f)
            val bigTextSize = (contentHeight * 0.21f).coerceAtMost(44f)
            val bigIconSize = (contentHeight * 0.325f).coerceAtMost(48f)
            val color = ColorProvider(theme.textColor(context))
            val lowColor = ColorProvider(theme.secondaryTextColor(context))
            val tint = ColorFilter.tint(color)

            // The whole widget is one click target that runs the OpenWeatherFrogAppAction
            // callback.
            Column(
                modifier = GlanceModifier.fillMaxSize()
                    .background(ImageProvider(DrawableResources.background_widget_light), colorFilter = ColorFilterFactory.create(configuration, theme, context))
                    .padding(WidgetDimens.paddingLarge)
                    .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
            ) {
                Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    details?.let { Image(ImageProvider(it.iconRes), null, GlanceModifier.size(bigIconSize.dp), colorFilter = tint) }
                    // A missing current temperature shows as "?°".
                    Text(
                        weather?.getCurrentTemperature(unit)?.let { "$it°" } ?: "?°",
                        GlanceModifier.padding(start = 4.dp),
                        TextStyle(color = color, fontSize = bigTextSize.sp)
                    )
                    Column(GlanceModifier.padding(start = 8.dp)) {
                        Text("↑" + (weather?.getForecastTemperature(unit) ?: "?") + "°", style = TextStyle(color = color, fontSize = textSize.sp))
                        Text("↓" + (weather?.getForecastMinTemperature(unit) ?: "?") + "°", style = TextStyle(color = lowColor, fontSize = textSize.sp))
                    }
                    // defaultWeight gives this column the row's remaining width, so location and
                    // condition sit at the right edge.
                    Column(GlanceModifier.defaultWeight(), horizontalAlignment = Alignment.End) {
                        Text(location, style = TextStyle(color = color, fontSize = textSize.sp))
                        // Day or night wording is chosen by the flag from currentIconState.
                        Text((if (isDay) details?.dayLabel else details?.nightLabel) ?: "---", style = TextStyle(color = color, fontSize = textSize.sp))
                    }
                }
                // The forecast row takes the height left under the top row and aligns its items to
                // the bottom.
                Row(
                    modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // drop(1) skips the first forecast day and take(3) keeps at most the next
                    // three. Fewer days give fewer items, and a null forecast gives none.
                    weather?.forecast?.forecastDay.orEmpty().drop(1).take(3).forEach { item ->
                        val day = item.day
                        // Any unit other than CELSIUS reads the Fahrenheit fields.
                        val high = if (unit == ThemeSettings.CELSIUS) day?.maxTempC else day?.maxTempF
                        val low = if (unit == ThemeSettings.CELSIUS) day?.minTempC else day?.minTempF
                        // A missing or non-numeric condition code falls back to the Sunny icon.
                        val icon = day?.condition?.code?.toIntOrNull()?.let { WeatherDetails.fromCode(it) } ?: WeatherDetails.Sunny
                        // The weekday comes from epoch seconds in UTC, so a missing date (0) shows
                        // as Thursday. The short name follows the default locale.
                        val name = Instant.ofEpochSecond(item.dateEpoch ?: 0L).atZone(ZoneId.of("UTC")).dayOfWeek
                            .getDisplayName(DayStyle.SHORT, Locale.getDefault())
                        // Equal weights make the forecast days share the row's width evenly.
                        ForecastItem(GlanceModifier.defaultWeight(), name, icon.iconRes, high, low, textSize, iconSize, color, lowColor)
                    }
                }
            }
        }
    }

    @Composable
    private fun ForecastItem(
        modifier: GlanceModifier, day: String, icon: Int, high: String?, low: String?,
        textSize: Float, iconSize: Float, color: ColorProvider, lowColor: ColorProvider,
    ) {
        // Parses the temperature text and rounds it to a whole number, so "21.5" becomes "22" and
        // "18.2" becomes "18". Null or non-numeric text gives "?".
        fun round(value: String?) = value?.toDoubleOrNull()?.roundToInt()?.toString() ?: "?"
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(day.uppercase(), style = TextStyle(color = color, fontSize = textSize.sp))
            Image(ImageProvider(icon), null, GlanceModifier.size(iconSize.dp), colorFilter = ColorFilter.tint(color))
            Row {
                Text(round(high) + "°", style = TextStyle(color = color, fontSize = textSize.sp))
                // The low follows the high after a space, drawn in the secondary text colour.
                Text(" " + round(low) + "°", style = TextStyle(color = lowColor, fontSize = textSize.sp))
            }
        }
    }
}
