/*
 * Renders a Compose preview of a small calendar widget: a header row with the current year, the
 * month name and a plus icon, above a list of event rows. The header takes all of its sizes from
 * the widget width. EventView draws each row from one CalendarEvent. The rows come from
 * sampleEvents, three events whose times are fixed relative to the clock when that value is first
 * set, so the preview shows no real calendar data.
 */
package app.calendar.eventslist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.CalendarEvent
import app.time.epochMillisToLocalDate
import app.time.epochMillisToSystemDateTime
import app.time.getTimePattern
import app.ui.main.DrawableResources
import app.ui.main.FontResources
import app.ui.main.StringResIds
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import app.widget.WidgetDimens
import app.widget.contrastColor

/**
 * Evaluated once, when the file's top-level values are initialized. Each timestamp reads the clock
 * separately, so an event's start and end can differ from the intended span by a few milliseconds.
 */
val sampleEvents = run {
    // All-day event spanning one day from now.
    val event1 = CalendarEvent(
        id = 1L,
        title = "National Day",
        startTime = System.currentTimeMillis(),
        endTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1),
        isAllDay = true,
        isFirstOfTheDay = false
    )

    // Timed events from one to two hours and from four to five hours after now. They share a
    // title, so only their times tell them apart.
    val event2 = CalendarEvent(
        id = 2L,
        title = "Daily meeting",
        startTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1),
        endTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(2),
        isAllDay = false,
        isFirstOfTheDay = false
    )

    val event3 = CalendarEvent(
        id = 3L,
        title = "Daily meeting",
        startTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(4),
        endTime = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5),
        isAllDay = false,
        isFirstOfTheDay = false
    )

    listOf(event1, event2, event3)
}

@Preview
@Composable
fun CalendarSmallEventsListPreview(
    width: Dp = 156.dp,
) {
    val padding = WidgetDimens.paddingLarge
    // Width left for content after the padding on both sides. For example, with 156dp and a
    // padding of 8dp this is 140dp, which gives a dayWidth of 20dp, a cellWidth of about 23.3dp
    // and a dayTextSize of 8.
    val contentSize = width - (padding * 2f)
    val dayWidth = contentSize / 7f
    val cellWidth = contentSize / 6f
    val dayTextSize = 0.4f * dayWidth.value

    val baseDate = epochMillisToLocalDate(System.currentTimeMillis())
    val textColor = MaterialTheme.colorScheme.primary

    // size sets both width and height, so the box is square. It has no bottom padding, so the
    // event rows can run to the bottom edge.
    Column(
        modifier = Modifier
            .size(width)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(20.dp))
            .padding(horizontal = padding)
            .padding(top = padding),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val monthText = baseDate.month
            val yearText = baseDate.year.toString()
            // Splits the year over two lines, so 2024 shows as 20 above 24. A line height equal to
            // the font size keeps both halves within a cell as wide as the icon.
            Text(
                text = yearText.take(2) + "\n" + (
                    yearText
                ).takeLast(2),
                modifier = Modifier
                    .width(cellWidth),
                color = textColor,
                fontSize = dayTextSize.sp,
                fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_light)),
                lineHeight = (0.4f * dayWidth.value).sp,
                textAlign = TextAlign.Center,
            )
            // Takes all the width between the year cell and the icon. Both flanks are cellWidth
            // wide, so the month name stays centered.
            Text(
                text = monthText.getDisplayName(
                    java.time.format.TextStyle.FULL_STANDALONE,
                    Locale.getDefault()
                ),
                modifier = Modifier
                    .weight(1f),
                color = textColor,
                textAlign = TextAlign.Center,
                fontSize = (dayWidth.value * 0.7f).sp,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            )
            Icon(
                painter = painterResource(DrawableResources.ic_plus),
                contentDescription = null,
                modifier = Modifier
                    .size(cellWidth)
                    .padding(4.dp),
                tint = textColor
            )
        }

        // Each sample event gets its own row, spaced 4dp from the next by the column's
        // arrangement.
        sampleEvents.forEach { event ->
            EventView(event)
        }
    }
}

/**
 * Draws one event as a colored pill: a day label, the title, and then either the all-day text or
 * the start and end times.
 */
@Composable
fun EventView(event: CalendarEvent) {
    val context = LocalContext.current
    val startTime = epochMillisToSystemDateTime(event.startTime)
    val endTime = epochMillisToSystemDateTime(event.endTime)
    // Format both times with the pattern given by getTimePattern
    val startTimeString =
        startTime.format(DateTimeFormatter.ofPattern(getTimePattern(context)))
    val endTimeString =
        endTime.format(DateTimeFormatter.ofPattern(getTimePattern(context)))
    // Each channel is a random value in 128..254 averaged with 255, giving 191..254, so the
    // background is always light. remember keeps the color across recompositions of this row.
    val color = remember {
        Color(
            (255 + Random.nextInt(128, 255)) / 2,
            (255 + Random.nextInt(128, 255)) / 2,
            (255 + Random.nextInt(128, 255)) / 2
        )
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color, RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // First letter of the short weekday name above the day of the month, for example M over 5.
        Text(
            text = (
                startTime.dayOfWeek.getDisplayName(
                    java.time.format.TextStyle.SHORT,
                    Locale.getDefault()
                )
            ).take(1) + "\n" + startTime.dayOfMonth.toString(),
            color = color.contrastColor(),
            fontSize = 9.sp,
            fontFamily = FontFamily(Font(FontResources.nothing_regular)),
            lineHeight = 9.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(10.dp))
        // A weight with fill = false lets the title take only the space its text needs while
        // keeping the time column in view. Long titles are cut to one line with an ellipsis.
        Text(
            text = event.title,
            modifier = Modifier
                .weight(1f, fill = false)
                .fillMaxWidth(),
            color = color.contrastColor(),
            fontSize = 11.sp,
            fontFamily = FontFamily(Font(FontResources.nothing_regular)),
            lineHeight = 11.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.size(4.dp))
        // uppercase applies to both branches, so the localized all-day text and any am/pm markers
        // show in capitals.
        Text(
            text = if (event.isAllDay) {
                stringResource(StringResIds.all_day)
            } else {
                "$startTimeString\n$endTimeString"
            }.uppercase(),
            color = color.contrastColor(),
            fontSize = 9.sp,
            fontFamily = FontFamily(Font(FontResources.nothing_regular)),
            lineHeight = 9.sp,
            textAlign = TextAlign.End
        )
    }
}
