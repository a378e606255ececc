/*
 * Draws a home-screen widget with the current month's day grid on the left and the calendar events
 * of the next seven days on the right. Glance calls provideGlance, which reads the instance's
 * Preferences state and loads its configuration from it. It then draws either a not-configured
 * tile or the full layout, with every size worked out from the instance's actual dimensions. The
 * companion's updateAll writes each placed instance's stored configuration into its state and then
 * asks Glance to redraw, so provideGlance reads fresh preferences. Rendering also needs a
 * timestamp preference to already be present in that state.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.big.days_events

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
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.itemsIndexed
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentWidth
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider
import app.calendar.CalendarEventReader
import app.calendar.CalendarMonthUtils
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.calendar.CalendarPremiumConfigActivity
import calendar.preview.EventView
import dagger.hilt.android.EntryPointAccessors
import app.time.epochMillisToLocalDate
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.util.ConfigurationLoader
import app.widgets.base.PreferenceKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.glance.ThemeMode2 as ThemeMode
import app.glance.common.GlanceText
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import kotlin.math.sqrt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.util.ColorFilterFactory
import app.widget.contrastColor
import app.widget.parseHexColor
import app.widget.capitalize
import app.widgets.base.WidgetNotConfigured

class CalendarDaysEventsWidget : GlanceAppWidget() {

    companion object {
        /**
         * Returns true as soon as at least one instance of this widget class has a Glance id,
         * meaning at least one is placed on a home screen.
         */
        suspend fun hasWidgets(context: Context): Boolean {
            return context.getGlanceIds(CalendarDaysEventsWidget::class.java).isNotEmpty()
        }

        suspend fun updateAll(context: Context) {
            // A companion function has no injected fields, so the configuration store is fetched
            // from the application-level Hilt entry point on each call.
            val hiltEntryPoint =
                EntryPointAccessors.fromApplication(context.applicationContext, AppEntryPoint::class.java)
            val widgetConfigurationStore = hiltEntryPoint.widgetConfigurationStore()

            // Each placed instance is handled in turn. An id that toId cannot map to a widget id
            // is skipped rather than aborting the loop, so the remaining instances still refresh.
            context.getGlanceIds(CalendarDaysEventsWidget::class.java).forEach { glanceId ->
                val widgetId =
                    glanceId.toId(context, CalendarDaysEventsWidget::class.java) ?: return@forEach
                // first() suspends until the store's flow emits and takes only that value. A
                // missing stored configuration falls back to a default built for this widget id.
                val widgetConfiguration =
                    widgetConfigurationStore[widgetId].first() ?: WidgetConfiguration.createDefault(widgetId)
                // The configuration is written into the instance's state before the update call,
                // so the provideGlance run that update triggers reads it. The trailing lambda is
                // empty.
                updateWidgetState(context, glanceId, widgetConfiguration) { }
                CalendarDaysEventsWidget().update(context, glanceId)
            }
        }
    }

    /**
     * Exact mode recomposes each instance with its real size, which LocalSize reports below. Every
     * cell, font and column width in the layout is derived from that size.
     */
    override val sizeMode = SizeMode.Exact

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // The Preferences come from the stateDefinition declared at the end of the class, the
            // same state that updateAll writes.
            val preferences = currentState<Preferences>()
            val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
            // The configuration JSON is looked up for this app widget id under the widgetConfig
            // key in the current preferences.
            val configuration = WidgetConfiguration.fromJson(
                ConfigurationLoader.loadJson(
                    WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig
                )
            )
            // An incomplete configuration draws only the not-configured tile, whose tap opens the
            // config activity.
            if (!configuration.isConfigurationComplete) {
                WidgetNotConfigured(CalendarPremiumConfigActivity::class.java.name)
                return@provideContent
            }

            val glanceContext = LocalContext.current
            val themeMode =
                ThemeMode.valueOf(preferences.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            val primaryColor =
                preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            // The timestamp must already be stored, or the !! throws here. The month grid and
            // today's highlight follow this stored value, whereas the event window below uses the
            // device clock.
            val timestamp = preferences[PreferenceKeys.timestamp]!!
            val today = epochMillisToLocalDate(timestamp)
            // runBlocking holds composition until the calendar query and the grouping finish, with
            // the work running on the Default dispatcher.
            val next7DaysEvents = runBlocking(Dispatchers.Default) {
                val now = LocalDate.now()
                val sevenDaysLate = LocalDate.now().plusDays(7)
                // The window runs from the current time today to 23:59:59 seven days later, both
                // in the system zone. Starting on a Monday at 10:00, it ends at 23:59:59 the
                // following Monday.
                val startTime = LocalDateTime.of(now, LocalTime.now())
                    .atZone(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli()
                val endTime = LocalDateTime.of(sevenDaysLate, LocalTime.of(23, 59, 59))
                    .atZone(java.time.ZoneId.systemDefault())
                    .toInstant().toEpochMilli()
                val allEvents =
                    CalendarEventReader.queryEvents(glanceContext, startTime, endTime)
                // Events are bucketed by calendar day of their start time in the default Calendar
                // zone. The year is part of the key because a day-of-year number alone repeats
                // across years, for example the 1st of February is day 32 every year.
                val eventsByDay = allEvents.groupBy { event ->
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = event.startTime
                    // Create a key that uniquely identifies the day
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.DAY_OF_YEAR)}"
                }

                // Build result: mark first event of each day
                val result = allEvents.map { it.copy(isFirstOfTheDay = false) }.toMutableList()
                // Every event is first copied with the flag cleared. Then the earliest-starting
                // event of each day is set to true. minByOrNull keeps the first of several equal
                // start times in list order, and indexOfFirst finds the first entry in the list
                // that has that id.
                eventsByDay.forEach { (_, dayEvents) ->
                    dayEvents.minByOrNull { it.startTime }?.let { firstEvent ->
                        val index = result.indexOfFirst { it.id == firstEvent.id }
                        if (index != -1) {
                            result[index] = result[index].copy(isFirstOfTheDay = true)
                        }
                    }
                }
                result
            }
            // Each week is a list of nullable dates, and null entries are drawn as blank cells
            // below. The week count sets the number of grid rows.
            val monthData = CalendarMonthUtils.buildMonthGrid(today.year, today.monthValue)
            val monthName = today.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            // Labels are uppercased so they can be compared with the uppercased full weekday name.
            // A label is highlighted only if it equals that full name exactly.
            val weekDayLabels = CalendarMonthUtils.getWeekdayLabels().map { it.uppercase() }
            val dayFullName = today.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault()).uppercase()

            val size = LocalSize.current
            val heightDp = size.height.value
            val widgetPadding = WidgetDimens.paddingLarge.value
            // Three paddings are taken from the width: two for the outer padding and one for the
            // spacer between the grid and the right column. Only the two outer paddings are taken
            // from the height.
            val maxWidth = size.width.value - widgetPadding * 3
            val maxHeight = heightDp - widgetPadding * 2

            // The grid gets four sevenths of the width and the month title and event list get the
            // rest. With a maxWidth of 280 the grid is 160 wide, the right side is 120, and each
            // of the seven columns is about 22.86 wide.
            val weekdayRowWidth = maxWidth * (4f / 7f)
            val calendarRowWidth = maxWidth - weekdayRowWidth

            val weekdayCellWidthDp = (weekdayRowWidth / 7f)
            val calendarCellWidth = weekdayCellWidthDp
            // The week rows plus one header row share the height. A guard keeps at least one week
            // row so the divisor never drops to 1 or 0. With a maxHeight of 140 and 6 weeks, each
            // row is 20.
            val calendarCellHeight = maxHeight / ((if (monthData.size < 1) 1 else monthData.size) + 1).toFloat()
            // The smaller cell side is used so the text fits both ways. With widths of 22.86 and
            // 20 this is 20.
            val diagonal = minOf(calendarCellWidth, calendarCellHeight)
            // Half of √2 times 20 gives about 14.14. Because 1.45/2 is below 1, cellHeight always
            // takes the second operand, about 10.25.
            val cellWidth = sqrt(2f) / 2f * diagonal
            val cellHeight = minOf(cellWidth, cellWidth * 1.45f / 2f)

            val cellSize = minOf(calendarCellWidth, calendarCellHeight)
            // With a cellSize of 20 the candidates are 10.25 and 11, so the header text uses
            // 10.25. This value is both the font size in sp and the box size in dp.
            val textHeightDayNumber = minOf(cellHeight, cellSize.times(0.55f))

            // Any tap on the widget outside child click handlers runs OpenCalendarAppAction. The
            // background drawable is tinted by a filter built from the configuration and the
            // theme.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .background(
                        imageProvider = ImageProvider(DrawableResources.background_widget_light),
                        colorFilter = ColorFilterFactory.create(configuration, themeMode, glanceContext, ColorFilter)
                    )
                    .clickable(actionRunCallback<OpenCalendarAppAction>()),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = GlanceModifier
                        .fillMaxSize()
                        .padding(WidgetDimens.paddingLarge),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The header row holds the weekday initials over the grid columns and the
                    // month name over the event column, using the same widths as the rows below so
                    // they line up.
                    Row(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(calendarCellHeight.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.Top
                    ) {
                        Row(
                            modifier = GlanceModifier
                                .width(weekdayRowWidth.dp)
                                .height(calendarCellHeight.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the first character of each label is shown. Today's weekday is
                            // drawn in the primary color when the full-name comparison matches.
                            weekDayLabels.forEach { firstCapitalize ->
                                Box(
                                    modifier = GlanceModifier
                                        .defaultWeight()
                                        .size(cellSize.dp),
                                    contentAlignment = Alignment.Center
                                ) {
                                    val textColor = if (firstCapitalize == dayFullName) {
                                        primaryColor
                                    } else {
                                        themeMode.textColor(glanceContext)
                                    }
                                    GlanceText(
                                        text = firstCapitalize.take(1).capitalize(),
                                        fontRes = FontResources.led_dot_matrix,
                                        fontSize = textHeightDayNumber.sp,
                                        modifier = GlanceModifier.size(textHeightDayNumber.dp),
                                        color = textColor,
                                        align = Paint.Align.CENTER
                                    )
                                }
                            }
                        }
                        // This spacer is the third padding that was subtracted when computing
                        // maxWidth, so the two columns plus the gap fill the row.
                        Spacer(GlanceModifier.width(WidgetDimens.paddingLarge))
                        Box(
                            modifier = GlanceModifier
                                .width(calendarRowWidth.dp)
                                .height(calendarCellHeight.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // The month name is right-aligned so it ends flush with the right edge
                            // of the event column.
                            GlanceText(
                                monthName.capitalize(),
                                fontRes = FontResources.led_dot_matrix,
                                fontSize = textHeightDayNumber.sp,
                                modifier = GlanceModifier
                                    .height(textHeightDayNumber.dp)
                                    .wrapContentWidth(),
                                color = primaryColor,
                                align = Paint.Align.RIGHT
                            )
                        }
                    }
                    // A 0.35 dp line tinted with the primary color separates the header from the
                    // grid and the events.
                    Box(
                        modifier = GlanceModifier
                            .fillMaxWidth()
                            .height(0.35f.dp)
                            .background(
                                imageProvider = ImageProvider(DrawableResources.background_4dp),
                                colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                            )
                    ) {}
                    // The top padding is a quarter of a row height, so it scales with the widget
                    // size.
                    Row(
                        modifier = GlanceModifier
                            .padding(top = (0.25f * calendarCellHeight).dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalAlignment = Alignment.Top
                    ) {
                        Column(
                            modifier = GlanceModifier
                                .width(weekdayRowWidth.dp)
                        ) {
                            monthData.forEach { week ->
                                Row(
                                    modifier = GlanceModifier.fillMaxWidth()
                                ) {
                                    // Only the day of month is compared, so the highlight is
                                    // correct only because the grid is built for today's year and
                                    // month. A null cell never matches, since null is never equal
                                    // to an Int.
                                    week.forEach { date ->
                                        val dayColor = if (date?.dayOfMonth == today.dayOfMonth) {
                                            primaryColor
                                        } else {
                                            themeMode.backgroundColor(glanceContext, configuration.resolveDarkModeStyle())
                                        }
                                        val textColor = if (date?.dayOfMonth == today.dayOfMonth) {
                                            primaryColor.contrastColor()
                                        } else {
                                            themeMode.textColor(glanceContext)
                                        }
                                        // Today's cell gets a primary-color fill with contrasting
                                        // text, and every other cell gets the theme background.
                                        // The 2 dp padding leaves gaps between the tinted tiles.
                                        Box(
                                            modifier = GlanceModifier
                                                .defaultWeight()
                                                .size(cellSize.dp)
                                                .padding(2.dp)
                                                .background(
                                                    imageProvider = ImageProvider(DrawableResources.background_widget_light),
                                                    colorFilter = ColorFilter.tint(
                                                        ColorProvider(dayColor)
                                                    )
                                                ),
                                            contentAlignment = Alignment.Center
                                        ) {
                                            // Null dates render as empty text, so padding cells
                                            // keep their size without showing a number.
                                            GlanceText(
                                                text = date?.dayOfMonth?.let { "$it" }.orEmpty(),
                                                fontRes = FontResources.nothing_regular,
                                                fontSize = cellHeight.sp,
                                                modifier = GlanceModifier
                                                    .height(cellHeight.dp)
                                                    .wrapContentWidth(),
                                                color = textColor,
                                                align = Paint.Align.CENTER
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(GlanceModifier.width(WidgetDimens.paddingLarge))
                        // An empty result from the query, including days with no events at all,
                        // shows a message in the primary color in place of the list.
                        if (next7DaysEvents.isEmpty()) {
                            Box(
                                modifier = GlanceModifier
                                    .fillMaxHeight()
                                    .width(calendarRowWidth.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                GlanceText(
                                    text = glanceContext.getString(StringResIds.no_calendar_event),
                                    fontRes = FontResources.nothing_regular,
                                    fontSize = cellHeight.sp,
                                    modifier = GlanceModifier
                                        .height(cellHeight.dp)
                                        .wrapContentWidth(),
                                    color = primaryColor,
                                    align = Paint.Align.CENTER
                                )
                            }
                        } else {
                            LazyColumn(
                                modifier = GlanceModifier
                                    .fillMaxHeight()
                                    .width(calendarRowWidth.dp)
                            ) {
                                // Each event is passed to EventView with its position and the
                                // primary color. A 3 dp spacer follows each one to separate
                                // entries.
                                itemsIndexed(next7DaysEvents) { index, event ->
                                    Column {
                                        EventView(event, index, primaryColor)
                                        Spacer(GlanceModifier.size(3.dp))
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The preferences-based state definition is what makes currentState<Preferences>() in
     * provideGlance return this instance's stored preferences.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
}
