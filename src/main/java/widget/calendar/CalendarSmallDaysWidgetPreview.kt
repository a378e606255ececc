/*
 * Draws a square, static preview of a small month-calendar widget in Compose. It lays out a grid
 * of weeks from CalendarMonthUtils under a month title row and a one-letter weekday header. All
 * three share one row height, derived from the preview width. Today's date is read once from the
 * system clock, and its cell gets a filled circle in the primary color.
 */
package widget.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.unit.sp
import app.calendar.CalendarMonthUtils
import app.time.epochMillisToLocalDate
import app.ui.main.FontResources
import app.widget.WidgetDimens
import java.time.format.TextStyle
import java.util.Locale
import app.widget.contrastColor

/**
 * The preview is a width-by-width square. Rows and columns only choose the grid shape, and all
 * other sizing follows from how many weeks the grid holds.
 */
@Suppress("COMPOSE_APPLIER_CALL_MISMATCH")
@Composable
fun CalendarSmallDaysWidgetPreview(
    width: Dp = 156.dp,
    rows: Int,
    columns: Int
) {
    // Rebuilt only when rows or columns change. Each week is walked as a list whose entries may be
    // null for empty slots.
    val gridWeeks = remember(rows, columns) { CalendarMonthUtils.buildMonthGrid(rows, columns) }
    // Keeps only the first character of each label and uppercases it with the root locale, so the
    // casing rule does not vary by device language.
    val weekdayLabels =
        CalendarMonthUtils.getWeekdayLabels().map { it.take(1).uppercase(Locale.ROOT) }
    // Captured once and kept by remember, so a preview that stays on screen past midnight keeps
    // showing the earlier date.
    val today = remember { epochMillisToLocalDate(System.currentTimeMillis()) }
    val padding = WidgetDimens.paddingLarge
    // The two extra rows are for the month title and the weekday header, so every row fits inside
    // the padded square. For example, with six weeks, the default 156.dp width and 12.dp padding,
    // each row is 132 / 8 = 16.5.dp.
    val rowHeight = (width - 2 * padding) / (gridWeeks.count() + 2)
    // Always divides by seven, whatever the columns argument is.
    val cellWidth = (width - 2 * padding) / 7
    // Reuses the row height's number as sp, so 16.5.dp rows give 8.25.sp text.
    val fontSizeCells = (rowHeight.value * 0.50f).sp
    Column(
        modifier = Modifier
            .size(width)
            .background(
                MaterialTheme.colorScheme.background,
                RoundedCornerShape(20.dp)
            )
            .padding(padding),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows the full standalone month name in the device locale, right-aligned and sized to
        // three quarters of a row.
        Text(
            text = today.month.getDisplayName(
                TextStyle.FULL_STANDALONE,
                Locale.getDefault()
            ),
            modifier = Modifier
                .height(rowHeight)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            fontSize = (rowHeight.value * 0.75f).sp,
            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
            textAlign = TextAlign.End
        )

        Row(
            modifier = Modifier
                .height(rowHeight)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // With fill = false, each label takes at most an equal share of the row, and
            // SpaceBetween spreads the labels across it.
            weekdayLabels.forEach {
                Text(
                    text = it,
                    modifier = Modifier.weight(1f, fill = false),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = fontSizeCells,
                    fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                    textAlign = TextAlign.Center,
                )
            }
        }

        gridWeeks.forEach { week ->
            Row(
                modifier = Modifier
                    .height(rowHeight)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // For a null day the comparison is null against an Int, which is never equal, so
                // blank slots are never highlighted. Otherwise only the day number is compared.
                week.forEach { day ->
                    val isToday = day?.dayOfMonth == today.dayOfMonth
                    // Sizing to the smaller of cell width and row height keeps the box square, so
                    // the CircleShape background stays a circle.
                    Box(
                        modifier = Modifier
                            .weight(1f, fill = false)
                            .size(minOf(cellWidth, rowHeight))
                            .let { mod ->
                                if (isToday)
                                    mod.background(
                                        MaterialTheme.colorScheme.primary,
                                        shape = CircleShape
                                    )
                                else
                                    mod
                            },
                        contentAlignment = Alignment.Center,
                    ) {
                        val textColor = when {
                            // The highlighted number takes a contrast color against primary so it
                            // stays readable on the filled circle.
                            isToday -> MaterialTheme.colorScheme.primary.contrastColor()
                            else -> MaterialTheme.colorScheme.onBackground
                        }
                        // Empty slots still render an empty Text, so the box keeps its place in
                        // the row.
                        Text(
                            text = if (day != null) day.dayOfMonth.toString() else "",
                            color = textColor,
                            fontSize = fontSizeCells,
                            fontFamily = FontFamily(Font(FontResources.led_dot_matrix)),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
