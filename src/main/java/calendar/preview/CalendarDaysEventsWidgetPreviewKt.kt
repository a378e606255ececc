/*
 * Renders a design-time preview of a calendar widget, pairing the current month's grid with event
 * cards. The preview function subtracts padding from the requested size and splits the rest into
 * per-week row heights and per-day column widths. It builds the month grid and labels from today's
 * date, then passes them as plain floats and strings to CalendarDaysEventsPreview, whose returned
 * value is invoked inside PreviewSurface. EventView draws one event as a rounded colored card with
 * its title and time range, and sampleEvents provides three events timed relative to when the list
 * is first initialized.
 */
package calendar.preview

import android.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.CalendarEvent
import app.calendar.CalendarMonthUtils
import preview.PreviewSurface
import app.time.epochMillisToSystemDateTime
import app.time.getTimePattern
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.widget.WidgetDimens
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.widget.contrastColor

/**
 * Times are fixed once, when this top-level value is initialized: one all-day event spanning a
 * day, plus two one-hour events starting one and four hours later. Each color is set after
 * construction with an opaque ARGB int from parseColor.
 */
val sampleEvents = listOf(
    CalendarEvent(
        id = 1L,
        title = "National Day",
        startTime = System.currentTimeMillis(),
        endTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1),
        isAllDay = true,
        isFirstOfTheDay = false,
    ).apply { color = Color.parseColor("#638C6D") },

    CalendarEvent(
        id = 2L,
        title = "Daily meeting",
        startTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1),
        endTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
        isAllDay = false,
        isFirstOfTheDay = false,
    ).apply { color = Color.parseColor("#FF8383") },

    CalendarEvent(
        id = 3L,
        title = "Daily meeting",
        startTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4),
        endTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5),
        isAllDay = false,
        isFirstOfTheDay = false,
    ).apply { color = Color.parseColor("#DEAA79") }
)

/**
 * The defaults give a 2:1 widget of 312 by 156 dp, which the preview tool uses because it supplies
 * no arguments.
 */
@Preview
@Composable
fun CalendarDaysEventsWidgetPreview(
    width: Dp = 312.dp,
    height: Dp = 156.dp,
) {
    // Padding is subtracted from both sides, so the usable width and height lose twice the
    // padding.
    val hPadding = WidgetDimens.paddingLarge
    val safeWidth = width - (hPadding * 2)
    val safeHeight = height - (hPadding * 2)

    // The grid, the month name and the highlighted weekday all come from this one reading of the
    // clock, so they always agree.
    val today = LocalDateTime.now()
    val days = CalendarMonthUtils.buildMonthGrid(
        year = today.year,
        month = today.month.value,
    )

    val monthName = today.month.getDisplayName(
        TextStyle.FULL_STANDALONE,
        Locale.getDefault()
    )

    val letters = CalendarMonthUtils.getWeekdayLabels().map { it.uppercase() }

    // Today's full weekday name is passed as the selected label, uppercased to match the weekday
    // letters.
    val weekDay = today.dayOfWeek.getDisplayName(
        TextStyle.FULL,
        Locale.getDefault()
    ).uppercase()

    val headerHeight = 17

    // The size of the grid is taken as its number of week rows, because it is passed on as weeks.
    val weekCount = days.size
    val normalizedWeeks = maxOf(weekCount, 1)

    // The header's 17dp is removed, and the rest is shared among the weeks plus one extra row; for
    // example, 140dp of usable height with 6 weeks gives 123 divided by 7, about 17.6dp per row.
    val weekHeight = (safeHeight - headerHeight.dp) / (normalizedWeeks + 1)

    // The month grid takes four sevenths of the usable width
    val leftWidth = safeWidth * 0.5714286f
    // One cell per weekday, so 280dp of usable width gives a 160dp grid and about 22.9dp per cell.
    val dayWidth = leftWidth / 7.0f

    PreviewSurface {
        // The sizes are passed as raw dp numbers through value, and the trailing parentheses
        // invoke what the call returns.
        CalendarDaysEventsPreview(
            width = width.value,
            height = height.value,
            rowHeight = weekHeight.value,
            labels = letters,
            cellWidth = dayWidth.value,
            selectedLabel = weekDay,
            footer = monthName,
            weeks = days,
            today = today,
        )()
    }
}

@Composable
fun EventView(
    event: CalendarEvent,
) {
    val context = LocalContext.current

    val startTime = epochMillisToSystemDateTime(event.startTime)
    val endTime = epochMillisToSystemDateTime(event.endTime)

    // Both ends use the same pattern, and it shows only the time of day, so an event spanning
    // several days shows no dates.
    val formattedStart = startTime.format(DateTimeFormatter.ofPattern(getTimePattern(context)))
    val formattedEnd = endTime.format(DateTimeFormatter.ofPattern(getTimePattern(context)))

    // An event without a color falls back to the theme's primary color, and this color fills the
    // card.
    val colorInt = event.color?.let { ComposeColor(it) }
    val textColor = colorInt ?: MaterialTheme.colorScheme.primary

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = textColor,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title stays on one line and ends in an ellipsis when too long; a line height equal
        // to the font size keeps the card compact.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = event.title,
            color = textColor.contrastColor(),
            fontSize = 10.sp,
            fontFamily = FontFamily(
                Font(FontResources.lettera_std)
            ),
            textAlign = TextAlign.Start,
            lineHeight = 10.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clock icon has no content description, so accessibility services skip it, and it
            // is tinted like the text so it stays visible on any card color.
            Icon(
                painter = painterResource(DrawableResources.ic_clock_pixels),
                contentDescription = null,
                modifier = Modifier.size(7.dp),
                tint = textColor.contrastColor(),
            )

            Text(
                text = "$formattedStart - $formattedEnd",
                color = textColor.contrastColor(),
                fontSize = 9.sp,
                fontFamily = FontFamily(
                    Font(FontResources.lettera_std_bold)
                ),
                textAlign = TextAlign.Start,
                lineHeight = 9.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
            )
        }
    }
}
