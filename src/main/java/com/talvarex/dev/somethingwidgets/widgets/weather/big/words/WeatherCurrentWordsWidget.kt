/*
 * Renders a resizable weather widget that shows the current temperature, location, feels-like
 * temperature and condition as four text rows. provideGlance reads everything from the widget's
 * Glance preferences state: the stored configuration JSON, the theme and unit names, and the
 * weather JSON. From these it derives one font size from the widget's exact size and the lengths
 * of the strings it will show, then hands everything to WidgetContent. Until the configuration
 * reports complete, only a not-configured prompt naming WeatherConfigActivity is drawn. The
 * companion's updateAllWidgets copies each instance's configuration from the app-wide store into
 * that state and then re-renders, which is how new settings reach provideGlance.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.words

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
import androidx.glance.layout.wrapContentSize
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.first
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.widgets.base.WidgetNotConfigured
import spacing.Gap
import app.util.ColorFilterFactory
import app.glance.ThemeMode2 as TintChoice
import app.widget.util.ResourceUtils.createTintFilter
import app.glance.common.GlanceText
import weather.json.ThemeSettings as TemperatureUnit
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState

class WeatherCurrentWordsWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize hold the real size the host reports, and the font calculation
     * below depends on that size.
     */
    override val sizeMode = SizeMode.Exact

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            // remember keeps the integer app-widget id across recompositions; it is used only to
            // build a default configuration.
            val appWidgetId = remember { GlanceAppWidgetManager(context).getAppWidgetId(id) }
            // When no configuration has been stored yet, a default built for this id is serialized
            // and parsed straight back, so fromJson always receives a string.
            val widgetConfigJson = preferences.getPreference(
                PreferenceKeys.widgetConfig,
                WidgetConfiguration.createDefault(appWidgetId).toJson()
            )
            val widgetConfiguration = WidgetConfiguration.fromJson(widgetConfigJson)

            // An incomplete configuration draws the prompt and returns early, so no weather
            // parsing or sizing happens for it.
            if (!widgetConfiguration.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }

            val viewIndex = preferences.getPreference(
                PreferenceKeys.viewStateIndex,
                0
            )

            // Theme and unit are stored as names; with nothing stored they fall back to Auto and
            // Celsius.
            val theme = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            val widgetTheme = TintChoice.valueOf(theme)
            val preferenceValue =
                preferences.getPreference(PreferenceKeys.temperatureUnit, "Celsius")
            val userUnit = TemperatureUnit.fromName(preferenceValue)

            // Weather and location are read without defaults. With no stored weather, data is null
            // and every value derived from it falls back to a placeholder: ?° for temperatures, a
            // dash for the condition, and no icon.
            val weatherJson = preferences[PreferenceKeys.weatherData]
            val data = weatherJson?.let { Weather.fromJson(it) }
            val location = preferences[PreferenceKeys.weatherLocation]

            // currentIconState pairs a condition entry (labels and icon) with a day flag; without
            // weather, both the label and the icon stay null.
            val stateData = data?.currentIconState
            // The day flag picks the day label, else the night label.
            val value = when {
                stateData?.second == true -> stateData.first.dayLabel
                else -> stateData?.first?.nightLabel
            }

            val iconRes = stateData?.first?.iconRes

            // Base size guess from the height: subtract the top and bottom padding, reserve 18 for
            // text height, then divide by 4.5. A padded interior height of 99 gives (99 - 18) /
            // 4.5 = 18.
            val textHeight = 18
            val textRatio = 4.5f
            val size = LocalSize.current
            val textSize2 = size.height.value - 2 * WidgetDimens.paddingXLarge.value
            val textHeightPx = textSize2 - textHeight
            val fontSize = textHeightPx / textRatio

            // The same multiplier scales the width budgets below and sets the icon size and the
            // last row's height, so sizing and layout stay in step.
            val scaleFactor = 1.375f

            // The unit-specific temperature gets a degree sign; a null result or missing weather
            // shows ?°.
            val temp = data?.getCurrentTemperature(userUnit)?.let { "$it°" } ?: "?°"
            // Usable width inside the Column's left and right padding, in dp.
            val w = size.width.value - 2 * WidgetDimens.paddingXLarge.value
            val forecast = data?.forecast
            val current = data?.current
            // Feels-like value for the selected unit comes from the current block when
            // isCurrentHour is true. Otherwise it is the hourly entry at findForecastIndex, taken
            // from all forecast days flattened in order. A missing day, hour list or index yields
            // null. The string is parsed and rounded, so "12.6" becomes 13°; anything absent or
            // unparsable becomes ?°.
            val apTemp = data?.let { weather ->
                when (userUnit) {
                    TemperatureUnit.CELSIUS -> if (weather.isCurrentHour()) {
                        current?.feelsLikeC
                    } else {
                        forecast?.forecastDay.orEmpty()
                            .flatMap { it?.hour.orEmpty() }
                            .getOrNull(weather.findForecastIndex())?.feelsLikeC
                    }

                    TemperatureUnit.FAHRENHEIT -> if (weather.isCurrentHour()) {
                        current?.feelsLikeF
                    } else {
                        forecast?.forecastDay.orEmpty()
                            .flatMap { it?.hour.orEmpty() }
                            .getOrNull(weather.findForecastIndex())?.feelsLikeF
                    }
                }?.toDoubleOrNull()?.roundToInt()?.toString()
            }?.let { "$it°" } ?: "?°"

            // The font size is the largest that lets the longest line fit the width, kept within 14..32
            val nowGeom = w * scaleFactor
            // Character counts of each line as the sizing sees them, with label and value joined
            // without a space.
            val nowParts = "$temp${context.getString(StringResIds.now)}".length

            val n = 1
            // Width left for the condition label after the icon, which is drawn textSize *
            // scaleFactor wide. It uses the height-based fontSize rather than the final size, then
            // scales like nowGeom. With w = 200 and fontSize = 18: (200 - 24.75) * 1.375 ≈ 241.
            val locGeom = (w - scaleFactor * fontSize) * scaleFactor
            // A null location is interpolated as the text null, so it counts as four characters
            // here, while the layout shows an empty string.
            val inLocationParts = "${context.getString(StringResIds.in_location)}$location".length

            val lblStg = context.getString(StringResIds.feels_like)
            val feelsLike = "$lblStg$apTemp"
            val feelsLikeStrLen = feelsLike.length

            // With no condition label, its length counts as n, which is 1, so the width is not
            // divided by zero.
            val value1 = value?.length ?: n

            // Each candidate is width per character. With w = 200 and a longest upper line of 11
            // characters, 275 / 11 = 25; a 12-character condition gives 241 / 12 ≈ 20.1.
            val fSizeRatioNow = nowGeom / maxOf(nowParts, inLocationParts, feelsLikeStrLen)
            val fSizeRatioTemp = locGeom / value1
            val s = 32f
            // Both candidates are capped at 32 before the smaller is taken, so the tighter line
            // decides.
            val coercedAtMost = min(
                fSizeRatioNow.coerceAtMost(s),
                fSizeRatioTemp.coerceAtMost(s)
            )
            // The height-based size is also a ceiling, and the result is then clamped to 14..32.
            // In the example, min(18, 20.1) = 18 and stays 18. A very short widget can push
            // fontSize below 14, and the clamp then raises it to 14 regardless of the width
            // candidates.
            val newSSize = min(fontSize, coercedAtMost)
            val fontSize2 = newSSize.coerceIn(14f, s)

            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {

                // spacing is the dp gap between rows; scaleFactor is passed so the icon row uses
                // the same multiplier the width budget assumed.
                WidgetContent(
                    widgetTheme = widgetTheme,
                    context = context,
                    widgetConfiguration = widgetConfiguration,
                    spacing = 6,
                    textSize = fontSize2,
                    scaleFactor = scaleFactor,
                    temp = temp,
                    location = location,
                    feelsLike = apTemp,
                    iconsConditions = iconRes,
                    condition = value,
                )
            }
        }
    }

    /**
     * Draws the tinted background under a padded, clickable Column of four rows. Every text shares
     * textSize. In each row, both texts use defaultWeight, so they split the row width equally.
     * Values use the theme's textColor and labels its secondaryTextColor.
     */
    @Composable
    private fun WidgetContent(
        widgetTheme: TintChoice,
        context: Context,
        widgetConfiguration: WidgetConfiguration,
        spacing: Int,
        textSize: Float,
        scaleFactor: Float,
        temp: String,
        location: String?,
        feelsLike: String,
        iconsConditions: Int?,
        condition: String?,
    ) {

        // The background fills the whole widget behind the Column; its tint comes from
        // ColorFilterFactory using the configuration and theme.
        Image(
            provider = ImageProvider(DrawableResources.background_widget_light),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            colorFilter = ColorFilterFactory.create(
                widgetConfiguration,
                widgetTheme,
                context,
                ColorFilter.Companion
            )
        )

        // This padding is the paddingXLarge that the sizing subtracts twice from both width and
        // height. A tap anywhere in the Column runs OpenWeatherFrogAppAction.
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(WidgetDimens.paddingXLarge)
                .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
            verticalAlignment = Alignment.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                GlanceText(
                    text = temp,
                    fontRes = FontResources.nothing_regular,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.textColor(context),
                    align = Paint.Align.LEFT
                )
                // Labels are uppercased with Locale.ROOT, so the result does not depend on the
                // device locale.
                GlanceText(
                    text = context.getString(StringResIds.now).uppercase(Locale.ROOT),
                    fontRes = FontResources.nothing_regular,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.secondaryTextColor(context),
                    align = Paint.Align.LEFT
                )
            }
            Gap(spacing.dp, GlanceModifier)
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                // The location row uses the led_dot_matrix font, while the other rows use
                // nothing_regular.
                GlanceText(
                    text = context.getString(StringResIds.in_location),
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.secondaryTextColor(context),
                    align = Paint.Align.LEFT
                )
                // A null location renders as empty text.
                GlanceText(
                    text = location ?: "",
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.textColor(context),
                    align = Paint.Align.LEFT
                )
            }
            Gap(spacing.dp, GlanceModifier)
            Row(
                modifier = GlanceModifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                GlanceText(
                    text = context.getString(StringResIds.feels_like).uppercase(Locale.ROOT),
                    fontRes = FontResources.nothing_regular,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.secondaryTextColor(context),
                    align = Paint.Align.LEFT
                )
                GlanceText(
                    text = feelsLike.uppercase(Locale.ROOT),
                    fontRes = FontResources.nothing_regular,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.textColor(context),
                    align = Paint.Align.LEFT
                )
            }
            Gap(spacing.dp, GlanceModifier)
            // The row height equals the icon size, textSize * scaleFactor, so the icon and the
            // label centre on the same line.
            Row(
                modifier = GlanceModifier.fillMaxWidth().height((textSize * scaleFactor).dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.Start,
            ) {
                // Without a condition state the icon is omitted, and the label starts at the row's
                // left edge.
                iconsConditions?.let {
                    Image(
                        provider = ImageProvider(it),
                        contentDescription = null,
                        modifier = GlanceModifier.size((textSize * scaleFactor).dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = createTintFilter(
                            widgetTheme,
                            context,
                            ColorFilter.Companion
                        ),
                    )
                }
                // The leading space separates the label from the icon; a missing condition shows a
                // dash.
                GlanceText(
                    text = " ${condition ?: "-"}".uppercase(Locale.ROOT),
                    fontRes = FontResources.nothing_regular,
                    fontSize = textSize.sp,
                    modifier = GlanceModifier.defaultWeight().wrapContentSize(),
                    color = widgetTheme.textColor(context),
                    align = Paint.Align.LEFT
                )
            }
        }

    }

    companion object {
        /**
         * Returns true when the Glance manager reports at least one placed instance of this widget
         * class.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            val glanceAppWidgetManager = GlanceAppWidgetManager(context)
            return glanceAppWidgetManager.getGlanceIds(
                WeatherCurrentWordsWidget::class.java
            ).isNotEmpty()
        }

        /**
         * Pushes the stored configuration into every instance of this widget and re-renders each
         * one. The entry point is resolved through the application context, so any Context can be
         * passed.
         */
        suspend fun updateAllWidgets(context: Context) {
            val entrypoint = EntryPointAccessors.fromApplication<AppEntryPoint>(
                context.applicationContext
            )

            // Failures while refreshing are ignored
            runCatching {
                // All instances are handled inside one runCatching, so an exception for one
                // instance also skips every instance after it.
                val chartWidgetProviderInfo = context.getGlanceIds(
                    WeatherCurrentWordsWidget::class.java
                )

                chartWidgetProviderInfo.forEach {
                    // A null id skips only that widget; the remaining widgets are still
                    // refreshed.
                    val id = it.toId(context, WeatherCurrentWordsWidget::class.java)
                        ?: return@forEach

                    // The store is keyed by the integer id and its flow's first emission is taken.
                    // A null emission falls back to a default for this id, matching the default
                    // provideGlance builds.
                    val widgetConfigurationFlow = entrypoint.widgetConfigurationStore()[id]
                    val configuration = widgetConfigurationFlow
                        .first()
                        ?: WidgetConfiguration.createDefault(id)

                    // The JSON goes into the same widgetConfig key that provideGlance reads. It is
                    // written before update so the re-render sees the new configuration.
                    updateWidgetState(context, it, configuration) { state ->
                        state[PreferenceKeys.widgetConfig] = configuration.toJson()
                    }
                    // update re-runs provideGlance for this GlanceId; a fresh instance suffices
                    // because the target is selected by the id.
                    WeatherCurrentWordsWidget().update(context, it)
                }
            }
        }
    }
}
