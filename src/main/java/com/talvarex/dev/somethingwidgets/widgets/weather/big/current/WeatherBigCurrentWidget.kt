/*
 * Renders a resizable weather tile that shows the current temperature, a condition icon and a day
 * or night description, all read from the widget's Glance preference state. The companion object
 * can check whether any instance is placed. It can also load each instance's stored configuration
 * into that instance's state and then ask Glance to redraw it. provideGlance decodes the
 * configuration first and shows a not-configured tile until setup is complete; only after that
 * does it read the timestamp, theme, unit and weather JSON. Every text and icon size is derived
 * from the exact widget size, so the content scales with the tile.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.current

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import androidx.annotation.RequiresApi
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
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import app.glance.common.GlanceTextV2
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2
import weather.json.ThemeSettings
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import kotlin.math.roundToInt
import app.widget.toId
import app.widget.updateWidgetState
import app.widget.util.ResourceUtils.createTintFilter
import androidx.glance.ColorFilter
import app.widgets.base.WidgetNotConfigured

class WeatherBigCurrentWidget : GlanceAppWidget() {

    companion object {
        /**
         * Returns true once at least one instance of this widget is placed; an empty id list gives
         * false.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return GlanceAppWidgetManager(context).getGlanceIds(WeatherBigCurrentWidget::class.java)
                .isNotEmpty()
        }

        /**
         * For each placed instance, this copies its stored configuration into the Glance state and
         * then redraws it, so provideGlance can read the new values.
         */
        suspend fun updateAll(context: Context) {
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)

            // Any failure while refreshing the widgets is swallowed
            runCatching {
                for (glanceId in GlanceAppWidgetManager(context).getGlanceIds(WeatherBigCurrentWidget::class.java)) {
                    // A glance id with no app widget id is skipped and the loop moves on.
                    val appWidgetId = glanceId.toId(context, WeatherBigCurrentWidget::class.java)
                        ?: continue

                    // Takes the first emitted configuration for this id; an empty flow or a null
                    // value falls back to a default built for the same id, so the state update
                    // always gets a configuration.
                    val configuration = entryPoint.widgetConfigurationStore()[appWidgetId]
                        .firstOrNull()
                        ?: WidgetConfiguration.createDefault(appWidgetId)

                    // State is written before the update call so that the redraw reads the new
                    // preferences.
                    updateWidgetState(
                        context,
                        glanceId,
                        configuration,
                        SetConfigurationPreferencesAction(configuration)
                    )
                    WeatherBigCurrentWidget().update(context, glanceId)
                }
            }
        }
    }

    /**
     * Exact mode makes LocalSize report the widget's actual size, and all of the row math below
     * depends on it.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(26)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val preferences = currentState<Preferences>()
            val appWidgetId = GlanceAppWidgetManager(context).getAppWidgetId(id)

            val configurationData = ConfigurationLoader.loadJson(
                WidgetConfiguration.Companion,
                appWidgetId,
                preferences,
                PreferenceKeys.widgetConfig
            )
            val widgetConfig = WidgetConfiguration.fromJson(configurationData)

            // Until the configuration is complete, only the not-configured tile is rendered; its
            // tap opens the config screen.
            if (!widgetConfig.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }

            // Read with !!, so a configured state that has no timestamp throws during composition.
            val timeStamp = preferences[PreferenceKeys.timestamp]!!
            // A missing theme defaults to "Auto"; valueOf throws if the stored name matches no
            // ThemeMode2 entry.
            val config = (preferences[PreferenceKeys.widgetTheme] ?: "Auto")
                .let { ThemeMode2.valueOf(it) }

            // A missing unit falls back to the "Celsius" name.
            val temperatureUnit =
                ThemeSettings.fromName(preferences[PreferenceKeys.temperatureUnit] ?: "Celsius")

            // With no stored weather JSON, weatherData is null and every value derived from it is
            // null too, which gives the "?°" and "---" placeholders and no icon.
            val weatherData = preferences[PreferenceKeys.weatherData]?.let {
                Weather.fromJson(it)
            }
            // Pair of the current details and whether it is day time
            val currentWeatherIconState = weatherData?.currentIconState

            val weatherDetails = currentWeatherIconState?.first

            // A null icon state gives no description; otherwise second being true picks the day
            // label and false picks the night label.
            val currentWeatherDescription = when {
                currentWeatherIconState == null -> null
                currentWeatherIconState.second -> weatherDetails?.dayLabel
                else -> weatherDetails?.nightLabel
            }

            val iconRes = weatherDetails?.iconRes

            val size = LocalSize.current
            // Padding is applied on both sides, so twice paddingXLarge is subtracted from each
            // dimension.
            val availableHeight = size.height - WidgetDimens.paddingXLarge * 2
            val availableWidth = size.width - WidgetDimens.paddingXLarge * 2

            // The padded height is split into six rows
            val fWeatherRows = 6
            // Example with 12dp padding: a 168dp tall tile leaves 144dp, so each row is 24dp. The
            // content uses 5.45 rows (temperature 1, gaps 0.25 each, icon 1.95, description 2),
            // which leaves some slack within the six rows.
            val rowHeight = availableHeight / fWeatherRows
            // The dp value is passed as a plain font size number, so a 24dp row gives a
            // temperature size of 23.4 and a description size of 17.4.
            val fTempText = rowHeight * .975f
            val fDescriptionText = rowHeight * .725f

            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The background is drawn first so that the Column sits on top; its tint depends
                // on both the widget configuration and the theme mode.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(
                        widgetConfig,
                        config,
                        context,
                    )
                )
                // The whole padded content area is tappable and runs the OpenWeatherFrogAppAction
                // callback.
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingXLarge)
                        .clickable(actionRunCallback<OpenWeatherFrogAppAction>()),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // HEADER
                    GlanceTextV2(
                        text = weatherData?.getCurrentTemperature(temperatureUnit)
                            ?.let { "$it°" } ?: "?°",
                        fontRes = FontResources.lettera_std_bold,
                        fontSize = fTempText.value,
                        modifier = GlanceModifier
                            .height(rowHeight)
                            .fillMaxWidth(),
                        color = config.textColor(context),
                        alignment = Layout.Alignment.ALIGN_CENTER,
                        maxLines = 1,
                        width = availableWidth.value.roundToInt()
                    )
                    // Quarter-row gaps separate the temperature, the icon and the description.
                    Spacer(GlanceModifier.height(rowHeight / 4))

                    // BODY
                    iconRes?.let {
                        // When there is no icon resource the image is skipped entirely, but both
                        // spacers remain. The icon is stretched to fill a square of 1.95 rows and
                        // is tinted to match the theme.
                        Image(
                            provider = ImageProvider(it),
                            contentDescription = null,
                            modifier = GlanceModifier.size(rowHeight * 1.95f),
                            contentScale = ContentScale.FillBounds,
                            colorFilter = createTintFilter(config, context, ColorFilter)
                        )
                    }

                    // The footer gets two rows and up to two lines; the description is lowercased
                    // and shows "---" when it is absent.
                    Spacer(GlanceModifier.height(rowHeight / 4))

                    // FOOTER
                    GlanceTextV2(
                        text = currentWeatherDescription?.lowercase() ?: "---",
                        fontRes = FontResources.lettera_std,
                        fontSize = fDescriptionText.value,
                        modifier = GlanceModifier
                            .height(rowHeight * 2)
                            .fillMaxWidth(),
                        color = config.secondaryTextColor(context),
                        alignment = Layout.Alignment.ALIGN_CENTER,
                        maxLines = 2,
                        width = availableWidth.value.roundToInt()
                    )

                }
            }
        }

    }
}
