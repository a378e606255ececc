/*
 * A Glance home-screen widget that counts down to the next calendar event before the end of the
 * current year. The companion refreshes every placed instance: it loads each widget's stored
 * configuration, writes it into the Glance preferences state along with a fresh timestamp, and
 * then asks for a redraw. When composed, the widget reads that state and queries events from now
 * until 23:59:59 on the last day of the year. It picks the first event starting at or after the
 * stored timestamp and builds a days, hours or minutes label, with font sizes fitted to the
 * widget's exact size. Content then draws the background, the countdown or a calendar icon, and
 * the title; a tap opens that event or the calendar app.
 */
package com.talvarex.dev.somethingwidgets.widgets.calendar.small.countdown

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarAppAction
import com.talvarex.dev.somethingwidgets.core.intents.OpenCalendarEventAction
import com.talvarex.dev.somethingwidgets.domain.config.WidgetConfiguration
import app.calendar.CalendarEvent
import app.calendar.CalendarEventReader
import app.util.ConfigurationLoader
import dagger.hilt.android.EntryPointAccessors
import di.AppEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import app.widgets.base.PreferenceKeys
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import app.glance.ThemeMode2 as BatteryIconStyle
import app.glance.common.GlanceTextV2
import app.widget.util.ResourceUtils
import app.widget.AppWidgetIds
import app.widget.capitalize
import app.widget.WidgetDimens
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlin.math.roundToInt
import app.widget.getGlanceIds
import app.widget.toId
import app.widget.getPreference
import app.widget.updateWidgetState
import calendar.preview.PreferenceReader
import app.util.ColorFilterFactory
import app.widget.parseHexColor

class CalendarCountdownWidget : GlanceAppWidget() {
    /**
     * Preferences-backed state is what lets currentState<Preferences>() in ProvideGlanceContent
     * read the keys written by updateAllWidgets.
     */
    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition
    /**
     * Exact mode makes LocalSize report the real widget size, which every font size below is
     * derived from.
     */
    override val sizeMode = SizeMode.Exact

    companion object {
        /**
         * True when at least one instance of this widget is placed.
         */
        suspend fun hasWidgets(context: Context) =
            context.getGlanceIds(CalendarCountdownWidget::class.java).isNotEmpty()

        suspend fun updateAllWidgets(context: Context) {
            // A Hilt entry point gives access to the configuration store from a static context
            // where injection is unavailable.
            val endPoint = EntryPointAccessors.fromApplication(
                context.applicationContext,
                AppEntryPoint::class.java
            )
            val store = endPoint.widgetConfigurationStore()

            // Glance ids that cannot be mapped to an app widget id are skipped, not updated.
            context.getGlanceIds(CalendarCountdownWidget::class.java).forEach { glanceId ->
                val appWidgetId = glanceId.toId(context, CalendarCountdownWidget::class.java)
                    ?: return@forEach

                // The first configuration the store emits is used, or a default one when it emits
                // none.
                val config = store.get(appWidgetId).firstOrNull()
                    ?: WidgetConfiguration.createDefault(appWidgetId)

                // Writing the current time changes the state on every refresh, so the countdown is
                // recomputed against it. This must happen before update() so the redraw sees the
                // new values.
                updateWidgetState(context, glanceId, config) { preferences ->
                    preferences[PreferenceKeys.timestamp] = System.currentTimeMillis()
                }
                CalendarCountdownWidget().update(context, glanceId)
            }
        }
    }

    @SuppressLint("RestrictedApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { ProvideGlanceContent(id) }
    }

