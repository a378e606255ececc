/*
 * Draws a small home-screen weather widget with a date header above a row holding the current
 * weather icon and temperature. Every value it shows is read from the widget's Glance Preferences
 * state: configuration JSON, last-update timestamp, theme, temperature unit and weather JSON.
 * Until the stored configuration is complete it shows a not-configured view instead. The
 * companion's updateAll gives each placed widget its stored or default configuration, resets its
 * state and then re-renders it. Icon and text sizes are derived from the exact widget size, so
 * both shrink together on small widgets.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.small.quicklook

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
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
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import app.util.ConfigurationLoader
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.ui.main.FontResources
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.glance.ThemeMode2
import app.time.epochMillisToLocalDate
import app.glance.common.GlanceText
import weather.json.ThemeSettings
import java.time.format.TextStyle
import java.util.Locale
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widgets.base.WidgetNotConfigured
import app.widget.resetWidgetState

class WeatherQuickLookWidget : GlanceAppWidget() {

    companion object {

        /**
         * True when at least one instance of this widget class is currently placed.
         */
        suspend fun hasInstances(context: Context): Boolean {
            val glanceIds = GlanceAppWidgetManager(context)
                .getGlanceIds(WeatherQuickLookWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * For each placed instance, resolves its app widget id, loads its configuration and resets
         * its state before asking Glance to redraw it.
         */
        suspend fun updateAll(context: Context) {
            val appContext = context.applicationContext
            val entryPoint = EntryPointAccessors.fromApplication(appContext, AppEntryPoint::class.java)
            // Failures while updating are ignored
            runCatching {
                val glanceIds = context.getGlanceIds(WeatherQuickLookWidget::class.java)
                // runCatching wraps the whole loop, so an exception for one widget also skips
                // every widget after it. Ids that cannot be mapped to a widget id are skipped
                // through return@forEach.
                glanceIds.forEach { gId ->
                    val widgetId = gId.toId(
                        context = context,
                        klass = WeatherQuickLookWidget::class.java
                    ) ?: return@forEach
                    val configFlow = entryPoint.widgetConfigurationStore()[widgetId]
                    // Only the first emission is read. If the flow ends without emitting, or emits
                    // null, a default configuration for this widget id is used.
                    val rawConfiguration = configFlow.firstOrNull()
                    val configuration = rawConfiguration ?: WidgetConfiguration.createDefault(widgetId)
                    // Runs before update(), so the render that follows reads whatever state this
                    // call leaves.
                    resetWidgetState(
                        context = context,
                        id = gId,
                        configuration = configuration,
                    )
                    // update() runs provideGlance again for this one GlanceId only.
                    WeatherQuickLookWidget().update(context, gId)
                }
            }
        }
    }

    /**
     * Exact mode makes LocalSize report the widget's real size, which drives the sizing math
     * below.
     */
    override val sizeMode = SizeMode.Exact

    /**
     * The java.time types used for the date (LocalDate, TextStyle) need API 26.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {

        provideContent {
            // Reading Preferences state here makes the content recompose whenever this widget's
            // stored state changes.
            val prefs = currentState<Preferences>()
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            val widgetJson = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, prefs, PreferenceKeys.widgetConfig)
            val configuration = WidgetConfiguration.fromJson(widgetJson)

            // Returning early skips all weather and date work, so an unconfigured widget shows
            // only the prompt for WeatherConfigActivity.
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }

            // Reached only after the configuration check. The current time is used if no
            // timestamp has been stored.
            val lastUpdated = prefs[PreferenceKeys.timestamp] ?: System.currentTimeMillis()
            // valueOf throws if the stored name matches no ThemeMode2 constant. "Auto" is used
            // only when the key is missing.
            val widgetTheme = ThemeMode2.valueOf(
                prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
            )
            val temperatureUnitName = prefs.getPreference(PreferenceKeys.temperatureUnit, "Celsius")
            // The stored unit name, "Celsius" when absent, picks the settings used to format the
            // temperature.
            val themeSettings = ThemeSettings.fromName(temperatureUnitName)

            val weatherJson = prefs[PreferenceKeys.weatherData]
            val weatherData = weatherJson?.let { Weather.fromJson(it) }
            // The pair's first element holds the icon and the labels. Its second element chooses
            // between the day and night label further down.
            val currentIconPair = weatherData?.currentIconState
            val currentIconRes = currentIconPair?.first?.iconRes
            // A temperature of 21 becomes "21°". Without weather data the text is "---".
            val currentTemperature = weatherData?.getCurrentTemperature(themeSettings)?.let { "$it°" } ?: "---"
            val localDate = epochMillisToLocalDate(lastUpdated)
            // Month and weekday names follow the device locale. In English, 5 March on a Tuesday
            // gives "TUE, 5 MAR".
            val dayOfMonthName = localDate.month.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()).uppercase()
            val dayOfMonth = localDate.dayOfMonth.toString()
            val dayOfWeek = localDate.dayOfWeek.getDisplayName(TextStyle.SHORT_STANDALONE, Locale.getDefault()).uppercase()
            val date = "$dayOfWeek, $dayOfMonth $dayOfMonthName"

            val size = LocalSize.current
            // Taking the smaller side keeps the two rows within a wide but short widget as well as
            // a tall but narrow one.
            val availableHeight = min(size.width, size.height)

            // Cap to 48.dp but don't exceed the available inner size
            val padding: Dp = WidgetDimens.paddingMedium
            // If paddingMedium were 8.dp on a widget 40dp tall, the row height would be min(48, 40
            // − 16) = 24dp, the icon 12dp and the text 12sp. On a tall widget the 48dp cap gives a
            // 24dp icon and 15sp text.
            val maxRowHeightDp = minOf(48.dp, availableHeight - padding * 2)

            // Each row and the icon take half of that
            val iconSize = (maxRowHeightDp / 2)

            // Text size follows the icon size, capped at 15sp
            val tempTextSize: TextUnit = minOf(15f, iconSize.value).sp

            // One color tints both texts and the icon, so all of them follow the chosen theme.
            val tintColor = widgetTheme.textColor(context)
            // A tap anywhere inside the padded area runs the OpenWeatherFrogAppAction callback.
            Column(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .padding(padding)
                    .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                // date header
                GlanceText(
                    text = date.uppercase(),
                    color = tintColor,
                    fontRes = FontResources.nothing_regular,
                    fontSize = tempTextSize,
                    modifier = GlanceModifier.height(iconSize),
                    align = Paint.Align.LEFT
                )
                // icon and temperature row
                Row(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(iconSize),
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With no weather data or no icon resource the image is left out, but the 6dp
                    // spacer below still indents the temperature.
                    if (currentIconRes != null) {
                        Image(
                            provider = ImageProvider(currentIconRes),
                            contentDescription = null,
                            modifier = GlanceModifier.size(iconSize),
                            contentScale = ContentScale.Fit,
                            colorFilter = ColorFilter.tint(ColorProvider(tintColor))
                        )
                    }

                    Spacer(modifier = GlanceModifier.width(6.dp))

                    // A true second element selects dayLabel, otherwise nightLabel. The
                    // empty-string fallback applies only in the night branch, when the pair or its
                    // label is missing.
                    val tempSuffix = if (currentIconPair != null && currentIconPair.second) {
                        currentIconPair.first?.dayLabel
                    } else {
                        currentIconPair?.first?.nightLabel ?: ""
                    }
                    // With no weather data this yields "--- ", the placeholder followed by a
                    // trailing space.
                    val temp = "$currentTemperature $tempSuffix".uppercase()
                    GlanceText(
                        text = temp,
                        color = tintColor,
                        fontRes = FontResources.nothing_regular,
                        fontSize = tempTextSize,
                        modifier = GlanceModifier.height(iconSize)
                    )
                }
            }
        }
    }
}
