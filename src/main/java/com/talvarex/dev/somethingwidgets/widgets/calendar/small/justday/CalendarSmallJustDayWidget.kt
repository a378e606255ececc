/*
 * Renders a home-screen widget that shows the short weekday name in the top-right corner and a
 * two-digit day of the month at the bottom centre, over a tinted background; tapping anywhere runs
 * OpenCalendarAppAction. Rendering reads everything from the preferences-backed Glance state:
 * theme name, primary colour, a timestamp and a per-widget configuration JSON. The companion's
 * update visits each placed instance, passes that instance's stored configuration (or a default)
 * to updateWidgetState, then asks Glance to redraw it. Text sizes are derived from the widget's
 * measured size.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.justday

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.action.clickable
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import app.widget.WidgetDimens
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.flow.firstOrNull
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceText
import app.time.epochMillisToLocalDate
import app.widget.AppWidgetIds
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import app.util.ConfigurationLoader
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.parseHexColor
import app.widget.capitalize

class CalendarSmallJustDayWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state, so currentState<Preferences>() in provideGlance reads the same
     * store that updateWidgetState writes to.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    /**
     * Exact mode makes LocalSize.current the real placed size, which the row and font arithmetic
     * below depends on.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    companion object {
        /**
         * True as soon as at least one instance of this widget is placed.
         */
        suspend fun isAnyWidgetEnabled(context: Context) : Boolean {
            return context.getGlanceIds(CalendarSmallJustDayWidget::class.java).isNotEmpty()
        }

        suspend fun update(context: Context) {
            val appEntryPoint = EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val configStore = appEntryPoint.widgetConfigurationStore()
            context.getGlanceIds(CalendarSmallJustDayWidget::class.java).forEach { glanceId ->
                val appWidgetId = glanceId.toId(context, CalendarSmallJustDayWidget::class.java) ?: return@forEach
                // Takes only the first value the store's flow emits; if the flow ends empty or
                // emits null, a default configuration for this id is used.
                val widgetConfig = configStore[appWidgetId].firstOrNull() ?: WidgetConfiguration.createDefault(appWidgetId)
                updateWidgetState(context, glanceId, widgetConfig) { }
                // Called after updateWidgetState so that the redraw follows the state change for
                // the same instance.
                CalendarSmallJustDayWidget().update(context, glanceId)
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("RestrictedApi")
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val glanceContext = LocalContext.current

            val preferences = currentState<Preferences>()
            // A missing key falls back to "Auto"; a stored string that is not a constant name
            // makes valueOf throw IllegalArgumentException.
            val theme = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto").let {
                ThemeMode.valueOf(it)
            }
            val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").let {
                it.parseHexColor()
            }
            // Casting to Number accepts either an Int or a Long stored value; a null or
            // non-numeric value makes the cast throw.
            val timestamp = (PreferenceReader.read(preferences, PreferenceKeys.timestamp) as Number).toLong()

            val appWidgetId = AppWidgetIds.getAppWidgetId(glanceContext, id)
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
            )

            val localDate = epochMillisToLocalDate(timestamp)
            // Pads single digits so the number is always two characters: day 7 gives "07", day 23
            // stays "23".
            val dayOfMonth = if (localDate.dayOfMonth < 10) "0${localDate.dayOfMonth}" else localDate.dayOfMonth.toString()

            // Uses the default locale's short form, lowercased before capitalize is applied, so
            // the casing does not depend on how the locale spells it.
            val dayOfWeek = localDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).lowercase().capitalize()
            val size = LocalSize.current
            // Padding is applied on both sides, hence doubled. Example: a 160x160 dp widget with a
            // 32 dp total gives 128 dp each way, rowHeight 128/6 ≈ 21.3, and dayNumberSize =
            // min(64*1.5 = 96, 5*21.3 ≈ 106.7) = 96.
            val padding = (WidgetDimens.paddingLarge * 2)
            val heightPadding = (size.height - padding).value
            val widthPadding = (size.width - padding).value
            val rows = 6f
            val rowHeight = heightPadding / rows
            // Capped by the width-based size and by the five rows left below the weekday row, so
            // the number fits either way.
            val dayNumberSize = min((widthPadding / 2f) * 1.5f, ((rows - 1) * rowHeight))
            // The weekday takes one row, and the same number serves as both dp height and sp font
            // size.
            val sizeDp = rowHeight
            Box(
                contentAlignment = Alignment.Center,
                modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenCalendarAppAction>())
            ) {
                // The background fills the whole widget and is tinted by ColorFilterFactory from
                // the configuration and theme.
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(
                        configuration,
                        theme,
                        glanceContext,
                        ColorFilter
                    )
                )
                Box(
                    contentAlignment = Alignment.TopEnd,
                    modifier = GlanceModifier.padding(WidgetDimens.paddingLarge).fillMaxSize()
                ) {
                    GlanceText(
                        dayOfWeek,
                        fontRes = FontResources.frank_ruhl_libre_variable,
                        modifier = GlanceModifier.height(sizeDp.dp),
                        fontSize = sizeDp.sp,
                        color = primaryColor,
                        align = Paint.Align.RIGHT
                    )
                }
                // The day number sits in a square of dayNumberSize dp and is coloured by the
                // theme, not by the primary colour.
                Box(
                    contentAlignment = Alignment.BottomCenter,
                    modifier = GlanceModifier.padding(WidgetDimens.paddingLarge).fillMaxSize()
                ) {
                    GlanceText(
                        dayOfMonth,
                        fontRes = FontResources.frank_ruhl_libre_regular,
                        modifier = GlanceModifier.size(dayNumberSize.dp),
                        fontSize = dayNumberSize.sp,
                        color = theme.textColor(glanceContext),
                        align = Paint.Align.CENTER
                    )
                }
            }
        }
    }
}
