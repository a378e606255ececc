/*
 * Renders a fixed-size preview of a week-dates calendar widget: a month-and-year heading above a
 * row with one column for each date that getWeekDates returns. Both text sizes come from the
 * preview height minus twice WidgetDimens.paddingLarge, so they scale with the height. A day
 * counts as today when its weekday equals that of LocalDateTime.now(), and it is then drawn in
 * white on a rounded primary-colored background. Month and weekday names use the default locale.
 */
package app.calendar.weekdates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import app.time.getWeekDates
import app.ui.main.FontResources
import app.widget.capitalize
import app.widget.WidgetDimens
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

@Preview
@Composable
fun CalendarWeekDatesWidgetPreview(
    width: Dp = 312.dp,
    height: Dp = 156.dp
) {
    val padding = 2 * WidgetDimens.paddingLarge
    val sizeInPx = height - padding
    // Despite its name, sizeInPx is a Dp; dividing it and taking .value gives a plain number that
    // is then used as sp, so a remaining height of 140dp would give a 28sp heading and 14sp day
    // text.
    val monthDayTextSize = (sizeInPx / 5 ).value.roundToInt()
    val dayNumberSize = (sizeInPx / 10).value.roundToInt()
    val now = LocalDateTime.now()
    val datesOfWeek =  getWeekDates()
    Column(
        modifier = Modifier
            .size(width, height)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(20.dp))
            .padding(WidgetDimens.paddingLarge),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 0.4 and 0.6 weights split the column's height between the heading and the day row,
        // with 40 percent going to the heading.
        Box (Modifier.fillMaxWidth().weight(0.4f), contentAlignment = Alignment.Center){
            val monthDayText = now.month
                .getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + now.year
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = monthDayText.uppercase(),
                fontSize = monthDayTextSize.sp,
                fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center
            )
        }
        Row(
            modifier = Modifier.weight(0.6f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            // Today is matched on dayOfWeek only, not on the full date.
            datesOfWeek.forEach { day ->
                val textColor = if (day.dayOfWeek == now.dayOfWeek) Color.White else MaterialTheme.colorScheme.onBackground
                // The horizontal padding comes before the background, so the highlight sits 4dp
                // inside each cell's share of the row. weight(1f) gives every day an equal share
                // of the width.
                val modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .weight(1f)
                    .then(
                        if (day.dayOfWeek == now.dayOfWeek) {
                            Modifier.background(
                                color = MaterialTheme.colorScheme.primary,
                                shape = RoundedCornerShape(6.dp)  // Rounded corners
                            )
                        } else {
                            Modifier
                        }
                    )

                // This vertical padding is added after the background, so it pads the text inside
                // the highlight instead of shrinking the highlight itself.
                Column(
                    modifier = modifier.padding(vertical = 4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // maxLines = 1 keeps the short weekday name from wrapping inside a narrow
                    // column.
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = day.dayOfWeek.getDisplayName(
                                TextStyle.SHORT_STANDALONE,
                                Locale.getDefault()
                            ).capitalize(),
                        fontSize = dayNumberSize.sp,
                        fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        maxLines = 1

                    )
                    // This uses the same size, font and color as the weekday name, so each cell
                    // reads as one styled unit.
                    Text(
                        modifier = Modifier.wrapContentWidth(),
                        text = day.dayOfMonth.toString(),
                        fontSize = dayNumberSize.sp,
                        fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                        color = textColor,
                        textAlign = TextAlign.Center

                    )
                }
            }
        }
    }
}
