/*
 * Renders a home-screen widget that shows today's total screen time as a large day, hour and
 * minute readout along the bottom. When the total exceeds a threshold, it also shows how far over
 * it is and an "OVER LIMIT" label at the top left. updateAllWidgets loads each placed instance's
 * configuration, falling back to a default, gathers daily stats, writes both into that instance's
 * Glance preferences state and then asks Glance to redraw it. provideGlance reads only that stored
 * state, so the state must be written before update is called for fresh values to appear. All text
 * sizes are derived from the widget's current height, and a tap anywhere runs
 * OpenAppUsageStatsAction.
 */
package com.talvarex.dev.somethingwidgets.widgets.screentime.text

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.util.TypedValue
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.OpenAppUsageStatsAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2 as ThemeMode
import java.util.Calendar
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.widget.dpToPxFloat
import app.widget.getDailyStats
import app.widget.toTimeParts

class ScreentimeTextWidget : GlanceAppWidget() {

	companion object {
		/**
		 * True when at least one instance of this widget class has a Glance id.
		 */
		suspend fun hasPlacedWidgets(context: Context): Boolean =
			context.getGlanceIds(ScreentimeTextWidget::class.java).isNotEmpty()

		suspend fun updateAllWidgets(context: Context) {
			// The configuration store comes from the Hilt entry point on the application context,
			// so any context can be passed in.
			val store = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java).widgetConfigurationStore()
			for (glanceId in context.getGlanceIds(ScreentimeTextWidget::class.java)) {
				// Glance ids that toId cannot map to an app widget id are skipped, and no state is
				// written for them.
				val appWidgetId = glanceId.toId(context, ScreentimeTextWidget::class.java) ?: continue
				val rawConfig = store.get(appWidgetId).firstOrNull()
				// If an instance has no stored configuration, it still gets state written, using
				// the default configuration for its id.
				val config = rawConfig ?: WidgetConfiguration.createDefault(appWidgetId)
				val beginCal = Calendar.getInstance().apply {
					set(Calendar.HOUR, 0)
					set(Calendar.MINUTE, 0)
					set(Calendar.SECOND, 0)
					set(Calendar.MILLISECOND, 0)
				}
				// getDailyStats is called again for each placed widget, inside the loop.
				val statList = getDailyStats(context)
				updateAppWidgetState(
					context,
					glanceId,
					ScreentimeTextPreferencesUpdate(config, statList)
				)
				// update re-runs provideGlance for this glanceId, which then reads the state
				// written just above.
				ScreentimeTextWidget().update(context, glanceId)
			}
		}
	}

	/**
	 * Preferences-backed state is what currentState<Preferences>() reads in provideGlance.
	 */
	override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

	/**
	 * Exact mode makes LocalSize report the widget's real size, which drives every text size
	 * below.
	 */
	override val sizeMode = SizeMode.Exact

	@SuppressLint("RestrictedApi")
	@RequiresApi(Build.VERSION_CODES.O)
	override suspend fun provideGlance(context: Context, id: GlanceId) {
		provideContent {
			val context = LocalContext.current
			val preferences = currentState<Preferences>()
			// The stored theme name must match a ThemeMode constant, because valueOf throws on any
			// other name.
			val themeMode = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto").let { ThemeMode.valueOf(it) }
			val lastUpdate: Long = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
			val text1 = preferences.getPreference(PreferenceKeys.screentimeTotalTime, 0L).toLong()
			// The threshold defaults to one hour in milliseconds: 1000 * 60 * 60 = 3,600,000.
			val text2 = preferences.getPreference(PreferenceKeys.screentimeThreshold, 1000 * 60 * 60L)
			// This value is positive only when the total is above the threshold. For example, a
			// total of 5,400,000 ms minus the default 3,600,000 gives 1,800,000 ms, which is 30
			// minutes over.
			val over = text1 - text2
			val appWidgetId: Int = AppWidgetIds.getAppWidgetId(context, id)
			val config: WidgetConfiguration = WidgetConfiguration.fromJson(ConfigurationLoader.loadJson(WidgetConfiguration, appWidgetId, preferences, PreferenceKeys.widgetConfig))
			val size = LocalSize.current
			// Removes 16dp of padding at the top and 16dp at the bottom, then splits the rest into
			// six rows. For example, a 200dp-tall widget gives (200 - 32) / 6 = 28dp.
			val maxHeight = (size.height - 16.dp*2) / 6f
			val pxHeight = maxHeight.value.roundToInt().toFloat().dpToPxFloat()
			// With COMPLEX_UNIT_PX, applyDimension returns the pixel value unchanged, and that
			// pixel count is then used as the sp size.
			val scaledHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pxHeight, context.resources.displayMetrics)
			val height: TextUnit = scaledHeight.sp
			// The smaller text uses half the base size and the bottom readout uses 1.25 times it.
			// A base of 84sp gives 42sp and 105sp.
			val heightHalf: TextUnit = ((height.value * 0.5f)).sp
			val levelSize: TextUnit = ((height.value * 1.25f)).sp
			Box(
				modifier = GlanceModifier
					.fillMaxSize()
					.clickable(actionRunCallback<OpenAppUsageStatsAction>()),
				contentAlignment = Alignment.Center
			) {
				// A full-size background image sits beneath the content and is tinted with the
				// theme's background colour.
				Image(
					provider = ImageProvider(DrawableResources.background_widget_light),
					contentDescription = null,
					colorFilter = ColorFilter.tint(ColorProvider(themeMode.backgroundColor(
						context)
					)),
					modifier = GlanceModifier.fillMaxSize(),
				)
				// The over-limit block is drawn only when the total exceeds the threshold, and it
				// is laid out from the top-left corner.
				if (over > 0) {
					Column(modifier = GlanceModifier.padding(16.dp).fillMaxSize()) {
						val overTime = over.toTimeParts()
						// The hours part appears only when it is nonzero, so 30 minutes over reads
						// "30m".
						val formatted = if (overTime.hours > 0) "${overTime.hours}h ${overTime.minutes}m" else "${overTime.minutes}m"
						GlanceText(
							text = formatted,
							fontRes = FontResources.frank_ruhl_libre_light,
							fontSize = height,
							modifier = GlanceModifier
								.height(maxHeight)
								.wrapContentWidth(),
							color = themeMode.textColor(context),
							align = Paint.Align.LEFT
						)
						if (text1 > text2) {
							GlanceText(
								text = "OVER LIMIT",
								fontRes = FontResources.frank_ruhl_libre_light,
								fontSize = heightHalf,
								modifier = GlanceModifier
									.height(maxHeight * 0.5f)
									.wrapContentWidth(),
								color = themeMode.textColor(context),
								align = Paint.Align.LEFT
							)
						}
					}
				}
				// This row is anchored to the bottom-left of the Box and is drawn after the
				// over-limit column, so it layers above it.
				Row(
					modifier = GlanceModifier
						.padding(16.dp)
						.fillMaxSize(),
					horizontalAlignment = Alignment.Start,
					verticalAlignment = Alignment.Bottom
				) {

					val color = themeMode.textColor(context)
					val totalTimeParts = text1.toTimeParts()
					// The day count and its "d" suffix appear only when the total has a nonzero
					// day part, while hours and minutes are always shown, even when they are zero.
					if (totalTimeParts.days > 0) {
						GlanceText(
							text = totalTimeParts.days.toString(),
							fontRes = FontResources.led_dot_matrix,
							fontSize = levelSize,
							modifier =
							GlanceModifier
								.height(maxHeight * 1.5f)
								.wrapContentWidth(),
							color = color,
							align = Paint.Align.LEFT
						)
						GlanceText(
							text = "d",
							fontRes = FontResources.led_dot_matrix,
							fontSize = levelSize,
							modifier = GlanceModifier
								.padding(bottom = 4.dp)
								.height(maxHeight * 0.75f)
								.wrapContentWidth(),
							color = color,
							align = Paint.Align.LEFT
						)
					}
					// Each number is 1.25 rows tall (the day count is 1.5), while each letter
					// suffix is 0.75 rows tall with 4dp of bottom padding, so it sits lower beside
					// its number.
					GlanceText(
						text = totalTimeParts.hours.toString(),
						fontRes = FontResources.led_dot_matrix,
						fontSize = levelSize,
						modifier = GlanceModifier
							.height(maxHeight * 1.25f)
							.wrapContentWidth(),
						color = color,
						align = Paint.Align.LEFT
					)
					GlanceText(
						text = "H",
						fontRes = FontResources.led_dot_matrix,
						fontSize = levelSize,
						modifier = GlanceModifier
							.padding(bottom = 4.dp)
							.height(maxHeight * 0.75f)
							.wrapContentWidth(),
						color = color,
						align = Paint.Align.LEFT,
					)
					GlanceText(
						text = totalTimeParts.minutes.toString(),
						fontRes = FontResources.led_dot_matrix,
						fontSize = levelSize,
						modifier = GlanceModifier
							.height(maxHeight * 1.25f)
							.wrapContentWidth(),
						color = color,
						align = Paint.Align.LEFT
					)
					GlanceText(
						text = "M",
						fontRes = FontResources.led_dot_matrix,
						fontSize = levelSize,
						modifier = GlanceModifier
							.padding(bottom = 4.dp)
							.height(maxHeight * 0.75f)
							.wrapContentWidth(),
						color = color,
						align = Paint.Align.LEFT
					)
				}
			}
		}
	}

}
