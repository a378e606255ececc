/*
 * Draws a home-screen widget that shows the weekday, the two-digit day of the month and the month
 * name, stacked over a tinted background, and refreshes every placed copy of it. provideGlance
 * reads this instance's preferences state for the theme, accent colour, timestamp and stored
 * configuration JSON. It derives the date strings and the text sizes from the exact widget size,
 * and a tap anywhere runs OpenCalendarAppAction. The companion's update loads each instance's
 * configuration from the Hilt-provided store, or a default one, and passes it to updateWidgetState
 * before asking Glance to redraw that instance.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.day

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.util.TypedValue
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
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
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.glance.common.GlanceText
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import java.time.format.TextStyle
import java.util.Locale
import app.widgets.base.PreferenceKeys
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.firstOrNull
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2 as ThemeMode
import app.time.epochMillisToLocalDate
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widget.AppWidgetIds
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.parseHexColor

class CalendarSmallDayWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state is what currentState<Preferences>() in provideGlance reads, so the
     * two must stay in step.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the real widget size, which the text sizes below are
     * scaled from.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val context = LocalContext.current
            val prefs = currentState<Preferences>()
            // valueOf throws IllegalArgumentException if the stored string matches no ThemeMode
            // constant name.
            val widgetTheme = prefs.getPreference(PreferenceKeys.widgetTheme, "Auto").let { ThemeMode.valueOf(it) }
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            val timestamp = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
            val widgetId = AppWidgetIds.getAppWidgetId(context, id)
            val configuration = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, widgetId, prefs, PreferenceKeys.widgetConfig).let { WidgetConfiguration.fromJson(it) }
            val currentDate = epochMillisToLocalDate(timestamp)
            // Month and weekday names follow the device's default locale each time the widget is
            // composed.
            val month = currentDate.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
            val dayOfWeek = currentDate.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
            var day = currentDate.dayOfMonth.toString()
            // Zero-pads single-digit days, so 7 becomes "07" and the large middle line is always
            // two characters wide.
            if (day.length == 1) {
                day = "0$day"
            }
            val sizePortrait = LocalSize.current
            // Takes the smaller side in dp, rounds it and halves it with integer division, so
            // 150x111 dp gives 111 / 2 = 55.
            val globalSize = (min(sizePortrait.height, sizePortrait.width).value.roundToInt() / 2).toFloat()
            // With COMPLEX_UNIT_PX, applyDimension returns the value unchanged, so textSize equals
            // globalSize and is then used as sp: 55 becomes 55.sp.
            val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, globalSize, context.resources.displayMetrics)
            // The weekday and month lines are half the day's size, for example 27.5 sp next to a
            // 55 sp day.
            val mediumSize = textSize / 2
            Box(
                modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenCalendarAppAction>()),
                contentAlignment = Alignment.Center
            ) {
                // The background is declared first so it sits under the column. Its tint comes
                // from the configuration and the theme.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(configuration, widgetTheme, context)
                )
                Column(
                    modifier = GlanceModifier.fillMaxSize().padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The weekday and month lines use the accent colour, while the day line uses
                    // the theme's text colour.
                    GlanceText(
                        dayOfWeek,
                        FontResources.led_dot_matrix,
                        mediumSize.sp,
                        GlanceModifier.fillMaxWidth(),
                        color = primaryColor,
                        align = Paint.Align.CENTER,
                    )
                    GlanceText(
                        day,
                        FontResources.led_dot_matrix,
                        textSize.sp,
                        GlanceModifier.fillMaxWidth(),
                        widgetTheme.textColor(context),
                        align = Paint.Align.CENTER,
                    )
                    GlanceText(
                        month,
                        FontResources.led_dot_matrix,
                        mediumSize.sp,
                        GlanceModifier.fillMaxWidth(),
                        color = primaryColor,
                        align = Paint.Align.CENTER,
                    )
                }
            }
        }
    }

    companion object {

        /**
         * Returns true when at least one instance of this widget class is currently placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context): Boolean {
            return context.getGlanceIds(CalendarSmallDayWidget::class.java).isNotEmpty()
        }

        suspend fun update(context: Context) {
            val store = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
                .widgetConfigurationStore()
            context.getGlanceIds(CalendarSmallDayWidget::class.java).forEach { glanceId ->
                val id = glanceId.toId(context, CalendarSmallDayWidget::class.java) ?: return@forEach
                // Only the first value the store emits is used. If the flow completes without
                // emitting anything, a default configuration is built for that id.
                val configuration = store.get(id).firstOrNull()
                    ?: WidgetConfiguration.createDefault(id)
                updateWidgetState(context, glanceId, configuration) {
                    // no extra preferences to change
                }
                // Runs after updateWidgetState, so the redraw reads the state that was just
                // written.
                CalendarSmallDayWidget().update(context, glanceId)
            }
        }
    }
}
