/*
 * Renders one agenda entry for a Glance calendar widget. A tinted, rounded box holds the event's
 * title and either an all-day label or a start-to-end time. When the event is the first of its
 * day, an uppercase date header is placed above the box. The box colour comes from the event's own
 * colour, or the theme colour if there is none, softened in HSL space, and the text colour is
 * derived from that box colour.
 */
package calendar.preview

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.ColorUtils
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.calendar.CalendarEvent
import app.calendar.CalendarEventReader
import app.time.epochMillisToSystemDateTime
import app.time.getTimePattern
import app.ui.main.DrawableResources
import app.ui.main.StringResIds
import java.time.format.DateTimeFormatter
import app.widget.contrastColor

@SuppressLint("RestrictedApi")
@Composable
fun EventView(event: CalendarEvent, index: Int, themeColor: Color) {
    val context = LocalContext.current
    // Both times are epoch millis converted to system date-times, so the shown clock times follow
    // the device's zone.
    val eventTime = epochMillisToSystemDateTime(event.startTime)
    val eventEndTime = epochMillisToSystemDateTime(event.endTime)
    // The pattern is read from the context on every call, so the times follow the current locale
    // and clock settings.
    val timeFormatter = DateTimeFormatter.ofPattern(getTimePattern(context))
    val timeString = eventTime.format(timeFormatter)
    val endtimeString = eventEndTime.format(timeFormatter)

    // Keyed on the event id, so the colour lookup runs again only when a different event is shown;
    // a null result falls back to themeColor.
    val eventColor = remember(key1 = event.id) {
        CalendarEventReader.getEventColor(context, event.id)?.let {
            Color(it)
        }
    }

    val baseColor = eventColor ?: themeColor
    // The colour is converted to HSL as [hue, saturation, lightness] so that tone can be changed
    // without moving the hue.
    val hsl = FloatArray(3).apply { ColorUtils.colorToHSL(baseColor.toArgb(), this) }
    // Halving saturation mutes the colour, e.g. 0.8 becomes 0.4.
    hsl[1] *= 0.5f
    // Moves lightness 15% of the way toward white, e.g. 0.4 becomes 0.4 + 0.6 × 0.15 = 0.49, and
    // 1.0 stays 1.0.
    hsl[2] = hsl[2] + (1f - hsl[2]) * 0.5f * 0.3f
    val boxColor = Color(ColorUtils.HSLToColor(hsl))
    // The text colour is computed from the softened box colour, not the base colour, so it matches
    // the background it is drawn on.
    val textColor = boxColor.contrastColor()

    Column(
        modifier = GlanceModifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The header appears only for the day's first event, so events on the same day share one
        // header.
        if (event.isFirstOfTheDay) {

            val longFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd")
            val longDate = eventTime.format(longFormatter).uppercase()
            // The first item in the list gets no top padding; later headers get 6dp to separate
            // the day groups.
            Text(
                text = longDate,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(
                        top = if (index == 0) 0.dp else 6.dp,
                        bottom = 2.dp
                    ),
                style = TextStyle(
                    color = ColorProvider(themeColor),
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Serif
                ),
                maxLines = 1,
            )
        }


        // The 6dp background drawable is tinted with the softened colour, so one drawable gives
        // every event its own box colour.
        Column(
            modifier = GlanceModifier.fillMaxWidth()
                .background(
                    imageProvider = ImageProvider(DrawableResources.background_6dp),
                    colorFilter = ColorFilter.tint(ColorProvider(boxColor))
                ).padding(
                    horizontal = 6.dp,
                    vertical = 3.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.Start
        ) {
            // An all-day event puts its label above the title and shows no clock times; a timed
            // event puts the title first and the time row below it.
            if (event.isAllDay) {
                val time = context.getString(StringResIds.all_day)
                Text(
                    text = time,
                    style = TextStyle(
                        color = ColorProvider(textColor),
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.Serif
                    ),
                    maxLines = 1
                )

                Text(
                    text = event.title,
                    style = TextStyle(
                        color = ColorProvider(textColor),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Monospace
                    ),
                    maxLines = 1
                )
            } else {

                Text(
                    text = event.title,
                    style = TextStyle(
                        color = ColorProvider(textColor),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Monospace
                    ),
                    maxLines = 1
                )
                Row(
                    horizontalAlignment = Alignment.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The clock icon is tinted with the text colour so it stays as legible as the
                    // time next to it.
                    Image(
                        provider = ImageProvider(DrawableResources.ic_clock_pixels),
                        contentDescription = null,
                        modifier = GlanceModifier
                            .padding(top = 1.dp)
                            .size(8.dp),
                        colorFilter = ColorFilter.tint(ColorProvider(textColor))
                    )

                    // Both times use the same formatter, e.g. "09:00 - 10:30" with a 24-hour
                    // pattern.
                    Text(
                        text = "$timeString - $endtimeString",
                        modifier = GlanceModifier.padding(start = 4.dp),
                        style = TextStyle(
                            color = ColorProvider(textColor),
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.Serif
                        ),
                        maxLines = 1
                    )
                }
            }
        }
    }
}
