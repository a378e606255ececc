/*
 * Renders a preview of a small square calendar widget showing today's weekday, the zero-padded day
 * of the month and the month name, stacked and centred. All text sizes scale from the single size
 * parameter, so resizing the preview resizes the text with it.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Reads the clock and the default locale at each composition, so the preview shows the current
 * date in the device language rather than fixed sample text.
 */
@Preview
@Composable
fun CalendarSmallDayWidgetPreview(size: Dp = Dp(6.5f * 24f)) {
    // Text sizes are derived from the raw dp value of the widget size
    val dateTextSize: Int = (size.value.roundToInt() / 2f).roundToInt()
    // With the default size of 156 dp, the date size is 78 sp, and 78 / 4.5 = 17.33 rounds to 17
    // sp for the weekday and month lines.
    val dayOfWeekTextSize: Int = (dateTextSize / 4.5f).roundToInt()

    val now = LocalDateTime.now()
    val dayOfWeek: String = now.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.getDefault())
    // Pads single-digit days to two characters, so 5 becomes "05" and the date line keeps a
    // constant width.
    val dayOfMonth: String = now.dayOfMonth.toString().run { if (length == 1) "0$this" else this }
    val month: String = now.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
    // The box is exactly size on each side, and the 16 dp padding is taken out of that area before
    // the text is centred vertically and horizontally.
    Column(
        modifier = Modifier
            .size(size)
            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = dayOfWeek,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            fontSize = dayOfWeekTextSize.sp,
            fontFamily = FontFamily(Font(R.font.led_dot_matrix)),
            textAlign = TextAlign.Center,
        )
        // The date uses onBackground while the two smaller lines use primary, so the day number is
        // set apart from the lines around it.
        Text(
            text = dayOfMonth,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = dateTextSize.sp,
            fontFamily = FontFamily(Font(R.font.led_dot_matrix)),
            textAlign = TextAlign.Center,
        )
        Text(
            text = month,
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.primary,
            fontSize = dayOfWeekTextSize.sp,
            fontFamily = FontFamily(Font(R.font.led_dot_matrix)),
            textAlign = TextAlign.Center,
        )
    }
}
