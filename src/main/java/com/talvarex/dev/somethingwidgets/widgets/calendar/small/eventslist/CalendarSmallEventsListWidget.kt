/*
 * Renders a home-screen widget with a header (year, month name and an add button) above a
 * scrolling list of calendar events from now until the end of the seventh day ahead. provideGlance
 * reads the widget's Preferences state, loads the configuration, and draws only a not-configured
 * tile until that configuration is complete. Otherwise it queries events on the IO dispatcher for
 * the window given by startAndEndTime, sizes the header text from the widget's exact size, and
 * draws each event through EventView. The companion's updateAllWidgets passes each instance's
 * stored or default configuration to updateWidgetState before asking Glance to redraw that
 * instance. Taps run action callbacks: the whole widget opens the calendar app, an event row opens
 * that event by its id, and the add icon inserts an event.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.eventslist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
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
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.glance.unit.ColorProvider

import com.talvarex.dev.somethingwidgets.core.intents.InsertCalendarEventAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarEventAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import com.talvarex.dev.somethingwidgets.widgets.calendar.CalendarPremiumConfigActivity

import app.calendar.CalendarEvent
import app.calendar.CalendarEventReader
import app.util.ColorFilterFactory
import app.util.ConfigurationLoader
import app.time.epochMillisToLocalDate
import app.time.epochMillisToLocalDateTime
import app.time.epochMillisToSystemDateTime
import app.time.getTimePattern
import di.AppEntryPoint
import app.widget.WidgetDimens
import app.glance.common.GlanceText
import app.glance.common.GlanceTextV2
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.glance.ThemeMode2
import dagger.hilt.android.EntryPointAccessors

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.AppWidgetIds
import app.widget.updateWidgetState
import app.widget.contrastColor
import app.widget.getContextColor
import app.widget.parseHexColor
import app.widgets.base.WidgetNotConfigured

class CalendarSmallEventsListWidget : GlanceAppWidget() {

    /**
     * Preferences-backed state, which provideGlance reads through currentState<Preferences>() on
     * every composition.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact sizing makes LocalSize.current report the widget's real size, which the cell and
     * text-size arithmetic in provideGlance depends on.
     */
    override val sizeMode = SizeMode.Exact

    companion object {

        suspend fun hasWidgetInstances(context: Context): Boolean {
            // True as soon as at least one instance of this widget class is placed.
            return context.getGlanceIds(CalendarSmallEventsListWidget::class.java).isNotEmpty()
        }

        /**
         * Refreshes every placed instance in turn, so the cost grows with the number of instances.
         */
        suspend fun updateAllWidgets(context: Context) {
            // Get widget configuration store from Hilt EntryPoint
            val entryPoint = EntryPointAccessors.fromApplication<AppEntryPoint>(context.applicationContext)
            val widgetStore = entryPoint.widgetConfigurationStore()
            val glanceIdsForWidget = context.getGlanceIds(CalendarSmallEventsListWidget::class.java)
            glanceIdsForWidget.forEach { glanceId ->
                val appWidgetId = glanceId.toId(context, CalendarSmallEventsListWidget::class.java) ?: return@forEach
                // Only the store's first emission is used; when the flow ends without a value or
                // emits null, a default configuration for this id is used instead.
                val config = widgetStore[appWidgetId].firstOrNull() ?: WidgetConfiguration.createDefault(appWidgetId)
                // The state is updated before update() is called, so the redraw that follows reads
                // the new values.
                updateWidgetState(context, glanceId, config) {
                }
                // A fresh instance is enough because the redraw is targeted by glanceId, not by
                // this object.
                CalendarSmallEventsListWidget().update(context, glanceId)
            }
        }
    }

    /**
     * Draws one event as a tappable rounded row: a date column, the title, then a time column. All
     * three widths come from the height argument, and provideGlance passes the effective widget
     * width into it.
     */
    @SuppressLint("RestrictedApi")
    @Composable
    private fun EventView(
        modifier: GlanceModifier = GlanceModifier,
        event: CalendarEvent,
        theme: ThemeMode2,
        defaultColor: Color,
        height: Int,
    ) {
        val context = LocalContext.current
        val currentDateTime = epochMillisToSystemDateTime(System.currentTimeMillis())
        // All-day events are stored at UTC midnight, so reading them in UTC keeps their date from
        // shifting to the day before in zones west of UTC. Timed events use the device zone.
        val zoneId = if (event.isAllDay) ZoneId.of("UTC") else ZoneId.systemDefault()
        val startTime = epochMillisToLocalDateTime(event.startTime, zoneId)
        val endTime = epochMillisToLocalDateTime(event.endTime, zoneId)
        // Start and end times use the same pattern from getTimePattern, and both are formatted
        // even for all-day events, where they are not shown.
        val startTimeText = startTime.format(DateTimeFormatter.ofPattern(getTimePattern(context)))
        val endTimeText = endTime.format(DateTimeFormatter.ofPattern(getTimePattern(context)))
        // Keyed by event.id, so the colour is looked up once per event instead of on every
        // recomposition. The lookup yields null when the event has no colour of its own.
        val eventColor = remember(event.id) { CalendarEventReader.getEventColor(context, event.id)?.let { Color(it) } }
        // Only a timed event that is in progress right now gets defaultColor, which highlights it.
        // Everything else gets its own colour, or the theme colour when it has none. Both
        // comparisons are strict: for a 10:00–11:00 event, 10:30 counts as in progress, but
        // exactly 10:00 does not.
        val backgroundColor = if (event.isAllDay || !(currentDateTime.isAfter(startTime) && currentDateTime.isBefore(endTime))) eventColor ?: getContextColor(context, theme.colorRes(context)) else defaultColor
        // Text colour is derived from the chosen background so it stays readable on any event
        // colour.
        val textColor = backgroundColor.contrastColor()
        val actionParameters = actionParametersOf(ActionParameters.Key<Long>("event_id") to event.id)
        // Example: a height of 200 gives iconSize 188, a date column of 28.2, a time column of
        // 65.8 and 94 for the title.
        val iconSize = height - 12 // Include padding
        val datePartWidth = iconSize * 0.15f // 15% width for the date part
        val timePartWidth = iconSize * 0.35f // 35% width for the time part
        val eventTitleWidth = iconSize - datePartWidth - timePartWidth // remaining width for the title

        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(actionRunCallback<OpenCalendarEventAction>(actionParameters))
                .background(ImageProvider(DrawableResources.background_10dp), colorFilter = ColorFilter.tint(ColorProvider(backgroundColor)))
                .padding(horizontal = 0.dp, vertical = 5.dp)
                .padding(start = 4.dp, end = 8.dp, top = 0.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // size() gives the date column the same width and height.
            Column(
                modifier = GlanceModifier.size(datePartWidth.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val date = startTime.toLocalDate()
                // Day numbers below 10 are zero-padded, so 7 becomes "07".
                val day = if (date.dayOfMonth < 10) "0" + date.dayOfMonth else date.dayOfMonth.toString()
                // Only the first letter of the locale's short weekday name is kept, uppercased,
                // and stacked above the day number.
                val dayName = date.dayOfWeek.getDisplayName(
                    TextStyle.SHORT,
                    Locale.getDefault()
                ).take(1).uppercase()

                GlanceTextV2(
                    text = dayName + "\n" + day,
                    fontRes = FontResources.doto_rounded_extrabold,
                    fontSize = 11f,
                    color = textColor,
                    alignment = Layout.Alignment.ALIGN_CENTER,
                    maxLines = 2,
                    width = datePartWidth.roundToInt(),
                )
            }

            Spacer(modifier = GlanceModifier.width(4.dp))

            // defaultWeight lets the title take whatever row width the two side columns leave.
            // eventTitleWidth is passed on separately to GlanceTextV2.
            Box(modifier = GlanceModifier.defaultWeight(), contentAlignment = Alignment.CenterStart) {
                GlanceTextV2(
                    text = event.title,
                    fontRes = FontResources.doto_rounded_extrabold,
                    fontSize = 14f,
                    color = textColor,
                    maxLines = 2,
                    width = eventTitleWidth.roundToInt(),
                )
            }

            Spacer(modifier = GlanceModifier.width(4.dp))

            Column(
                modifier = GlanceModifier.width(timePartWidth.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // All-day events show a single label of up to two lines. Timed events show the
                // start time above the end time, one line each, aligned to the opposite edge.
                if (event.isAllDay) {
                    GlanceTextV2(
                        text = context.getString(StringResIds.all_day).uppercase(),
                        fontRes = FontResources.doto_rounded_extrabold,
                        fontSize = 11f,
                        color = textColor,
                        alignment = Layout.Alignment.ALIGN_OPPOSITE,
                        maxLines = 2,
                        width = timePartWidth.roundToInt(),
                    )
                } else {
                    GlanceTextV2(
                        text = startTimeText.uppercase(),
                        fontRes = FontResources.doto_rounded_extrabold,
                        fontSize = 11f,
                        color = textColor,
                        alignment = Layout.Alignment.ALIGN_OPPOSITE,
                        maxLines = 1,
                        width = timePartWidth.roundToInt(),
                    )
                    GlanceTextV2(
                        text = endTimeText.uppercase(),
                        fontRes = FontResources.doto_rounded_extrabold,
                        fontSize = 11f,
                        color = textColor,
                        alignment = Layout.Alignment.ALIGN_OPPOSITE,
                        maxLines = 1,
                        width = timePartWidth.roundToInt(),
                    )
                }
            }
        }
    }

    /**
     * The API level O requirement matches the java.time calls used here and in startAndEndTime.
     */
    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, widgetId: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            // The Glance id is mapped to the app widget id that the configuration is loaded for.
            val id = AppWidgetIds.getAppWidgetId(context, widgetId)
            val configString = ConfigurationLoader.loadJson(WidgetConfiguration, id, prefs, PreferenceKeys.widgetConfig)
            val config = WidgetConfiguration.fromJson(configString)
            // Until the configuration is complete, only the not-configured tile is drawn; its tap
            // opens the config activity.
            if (!config.isConfigurationComplete) {
                WidgetNotConfigured(CalendarPremiumConfigActivity::class.java.name)
                return@provideContent
            }

            val localContext = LocalContext.current
            // The theme falls back to "Auto" when no theme has been stored.
            val theme = ThemeMode2.valueOf(prefs.getPreference(PreferenceKeys.widgetTheme, "Auto"))
            // The default colour string applies only when no primary colour has been stored. The
            // result tints the header, the add icon, the empty message and in-progress events.
            val primaryColor = prefs.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
            // The state must already hold a timestamp, because a missing value makes this cast
            // throw.
            val timestamp = prefs[PreferenceKeys.timestamp] as Long
            // runBlocking holds the composition until the query returns. The window is recomputed
            // on each composition, so it always starts at the current moment.
            val events = runBlocking(Dispatchers.IO) {
                val (startTime, endTime) = startAndEndTime
                CalendarEventReader.queryEvents(localContext, startTime, endTime)
            }
            // The header's month and year come from the stored timestamp, while the event window
            // follows the live clock.
            val currentDate = epochMillisToLocalDate(timestamp)
            val month = currentDate.month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault()).lowercase()
            val year = currentDate.year.toString()

            val size = LocalSize.current
            val totalHeightDp = size.height.value
            // The layout grid is 7 rows by 6 columns, measured inside the padding.
            val rows = 7
            // Padding on both sides of the widget
            val totalPadding = 2 * WidgetDimens.paddingLarge.value
            val totalWidthDp = size.width.value
            val effectiveWidthDp = totalWidthDp - totalPadding
            val cellWidth = effectiveWidthDp / 6f
            val effectiveHeightDp = totalHeightDp - totalPadding
            val cellHeight = effectiveHeightDp / rows
            val monthPadding = 8

            // The month text size is the smaller of a height-based and a width-based size.
            // Example: with an effective 168 by 168, a cell is 28 wide and 24 high, so the
            // height-based size is 16.8. For a five-letter month, the width-based size is
            // (28×4−16)×1.45/5 = 27.84, so 16.8 is used.
            val textSizeHeightMultiplier = 0.70f
            val textSizeBasedOnHeight = cellHeight * textSizeHeightMultiplier
            val visibleMonthSlots = 4
            val availableWidthDp = (cellWidth * visibleMonthSlots) - 16
            val textSizeMultiplier = 1.45f
            // Longer month names get smaller text, because the width-based size is divided by the
            // character count.
            val textSizeBasedOnWidth = (availableWidthDp * textSizeMultiplier) / month.length
            val calculatedMonthSize = minOf(textSizeBasedOnHeight, textSizeBasedOnWidth)

            // The outer click opens the calendar app, and the add icon and event rows carry their
            // own actions.
            Box(modifier = GlanceModifier.fillMaxSize().clickable(actionRunCallback<OpenCalendarAppAction>()), contentAlignment = Alignment.Center) {
                Image(
                    provider = ImageProvider(DrawableResources.background_widget_light),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    colorFilter = ColorFilterFactory.create(config, theme, localContext, ColorFilter)
                )

                Column(
                    modifier = GlanceModifier
                        .padding(horizontal = WidgetDimens.paddingLarge)
                        .padding(top = WidgetDimens.paddingLarge)
                        .fillMaxSize(),
                    verticalAlignment = Alignment.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The header row is one cell tall, with a year column and an add column, each
                    // one cell wide, on either side of the month.
                    Row(modifier = GlanceModifier.height(cellHeight.dp).fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Column(
                            modifier = GlanceModifier.width(cellWidth.dp).fillMaxHeight(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The year is split into its first two and last two characters,
                            // stacked on two lines.
                            GlanceTextV2(
                                text = year.take(2) + "\n" + year.takeLast(2),
                                fontRes = FontResources.doto_rounded_extrabold,
                                fontSize = cellWidth / 2.25f,
                                color = primaryColor,
                                alignment = Layout.Alignment.ALIGN_CENTER,
                                maxLines = 2,
                                width = cellWidth.roundToInt(),
                            )
                        }

                        Spacer(modifier = GlanceModifier.width(4.dp))

                        GlanceTextV2(
                            text = month.uppercase(),
                            fontRes = FontResources.doto_rounded_extrabold,
                            fontSize = calculatedMonthSize,
                            modifier = GlanceModifier.defaultWeight().fillMaxHeight().padding(horizontal = monthPadding.dp),
                            color = primaryColor,
                            alignment = Layout.Alignment.ALIGN_CENTER,
                            maxLines = 1,
                            width = (effectiveWidthDp - 2 * cellWidth - 12).roundToInt(),
                        )

                        Spacer(modifier = GlanceModifier.width(4.dp))

                        Box(modifier = GlanceModifier.width(cellWidth.dp).fillMaxHeight(), contentAlignment = Alignment.CenterEnd) {
                            Image(
                                provider = ImageProvider(DrawableResources.ic_add_cross),
                                contentDescription = null,
                                modifier = GlanceModifier.fillMaxSize()
                                    .clickable(actionRunCallback<InsertCalendarEventAction>())
                                    .padding(start = 18.dp),
                                contentScale = ContentScale.Fit,
                                colorFilter = ColorFilter.tint(ColorProvider(primaryColor))
                            )
                        }
                    }

                    // When there are no events, a message is shown at the month text size, with
                    // one cell of bottom padding.
                    if (events.isEmpty()) {
                        GlanceText(
                            text = localContext.getString(StringResIds.no_calendar_event),
                            fontRes = FontResources.led_dot_matrix,
                            fontSize = calculatedMonthSize.sp,
                            modifier = GlanceModifier.defaultWeight().fillMaxHeight().padding(bottom = cellHeight.dp),
                            color = primaryColor,
                            align = Paint.Align.CENTER
                        )
                    } else {
                        // A lazy list, so the rows scroll when there are more events than fit.
                        LazyColumn(
                            modifier = GlanceModifier.padding(top = 12.dp)
                        ) {
                            items(events) { event ->
                                Column {
                                    // The effective width is passed as height, and EventView
                                    // derives its three column widths from it.
                                    EventView(event = event, theme = theme, defaultColor = primaryColor, height = effectiveWidthDp.roundToInt())
                                    // A 4dp gap after each row separates the tinted backgrounds.
                                    Spacer(modifier = GlanceModifier.size(4.dp))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns epoch milliseconds in the device zone, from now until 23:59:59 seven days ahead. A
     * getter, so every read takes a new reading of the clock. Example: read at 14:30 on day D, it
     * covers D 14:30 through D+7 23:59:59.
     */
    val startAndEndTime
        get() = run {
            val startDate = LocalDate.now()
            val endDate = LocalDate.now().plusDays(7)
            val startDateTime = LocalDateTime.of(startDate, LocalTime.now())
            val endDateTime = LocalDateTime.of(endDate, LocalTime.of(23, 59, 59))
            val zonedStartTime = startDateTime.atZone(ZoneId.systemDefault())
            val zonedEndTime = endDateTime.atZone(ZoneId.systemDefault())
            val startTimeLong = zonedStartTime.toInstant().toEpochMilli()
            val endTimeLong = zonedEndTime.toInstant().toEpochMilli()
            Pair(startTimeLong, endTimeLong)
        }
}
