/*
 * Draws a preview of a small calendar widget showing today's short weekday name above the
 * two-digit day of the month, using the current device clock and default locale. Every text size
 * is derived from the one size parameter, so the whole layout scales with it. The date is read
 * from the clock each time the function composes.
 */
package app.calendar

import app.ui.main.FontResources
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.roundToInt

@Preview
@Composable
fun CalendarSmallJustDayWidgetPreview(size: Dp = 156.dp) {
    // Halves the rounded size and rounds again. The default 156.dp gives 78, and 157.dp gives
    // 78.5, which rounds to 79.
    val halfWidth = (size.value.roundToInt() * 0.5f).roundToInt()
    // At the default size this is 78 / 3 = 26 sp for the weekday line.
    val textTopSize = (halfWidth / 3f).roundToInt().sp
    // The day number is as tall in sp as half the widget width. That is 78 sp at the default size.
    val textBottomSize = (halfWidth).sp
    val nowDate = LocalDateTime.now()
    // Pads single-digit days with a leading zero, so the 7th shows as "07" and the 12th stays
    // "12".
    val day = if (nowDate.dayOfMonth < 10) ("0" + nowDate.dayOfMonth) else nowDate.dayOfMonth.toString()
    // Takes the locale's short weekday name, such as "Mon" in English, and lowercases it.
    val dayOfWeek = nowDate.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()).lowercase()

    // Clips before painting the background so the fill keeps the 20.dp rounded corners. The 16.dp
    // padding is applied inside that clipped area.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .size(size)
            .clip(shape = RoundedCornerShape(20.dp))
            .background(color = MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        // The weekday fills the row and is right-aligned, so it sits at the right edge above the
        // centred day.
        Text(
            text = dayOfWeek,
            color = MaterialTheme.colorScheme.primary,
            fontSize = textTopSize,
            modifier = Modifier.fillMaxWidth(),
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_light)),
            textAlign = TextAlign.Right,
        )

        Text(
            text = day,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = textBottomSize,
            modifier = Modifier.fillMaxWidth(),
            fontFamily = FontFamily(Font(FontResources.frank_ruhl_libre_light)),
            textAlign = TextAlign.Center
        )
    }
}
