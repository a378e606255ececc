/*
 * Previews a small square calendar widget that stacks yesterday's day number, today's "• DD
 * WEEKDAY •" line and tomorrow's day number. Dates come from the clock at composition, and the
 * weekday name comes from the default locale, so the preview changes by day and language. The main
 * line's font size is derived from the widget width and the text length. The side lines use 85% of
 * that size.
 */
package app.ui.progress

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.commons.NothingText
import preview.PreviewSurface
import app.widget.WidgetDimens
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.min
import kotlin.math.roundToInt

@Preview
@Composable
internal fun CalendarSmallRollingWidgetPreview(width: Dp = 156.dp) {
    val today = LocalDateTime.now()
    // Pads to two digits, so day 5 becomes "05".
    val dayNumber =
        if (today.dayOfMonth < 10) "0${today.dayOfMonth}" else today.dayOfMonth.toString()
    // Uppercased short weekday name, e.g. "MON" in English. Its length differs by locale and feeds
    // into the font size.
    val weekDayLabel = today.dayOfWeek
        .getDisplayName(TextStyle.SHORT, Locale.getDefault())
        .uppercase()
    val mainText = "• $dayNumber $weekDayLabel •"

    // LocalDateTime handles month rollover, so on the 1st this shows 30, 31, 28 or 29. The padding
    // matches `dayNumber`.
    var daysAgo1 = today.minusDays(1).dayOfMonth.toString()
    if (daysAgo1.length == 1) daysAgo1 = "0$daysAgo1"

    var daysLater1 = today.plusDays(1).dayOfMonth.toString()
    if (daysLater1.length == 1) daysLater1 = "0$daysLater1"

    // Font size is capped by a third of the inner width and by the length of the main text
    val availableWidth = width.value - WidgetDimens.paddingLarge.value * 2
    // "• 05 MON •" has 10 characters, so charCount is 8. The floor of 2 keeps the divisor from
    // reaching zero or going negative.
    val charCount = (mainText.length - 2f).coerceAtLeast(2f)
    // For an inner width of 120, the third gives 40 and 120 / 8 * 1.375 gives 20.625, so textSize
    // is 20.625.
    val textSize = min(availableWidth / 3f, availableWidth / charCount * 1.375f)
    // With textSize 20.625, this gives 17.53, which rounds to 18 sp.
    val smallTextSize = (textSize * 0.85f).roundToInt()

    PreviewSurface {
        // Background is applied before padding, so the rounded fill covers the full square while
        // the content is inset.
        Column(
            modifier = Modifier
                .size(width)
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(20.dp))
                .padding(WidgetDimens.paddingLarge),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NothingText(
                text = daysAgo1,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                fontSize = smallTextSize.sp,
                textAlign = TextAlign.Center
            )
            // Height is fixed to the font size in dp, and the text is held to one ellipsized line,
            // so long weekday names truncate instead of wrapping.
            NothingText(
                text = mainText,
                modifier = Modifier
                    .height(textSize.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                fontSize = textSize.sp,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            NothingText(
                text = daysLater1,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                fontSize = smallTextSize.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
