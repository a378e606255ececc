/*
 * Renders a home-screen widget showing the current month as a grid of day numbers, using Glance.
 * provideGlance composes CalendarContent, which reads widget state (theme, accent color, a stored
 * timestamp, per-widget configuration). It derives today's date and the week grid from that state,
 * and sizes cells from the widget's exact size. It then passes these values down to CalendarBody
 * and DayCell. The companion's updateAllWidgets writes a fresh timestamp into every instance's
 * state and then asks each to redraw, so the displayed date changes only when that refresh runs.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.days

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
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
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.first
import app.calendar.CalendarMonthUtils.buildMonthGrid
import app.calendar.CalendarMonthUtils.getWeekdayLabels
import app.glance.common.GlanceText
import app.time.epochMillisToLocalDate
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import com.talvarex.dev.somethingwidgets.R
import app.glance.ThemeMode2 as ThemeMode
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.widget.contrastColor
import app.widget.parseHexColor

@SuppressLint("RestrictedApi")
class CalendarSmallDaysWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state is what lets currentState<Preferences>() in CalendarContent read
     * the stored keys.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact sizing makes LocalSize report the widget's real size, so the cell and font sizes below
     * are recomputed for each size the widget is shown at.
     */
    override val sizeMode: SizeMode.Exact = SizeMode.Exact


    /**
     * java.time types such as LocalDate, used throughout the rendering, need API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { CalendarContent(id) }
    }

    @Composable
    private fun CalendarContent(id: GlanceId) {
        val context = LocalContext.current
        val prefs = currentState<Preferences>()
        // The stored string must be exactly one of ThemeMode's constant names, because valueOf
        // throws for any other name.
        val theme = ThemeMode.valueOf(
            prefs.getPreference(PreferenceKeys.widgetTheme, "Auto")
        )
        // This accent color is used for the month header and the circle behind today, not for
        // ordinary day numbers.
        val textColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
        // Today comes from the timestamp stored by updateAllWidgets rather than from the clock at
        // render time, so every redraw of one refresh shows the same date.
        val todayEpoch: Long = PreferenceReader.read(prefs, PreferenceKeys.timestamp)
        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        val config = WidgetConfiguration.fromJson(
            ConfigurationLoader.loadJson(WidgetConfiguration, appWidgetId, prefs, PreferenceKeys.widgetConfig)
        )

        val today = epochMillisToLocalDate(todayEpoch)
        // Each inner list is one week row; null entries are padding cells that render blank.
        val monthRows = buildMonthGrid(today.year, today.month.value)
        val monthName = today.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        // Weekday headers are cut to their first character and uppercased, so each fits one narrow
        // cell.
        val dayLabels = getWeekdayLabels().map { it.take(1).uppercase() }

        val size: DpSize = LocalSize.current
        val spacing = 4.dp
        val padding = WidgetDimens.paddingMedium * 2
        // Seven columns share the width left after padding and six gaps. For example, a 200dp-wide
        // widget with 24dp of total padding gives (176 − 24) / 7 ≈ 21.7dp per cell.
        val cellWidth = ((size.width - padding) - spacing * 6) / 7
        // Two extra rows: the month header and the weekday labels.
        val cellHeight: Dp = (size.height - padding) / (monthRows.size + 2)
        // Day and weekday text is sized from row height. For example, a 200dp-tall widget with
        // 24dp of padding and 6 week rows has 176 / 8 = 22dp rows, so the font is about 9.8sp.
        val fontSize: Float = cellHeight.value / 2.25f

        // Any tap on the widget runs OpenCalendarAppAction.
        Box(
            modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenCalendarAppAction>()),
            contentAlignment = Alignment.Center
        ) {
            // The background is drawn first inside the Box, so the calendar body is layered on top
            // of it.
            CalendarBackground(theme, config, context)
            CalendarBody(
                cellHeight, monthRows, monthName, textColor, dayLabels, cellWidth, spacing, fontSize, today,
                theme, context
            )
        }
    }

    @Composable
    private fun CalendarBackground(theme: ThemeMode, config: WidgetConfiguration, context: Context,) {
        // The light background drawable is recolored by a filter built from the configuration and
        // theme.
        Image(
            provider = ImageProvider(R.drawable.background_widget_light),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxSize(),
            colorFilter = ColorFilterFactory.create(config, theme, context, ColorFilter)
        )
    }

    @Composable
    private fun CalendarBody(
        rowHeight: Dp,
        weeks: List<List<LocalDate?>>,
        monthLabel: String,
        textColor: Color,
        dayLabels: List<String>,
        cellWidth: Dp,
        spacing: Dp,
        fontSize: Float,
        today: LocalDate,
        theme: ThemeMode,
        context: Context,
    ) {
        // The layout runs top to bottom: the month header, then the weekday labels, then one row
        // per week, all with the same row height.
        Column(
            modifier = GlanceModifier
                .padding(WidgetDimens.paddingMedium)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.Top,
        ) {
            // Header
            Box(
                modifier = GlanceModifier.height(rowHeight).fillMaxWidth(),
                contentAlignment = Alignment.CenterEnd
            ) { DrawLabel(rowHeight, monthLabel, textColor) }

            Row(
                modifier = GlanceModifier.fillMaxWidth().height(rowHeight),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weekday labels use the theme text color rather than the accent color.
                dayLabels.forEach { label ->
                    GlanceText(
                        text = label,
                        fontRes = R.font.led_dot_matrix,
                        fontSize = fontSize.sp,
                        modifier = GlanceModifier.defaultWeight().width(cellWidth + spacing).padding(horizontal = 4.dp),
                        color = theme.textColor(context),
                        align = Paint.Align.CENTER,
                    )
                }
            }
            // The row count follows the grid, which is why cellHeight divides by monthRows.size
            // plus the two header rows.
            weeks.forEach { week ->
                Row(
                    modifier = GlanceModifier.fillMaxWidth().height(rowHeight),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    week.forEachIndexed { _, day ->
                        Box(
                            modifier = GlanceModifier.width(cellWidth + spacing).height(rowHeight),
                            contentAlignment = Alignment.Center,
                        ) { DayCell(day, today, textColor, theme, context, cellWidth, spacing, fontSize) }
                    }
                }
            }
        }
    }

    @Composable
    private fun DrawLabel(rowHeight: Dp, label: String, textColor: Color,) {
        // The month name is larger than the day text, at 75% of row height. It is right-aligned
        // inside the header Box, which sits at CenterEnd.
        GlanceText(
            text = label,
            fontRes = R.font.led_dot_matrix,
            fontSize = (rowHeight.value * 0.75f).sp,
            modifier = GlanceModifier.wrapContentWidth().height(rowHeight).padding(vertical = 4.dp),
            color = textColor,
            align = Paint.Align.RIGHT,
        )
    }

    @Composable
    private fun RowScope.DayCell(
        day: LocalDate?,
        today: LocalDate,
        accentColor: Color,
        theme: ThemeMode,
        context: Context,
        cellWidth: Dp,
        spacing: Dp,
        fontSize: Float,
    ) {
        // A cell counts as today when it holds a date whose day of month equals today's. Null
        // padding cells never match.
        val isToday = day != null && day.dayOfMonth == today.dayOfMonth

        // Today's number sits on a circle tinted with the accent color.
        if (isToday) {
            Image(
                provider = ImageProvider(R.drawable.background_circle_widget),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                colorFilter = ColorFilter.tint(ColorProvider(accentColor))
            )
        }
        // On today's tinted circle, the number switches to the contrast of the theme text color so
        // it stays readable.
        val color = if (isToday) theme.textColor(context).contrastColor() else theme.textColor(context)
        // Padding cells get an empty string, so the cell keeps its width but shows no number.
        val number = day?.dayOfMonth?.toString() ?: ""

        GlanceText(
            text = number,
            fontRes = R.font.led_dot_matrix,
            fontSize = fontSize.sp,
            modifier = GlanceModifier.defaultWeight().width(cellWidth + spacing).padding(horizontal = 4.dp),
            color = color,
            align = Paint.Align.CENTER,
        )
    }

    companion object {
        /**
         * This reports whether at least one instance of this widget is currently placed.
         */
        suspend fun hasWidgets(context: Context): Boolean =
            context.getGlanceIds(CalendarSmallDaysWidget::class.java).isNotEmpty()

        /**
         * Each placed instance is restamped with the current time and redrawn. This is the only
         * path shown that moves the displayed date forward.
         */
        suspend fun updateAllWidgets(context: Context) {
            val entryPoint =
                EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)
            val configStore = entryPoint.widgetConfigurationStore()

            val glanceIds =
                context.getGlanceIds(CalendarSmallDaysWidget::class.java)

            // Glance ids that cannot be resolved to an app widget id are skipped, and the
            // remaining instances are still processed.
            glanceIds.forEach { glanceId ->
                val appWidgetId =
                    glanceId.toId(
                        context,
                        CalendarSmallDaysWidget::class.java
                    ) ?: return@forEach

                // Only the first emission of the stored configuration is taken. When nothing is
                // stored, a default configuration for this app widget id is used instead.
                val config =
                    configStore.get(appWidgetId).first()
                        ?: WidgetConfiguration.createDefault(appWidgetId)

                // The timestamp must be written before update runs, so the recomposition reads the
                // new date.
                updateWidgetState(context, glanceId, config) { preferences ->
                    preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()
                }

                // This triggers provideGlance for this instance, which re-reads the state just
                // written.
                CalendarSmallDaysWidget().update(context, glanceId)
            }
        }
    }
}