    @Composable
    private fun ProvideGlanceContent(id: GlanceId) {
        val context = LocalContext.current
        val preferences = currentState<Preferences>()
        // valueOf throws if the stored theme name is not a constant of the enum; "Auto" is used
        // when the key is absent.
        val widgetStyle = preferences.getPreference(PreferenceKeys.widgetTheme, "Auto")
            .let(BatteryIconStyle::valueOf)
        // This timestamp, not the time of composition, is the reference point the countdown is
        // measured from.
        val timestamp = PreferenceReader.read(preferences, PreferenceKeys.timestamp)
        val primaryColor = preferences.getPreference(PreferenceKeys.primaryColor, "#FFD71921").parseHexColor()
        val appWidgetId = AppWidgetIds.getAppWidgetId(context, id)
        val config = ConfigurationLoader.loadJson(WidgetConfiguration.Companion, appWidgetId, preferences, PreferenceKeys.widgetConfig)
        val widgetConfiguration = WidgetConfiguration.fromJson(config)

        // The query window runs from the current local time to 23:59:59 on 31 December of the same
        // year, so events in later years are never found.
        var start = LocalDate.now()
        var end = LocalDate.now().with(TemporalAdjusters.lastDayOfYear())
        val now = LocalDateTime.of(start, LocalTime.now())
        val lastDayOfYear = LocalDateTime.of(end, LocalTime.of(23, 59, 59))

        // Converting start and end to milliseconds since epoch
        val startMillis = now.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Both bounds are converted in the system default zone, matching the local dates above.
        val endMillis = lastDayOfYear.atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()

        // Reads the events until the end of the year, blocking on the IO dispatcher
        val calendarEvents = runBlocking(Dispatchers.IO) {
            // runBlocking suspends composition on this thread until the provider query returns.
            CalendarEventReader.queryEvents(context, startMillis, endMillis)
        }

        // Find the next event
        val upcomingEvent = calendarEvents.firstOrNull { it.startTime >= timestamp }
        // The chosen event is the earliest upcoming one only if the reader returns events sorted
        // by start time. Without one, a localized placeholder becomes the title.
        val eventTitle = upcomingEvent?.title ?: context.getString(StringResIds.no_calendar_event_upcoming)
        val title = eventTitle.uppercase()

        val unit = TimeUnit.MILLISECONDS
        // With no event, endMillis fills in, but the label below is empty anyway.
        val startTime = upcomingEvent?.startTime ?: endMillis
        val millis = startTime - timestamp

        // toDays truncates, so 47 hours gives 1.
        val toDays = unit.toDays(millis)
        // Hours and leftover minutes are computed only under a day. Example: 5,400,000 ms gives 1
        // hour, then toMinutes(5,400,000 − 3,600,000) = 30 minutes.
        val (toHours, toMinutes) = if (toDays == 0L) {
            unit.toHours(millis) to unit.toMinutes(millis - TimeUnit.HOURS.toMillis(unit.toHours(millis)))
        } else {
            0L to 0L
        }

        // Branches are checked in order. 45 minutes gives the minutes label, 90 minutes gives "1h
        // 30m"-style hours and minutes, and 30 hours falls to the else branch showing 1 + 1 = 2
        // days, because days count upward from the truncated value.
        val countdownValue = when {
            upcomingEvent == null -> ""
            toDays < 0L -> context.getString(StringResIds.days_ago, -toDays)
            toDays == 0L && toHours == 0L && toMinutes >= 0 -> context.getString(StringResIds.minutes_short, toMinutes)
            toDays == 0L && toHours > 0 && toMinutes >= 0 -> context.getString(StringResIds.hours_minutes_short, toHours, toMinutes)
            else -> context.getString(StringResIds.days_short, 1 + toDays)
        }

        val localSize = LocalSize.current
        // XLarge padding is removed from both sides of each axis, matching the padding of the text
        // boxes in Content.
        val paddedHeight = localSize.height.value - 2 * WidgetDimens.paddingXLarge.value
        val paddedWidth = localSize.width.value - 2 * WidgetDimens.paddingXLarge.value
        // The text width budget is 1.45 times the padded width.
        val textMaxWidth = 1.45F * paddedWidth

        // Dynamic sizes
        val largeFontSize = (paddedHeight / 6F).dp
        // The countdown size is the smaller of the height-based size and the width budget per
        // character. Example: padded 120×100 gives a large size of 20, and "2D" gives 145 / 2 =
        // 72.5, so 20 wins. An empty label divides by zero, giving Float infinity, so the large
        // size is used.
        val countdownFontSize = min(
            largeFontSize.value,
            textMaxWidth / countdownValue.length
        )
        val untilFontSize = min(
            largeFontSize.value,
            textMaxWidth / (context.getString(StringResIds.until)?.length ?: 1)
        )
        // Multiplying by 4 lets the title take roughly four times the single-line budget, since it
        // may wrap over several lines.
        var titleFontSize = min(
            largeFontSize.value,
            textMaxWidth / title.length * 4
        )

        if (upcomingEvent == null) {
            // The placeholder title is always half the large size, whatever its length.
            titleFontSize = largeFontSize.value / 2F
        }

        // With an event, its id is passed to the callback under the "event_id" key; otherwise the
        // calendar app is opened.
        val clickAction = when (upcomingEvent) {
            null -> actionRunCallback<OpenCalendarAppAction>()
            else -> actionRunCallback<OpenCalendarEventAction>(
                parameters = actionParametersOf(
                    ActionParameters.Key<Long>("event_id") to upcomingEvent.id
                )
            )
        }

        // The whole widget area is the tap target.
        Box(
            contentAlignment = Alignment.Center,
            modifier = GlanceModifier
                .fillMaxSize()
                .clickable(clickAction),
        ) {
            Content(
                configuration = widgetConfiguration,
                widgetStyle = widgetStyle,
                context = context,
                event = upcomingEvent,
                countdown = countdownValue,
                availableWidth = paddedWidth,
                countdownSize = countdownFontSize,
                daysLeft = toDays,
                untilSize = untilFontSize,
                primaryColor = primaryColor,
                size = titleFontSize,
                title = title
            )
        }
    }

