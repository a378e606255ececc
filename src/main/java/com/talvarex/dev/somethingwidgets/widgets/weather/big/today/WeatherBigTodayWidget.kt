/*
 * Renders a home-screen weather widget with Glance that shows the weekday, the day and month, a
 * condition label, an icon and the current temperature, all sized from the widget's exact
 * dimensions. provideGlance hands composition to ProvideGlanceContent, which reads the widget's
 * preference state and shows a not-configured tile when the stored configuration is incomplete.
 * Otherwise it derives the strings, the usable area and one font size from that state. Those
 * values pass unchanged through ProvideBackground, ProvideColumnContent and ProvideRowContent,
 * which only lay them out. The companion's updateAll writes each instance's configuration JSON
 * into its state before asking Glance to redraw it, and hasWidgets reports whether any instance is
 * placed.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.today

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentWidth
import com.talvarex.dev.somethingwidgets.R
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.glance.common.GlanceTextV2
import app.widgets.base.PreferenceKeys
import spacing.Gap
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToLocalDate
import weather.json.ThemeSettings as TemperatureUnit
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.util.ConfigurationLoader
import app.util.ColorFilterFactory
import app.widget.util.ResourceUtils.createTintFilter
import androidx.glance.ColorFilter
import app.widgets.base.WidgetNotConfigured

class WeatherBigTodayWidget : GlanceAppWidget() {
    /**
     * Exact mode recomposes for each size the host reports, so LocalSize below holds the real size
     * and the font size follows it.
     */
    override val sizeMode = SizeMode.Exact

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            ProvideGlanceContent(context, id)
        }
    }

    @Composable
    private fun ProvideGlanceContent(context: Context, id: GlanceId) {
        val preferences = currentState<Preferences>()
        val widgetId = AppWidgetIds.getAppWidgetId(context, id)
        // The JSON is read from the widget's preferences under PreferenceKeys.widgetConfig, the
        // same key updateAll writes before each redraw.
        val json = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, preferences, PreferenceKeys.widgetConfig)
        val configuration = WidgetConfiguration.fromJson(json)
        // An incomplete configuration shows the not-configured tile instead of any weather
        // content.
        if (!configuration.isConfigurationComplete) {
            WidgetNotConfigured(WeatherConfigActivity::class.java.name)
            return
        }

        // Once the configuration is complete, a timestamp must be stored; if the key is absent the
        // non-null assertion throws.
        val timestamp = preferences[PreferenceKeys.timestamp]!!
        val theme =
            ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
        // A missing theme or unit falls back to "Auto" or "Celsius", the defaults given to
        // getPreference.
        val temperatureUnitOverride = preferences.getPreference(PreferenceKeys.temperatureUnit, "Celsius")
        val temperatureUnit = TemperatureUnit.fromName(temperatureUnitOverride)
        val weatherData = preferences[PreferenceKeys.weatherData]
        // Without stored weather JSON, the weather, the label and the icon all stay null, and the
        // layout later prints "?" and "?°" in their place.
        val weather = if (weatherData != null) Weather.fromJson(weatherData) else null
        val currentIconState = weather?.currentIconState
        val weatherDetails = currentIconState?.first
        // The pair's flag picks the label: true takes dayLabel, false takes nightLabel.
        val text = if (currentIconState == null) null else if (currentIconState.second) weatherDetails?.dayLabel else weatherDetails?.nightLabel
        val painter = if (currentIconState == null) null else weatherDetails?.iconRes

        val size = LocalSize.current
        // 12dp of the reported height are left unused, then the padding on both sides is removed
        val height = (size.height.value - 12).dp - WidgetDimens.paddingXLarge * 2
        val width = size.width.value.dp - WidgetDimens.paddingXLarge * 2

        val date = epochMillisToLocalDate(timestamp)
        val month = date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()).uppercase()
        val day = date.dayOfMonth.toString()
        val dayOfWeek =
            date.dayOfWeek.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
                .uppercase()
        val d = "$day $month"
        // The font size is the smaller of a sixth of the height and a share of the width per label
        // character. For example, with height 120dp, width 160dp and a 5-character label, min(120
        // / 6 = 20, 1.375 × 160 / 5 = 44) gives 20, which is under the 24 cap. A null label
        // divides by 1.
        val horizontal =
            min(height.value / 6f, 1.375f * width.value / (text?.length ?: 1))
        val fontSize = horizontal.coerceAtMost(24f)
        // This gap in dp separates the stacked texts and is also subtracted from the temperature's
        // width.
        val spacing = 3
        val contentAlignment = Alignment.TopStart

        Box(
            modifier = GlanceModifier.fillMaxSize(),
            contentAlignment = contentAlignment
        ) {
            ProvideBackground(theme, configuration, context, fontSize, dayOfWeek, width, height, painter, temperatureUnit, weather, d, text, spacing)
        }
    }

    @Composable
    private fun ProvideBackground(theme: ThemeMode, configuration: WidgetConfiguration, context: Context, fontSize: Float, dayOfWeek: String, width: Dp, height: Dp, painter: Int?, temperatureUnit: TemperatureUnit, weather: Weather?, d: String, text: String?, spacing: Int) {
        // The background image is drawn first in the Box, so it sits under the Column. Its tint
        // comes from ColorFilterFactory using the configuration and theme.
        Image(
            provider = ImageProvider(R.drawable.background_widget_light),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            colorFilter = ColorFilterFactory.create(configuration, theme, context)
        )
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(WidgetDimens.paddingXLarge)
                .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Top
        ) {
            ProvideColumnContent(fontSize, dayOfWeek, theme, context, height, width, fontSize, painter, text, weather, temperatureUnit, d, spacing)
        }
    }

    @Composable
    private fun ProvideColumnContent(fontSize: Float, dayOfWeek: String, theme: ThemeMode, context: Context, height: Dp, width: Dp, fontSize1: Float, painter: Int?, text: String?, weather: Weather?, temperatureUnit: TemperatureUnit, d: String, spacing: Int) {
        val modifier = GlanceModifier
        GlanceTextV2(
            text = dayOfWeek.uppercase(),
            fontRes = R.font.nothing_regular,
            fontSize = fontSize1,
            modifier = GlanceModifier
                .wrapContentWidth()
                .height(fontSize.dp),
            color = theme.textColor(context),
            alignment = Layout.Alignment.ALIGN_NORMAL,
            maxLines = 1,
            width = width.value.roundToInt()
        )
        // The date line appears only when the height holds four font sizes. With height 120 and
        // font 20, 120 ≥ 80 shows it; with height 70 and font 20 it is hidden.
        if (height.value >= 4 * fontSize) {
            Gap(spacing.dp, modifier)
            GlanceTextV2(
                text = d.uppercase(),
                fontRes = R.font.nothing_regular,
                fontSize = fontSize1,
                modifier = GlanceModifier
                    .wrapContentWidth()
                    .height(fontSize.dp),
                color = theme.textColor(context),
                alignment = Layout.Alignment.ALIGN_NORMAL,
                maxLines = 1,
                width = width.value.roundToInt()
            )
        }
        Gap(spacing.dp, modifier)
        // The label may wrap to two lines and has no fixed height, so a long label pushes the icon
        // row further down.
        GlanceTextV2(
            text = text?.uppercase() ?: "?",
            fontRes = R.font.nothing_regular,
            fontSize = fontSize1,
            modifier = GlanceModifier.wrapContentWidth(),
            color = theme.textColor(context),
            alignment = Layout.Alignment.ALIGN_NORMAL,
            maxLines = 2,
            width = width.value.roundToInt()
        )
        Gap(spacing.dp, modifier)
        // This row lays out the icon, a gap and the temperature from left to right, centred
        // vertically.
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ProvideRowContent(painter, fontSize, weather, temperatureUnit, fontSize1, theme, context, width, spacing)
        }
    }

    @Composable
    private fun ProvideRowContent(painter: Int?, fontSize: Float, weather: Weather?, temperatureUnit: TemperatureUnit, fontSize1: Float, theme: ThemeMode, context: Context, width: Dp, spacing: Int) {
        // Without an icon, only the gap comes before the temperature.
        if (painter != null) {
            Image(
                provider = ImageProvider(painter),
                contentDescription = null,
                modifier = GlanceModifier.size((1.375f * fontSize).dp),
                contentScale = ContentScale.FillBounds,
                colorFilter = createTintFilter(theme, context, ColorFilter)
            )
        }
        Gap(spacing.dp, GlanceModifier)
        // The temperature comes from the weather in the chosen unit, followed by a degree sign.
        // Missing weather or a null temperature shows "?°".
        val temperature = weather?.getCurrentTemperature(temperatureUnit)?.let { "$it°" } ?: "?°"
        // With width 160 and font size 20, the width passed is 160 − 20 × 1.375 − 3 = 129.5, which
        // rounds to 130.
        GlanceTextV2(
            text = temperature.uppercase(),
            fontRes = R.font.led_dot_matrix,
            fontSize = fontSize1,
            modifier = GlanceModifier
                .wrapContentWidth()
                .height(fontSize.dp),
            color = theme.textColor(context),
            alignment = Layout.Alignment.ALIGN_NORMAL,
            maxLines = 1,
            // Width left next to the icon and the gap
            width = (width.value - fontSize.roundToInt() * 1.375f - spacing).roundToInt()
        )
    }

    companion object {
        /**
         * Returns true when at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            val manager = GlanceAppWidgetManager(context)
            val glanceIds = manager.getGlanceIds(WeatherBigTodayWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        suspend fun updateAll(context: Context) {
            // Any exception thrown inside is caught by runCatching and its result discarded, so
            // updateAll returns normally.
            runCatching {
                val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                val manager = GlanceAppWidgetManager(context)
                val glanceIds = manager.getGlanceIds(WeatherBigTodayWidget::class.java)
                glanceIds.forEach {
                    // The return exits only this lambda, so an id with no app widget id is
                    // skipped and the ids after it are still updated.
                    val appWidgetId = it.toId(context, WeatherBigTodayWidget::class.java) ?: return@forEach
                    // Uses the first value the store emits for this id, or a default configuration
                    // when the flow completes without one.
                    val configuration = entryPoint.widgetConfigurationStore().get(appWidgetId).firstOrNull()
                        ?: WidgetConfiguration.createDefault(appWidgetId)
                    // The configuration JSON is written into the widget state before update, so
                    // the redraw's ProvideGlanceContent reads this configuration.
                    updateWidgetState(context, it, configuration) { preferences ->
                        preferences[PreferenceKeys.widgetConfig] = configuration.toJson()
                    }
                    // update re-runs provideGlance for this single instance.
                    WeatherBigTodayWidget().update(context, it)
                }
            }
        }
    }
}
