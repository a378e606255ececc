/*
 * Renders a static preview of a large digital clock, with the current hour and two-digit minute
 * side by side and centred in a box of the given size. When the device uses 12-hour time, a
 * lowercase am/pm marker is added after them. The hour pattern comes from getHourPattern(context).
 * One text size, taken from the box's smaller side, drives all three texts. They share one font,
 * with the minute dimmed to half alpha and the marker in the primary colour.
 */
package widget.preview.clock

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.talvarex.dev.somethingwidgets.R
import app.time.getHourPattern
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

@Preview
@Composable
fun ClockDigitalBigWidgetPreview(widthInDp: Dp = 312.dp, heightInDp: Dp = 156.dp) {
    val context = LocalContext.current
    // Half of the smaller side, used directly as the text size in sp
    val textSizeInPx = min(widthInDp,heightInDp).value.roundToInt() / 2
    // The time is read once, so the hour, minute and marker all come from the same instant.
    val currentTime = LocalDateTime.now()
    val formattedHour = currentTime.format(DateTimeFormatter.ofPattern(getHourPattern(context)))
    val formattedMinute = currentTime.format(DateTimeFormatter.ofPattern("mm"))
    Row(
        modifier = Modifier.size(widthInDp,heightInDp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(modifier = Modifier.wrapContentSize(), text = formattedHour, fontSize = textSizeInPx.sp,
            textAlign = TextAlign.Right, fontFamily = FontFamily(Font(R.font.nothing)), color = MaterialTheme.colorScheme.onBackground)
        Text(modifier = Modifier.wrapContentSize(), text = formattedMinute, fontSize = textSizeInPx.sp,
            textAlign = TextAlign.Left, fontFamily = FontFamily(Font(R.font.nothing)), color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
        // The marker appears only under the 12-hour setting. Its "a" pattern is formatted in the
        // default locale and lowercased, giving for example "pm".
        if (!DateFormat.is24HourFormat(context)) {
            val formattedAmOrPm = currentTime.format(DateTimeFormatter.ofPattern("a")).lowercase()
            // The 90° rotation only changes drawing, so the Row still lays the marker out at its
            // unrotated width.
            Text(modifier = Modifier.rotate(90f), text = formattedAmOrPm, fontSize = (textSizeInPx/4).sp,
                textAlign = TextAlign.Left, fontFamily = FontFamily(Font(R.font.nothing)), color = MaterialTheme.colorScheme.primary)
        }
    }
}