    /**
     * Children are stacked in call order: background first, then the countdown or icon at top
     * start, then the bottom-aligned text column drawn over them.
     */
    @Composable
    private fun Content(
        configuration: WidgetConfiguration,
        widgetStyle: BatteryIconStyle,
        context: Context,
        event: CalendarEvent?,
        countdown: String,
        availableWidth: Float,
        countdownSize: Float,
        daysLeft: Long,
        untilSize: Float,
        primaryColor: Color,
        size: Float,
        title: String,
    ) {
        val modifier = GlanceModifier.fillMaxSize()

        // The background tint comes from the stored configuration and the theme.
        Image(
            provider = ImageProvider(DrawableResources.background_widget_light),
            null,
            modifier = modifier,
            colorFilter = ColorFilterFactory.create(configuration, widgetStyle, context, ColorFilter)
        )

        if (event != null) {
            Box(
                modifier = GlanceModifier.fillMaxSize().padding(WidgetDimens.paddingXLarge),
                contentAlignment = Alignment.TopStart
            ) {
                // One line only, constrained to the padded width in whole pixels.
                GlanceTextV2(
                    text = countdown.capitalize(),
                    fontRes = FontResources.led_dot_matrix,
                    fontSize = countdownSize,
                    color = widgetStyle.textColor(context),
                    alignment = Layout.Alignment.ALIGN_NORMAL,
                    maxLines = 1,
                    width = availableWidth.roundToInt()
                )
            }
        } else {
            Box(
                modifier = GlanceModifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Without an event, countdownSize equals the large font size, so it sets the icon
                // size here.
                Image(
                    provider = ImageProvider(DrawableResources.ic_calendar),
                    contentDescription = null,
                    modifier = GlanceModifier.size(countdownSize.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ResourceUtils.createTintFilter(widgetStyle, context, ColorFilter)
                )
            }
        }

        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(WidgetDimens.paddingXLarge),
            verticalAlignment = Alignment.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The "until" label appears only for an event whose day count is not negative.
            if (event != null && daysLeft >= 0L) {
                GlanceTextV2(
                    text = context.getString(StringResIds.until).uppercase(),
                    fontRes = FontResources.nothing_regular,
                    fontSize = untilSize,
                    color = primaryColor,
                    alignment = Layout.Alignment.ALIGN_NORMAL,
                    maxLines = 1,
                    width = availableWidth.roundToInt()
                )
            }
            // An event's own color, read as an ARGB int, wins over the theme text color; the
            // placeholder uses the primary color. The title wraps to at most two lines for an
            // event, or three for the placeholder.
            GlanceTextV2(
                text = title,
                fontRes = FontResources.doto_rounded_black,
                fontSize = size,
                color = when (event) {
                    null -> primaryColor
                    else -> event.color?.let { Color(it) } ?: widgetStyle.textColor(context)
                },
                alignment = Layout.Alignment.ALIGN_NORMAL,
                maxLines = if (event == null) 3 else 2,
                width = availableWidth.roundToInt()
            )
        }
    }
}
