/*
 * Draws a home-screen widget showing the current weather icon, temperature and condition label,
 * read from Glance preference state and laid out for the widget's exact size. provideGlance reads
 * the configuration, theme, unit and weather JSON from the widget's Preferences state on each
 * composition. It shows the not-configured tile when setup is incomplete. The companion's
 * updateAll must run first so that each placed widget holds its configuration JSON in state. It
 * then asks that widget to re-render.
 */
package com.talvarex.dev.somethingwidgets.widgets.weather.big.current_diagonal

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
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
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.wrapContentWidth
import com.talvarex.dev.somethingwidgets.core.intents.OpenWeatherFrogAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.domain.weather.model.Weather
import com.talvarex.dev.somethingwidgets.widgets.weather.WeatherConfigActivity
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.common.GlanceText
import app.glance.common.GlanceTextV2
import app.glance.ThemeMode2 as ThemeMode
import app.widget.util.ResourceUtils
import weather.json.ThemeSettings
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import androidx.glance.ColorFilter
import app.widgets.base.WidgetNotConfigured

/**
 * Glance widget whose rendering depends only on the Preferences state that the companion writes
 * and provideGlance reads.
 */
class WeatherDiagonalCurrentWidget : GlanceAppWidget() {

	companion object {
		/**
		 * Reports true when at least one instance of this widget type has a Glance id on the home
		 * screen.
		 */
		suspend fun hasPlacedWidgets(context: Context): Boolean {
			val manager = GlanceAppWidgetManager(context)
			val ids = manager.getGlanceIds(WeatherDiagonalCurrentWidget::class.java)
			return ids.isNotEmpty()
		}

		/**
		 * Goes through every placed instance of this widget, stores its configuration in Glance
		 * state and then triggers a redraw.
		 */
		suspend fun updateAll(context: Context) {
			val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
			// Failures while refreshing are swallowed
			runCatching {
				context.getGlanceIds(WeatherDiagonalCurrentWidget::class.java).forEach { glanceId ->
					val widgetId = glanceId.toId(context, WeatherDiagonalCurrentWidget::class.java) ?: return@forEach
					val flow = entryPoint.widgetConfigurationStore()[widgetId]
					// A widget with no stored configuration gets a default one, so it still
					// receives a state write and an update.
					val configuration = flow.firstOrNull() ?: WidgetConfiguration.createDefault(widgetId)
					// The configuration JSON is written before update() is called, so the
					// following composition reads the new value under PreferenceKeys.widgetConfig.
					updateWidgetState(context, glanceId, configuration) { preferences ->
						preferences[PreferenceKeys.widgetConfig] = configuration.toJson()
					}
					WeatherDiagonalCurrentWidget().update(context, glanceId)
				}
			}
		}
	}

	/**
	 * Exact size mode makes LocalSize report the real widget size, which the icon and text sizes
	 * below are computed from.
	 */
	override val sizeMode: SizeMode = SizeMode.Exact

	@SuppressLint("RestrictedApi")
	@RequiresApi(Build.VERSION_CODES.O)
	override suspend fun provideGlance(context: Context, id: GlanceId) {
		provideContent {
			val preferences = currentState<Preferences>()
			// The widget id is remembered so the lookup is not repeated on recomposition.
			val widgetId = remember { GlanceAppWidgetManager(context).getAppWidgetId(id) }
			val configurationJson = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, preferences, PreferenceKeys.widgetConfig)
            val configuration = WidgetConfiguration.fromJson(configurationJson)
            // An incomplete configuration renders only the not-configured tile, whose tap opens the
            // config screen.
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(WeatherConfigActivity::class.java.name)
                return@provideContent
            }
            val lastUpdate = preferences[PreferenceKeys.timestamp] ?: 0L

            // A missing theme preference falls back to the "Auto" name, and a missing unit falls
            // back to "Celsius".
            val theme = ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val unitSetting = preferences.getPreference(PreferenceKeys.temperatureUnit, "Celsius")
            val unit = ThemeSettings.fromName(unitSetting)
            val weatherData = preferences[PreferenceKeys.weatherData]
            // With no stored weather JSON, weather is null and every text below shows "---".
            val weather = weatherData?.let { Weather.fromJson(it) }
            // first: current condition details, second: whether it is day
            val currentWeatherIcon = weather?.currentIconState
            // Takes the day label when the flag is true and the night label otherwise. Both this
            // value and the icon are null when weather or its icon state is absent.
            val weatherDescription = if (currentWeatherIcon?.second == true) currentWeatherIcon.first.dayLabel else currentWeatherIcon?.first?.nightLabel
            val weatherIcon = currentWeatherIcon?.first?.iconRes

            // Content area inside the padding; each half of the column gets half of the height
            val size = LocalSize.current
            // For example, a 200 x 180 dp widget with 16 dp padding gives width 168 dp and
            // halfHeight 74 dp.
            val width = size.width - WidgetDimens.paddingLarge * 2
            val halfHeight = (size.height - WidgetDimens.paddingLarge * 2) / 2f

            Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Full-size background image, tinted from the configuration and theme.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(configuration, theme, context)
                )
                // The whole padded area is one tap target that runs the OpenWeatherFrogAppAction
                // callback.
                Column(modifier = GlanceModifier.fillMaxSize()
                    .padding(WidgetDimens.paddingLarge)
					.clickable(onClick = actionRunCallback<OpenWeatherFrogAppAction>()),
					verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.Start) {
                    // When no icon resource is available the image is left out, and the text
                    // column becomes the only weighted child.
                    if (weatherIcon != null) {
                        Image(
                            provider = ImageProvider(weatherIcon),
                            contentDescription = null,
                            modifier = GlanceModifier.defaultWeight()
                                .size(halfHeight),
                            contentScale = ContentScale.FillBounds,
                            colorFilter = ResourceUtils.createTintFilter(theme, context, ColorFilter)
                        )
                    }
                    // Lower half: text is pushed to the bottom-right corner, and each line is
                    // given a quarter of the content height.
                    Column(modifier = GlanceModifier
                        .defaultWeight()
                        .fillMaxWidth()
                        .height(halfHeight), verticalAlignment = Alignment.Bottom, horizontalAlignment = Alignment.End) {
                        // The temperature for the chosen unit gets a degree sign appended, and it
                        // is replaced by "---" when there is no weather.
                        GlanceText(
                            text = weather?.getCurrentTemperature(unit)?.plus("°") ?: "---",
                            fontRes = FontResources.frank_ruhl_libre_regular,
                            fontSize = 40.sp,
                            modifier = GlanceModifier.wrapContentWidth().height(halfHeight / 2f),
                            color = theme.textColor(context),
                            align = Paint.Align.RIGHT,
                        )
                        // The font size is a quarter of halfHeight, so 74 dp gives 18.5. The text
                        // wraps at most two lines within the rounded content width, and
                        // ALIGN_OPPOSITE aligns it to the end edge.
                        GlanceTextV2(
                            text = weatherDescription?.uppercase() ?: "---",
                            fontRes = FontResources.frank_ruhl_libre_variable,
                            fontSize = (halfHeight / 4f).value,
                            modifier = GlanceModifier.wrapContentWidth().height(halfHeight / 2f),
                            color = theme.textColor(context),
                            alignment = Layout.Alignment.ALIGN_OPPOSITE,
                            maxLines = 2,
                            width = width.value.roundToInt()
                        )
                    }
                }
            }
        }
    }
}
