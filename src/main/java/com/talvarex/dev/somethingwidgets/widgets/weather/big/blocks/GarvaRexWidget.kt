/*
 * Draws a Glance home-screen widget with the current weather condition, the current temperature
 * and the forecast high and low, laid out inside a square whose side is the widget's smaller
 * dimension. The companion's updateAll loads each placed instance's stored WidgetConfiguration, or
 * a default one, writes it as JSON into that instance's Glance preferences state, and only then
 * asks the instance to redraw. provideGlance reads that JSON back from the same state, along with
 * the theme, unit and weather JSON, and shows a not-configured view until the configuration
 * reports complete. Every dimension is derived from that one side, so the pieces scale together.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.blocks

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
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
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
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
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.R
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2
import weather.json.ThemeSettings as TemperatureUnit
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.util.ColorFilterFactory
import app.widgets.base.WidgetNotConfigured

class GarvaRexWidget : GlanceAppWidget() {

    /**
     * Exact mode makes LocalSize.current report the size the host actually gives this instance,
     * which the sizing code below depends on.
     */
    override val sizeMode = SizeMode.Exact

    companion object {

        /**
         * Returns true when at least one instance of this widget class has a Glance id, and false
         * when none do.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(GarvaRexWidget::class.java)
            return glanceIds.isNotEmpty()
        }

        /**
         * Refreshes every placed instance. The Result of runCatching is discarded, so an exception
         * ends the loop for all remaining instances and is not passed to the caller.
         */
        suspend fun updateAll(context: Context) {
            val appEntryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            runCatching {
                val glanceIds = context.getGlanceIds(GarvaRexWidget::class.java)
                glanceIds.forEach { glanceId ->
                    val appWidgetId = glanceId.toId(context, GarvaRexWidget::class.java) ?: return@forEach
                    val configurationFlow = appEntryPoint.widgetConfigurationStore()
                    // firstOrNull takes the first value the flow emits. It yields null when the
                    // flow completes without emitting, and that null leads to the default below.
                    val storedConfiguration: WidgetConfiguration? = configurationFlow[appWidgetId].firstOrNull()
                    // A default is substituted so that the state always receives a configuration,
                    // even for an instance that was never set up.
                    val configuration = storedConfiguration ?: WidgetConfiguration.createDefault(appWidgetId)
                    updateWidgetState(context, glanceId, configuration) { prefs ->
                        prefs[PreferenceKeys.widgetConfig] = configuration.toJson()
                    }

                    // The state write above must come before this call, because update recomposes
                    // provideGlance, and provideGlance reads the configuration from that state.
                    GarvaRexWidget().update(context, glanceId)
                }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            // The app widget id is only needed to build a default configuration when the state
            // holds no JSON yet.
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)
            // When the key is missing, a freshly built default is serialized and parsed again, so
            // widgetConfig is never null. Whether it counts as complete is decided by that
            // default.
            val widgetConfig = WidgetConfiguration.fromJson(
                prefs[PreferenceKeys.widgetConfig] ?: WidgetConfiguration.createDefault(appWidgetId).toJson()
            )

            // While the configuration is incomplete, only the not-configured view is emitted, and
            // it is given the name of the configuration activity.
            if (!widgetConfig.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }

            val lastUpdate = prefs[PreferenceKeys.timestamp] ?: 0L

            // Extract widget settings
            val themeMode = ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // The alias TemperatureUnit is used as it stands. "Celsius" is the fallback name
            // handed to getPreference for this key.
            val tempUnit = TemperatureUnit.fromName(prefs.getPreference(PreferenceKeys.temperatureUnit, "Celsius"))

            // Weather
            val weather = prefs[PreferenceKeys.weatherData]?.let { Weather.fromJson(it) }
            // The Boolean in the pair picks the day label when true and the night label otherwise; with no
            // weather, the text falls back to "---".
            val currentIconName = weather?.currentIconState
            // The first item of the pair supplies both the label text and the drawable resource.
            // The names are crossed: icon ends up holding text, and color holds the resource id.
            val weatherDetails = currentIconName?.first
            val icon =
                if (currentIconName == null) null
                else if (currentIconName.second) weatherDetails?.dayLabel
                else weatherDetails?.nightLabel
            val color = weatherDetails?.iconRes
            // The text becomes "?°" when weather is missing or the getter returns null. Its
            // length, which counts the degree sign, feeds the font sizing below.
            val currentTemperature = (weather?.getCurrentTemperature(tempUnit)?.plus("°") ?: "?°")
            val forecastTemperature = (weather?.getForecastTemperature(tempUnit)?.plus("°") ?: "?°")
            val forecastMinTemperature = (weather?.getForecastMinTemperature(tempUnit)?.plus("°") ?: "?°")

            // Sizes derived from the smaller side of the widget
            val mainSize = LocalSize.current
            // Taking the smaller side keeps the layout square. For example, a 250×200 dp widget
            // gives minSide = 200 dp.
            val minSide = min(mainSize.width.value, mainSize.height.value).dp
            // With minSide = 200 dp, oval = 95 dp. That is the height of the top row and of each
            // bottom row, and the width of each circle.
            val oval = minSide * 0.475f
            val innerSpace = 6
            // mainSide = oval/√2, the side of a square that fits inside a circle of diameter oval.
            // For oval = 95 dp this is about 67.18 dp.
            val mainSide = sqrt(2.0).toFloat() / 2f * oval
            val mainSpace = mainSide / 4.5f
            // The first term caps the size, and the second shrinks it for longer text. For "21°",
            // min(0.75·67.18 = 50.38, 67.18·1.375/3 = 30.79) gives 30.79.
            val currentTemperatureSize = min(0.75f * mainSide.value, mainSide.value * 1.375f / currentTemperature.length)
            // The longer of the two forecast strings, less 0.5, divides the width available for
            // them. For "24°" and "12°" this is 3 − 0.5 = 2.5.
            val forecastMaxLength = max(forecastTemperature.length, forecastMinTemperature.length) - 0.5f
            // tempSize + mainSpace = mainSide, so an arrow and its text together span exactly the
            // inner square. With mainSpace ≈ 14.93 dp, tempSize ≈ 52.25 dp.
            val tempSize = mainSide - mainSpace
            // Continuing the example, min(0.25·67.18 = 16.8, 1.375·52.25/2.5 = 28.74) gives 16.8.
            // One size is shared by both forecast lines so that they match.
            val forecastTemperatureSize = min(
                0.25f * mainSide.value,
                1.375f * tempSize.value / forecastMaxLength
            )
            // Dividing by √2 twice gives innerBlockSize = oval/2, which is 47.5 dp for oval = 95
            // dp.
            val innerBlockSize = mainSide / sqrt(2.0).toFloat()
            // The width left for the condition text is the side, minus padding on both ends, minus
            // the spacer and the icon. The spacer is subtracted here with the same innerSpace
            // value used to draw it.
            val innerBlocksSize = minSide - 2 * WidgetDimens.paddingLarge - innerSpace.dp - innerBlockSize
            // For mainSide ≈ 67.18 dp, the condition text size is about 28.55.
            val conditionTextSize = mainSide.value * 0.425f

            // The whole square is one click target, which runs the OpenWeatherFrogAppAction
            // callback.
            Column(
                modifier = GlanceModifier
                    .size(minSide)
                    .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The top band is oval high and full width. The condition icon and label sit on
                // its tinted oval background.
                Box(
                    modifier = GlanceModifier
                        .fillMaxWidth()
                        .height(oval),
                    contentAlignment = Alignment.Center
                ) {

                    // Widget background
                    Row(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .fillMaxWidth()
                            .height(oval)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_oval_widget),
                                contentScale = ContentScale.FillBounds,
                                colorFilter = ColorFilterFactory.create(widgetConfig, themeMode, context)
                            )
                            .padding(WidgetDimens.paddingLarge),
                        verticalAlignment = Alignment.CenterVertically
                    ) {

                        // Weather icon (if available)
                        color?.let { iconRes ->
                            Image(
                                provider = ImageProvider(iconRes),
                                contentDescription = null,
                                modifier = GlanceModifier.size(innerBlockSize),
                                contentScale = ContentScale.FillBounds,
                                colorFilter = ColorFilter.tint(ColorProvider(themeMode.textColor(context)))
                            )
                        }

                        // This gap must match the innerSpace.dp subtracted in innerBlocksSize,
                        // otherwise the label width would not fit the row.
                        Spacer(modifier = GlanceModifier.width(innerSpace.dp))

                        // The label falls back to "---" when there is no label. It may wrap to two
                        // lines within the rounded width innerBlocksSize.
                        GlanceTextV2(
                            text = icon ?: "---",
                            fontRes = R.font.nothing_regular,
                            fontSize = conditionTextSize,
                            color = themeMode.textColor(context),
                            alignment = Layout.Alignment.ALIGN_NORMAL,
                            maxLines = 2,
                            width = innerBlocksSize.value.roundToInt(),
                        )
                    }
                }

                // This weighted spacer takes up the height left between the two oval-high bands.
                Spacer(GlanceModifier.defaultWeight())

                val bottomWidgetModifier = GlanceModifier
                    .defaultWeight()
                    .fillMaxWidth()
                    .height(oval)

                // The bottom band holds two circles, each oval wide. They share the row's weight
                // with the spacer between them.
                Row(
                    modifier = bottomWidgetModifier,
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // Temperature
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .width(oval)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                contentScale = ContentScale.FillBounds,
                                colorFilter = ColorFilterFactory.create(widgetConfig, themeMode, context)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text box is the square inscribed in the circle, so the current
                        // temperature stays inside the round background.
                        GlanceTextV2(
                            text = currentTemperature,
                            fontRes = R.font.led_dot_matrix,
                            fontSize = currentTemperatureSize,
                            modifier = GlanceModifier.size(mainSide),
                            color = themeMode.textColor(context),
                            alignment = Layout.Alignment.ALIGN_CENTER,
                            maxLines = 1,
                            width = mainSide.value.roundToInt(),
                        )
                    }

                    // A weighted gap separates the current-temperature circle from the forecast
                    // circle.
                    Spacer(GlanceModifier.defaultWeight())

                    // Temperatures
                    Box(
                        modifier = GlanceModifier
                            .defaultWeight()
                            .width(oval)
                            .background(
                                imageProvider = ImageProvider(R.drawable.background_circle_widget),
                                contentScale = ContentScale.FillBounds,
                                colorFilter = ColorFilterFactory.create(widgetConfig, themeMode, context)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        // The high line and the low line are stacked in a square the size of
                        // mainSide, centred in the second circle.
                        Column(
                            modifier = GlanceModifier.size(mainSide),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Each arrow is mainSpace wide, so the arrow and a tempSize-wide
                                // text together fill mainSide.
                                Image(
                                    provider = ImageProvider(R.drawable.ic_up_pixels),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(mainSpace),
                                    contentScale = ContentScale.FillBounds,
                                    colorFilter = ColorFilter.tint(ColorProvider(Color(0xFFFF4545)))
                                )
                                // Shows the high forecast temperature. It is given half of
                                // mainSide in height and uses the shared forecast font size.
                                GlanceTextV2(
                                    text = forecastTemperature,
                                    fontRes = R.font.led_dot_matrix,
                                    fontSize = forecastTemperatureSize,
                                    modifier = GlanceModifier
                                        .height(mainSide / 2f)
                                        .width(tempSize),
                                    color = themeMode.textColor(context),
                                    alignment = Layout.Alignment.ALIGN_CENTER,
                                    maxLines = 1,
                                    width = tempSize.value.roundToInt(),
                                )
                            }

                            // A fixed 8 dp gap separates the high line from the low line,
                            // regardless of the widget's size.
                            Spacer(GlanceModifier.height(8.dp))

                            Row(
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The down arrow has the same size as the up arrow and a different
                                // fixed tint. Only the label text follows the theme color.
                                Image(
                                    provider = ImageProvider(R.drawable.ic_down_pixels),
                                    contentDescription = null,
                                    modifier = GlanceModifier.size(mainSpace),
                                    contentScale = ContentScale.FillBounds,
                                    colorFilter = ColorFilter.tint(ColorProvider(Color(0xFF81BFDA)))
                                )
                                // Uses the same font size, height and width as the high line, so
                                // the two values line up.
                                GlanceTextV2(
                                    text = forecastMinTemperature,
                                    fontRes = R.font.led_dot_matrix,
                                    fontSize = forecastTemperatureSize,
                                    modifier = GlanceModifier
                                        .height(mainSide / 2f)
                                        .width(tempSize),
                                    color = themeMode.textColor(context),
                                    alignment = Layout.Alignment.ALIGN_CENTER,
                                    maxLines = 1,
                                    width = tempSize.value.roundToInt(),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
